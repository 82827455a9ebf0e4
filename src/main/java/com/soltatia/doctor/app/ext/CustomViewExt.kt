/*
 * Extension helpers for list screens: RecyclerView setup, LoadSir state pages, feeding paged
 * results into an adapter, and QMUI top bar buttons with icons. loadListData is the core. It first
 * ends the refresh layout's spinners. On success it replaces or appends adapter data depending on
 * isRefresh and shows the empty or content page. On failure, a refresh shows the error page, while
 * a load-more only shows a toast.
 */
package com.soltatia.doctor.app.ext

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.soltatia.doctor.app.http.callback.ListDataUiState
import com.soltatia.doctor.app.widget.EmptyCallback
import com.soltatia.doctor.app.widget.ErrorCallback
import com.soltatia.doctor.app.widget.LoadingCallback

/**
 * Sets the layout manager, adapter and nested scrolling, then returns the same RecyclerView for
 * chaining.
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * Registers the view with the default LoadSir instance, whose retry handler runs callback, and
 * starts on the content state.
 */
fun View.loadServiceInit(callback: () -> Unit): LoadService<Any> {
    val loadService = LoadSir.getDefault().register(this) { callback() }
    loadService.showSuccess()
    return loadService
}

fun LoadService<*>.showLoading() = showCallback(LoadingCallback::class.java)

fun LoadService<*>.showEmpty() = showCallback(EmptyCallback::class.java)

// layout_empty 的根布局就是提示文字
fun LoadService<*>.setEmptyText(message: String) =
    setCallBack(EmptyCallback::class.java) { _, view -> (view as TextView).text = message }

fun <T> loadListData(
    data: ListDataUiState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: RecyclerView,
    swipeRefreshLayout: SmartRefreshLayout
) {
    // Both finish calls run before any branch, so the spinners stop on success and on failure
    // alike.
    swipeRefreshLayout.finishRefresh()
    swipeRefreshLayout.finishLoadMore()
    if (!data.isSuccess) {
        // A failed first page replaces the content with the error page; a failed later page keeps
        // the loaded items and shows errMessage as a toast.
        if (data.isRefresh) loadService.showCallback(ErrorCallback::class.java) else ToastUtils.showShort(data.errMessage)
        return
    }
    if (data.isRefresh) {
        baseQuickAdapter.setList(data.listData)
        // A refresh jumps back to the top so the new first page is seen from its start.
        recyclerView.scrollToPosition(0)
    } else {
        baseQuickAdapter.addData(data.listData)
    }
    // Emptiness comes from isFirstEmpty, not from listData, so an empty appended page keeps the
    // content page showing.
    if (data.isFirstEmpty) loadService.showEmpty() else loadService.showSuccess()
    // hasMore false tells the refresh layout to stop offering load-more.
    swipeRefreshLayout.setNoMoreData(!data.hasMore)
}

/**
 * The JVM name is needed because an extension compiles to a static method whose first parameter is
 * the receiver, which would give it the same signature as the top-level loadListData.
 */
@JvmName("loadListDataOf")
fun <T> ListDataUiState<T>.loadListData(
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: RecyclerView,
    swipeRefreshLayout: SmartRefreshLayout
) = loadListData(this, baseQuickAdapter, loadService, recyclerView, swipeRefreshLayout)

fun hideSoftKeyboard(activity: Activity) = KeyboardUtils.hideSoftInput(activity)

// 顶栏按钮：图标加文字，图标在外侧
fun QMUITopBar.addLeftIconTextButton(iconResId: Int, text: String, viewId: Int): Button =
    addLeftTextButton(text, viewId).withIcons(iconResId, 0)

fun QMUITopBar.addRightIconTextButton(iconResId: Int, text: String, viewId: Int): Button =
    addRightTextButton(text, viewId).withIcons(0, iconResId)

/**
 * Puts the icon on the left for left buttons and on the right for right buttons, with 4dp between
 * icon and text, and returns the same button.
 */
private fun Button.withIcons(leftResId: Int, rightResId: Int) = apply {
    setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0)
    compoundDrawablePadding = SizeUtils.dp2px(4f)
}
