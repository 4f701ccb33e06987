/*
 * Shows a titled list of house detail entries. It takes one entry, matched by a fixed name, out of
 * that list and shows that entry's description in a separate text view under a divider. setTitle
 * and setData work independently; setData both filters the list and refreshes the adapter.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.HouseDetailAdapter;
import com.zennevex.agent.bean.HouseDetailBean;

import java.util.Collections;
import java.util.List;

public class HouseDetailView extends LinearLayout {

    private Context context;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView extendView;
    private View dividerView;
    /**
     * Description from the matched entry on the latest setData; reset to empty at the start of
     * each call.
     */
    private String agentComment = "";
    private HouseDetailAdapter adapter;

    public HouseDetailView(Context context) {
        this(context, null);
    }

    public HouseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.view_house_detail, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        extendView = (TextView) findViewById(R.id.tv_extend_view);
        dividerView = findViewById(R.id.divider);
        if (adapter == null) {
            // Starts with an empty list, so the RecyclerView has an adapter before any setData
            // call.
            adapter = new HouseDetailAdapter(Collections.<HouseDetailBean>emptyList());
            recyclerView.setAdapter(adapter);
        }
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(title);
    }

    /**
     * data must be non-null and mutable, because the matched entry is removed from the caller's
     * own list.
     */
    public void setData(List<HouseDetailBean> data) {
        if (data.isEmpty()) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);

        }
        setView(data);
    }

    private void setView(List<HouseDetailBean> data) {
        agentComment = "";
        // Probe that holds only the name. contains and indexOf go through HouseDetailBean's
        // equals, so the entry is found only when equals matches on name.
        HouseDetailBean bean = new HouseDetailBean();
        bean.name = "经纪人点评";
        if (data.contains(bean)) {
            HouseDetailBean commentBean = data.get(data.indexOf(bean));
            agentComment = commentBean.desc;
            data.remove(commentBean);
        }

        // An empty or null description hides both the extra text and its divider, even when the
        // entry was found.
        if (!TextUtils.isEmpty(agentComment)) {
            extendView.setVisibility(VISIBLE);
            extendView.setText(agentComment);
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
            extendView.setVisibility(GONE);
        }

        adapter.setNewData(data);
    }
}
