/*
 * Dialog using the BottomPushDialog theme. It re-applies the bottom style from DialogUtils after
 * each of the three setContentView overloads, so content set any way gets the same placement.
 */
package com.zennevex.agent.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zennevex.agent.R
import com.zennevex.agent.utils.DialogUtils

open class BottomPushDialog(context: Context) : Dialog(context, R.style.BottomPushDialog) {

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        applyBottomStyle()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        applyBottomStyle()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        applyBottomStyle()
    }

    /**
     * Open, so subclasses can replace or extend this styling step.
     */
    open fun applyBottomStyle() {
        DialogUtils.setBottomDialogStyle(this)
    }

}
