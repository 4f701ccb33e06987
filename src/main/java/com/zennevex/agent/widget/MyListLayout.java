/*
 * A list row that inflates a title, a number text, an icon and three separator lines into itself.
 * It fills them from styled attributes read in the constructor. initAttrs must run before
 * initView, because initView copies title, num, icon and showType into the views. showType picks
 * which lines and whether the icon show, and setShowType applies a new value to views that already
 * exist. Each public setter checks its view for null, and the getter returns null when the view is
 * missing.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;

/**
 * 我的list条目
 */

public class MyListLayout extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView iconView;
    private String title;
    private String num;
    private Drawable icon;
    //0-默认，两条线
    //1-没有顶线
    //2-只有底线
    //3-只有顶线
    //4只显示文字，icon/顶线/底线都不显示
    private int showType;

    private View topView;
    private View topSecondView;
    private View bottomView;

    public MyListLayout(Context context) {
        this(context, null);
    }

    public MyListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be stored first because initView reads the fields they fill.
        initAttrs(context, attrs);
        initView(context);
    }

    /**
     * @param context 初始化控件
     */
    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // RelativeLayout.
        inflate(context, R.layout.view_my_list, this);
        leftTextView = (TextView) findViewById(R.id.tv_list_title);
        rightTextView = (TextView) findViewById(R.id.tv_list_num);
        iconView = (ImageView) findViewById(R.id.iv_list_icon);
        // A missing attribute leaves title, num or icon null, and that null is passed straight to
        // the view.
        leftTextView.setText(title);
        rightTextView.setText(num);
        iconView.setImageDrawable(icon);
        topView = findViewById(R.id.v_list_top);
        topSecondView = findViewById(R.id.v_list_top2);
        bottomView = findViewById(R.id.v_list_bottom);
        // Applies showType during construction; setShowType applies it again later.
        updateVisibility();
    }

    private void updateVisibility() {
        try {
            // Type 0 sets nothing, so every view keeps whatever visibility it has at the moment of
            // the call.
            if (showType == 0) {

            } else if (showType == 1) {
                topView.setVisibility(View.GONE);
                topSecondView.setVisibility(View.VISIBLE);
            } else if (showType == 2) {
                topView.setVisibility(View.GONE);
                topSecondView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else if (showType == 3) {
                topView.setVisibility(View.VISIBLE);
                topSecondView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            } else if (showType == 4) {
                // Type 4 is the only type that touches the icon's visibility.
                iconView.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                topSecondView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure is passed as text to Logger.e, and construction continues with whatever
            // visibilities were already set.
            com.orhanobut.logger.Logger.e(e.toString());
        }

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The indices below are positions in the ListLayoutStyle array: 0 icon, 1 title, 2 number,
        // 3 showType.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.ListLayoutStyle);
        title = typedArray.getString(1);
        num = typedArray.getString(2);
        icon = typedArray.getDrawable(0);
        showType = typedArray.getInt(3, 0);
        // The TypedArray must be recycled after reading. No typedArray access may follow this line.
        typedArray.recycle();
    }

    public String getRightText() {
        if (rightTextView != null) {
            CharSequence chars = rightTextView.getText();
            // This gives null both when the view is absent and when its text is null.
            String text = chars == null ? null : chars.toString();
            return text;
        }
        return null;
    }

    public void setRightText(String text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    public void setShowType(int showType) {
        // Stores the type and recomputes the line and icon visibility.
        this.showType = showType;
        updateVisibility();
    }

    public void setRightColor(int color) {
        if (rightTextView != null) {
            rightTextView.setTextColor(color);
        }
    }

    public void setLeftText(String leftText) {
        if (leftTextView != null) {
            leftTextView.setText(leftText);
        }
    }

    public void setLeftColor(int color) {
        if (leftTextView != null) {
            leftTextView.setTextColor(color);
        }
    }
}
