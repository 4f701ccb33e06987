/*
 * Base activity that wraps the layout a subclass passes to setContentView(int) inside a shared
 * title-bar frame. The override inflates the frame layout, looks up its title views, then inflates
 * the subclass layout into the content FrameLayout. The title helpers need that call to have
 * happened first, because the view fields stay null until initViews runs. Subclasses then set
 * title text, a subtitle, a title click listener or the back button.
 */
package com.zennevex.agent.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;

/**
 * 带标题的基本Activity
 */
public class BaseTitleActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    protected ImageView backButton;
    private TextView titleView, subTitleView;
    protected TextView rightButton;
    private FrameLayout contentLayout;
    protected ImageView closeButton;

    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title_layout);
        backButton = (ImageView) findViewById(R.id.base_iv_back_btn);
        titleView = (TextView) findViewById(R.id.base_tv_title);
        subTitleView = (TextView) findViewById(R.id.base_tv_sub_title);
        rightButton = (TextView) findViewById(R.id.base_tv_right_btn);
        contentLayout = (FrameLayout) findViewById(R.id.base_fl_content);
        closeButton = (ImageView) findViewById(R.id.base_iv_close_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The frame layout is set in place of layoutResID, and initViews must follow it so that
        // findViewById can see the frame's views.
        super.setContentView(R.layout.activity_base_title);
        initViews();
        // Inflated with a null parent, so the root's own layout params are not applied and the
        // view gets the FrameLayout's default params when added.
        View view = View.inflate(this, layoutResID, null);
        contentLayout.addView(view);
    }

    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * The listener is wrapped in a View.OnClickListener, so a null listener only fails when the
     * title is tapped.
     */
    protected void setTitleClickListener(final TitleClickListener listener) {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTitleClick();
            }
        });
    }

    protected void setSubTitle(String subTitle) {
        // The subtitle view becomes visible once a subtitle is set, and nothing in this class
        // hides it again.
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setText(subTitle);
    }

    /**
     * Showing the button attaches a listener that finishes the activity; hiding it uses GONE,
     * which also frees its space in the title bar.
     */
    public void setBackButtonVisible(boolean visible) {
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    public interface TitleClickListener {
        void onTitleClick();
    }

    /**
     * Default title-bar setup only shows the back button; subclasses can override it to add more.
     */
    protected void initTitleBar() {
        setBackButtonVisible(true);
    }
}
