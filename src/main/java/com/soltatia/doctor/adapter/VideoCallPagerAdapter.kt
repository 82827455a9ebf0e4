/*
 * RecyclerView adapter that shows one page per incoming video consult order, held in a list that
 * the caller passes in and this adapter mutates directly. Orders are matched by businessId:
 * setData replaces an order with the same businessId in place or appends it, and removeData drops
 * it. Each change is followed by the matching notify call, which keeps the list and the views in
 * step. The answer button passes the page's businessId and accountId to the listener registered
 * through setOnCallListener.
 */
package com.soltatia.doctor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.resp.NotiOrderItemResp

// 来电的视频问诊订单，每单一页
class VideoCallPagerAdapter(private val context: Context, private val data: ArrayList<NotiOrderItemResp>) :
    RecyclerView.Adapter<VideoCallPagerAdapter.CallHolder>() {

    /**
     * Null until setOnCallListener is called, and taps on the answer button do nothing until then.
     */
    private var onCallListener: OnCallListener? = null

    class CallHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val name: TextView = view.findViewById(R.id.tv_name)
        val depart: TextView = view.findViewById(R.id.tv_depart)
        val time: TextView = view.findViewById(R.id.tv_time)
        val answer: TextView = view.findViewById(R.id.tv_answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CallHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_video_call, parent, false))

    override fun onBindViewHolder(holder: CallHolder, position: Int) {
        val item = data[position]
        holder.title.text = item.title
        holder.name.text = "${item.patientName}  ${item.age}岁"
        holder.depart.text = item.dictDepartName
        holder.time.text = item.createTime
        // Captures the item at bind time; once setData replaces an entry, notifyItemChanged
        // rebinds the holder so the click uses the new item.
        holder.answer.setOnClickListener { onCallListener?.call(item.businessId, item.accountId) }
    }

    override fun getItemCount() = data.size

    // 同一订单再次来电时替换原来的页
    fun setData(item: NotiOrderItemResp) {
        // Only the first entry with a matching businessId is replaced; if the list already holds
        // two, the second is left as it is.
        val index = data.indexOfFirst { it.businessId == item.businessId }
        if (index >= 0) {
            data[index] = item
            notifyItemChanged(index)
        } else {
            data.add(item)
            // After the add, the new item sits at the last index; for example, a list of 2 grows
            // to 3 and index 2 is notified.
            notifyItemInserted(data.size - 1)
        }
    }

    fun removeData(businessId: String) {
        val index = data.indexOfFirst { it.businessId == businessId }
        // An unknown businessId leaves the list untouched and sends no notification.
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun containsData(businessId: String) = data.any { it.businessId == businessId }

    fun clearData() {
        data.clear()
        // A whole-set change is signalled because every position has gone.
        notifyDataSetChanged()
    }

    fun setOnCallListener(listener: OnCallListener) {
        onCallListener = listener
    }

    interface OnCallListener {
        fun call(businessId: String, accountId: String)
    }
}
