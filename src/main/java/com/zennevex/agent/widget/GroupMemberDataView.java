/*
 * Shows a white statistics block with an optional heading and four fixed title/value slots, each
 * filled through its own chainable setter. Construction inflates the layout into this view and
 * caches every child, so all setters rely on that step having run. A slot marked clickable gets a
 * trailing arrow on its value, selected and enabled states, and a shared click forwarder. The
 * forwarder reports the slot index and the shown value to a single OnDataClickListener, and
 * getDatas reads the four shown values back.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

/**
 * Description:用户数据统计块
 */
public class GroupMemberDataView extends ConstraintLayout {
    /**
     * Heading above the four slots; hidden whenever its text is null or empty.
     */
    private TextView dataTitleView;


    private View item0Container;
    private TextView item0Title;
    private TextView item0Data;

    private View item1Container;
    private TextView item1Title;
    private TextView item1Data;

    private View item2Container;
    private TextView item2Title;
    private TextView item2Data;

    private View item3Container;
    private TextView item3Title;
    private TextView item3Data;

    /**
     * Read when a click happens, not when a slot is set up, so it can be registered before or
     * after the setItem calls.
     */
    private OnDataClickListener dataClickListener;

    public GroupMemberDataView(Context context) {
        super(context);
        init();
    }

    public GroupMemberDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMemberDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Fills in params only when none exist yet, giving full width and content height; params
        // already set by a parent are kept.
        if (getLayoutParams() == null) {
            setLayoutParams(new MarginLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)));
        }

        setMinimumHeight(DisplayUtils.dpToPxRounded(getContext(), 108.0F));
        setBackgroundColor(0xFFFFFFFF);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout directly under this view, so the ids looked up next resolve
        // through findViewById.
        inflater.inflate(R.layout.layout_group_member_data, this);

        // Must follow the inflation; before it the ids are absent, every cached field would be
        // null and the setters would throw.
        bindViews();
    }

    private void bindViews() {
        dataTitleView = (TextView) findViewById(R.id.tv_data_title);

        item0Container = findViewById(R.id.ll_data0_container);
        item0Title = (TextView) findViewById(R.id.tv_title0);
        item0Data = (TextView) findViewById(R.id.tv_data0);

        item1Container = findViewById(R.id.ll_data1_container);
        item1Title = (TextView) findViewById(R.id.tv_title1);
        item1Data = (TextView) findViewById(R.id.tv_data1);

        item2Container = findViewById(R.id.ll_data2_container);
        item2Title = (TextView) findViewById(R.id.tv_title2);
        item2Data = (TextView) findViewById(R.id.tv_data2);

        item3Container = findViewById(R.id.ll_data3_container);
        item3Title = (TextView) findViewById(R.id.tv_title3);
        item3Data = (TextView) findViewById(R.id.tv_data3);
    }

    public GroupMemberDataView setDataTitle(CharSequence title) {
        dataTitleView.setText(title);
        // Empty or null text collapses the heading with GONE so it takes no space, e.g. "" hides
        // it and "Members" shows it.
        dataTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return this;
    }

    public GroupMemberDataView setItem0(CharSequence title, CharSequence data, boolean isCITClick) {
        // A clickable slot shows its value followed by two spaces and an arrow, e.g. data "12"
        // appears as "12  >"; otherwise the value is shown as given.
        CharSequence shownData = data;
        if (isCITClick) {
            shownData = data + "  >";
        }
        item0Title.setText(title);
        item0Data.setText(shownData);

        // The flag is copied into the container's selected state and the value's enabled state, so
        // state-based styling in the layout can tell clickable slots from plain ones.
        item0Container.setSelected(isCITClick);
        item0Data.setEnabled(isCITClick);
        // A plain slot gets a null listener, which removes any forwarder an earlier call set on
        // the same container.
        View.OnClickListener clickListener = isCITClick ? new ItemClickForwarder() : null;
        item0Container.setOnClickListener(clickListener);

        return this;
    }

    public GroupMemberDataView setItem1(CharSequence title, CharSequence data, boolean isCITClick) {
        CharSequence shownData = data;
        if (isCITClick) {
            shownData = data + "  >";
        }
        item1Title.setText(title);
        item1Data.setText(shownData);

        item1Container.setSelected(isCITClick);
        item1Data.setEnabled(isCITClick);
        View.OnClickListener clickListener = isCITClick ? new ItemClickForwarder() : null;
        item1Container.setOnClickListener(clickListener);

        return this;
    }

    public GroupMemberDataView setItem2(CharSequence title, CharSequence data, boolean isCITClick) {
        CharSequence shownData = data;
        if (isCITClick) {
            shownData = data + "  >";
        }
        item2Title.setText(title);
        item2Data.setText(shownData);

        item2Container.setSelected(isCITClick);
        item2Data.setEnabled(isCITClick);
        View.OnClickListener clickListener = isCITClick ? new ItemClickForwarder() : null;
        item2Container.setOnClickListener(clickListener);

        return this;
    }

    public GroupMemberDataView setItem3(CharSequence title, CharSequence data, boolean isCITClick) {
        CharSequence shownData = data;
        if (isCITClick) {
            shownData = data + "  >";
        }
        item3Title.setText(title);
        item3Data.setText(shownData);

        item3Container.setSelected(isCITClick);
        item3Data.setEnabled(isCITClick);
        View.OnClickListener clickListener = isCITClick ? new ItemClickForwarder() : null;
        item3Container.setOnClickListener(clickListener);

        return this;
    }

    public CharSequence[] getDatas() {
        // Entries 0 to 3 hold the shown values of slots 0 to 3, including the arrow suffix, so
        // "12" set as clickable reads back as "12  >".
        CharSequence[] results = new CharSequence[getChildCount()];
        results[0] = item0Data.getText();
        results[1] = item1Data.getText();
        results[2] = item2Data.getText();
        results[3] = item3Data.getText();
        return results;
    }

    public GroupMemberDataView setOnDataClickListener(OnDataClickListener listener) {
        this.dataClickListener = listener;
        return this;
    }

    /**
     * One instance per clickable slot; each finds its slot by comparing the clicked view with the
     * four cached containers.
     */
    private final class ItemClickForwarder implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (dataClickListener != null) {
                // These defaults, -1 and an empty value, reach the listener only when the view
                // matches none of the containers.
                int pos = -1;
                CharSequence data = "";

                if (v == item0Container) {
                    pos = 0;
                    data = item0Data.getText();
                } else if (v == item1Container) {
                    pos = 1;
                    data = item1Data.getText();
                } else if (v == item2Container) {
                    pos = 2;
                    data = item2Data.getText();
                } else if (v == item3Container) {
                    pos = 3;
                    data = item3Data.getText();
                }

                // Passes the shown text, so a clickable slot reports "12  >" rather than "12".
                dataClickListener.onDataClick(pos, data);
            }
        }
    }

    /**
     * Receives clicks on clickable slots; pos is 0 to 3, matching setItem0 to setItem3.
     */
    public interface OnDataClickListener {
        void onDataClick(int pos, CharSequence data);
    }
}
