/*
 * One row of a unit detail list: a name label on the left and a description built from the bean's
 * desc and hint. Widths come from a quarter of the screen width. The two-argument setItemData
 * stores the expanded flag and narrows the description view, then calls the one-argument form to
 * fill the views. Later calls without the flag reuse the stored value.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.HouseDetailBean;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.widget.dialog.DialogHelper;

public class UnitDetailItem extends LinearLayout {
    private TextView nameView;
    private ColorTextView descView;
    private WindowManager windowManager;
    /**
     * Starts expanded, so text is never truncated until the two-argument setItemData sets this to
     * false.
     */
    private boolean expanded = true;

    public UnitDetailItem(Context context) {
        this(context, null);
    }

    public UnitDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    private void init(Context context) {
        inflate(context, R.layout.item_unit_detail, this);
        bindViews();
    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        descView = (ColorTextView) findViewById(R.id.tv_desc_hint);


        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The name column is a quarter of the screen width less 25 dp, with the quarter taken in
        // integer pixels: a 1080 px screen at density 3 gives 270 - 75 = 195 px.
        ViewGroup.LayoutParams layoutParams = new LayoutParams(
                (int) (windowManager.getDefaultDisplay().getWidth() / 4 - 25.0F * DisplayUtils.getDensity()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nameView.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descView.setLayoutParams(layoutParams);
    }

    public void setItemData(HouseDetailBean item, boolean expanded) {
        this.expanded = expanded;
        // The description gets a quarter of the screen less 10 dp, which is 240 px in the same
        // example, replacing the WRAP_CONTENT set in bindViews.
        ViewGroup.LayoutParams layoutParams = new LayoutParams(
                (int) (windowManager.getDefaultDisplay().getWidth() / 4 - 10.0F * DisplayUtils.getDensity()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descView.setLayoutParams(layoutParams);
        setItemData(item);
    }

    public void setItemData(HouseDetailBean item) {
        String name = item.name;
        String desc = item.desc;
        String hint = item.hint;
        // When both parts are present they are joined by two spaces; otherwise the non-empty one
        // is used. When both are empty the result is empty, and the view is hidden.
        String description = TextUtils.isEmpty(hint) ?
                desc : TextUtils.isEmpty(desc) ? hint : desc + "  " + hint;
        if (TextUtils.isEmpty(name)) {
            // INVISIBLE rather than GONE keeps the name column's space, so the description does
            // not move left.
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        }

        if (TextUtils.isEmpty(description)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
            if (!TextUtils.isEmpty(desc)) {
                descView.highlightWithColor(desc, ContextUtils.getColor(R.color.text_dark_primary_hex));
            }
            if (!TextUtils.isEmpty(hint)) {
                descView.highlightWithColor(hint, ContextUtils.getColor(R.color.text_dark_primary_hex));
            }
            if (!expanded) {
                // Uses the same width that the two-argument setItemData gives the description
                // view.
                float width = windowManager.getDefaultDisplay().getWidth() / 4
                        - 10.0F * DisplayUtils.getDensity();
                // too long for one line: ellipsize and show the full text on click
                if (descView.exceedsWidth(width)) {
                    // valueOf("END") yields TruncateAt.END.
                    descView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    descView.setSingleLine(true);

                    descView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The alert is titled with the row's name and shows the description
                            // view's text.
                            DialogHelper.getInstance().showAlert(view.getContext(),
                                    nameView.getText().toString(),
                                    descView.getText().toString());
                        }
                    });
                }
            }
        }
    }
}
