/*
 * Shows one of two text-editing fragments, picked by the integer extra "params1": singleType (0)
 * shows SingleTextFragment and areaType (1) shows AreaTextFragment. The Parcelable extra "params2"
 * is passed to that fragment as its "params1" argument, and the fragment replaces whatever is in
 * fl_container.
 */
package com.zennevex.agent.ui.module.editor

import android.os.Parcelable
import android.support.v4.app.Fragment
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.activity.BaseActivity
import com.zennevex.agent.ui.module.editor.fragment.impl.AreaTextFragment
import com.zennevex.agent.ui.module.editor.fragment.impl.SingleTextFragment
import org.jetbrains.anko.bundleOf

class TextEditorActivity : BaseActivity() {
    companion object {
        @JvmField
        val singleType = 0
        @JvmField
        var areaType = 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_text_editor
    }

    override fun initViews() {
        // The default of -1 matches neither type, so a missing or unknown extra leaves the
        // container empty.
        val type = intent.getIntExtra("params1", -1)
        if (type == singleType) {
            val fragment = Fragment.instantiate(this, SingleTextFragment::class.java.name,
                    bundleOf("params1" to intent.getParcelableExtra<Parcelable>("params2")))
            // The fragment is added with replace, so only one editor fragment sits in fl_container
            // at a time.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        } else if (type == areaType) {
            val fragment = Fragment.instantiate(this, AreaTextFragment::class.java.name,
                    bundleOf("params1" to intent.getParcelableExtra<Parcelable>("params2")))
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }
}
