/*
 * Renders a small role badge with white 11-size text on a drawable background, whose text and
 * visibility come from an integer role type. Types 1 and 3 show a manager or sub-manager label,
 * and type 2 hides the badge.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zennevex.agent.R;
import com.zennevex.agent.ColorTextViewStyleable;

/**
 * Description:圈子用户角色类别：群主、管理员、成员
 */
public class GroupRoleTypeView extends AppCompatTextView {
    public GroupRoleTypeView(Context context) {
        super(context);

        init();
    }

    public GroupRoleTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public GroupRoleTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

        TypedArray array = context.obtainStyledAttributes(attrs, ColorTextViewStyleable.GroupRoleTypeView, defStyleAttr, 0);
        // Role type from the first styleable attribute; without the attribute the default 2
        // applies, which means hidden.
        int type = array.getInt(0, 2);
        applyRole(type);
        array.recycle();
        // Runs after the role is applied, so this constructor leaves the badge hidden until
        // setRoleType is called.
        setVisibility(GONE);
    }

    private void init() {
        setBackgroundResource(R.drawable.shape_rect_f95369);

        // 2dp converted to pixels, e.g. density 3.0 gives 6.5, truncated to 6.
        int padding = (int) (getResources().getDisplayMetrics().density * 2 + 0.5f);
        setPadding(padding, padding, padding, padding);

        TextViewCompat.setTextAppearance(this, R.style.Text11_FFFFFF);
        setGravity(Gravity.CENTER);
    }

    public GroupRoleTypeView setRoleType(int type) {
        applyRole(type);
        return this;
    }

    private void applyRole(int type) {
        setVisibility(type == 2 ? GONE : VISIBLE);

        // Types other than 1 and 3 keep the current text, and any type except 2 still makes the
        // badge visible.
        switch (type) {
            case 1:
                super.setText(R.string.group_manager);
                break;
            case 3:
                super.setText(R.string.group_submanager);
                break;
        }
    }
}
