/*
 * Bottom-anchored picker that shows one list of strings in a WheelView under a title, with the
 * given index preselected. Confirm reports the current item and index to the listener, then
 * dismisses; cancel only dismisses. All setup runs in init, and window attributes are changed
 * after setContentView.
 */
package com.zennevex.agent.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.annotation.StringRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.widget.wheelview.WheelView

class WheelViewDialog(context: Context, title: String, private val data: List<String>, selectedIndex: Int, val listener: (selectedData: String, selectedIndex: Int) -> Unit) : Dialog(context) {

    private val wheelView: WheelView

    /**
     * Resolves the title string resource and delegates to the primary constructor.
     */
    constructor(context: Context, @StringRes titleId: Int, data: List<String>, selectedIndex: Int, listener: (selectedData: String, selectedIndex: Int) -> Unit)
            : this(context, context.getString(titleId), data, selectedIndex, listener)

    init {
        // 设置全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // These window changes come before setContentView, and the no-title request above must
        // precede any content being added.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // 加载对话框布局界面
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_view, null)
        (contentView.findViewById(R.id.tv_title) as TextView).text = title
        wheelView = contentView.findViewById(R.id.wheelView) as WheelView
        wheelView.setItems(data)
        wheelView.setSelection(selectedIndex)

        // 设置点击事件
        (contentView.findViewById(R.id.btn_confirm) as View).setOnClickListener {
            // The wheel is read at click time, so the listener gets whatever is showing then, not
            // the initial selectedIndex.
            listener(wheelView.seletedItem, wheelView.seletedIndex)
            dismiss()
        }
        (contentView.findViewById(R.id.btn_cancel) as View).setOnClickListener { dismiss() }

        // 设置内容显示
        setContentView(contentView)

        // 窗口参数
        val params = window.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning attributes applies the full-width, wrap-height size; ColorDrawable(0) below
        // gives a fully transparent window background.
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimBottom)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

}
