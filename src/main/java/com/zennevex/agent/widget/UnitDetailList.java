/*
 * Compound view that inflates a titled container and fills it with one UnitDetailItem per
 * HouseDetailBean. The title row hides itself for empty text, and the container hides itself for
 * an empty list. Setters expose padding, top margin and divider visibility. A stored singleDouble
 * flag, set through the two-argument setData, decides which item binding overload is used on each
 * rebuild.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.HouseDetailBean;

import java.util.List;

public class UnitDetailList extends LinearLayout {

	private Context context;
	private MyLinearLayout contentLayout;
	private TextView titleView;
	private boolean singleDouble = true;
	private View rootView;

	public UnitDetailList(Context context) {
		this(context, null);
	}

	public UnitDetailList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// The layout is inflated with attachToRoot false and then added by hand, so the layout's
		// root becomes a child of this LinearLayout and rootView refers to that root.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_unit_detail, this, false);

		addView(rootView);
		findViews();
		initData();
		initListeners();
	}

	private void initData() {}

	private void initListeners() {}

	private void findViews() {
		titleView = (TextView)findViewById(R.id.tv_title);
		contentLayout = (MyLinearLayout)findViewById(R.id.ll_layout);
		dividerView = findViewById(R.id.divider2);
	}

	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
		}
		// The text is set even when the view is hidden, so an empty title also clears any old
		// text.
		titleView.setText(title);
	}

    /**
     * The flag is stored and handed to contentLayout before the rows are rebuilt, so both the
     * container and the new items see the same mode.
     */
    public void setData(List<HouseDetailBean> list, boolean singleDouble) {
		this.singleDouble = singleDouble;
		contentLayout.setSingleDouble(this.singleDouble);
        setData(list);
	}

	public void setData(List<HouseDetailBean> list) {
		// An empty list hides the container but still runs setView, which clears any earlier rows.
		contentLayout.setVisibility(list.isEmpty()? View.GONE : View.VISIBLE);
		setView(list);
	}

	public void setDetailListPadding(int left, int top, int right, int bottom) {
		rootView.setPadding(left, top, right, bottom);
	}
	
	public int getDetailPaddingLeft() {
		return rootView.getPaddingLeft();
	}

	public int getDetailPaddingRight() {
		return rootView.getPaddingRight();
	}

	public int getDetailPaddingTop() {
		return rootView.getPaddingTop();
	}

	public int getDetailPaddingBottom() {
		return rootView.getPaddingBottom();
	}

	private View dividerView;
	private void setView(List<HouseDetailBean> list) {
		// Old rows are removed first, so repeated setData calls replace the content rather than
		// appending to it.
		contentLayout.removeAllViews();
		for (HouseDetailBean houseDetailBean : list) {
			UnitDetailItem view = new UnitDetailItem(context);
			// Only the false case passes the flag; when singleDouble is true the one-argument
			// overload is used.
			if (!singleDouble) {
                view.setItemData(houseDetailBean, singleDouble);
            } else {
                view.setItemData(houseDetailBean);
            }
			contentLayout.addView(view);
		}
	}

	/**
	 * This sets the top margin only and resets left, right and bottom margins to 0.
	 */
	public void setContentMargin(int margin) {
		((LayoutParams)contentLayout.getLayoutParams()).setMargins(0,margin,0,0);
	}

	public void setDividerVisible(boolean visible){
		dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
