/*
 * Search title bar that turns edits into a trimmed, lowercased query and passes it to
 * SearchTitleBarListener. refreshState marks the editor and the clear button as selected while the
 * query is non-empty, and the clear button only works in that state. The filter button just
 * forwards its click.
 */
package com.zennevex.agent.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.zennevex.agent.R
import com.zennevex.agent.utils.KeyboardUtils

class ClientSearchTitleBar : RelativeLayout, TextWatcher, View.OnClickListener {
  private var query = ""
  private var listener: SearchTitleBarListener? = null

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.layout_client_search_title_bar, this)
    setBackgroundColor(Color.WHITE)
    findViewById<FrameLayout>(R.id.btn_filter).setOnClickListener(this)
    findViewById<ImageButton>(R.id.ib_clear).setOnClickListener(this)
    findViewById<EditText>(R.id.et_editor).onFocusChangeListener = FocusListener
    findViewById<EditText>(R.id.et_editor).addTextChangedListener(this)
    isFocusable = true
    isFocusableInTouchMode = true
    // The overridden clearFocus removes focus from the editor, then requestFocus gives it to the
    // bar itself, so FocusListener does not pop the keyboard on creation.
    clearFocus()
    requestFocus()
  }

  /**
   * A null query is ignored. setText fires afterTextChanged, which normalises and notifies, and
   * refreshState then notifies again. So setQuery("Ab ") makes the listener receive "ab" twice.
   */
  fun setQuery(query: String?) {
    query?.let {
      this.query = it
      findViewById<EditText>(R.id.et_editor).setText(query)
      refreshState()
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btn_filter -> {
        listener?.onFilterClick()
      }
      R.id.ib_clear -> {
        // Clearing is gated on the selected flag, which refreshState sets only for a non-empty
        // query.
        if (v.isSelected)
          findViewById<EditText>(R.id.et_editor).setText(null)
      }
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    // Whitespace is trimmed first and the text is lowercased, so "  Foo " becomes "foo".
    query = findViewById<EditText>(R.id.et_editor).text.trim().toString().toLowerCase()
    refreshState()
  }

  private fun refreshState() {
    findViewById<EditText>(R.id.et_editor).isSelected = query.isNotEmpty()
    findViewById<ImageButton>(R.id.ib_clear).isSelected = findViewById<EditText>(R.id.et_editor).isSelected
    listener?.onQueryChanged(query)
  }

  fun setInputText(text: String) {
    // Unlike setQuery, this accepts no null, and it notifies only once, through afterTextChanged.
    findViewById<EditText>(R.id.et_editor).setText(text)
  }

  /**
   * Clears focus on the editor only, not on the bar.
   */
  override fun clearFocus() {
    findViewById<EditText>(R.id.et_editor).clearFocus()
  }

  fun setOnSearchTitleBarListener(listener: SearchTitleBarListener) {
    this.listener = listener
  }

  interface SearchTitleBarListener {
    fun onQueryChanged(query: String?)
    fun onFilterClick()
  }

  /**
   * Shows the keyboard when the editor gains focus and does nothing when it loses focus.
   */
  private object FocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
      if (hasFocus) {
        KeyboardUtils.showKeyboard(v.context, v)
      }
    }
  }
}
