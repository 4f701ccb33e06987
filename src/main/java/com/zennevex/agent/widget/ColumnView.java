/*
 * Header-plus-list block for recommended columns. It inflates its own layout, shows a fixed title
 * and a "more" link, and lists ThemeInfo items in a horizontal RecyclerView. setData replaces the
 * list contents and refreshes the adapter. The more link opens CommonActivity tagged with the
 * recommended-column constant.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.adapter.FindThemeAdapter;
import com.zennevex.agent.constant.AppConstants;

import io.swagger.client.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public class ColumnView extends RelativeLayout {

    @Bind(R.id.tv_item_column_name)
    TextView tvNameView;
    @Bind(R.id.tv_item_column_more)
    TextView tvMoreView;
    @Bind(R.id.rv_item_column_list)
    RecyclerView rvListView;

    private FindThemeAdapter adapter;
    private List<ThemeInfo> themes = new ArrayList<>();

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(final Context context) {
        // Inflating with this view as root attaches layout_column as its child and returns this
        // ColumnView, so ButterKnife finds the ids inside it.
        View v = View.inflate(context, R.layout.layout_column, ColumnView.this);

        ButterKnife.bind(ColumnView.this, v);

        v.setBackgroundColor(getResources().getColor(R.color.white));

        tvNameView.setText("专栏");
        tvMoreView.setText("查看更多 >");
        tvMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonActivity.class);
                intent.putExtra("params1", AppConstants.RECOMMEND_COLUMN_TAG);
                context.startActivity(intent);
            }
        });

        rvListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // setData refills this themes list in place and then notifies this adapter.
        adapter = new FindThemeAdapter(themes);
        rvListView.setAdapter(adapter);
    }

    public void setData(List<ThemeInfo> themeData) {
        // Clearing first means each call replaces the items rather than appending them. themeData
        // must not be null, or addAll throws.
        themes.clear();
        themes.addAll(themeData);
        adapter.notifyDataSetChanged();
    }
}
