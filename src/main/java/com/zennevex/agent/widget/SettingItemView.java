/*
 * Builds one settings row from a title, an optional new badge and red dot, separator lines, an
 * arrow and a right-hand slot that shows a hint text, a round image, a switch or nothing. The
 * constructor inflates the row layout, caches its child views and reads XML attributes into
 * fields. It then picks the right-hand view by type and applies the remaining settings. The public
 * setters change the cached views directly afterwards. Switch changes go to an
 * OnSwitchCheckedListener, which can be set at any time.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.ui.widget.CountTextView;

import java.io.File;

public class SettingItemView extends LinearLayout {

    /**
     * These values are read once from XML attributes in the constructor; of the setters, only
     * setShowNew also updates its field.
     */
    private String title;
    private String rightHint;
    private int type;
    private boolean showNew;
    private boolean arrowVisible;
    private boolean splitLineVisible;
    private boolean splitLineBottomVisible;

    private View splitLine;
    private View splitLineBottom;
    private TextView titleView;
    private TextView newView;
    private TextView rightHintView;
    private CircleImageView rightImgView;
    private Switch switchView;
    private ImageView arrowView;
    private CountTextView rightCountView;
    private TextView redDotView;

    private OnSwitchCheckedListener switchListener;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first: initViews fills the view fields that updateRightViews and
        // applyConfig write to, and those fields would be null otherwise.
        inflateLayout();

        // Attributes are read by position in the SettingItemView styleable: 0 type, 1 title, 2
        // right hint, 4 arrow, 5 new badge, 6 and 7 separator lines; position 3 is not read here.
        // The arrow defaults to shown, the other flags to hidden and type to 0.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);
        this.type = a.getInt(0, 0);
        this.title = a.getString(1);
        this.rightHint = a.getString(2);
        this.arrowVisible = a.getBoolean(4, true);
        this.showNew = a.getBoolean(5, false);
        this.splitLineVisible = a.getBoolean(6, false);
        this.splitLineBottomVisible = a.getBoolean(7, false);
        a.recycle();

        updateRightViews();
        applyConfig();
    }

    private void initViews() {
        splitLine = findViewById(R.id.view_split_line);
        splitLineBottom = findViewById(R.id.view_split_line_bottom);
        titleView = (TextView) findViewById(R.id.tv_title);
        newView = (TextView) findViewById(R.id.tv_new);
        rightHintView = (TextView) findViewById(R.id.tv_right_hint);
        rightImgView = (CircleImageView) findViewById(R.id.iv_right_img);
        switchView = (Switch) findViewById(R.id.switch_btn);
        arrowView = (ImageView) findViewById(R.id.iv_arrow_right);
        rightCountView = (CountTextView) findViewById(R.id.tv_right_count);

        redDotView = (TextView) findViewById(R.id.tv_red);
    }

    /** 根据类型更新右侧显示 */
    private void updateRightViews() {
        // Type 0 shows only the hint, 1 only the image, 2 only the switch and 3 none of them; any
        // other value leaves the layout's own visibility as it is. The arrow and count view are
        // not touched here.
        switch (type) {
            case 0:
                rightHintView.setVisibility(VISIBLE);
                rightImgView.setVisibility(GONE);
                switchView.setVisibility(GONE);
                break;
            case 1:
                rightHintView.setVisibility(GONE);
                rightImgView.setVisibility(VISIBLE);
                switchView.setVisibility(GONE);
                break;
            case 2:
                rightHintView.setVisibility(GONE);
                rightImgView.setVisibility(GONE);
                switchView.setVisibility(VISIBLE);
                break;
            case 3:
                rightHintView.setVisibility(GONE);
                rightImgView.setVisibility(GONE);
                switchView.setVisibility(GONE);
                break;
        }
    }

    private void applyConfig() {
        // An empty or missing attribute keeps the text the layout defines instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(rightHint)) {
            rightHintView.setText(rightHint);
        }

        newView.setVisibility(showNew ? VISIBLE : GONE);
        // A hidden arrow becomes INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        arrowView.setVisibility(arrowVisible ? VISIBLE : INVISIBLE);
        splitLine.setVisibility(splitLineVisible ? VISIBLE : GONE);
        splitLineBottom.setVisibility(splitLineBottomVisible ? VISIBLE : GONE);

        // The listener is registered once, and the callback reads switchListener at each change. A
        // listener set later through setOnSwitchCheckedChangeListener still gets events, and none
        // are sent while it is null.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (switchListener != null) {
                    switchListener.onSwitchChecked(isChecked);
                }
            }
        });
    }

    /** 填充布局文件 */
    private void inflateLayout() {
        // Inflates item_setting and attaches it to this row as its content.
        inflate(getContext(), R.layout.item_setting, this);
        initViews();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightHint(String rightHint) {
        rightHintView.setText(rightHint);
    }

    public void setRightHint(String rightHint, int color) {
        setRightHint(rightHint);
        setRightHintColor(color);
    }

    public void setRightHintColor(int color) {
        rightHintView.setTextColor(color);
    }

    public void setRightImg(String url) {
        // Loads through the application context rather than this view's context, cropped to fill
        // the image view, and shows the avatar placeholder if loading fails.
        Glide.with(IApplicationLike.getContext())
                .load(url)
                .centerCrop()
                .error(R.drawable.ic_placeholder_avatar)
                .into(rightImgView);
    }

    public void setRightCount(int count){
        // A positive count hides the hint and writes the number as text, e.g. 5 becomes "5", and
        // leaves the count view's visibility as it was. Zero or less shows the hint and hides the
        // count view.
        if (count > 0) {
            rightHintView.setVisibility(GONE);
            rightCountView.setText(count + "");
        }else{
            rightHintView.setVisibility(VISIBLE);
            rightCountView.setVisibility(GONE);
        }
    }

    public void setRightImg(File file) {
        // Uses the same loading as the URL version, but from a local file and through this view's
        // context.
        Glide.with(getContext())
                .load(file)
                .centerCrop()
                .error(R.drawable.ic_placeholder_avatar)
                .into(rightImgView);
    }

    public void setRightImg(@DrawableRes int resId) {
        rightImgView.setImageResource(resId);
    }

    public void setRightImgVisibility(int visibility) {
        rightImgView.setVisibility(visibility);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
        newView.setVisibility(showNew ? VISIBLE : GONE);
    }

    public void setSwitchOff() {
        switchView.setChecked(false);
    }

    public void setSwitchOn() {
        // setChecked fires the registered change listener only when the state actually changes, so
        // these setters can also report to switchListener.
        switchView.setChecked(true);
    }

    public void setSwitchToggle(boolean isToggle) {
        switchView.setChecked(isToggle);
    }

    public void setOnSwitchCheckedChangeListener(OnSwitchCheckedListener listener) {
        this.switchListener = listener;
    }

    public void setRedDotVisible(boolean visible) {
        redDotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnSwitchCheckedListener {
        void onSwitchChecked(boolean isChecked);
    }
}
