/*
 * A 45dp search bar with a text field, a clear icon and a filter area. Every edit trims the text,
 * updates the clear icon and selected states, and reports the trimmed query to
 * OnHomeSearchTitleBarListener; a tap on the filter area calls onFilterClick. The clear icon
 * appears as soon as text is present but is hidden only when the field loses focus while empty.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.KeyboardUtils;

/**
 * Item View顶部搜索栏
 */

public class HomeSearchTitleBar extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    @Bind(R.id.rl_home_search_titlebar_filter)
    protected View mRlFilterView;
    @Bind(R.id.et_home_search_titlebar_search)
    protected EditText mEtSearchView;
    @Bind(R.id.iv_home_search_titlebar_close)
    protected ImageView mIvCloseView;

    /**
     * Last trimmed text of the field, refreshed on every edit; text of only spaces becomes an
     * empty string.
     */
    private String searchText;
    private OnHomeSearchTitleBarListener listener;

    public HomeSearchTitleBar(Context context) {
        this(context, null);
    }

    public HomeSearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    /**
     * 初始化参数宽高
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.item_home_search_titlebar, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The inflated row is fixed at 45dp high and full width.
        params.height = (int) DisplayUtils.dpToPx(45.0F);
        view.setLayoutParams(params);
        ButterKnife.bind(this, view);
        addView(view);
    }

    private void bindListeners() {
        mRlFilterView.setOnClickListener(this);
        mIvCloseView.setOnClickListener(this);
        mEtSearchView.setOnFocusChangeListener(this);
        mEtSearchView.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means "  abc " is reported as "abc" and "   " counts as empty.
        searchText = mEtSearchView.getText().toString().trim();
        onSearchChanged();
    }

    private void onSearchChanged() {

        // Non-empty text shows the clear icon and marks field and icon selected; empty text
        // restores the hint and deselects both but leaves the icon's visibility to the focus
        // handler.
        if (!TextUtils.isEmpty(searchText)) {
            showClose();
            if (!mEtSearchView.isSelected()) {
                mEtSearchView.setSelected(true);
                mIvCloseView.setSelected(true);
            }
        } else {
            mEtSearchView.setHint("搜索");
            if (mEtSearchView.isSelected()) {
                mEtSearchView.setSelected(false);
                mIvCloseView.setSelected(false);
            }
        }

        if (null != listener) {
            // Called on every edit, including an empty query after the field is cleared.
            listener.onSearchTextChanged(searchText);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home_search_titlebar_filter:
                if (listener != null) {
                    listener.onFilterClick();
                }
                break;
            case R.id.iv_home_search_titlebar_close:
                // The icon is selected only while the trimmed text is non-empty, so a tap on an
                // idle icon does nothing; clearing the text runs afterTextChanged, which reports
                // an empty query.
                if (mIvCloseView.isSelected()) {
                    mEtSearchView.setText("");
                }
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus re-checks the text to hide or show the clear icon; gaining focus opens the
        // keyboard.
        if (!hasFocus) {
            updateCloseVisibility();
        } else {
            KeyboardUtils.showKeyboard(v.getContext(), v);
        }
    }

    /**
     * 关联取消搜索
     */
    @Override
    public void clearFocus() {
        // Only the search field gives up focus, which fires onFocusChange and updates the clear
        // icon; super.clearFocus is not called.
        mEtSearchView.clearFocus();
    }


    private void showClose() {
        mIvCloseView.setVisibility(VISIBLE);
    }

    private void hideClose() {
        mIvCloseView.setVisibility(GONE);
    }

    private void updateCloseVisibility() {
        String text = mEtSearchView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            hideClose();
        } else {
            showClose();
        }
    }

    /**
     * 搜索关键字回调更新数据
     */
    public void setOnHomeSearchTitleBarListener(OnHomeSearchTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnHomeSearchTitleBarListener {
        /**
         * 搜索关键字变化时的回调
         */
        void onSearchTextChanged(String query);

        /**
         * Item筛选View点击回调
         */
        void onFilterClick();
    }
}
