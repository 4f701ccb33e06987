/*
 * Base class for the editor screens. It reads an EditorInfo from the fragment arguments and uses
 * its title, length limit and starting text to set up et_editor, then sends the edited text back
 * to the host activity. The save button is enabled only while the text is not blank. This is
 * checked once during setup and again after every change. Save finishes the activity with
 * RESULT_OK and the trimmed text under "params1", and back finishes it with RESULT_CANCELED.
 */
package com.zennevex.agent.ui.module.editor.fragment

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.entity.group.EditorInfo
import com.zennevex.agent.ui.base.activity.BaseFragment

abstract class TextEditorFragment : BaseFragment() {
    @get:JvmName("getEditorInfo")
    protected val mEditorInfo by lazy { arguments.getParcelable<EditorInfo>("params1") }

    override fun initView() {
        val editorInfo = mEditorInfo
        view.findViewById<TextView>(R.id.tv_title).setText(editorInfo.titleRes)
        val et_editor = view.findViewById<EditText>(R.id.et_editor)
        // The length filter is installed before setText, so an oldText longer than inputLength is
        // cut to that length when it is shown.
        et_editor.filters = arrayOf(InputFilter.LengthFilter(editorInfo.inputLength))
        et_editor.setText(editorInfo.oldText)
        // Runs before the watcher is attached, so the button's first state matches oldText.
        updateSaveButton(et_editor.text)
        et_editor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        if (et_editor.text != null) {
            // Places the cursor after any existing text so typing continues at the end.
            et_editor.setSelection(et_editor.text.length)
        }
        view.findViewById<Button>(R.id.btn_save).setOnClickListener {
            // The field is looked up again on click, and surrounding whitespace is dropped, so "
            // hi " is returned as "hi".
            val text = view.findViewById<EditText>(R.id.et_editor).text?.trim().toString()
            val intent = Intent()
            intent.putExtra("params1", text)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        view.findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    protected open fun updateSaveButton(editable: Editable?) {
        val btn_save = view.findViewById<Button>(R.id.btn_save)
        // Blank covers whitespace-only text, so "   " keeps the button disabled. The method is
        // open so subclasses can apply their own rule.
        btn_save.isEnabled = !editable.isNullOrBlank()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun findView(id: Int): View?

    abstract fun clearFindViewCache()
}
