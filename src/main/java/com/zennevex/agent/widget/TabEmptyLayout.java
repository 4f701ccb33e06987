/*
 * Placeholder shown when a tab has no content. It inflates an icon, a description and an optional
 * navigator button into itself, and chained setters fill them. The integer set by setType decides
 * what a navigator tap does, and the map from setData is read only by type 3.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.module.addclient.AddClientActivity;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.Navigator;

import java.util.Map;

public class TabEmptyLayout extends RelativeLayout {
    @Bind(R.id.iv_tab_empty_icon)
    ImageView mIvIconView;
    @Bind(R.id.tv_tab_empty_desc)
    TextView mTvDescView;
    @Bind(R.id.tv_tab_empty_navigator)
    TextView mTvNavigatorView;
    /**
     * Selects the navigator action in onClick: 1 posts an event, 2 opens a web page and 3 opens
     * the add-client screen. 0 and any other value do nothing.
     */
    private int type;
    private Map<String, String> extras;
    private Context context;

    public TabEmptyLayout(Context context) {
        this(context, null);
    }

    public TabEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this layout as root attaches the views directly to it, so binding against
        // the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_empty_layout, this);
        ButterKnife.bind(this, view);
    }

    public TabEmptyLayout setIconResource(int iconResource) {
        mIvIconView.setImageResource(iconResource);
        return this;
    }

    public TabEmptyLayout setDescription(String description) {
        mTvDescView.setText(description);
        return this;
    }

    /**
     * A null or empty text hides the button with INVISIBLE, which keeps its space in the layout.
     */
    public TabEmptyLayout setNavigatorText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvNavigatorView.setVisibility(VISIBLE);
            mTvNavigatorView.setText(text);
        } else {
            mTvNavigatorView.setVisibility(INVISIBLE);
        }
        return this;
    }

    public TabEmptyLayout setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Unlike the setters above, this returns nothing, so it must end a chain.
     */
    public void setData(Map<String, String> data) {
        this.extras = data;
    }

    @OnClick(R.id.tv_tab_empty_navigator)
    public void onClick(View view) {
        // Without a setType call the type stays 0, and the tap does nothing.
        switch (type) {
            case 1:
                EventBusHelper.post(new SequencePayload(1));
                break;

            case 2:
                Navigator.openMemberShareWeb(context);
                break;

            case 3:
                // Type 3 checks login first and membership second, and shows the matching dialog
                // when either check fails.
                if (SessionManager.isLoggedIn()) {
                    if (SessionManager.isCurrentAgentMember()) {
                        Intent addClientIntent = new Intent(context, AddClientActivity.class);
                        // Each entry of the map passed to setData becomes a string extra, so
                        // setData must have been called before a member taps with type 3.
                        for (String key : extras.keySet()) {
                            addClientIntent.putExtra(key, extras.get(key));
                        }
                        context.startActivity(addClientIntent);
                    } else {
                        DialogUtils.showVipDialog(context);
                    }
                } else {
                    DialogUtils.showLoginDialog(context);
                }
                break;
            default:
        }
    }
}
