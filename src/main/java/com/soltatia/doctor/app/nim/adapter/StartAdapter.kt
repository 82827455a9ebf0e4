/*
 * Binds each list item to an image view, loading the item's text form as an image URL with a
 * resize-and-format query appended.
 */
package com.soltatia.doctor.app.nim.adapter

import com.soltatia.doctor.R
import com.soltatia.doctor.app.imageloader.GlideEngine
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StartAdapter(imageList: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_start_itme_img, imageList) {
    override fun convert(holder: BaseViewHolder, item: Any) {

        // The same URL is both logged and loaded: fill-resized to 535 wide by 350 high, then
        // converted to PNG.
        LogUtils.e("imagePath:$item?x-oss-process=image/resize,m_fill,h_350,w_535/format,png")
        GlideEngine.createGlideEngine().loadGridImage(context, "$item?x-oss-process=image/resize,m_fill,h_350,w_535/format,png", holder.getView(R.id.iv_pic))
    }
}
