/*
 * A search bar that inflates its layout as a single child, binds four views into fields, and
 * registers itself as a click, focus and text listener. Typed or restored text is trimmed into
 * keyword. refreshSearchState then toggles the selected state of the edit text and close icon and
 * the visibility of the comm view, and passes keyword to the listener. Restored keywords come from
 * PrefsUtils under a key built from UnitFilterPresenter's cache key for a code plus a suffix. The
 * fields must be bound before bindListeners runs.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.presenter.UnitFilterPresenter;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.PrefsUtils;

/**
 * <p>
 * 首页搜索栏
 */

public class NewHomeSearchTitleBar extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener {
    private View rootView;
    @Bind(R.id.rl_home_search_titlebar_filter)
    protected View mRlFilterView;
    @Bind(R.id.tv_home_search_titlebar_comm)
    protected TextView mTvSearchCommView;
    @Bind(R.id.et_home_search_titlebar_search)
    protected EditText mEtSearchView;
    @Bind(R.id.iv_home_search_titlebar_close)
    protected ImageView mIvCloseView;

    private String keyword;

    private OnHomeSearchTitleBarListener listener;

    public NewHomeSearchTitleBar(Context context) {
        this(context, null);
    }

    public NewHomeSearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewHomeSearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView binds the fields that bindListeners dereferences, so the two calls cannot swap.
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added at the end of initView with
        // MATCH_PARENT params.
        rootView = View.inflate(context, R.layout.item_new_home_search_titlebar, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setBackgroundColor(context.getResources().getColor(R.color.white4));

        // Binding against rootView makes the id lookups search the inflated tree, which is not yet
        // attached to this view.
        ButterKnife.bind(this, rootView);

        addView(rootView, layoutParams);
    }

    private void bindListeners() {
        mTvSearchCommView.setOnClickListener(this);
        mRlFilterView.setOnClickListener(this);
        mIvCloseView.setOnClickListener(this);
        mEtSearchView.setOnFocusChangeListener(this);
        mEtSearchView.addTextChangedListener(this);
    }

    /**
     * 通过tabCode动态绑定
     *
     * @param code
     */
    public void searchByCode(Context context, int code) {
        String suffix = "persion";
        // The key is the cache key plus "_persion". searchByCodeAndSuffix(context, code,
        // "_persion") builds the same key, since that method adds no separator.
        String searchCacheKey = UnitFilterPresenter.getSearchCacheKey(code) + "_" + suffix;
        applySavedSearch(context, searchCacheKey);
    }

    /**
     * @param code
     * @param suffix 缓存键的后缀
     */
    public void searchByCodeAndSuffix(Context context, int code, String suffix) {
        String searchCacheKey = UnitFilterPresenter.getSearchCacheKey(code) + suffix;
        applySavedSearch(context, searchCacheKey);
    }

    /**
     * 应用缓存的搜索关键字
     *
     * @param filter 搜索缓存的键
     */
    public void applySavedSearch(Context context, String filter) {
        String keywordCache = PrefsUtils.getString(context, filter);
        // null means nothing is stored, so the bar is left as it is. An empty stored string is
        // still applied.
        if (keywordCache != null) {
            keyword = keywordCache;
            // setText fires afterTextChanged, which replaces keyword with the trimmed text before
            // the refresh below runs.
            mEtSearchView.setText(keyword);

            refreshSearchState();
            // Unlike refreshSearchState, this sets the comm view from the current text whether or
            // not the selected state changed.
            updateCommVisibility();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means text made only of spaces counts as empty.
        keyword = mEtSearchView.getText().toString().trim();

        refreshSearchState();
    }

    private void refreshSearchState() {
        if (TextUtils.isEmpty(keyword)) {
            mEtSearchView.setHint("搜索");

            // The edit text's selected flag marks the "has text" state. Views change only when
            // that flag flips, so repeated edits in the same state leave the comm view as other
            // methods set it.
            if (mEtSearchView.isSelected()) {
                mEtSearchView.setSelected(false);
                mIvCloseView.setSelected(false);
                mTvSearchCommView.setVisibility(View.VISIBLE);
            }
        } else {
            if (!mEtSearchView.isSelected()) {
                mEtSearchView.setSelected(true);
                mIvCloseView.setSelected(true);
                mTvSearchCommView.setVisibility(View.GONE);
            }
        }

        // The listener is called on every refresh, including with an empty or null keyword.
        if (listener != null) {
            listener.onSearchTextChanged(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_search_titlebar_comm:
                if (listener != null) {
                    listener.onCommClick();
                }
                break;
            case R.id.rl_home_search_titlebar_filter:
                if (listener != null) {
                    listener.onFilterClick();
                }
                break;
            case R.id.iv_home_search_titlebar_close:
                // The close icon is selected only while there is a keyword. Clearing the text goes
                // through afterTextChanged, which resets the states and sends "" to the listener.
                if (mIvCloseView.isSelected()) {
                    mEtSearchView.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus recomputes the comm view from the text. Gaining focus opens the keyboard
        // for this field.
        if (!hasFocus) {
            updateCommVisibility();
        } else {
            KeyboardUtils.showKeyboard(v.getContext(), v);
        }
    }

    public void setInputText(String keyword) {
        // This passes through the text watcher, so keyword, view states and the listener are all
        // updated.
        mEtSearchView.setText(keyword);
    }

    @Override
    public void clearFocus() {
        // Only the edit text loses focus. super.clearFocus is not called.
        mEtSearchView.clearFocus();
    }

    public void clearSearchText() {
        mEtSearchView.setText("");
    }

    private void hideCommView() {
        mTvSearchCommView.setVisibility(View.GONE);
    }

    private void showCommView() {
        mTvSearchCommView.setVisibility(View.VISIBLE);
    }

    private void updateCommVisibility() {
        if (TextUtils.isEmpty(mEtSearchView.getText().toString().trim())) {
            showCommView();
        } else {
            hideCommView();
        }
    }

    public void setOnHomeSearchTitleBarListener(OnHomeSearchTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnHomeSearchTitleBarListener {
        /**
         * 搜索更新
         *
         * @param text
         */
        void onSearchTextChanged(String text);

        /**
         * 普通搜索按钮点击
         */
        void onCommClick();

        /**
         * 筛选按钮点击
         */
        void onFilterClick();
    }
}
