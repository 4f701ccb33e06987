/*
 * Lays out a chart card: an optional header with a title and a switch icon, a row of animated
 * CylinderView bars, and a row of DayDataView labels. setData stores both the week and month
 * series and configures one of them. configure writes the shared mode, data and size fields, and
 * refresh removes all children, rebuilds them from those fields, rebinds the switch and starts
 * each bar's animation. A switch click toggles between the two series through the same
 * configure-then-refresh order, and onLayout then places bars and labels horizontally, each row
 * with its own step.
 */
package com.zennevex.agent.widget.showingsdataview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;
import com.zennevex.agent.utils.DisplayUtils;

import io.swagger.client.model.SortedTags;

import java.util.ArrayList;

public class ShowingsDataView extends FrameLayout {

    private Context context;
    private int viewWidth;
    private int viewHeight = 0;
    /**
     * Number of bar slots that onLayout divides the width by; configure sets it to values.size(),
     * or 1 when values is null.
     */
    private int dataCount = 0;

    private RelativeLayout headerLayout;
    private TextView titleView;
    private ImageView switchButton;

    private int barWidth = 0;
    private int barHeight = 0;
    private int labelWidth = 0;

    private String title = "7天看房";
    private int switchIconRes = -1;
    private ArrayList<String> xLabels = null;
    /**
     * Labels and values currently shown, set only through configure; each is one of the week lists
     * or the month lists, or null.
     */
    private ArrayList<String> values = null;


    private ArrayList<String> weekLabels = null;
    /**
     * Both series are kept after setData so the switch can flip between them without new data.
     */
    private ArrayList<String> weekValues = null;

    private ArrayList<String> monthLabels = null;
    private ArrayList<String> monthValues = null;


    /**
     * CylinderViews created by the latest buildViews; configure clears the list, and refresh
     * animates every entry.
     */
    private ArrayList<CylinderView> bars = new ArrayList<>();


    /**
     * Read from the first styleable attribute, default true, in the two-argument constructor. It
     * decides whether the header is attached and how far down onLayout starts the rows.
     */
    private boolean showHeader;

    /**
     * True while the week series is shown; the switch reads it to pick the other series, and
     * onLayout reads it to choose label spacing.
     */
    private boolean weekMode;


    public ShowingsDataView(Context context) {
        super(context);
        init(context);
    }

    public ShowingsDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray values = context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.ShowingsDataView);
        showHeader = values.getBoolean(0, true);
        values.recycle();

        // Runs after showHeader is read, because buildViews checks that flag when deciding whether
        // to add the header.
        init(context);
    }

    public ShowingsDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setData(SortedTags weekData, SortedTags monthData) {
        // If either series is missing, the current children stay as they are.
        if (weekData == null || monthData == null) {
            return;
        }

        weekLabels = (ArrayList)weekData.getKeys();
        weekValues = (ArrayList)weekData.getValues();

        monthLabels = (ArrayList)monthData.getKeys();
        monthValues = (ArrayList)monthData.getValues();

        // Week sizes are 40dp-wide, 80dp-tall bars and 40dp-wide labels; at density 3 the bars are
        // 120 x 240 px.
        configure(true, "7天看房", weekLabels, weekValues, (int)(40 * DisplayUtils.getDensity()),
                (int)(80 * DisplayUtils.getDensity()), (int)(40 * DisplayUtils.getDensity()),
                R.drawable.ic_profile_switch_week);
        refresh();
    }

    public void setData(SortedTags weekData, SortedTags monthData, boolean weekMode) {
        if (weekData == null || monthData == null) {
            return;
        }

        weekLabels = (ArrayList)weekData.getKeys();
        weekValues = (ArrayList)weekData.getValues();

        monthLabels = (ArrayList)monthData.getKeys();
        monthValues = (ArrayList)monthData.getValues();

        if (weekMode) {
            title = "7天看房";
            configure(true, title, weekLabels, weekValues, (int)(40 * DisplayUtils.getDensity()),
                    (int)(80 * DisplayUtils.getDensity()), (int)(40 * DisplayUtils.getDensity()),
                    R.drawable.ic_profile_switch_week);
        } else {
            title = "30天看房";
            // With no month labels the method returns before configure and refresh, so nothing is
            // rebuilt.
            if (monthLabels == null || monthLabels.isEmpty()) {
                return;
            }
            // Keeps the label at index 0, each existing index from 5 to 25 in steps of five, and
            // the last one. Thirty labels give indices 0, 5, 10, 15, 20, 25 and 29, seven in all,
            // matching the seven label steps in onLayout. A one-entry list yields that entry
            // twice.
            ArrayList<String> labels = new ArrayList<>();
            labels.add(monthLabels.get(0));
            for (int i = 0; i < 5; i++) {
                if (5 < monthLabels.size() && ((i + 1) * 5) < monthLabels.size()) {
                    labels.add(monthLabels.get((i + 1) * 5));
                }
            }
            labels.add(monthLabels.get(monthLabels.size() - 1));
            // Month bars are 20dp wide and still take every month value, while the labels use only
            // the sampled subset.
            configure(false, "30天看房", labels, monthValues, (int)(20 * DisplayUtils.getDensity()),
                    (int)(80 * DisplayUtils.getDensity()), (int)(40 * DisplayUtils.getDensity()),
                    R.drawable.ic_profile_switch_month);
        }
        refresh();
    }


    private void init(Context context) {
        this.context = context;
        // Starts with no data and zero sizes, so the first buildViews adds no bars or labels, only
        // the header, and dataCount is 1.
        configure(true, title, null, null, 0,
                0, 0, R.drawable.ic_profile_switch_week);
        buildViews();
        // Must come after buildViews, which creates switchButton.
        bindSwitchClick();
    }

    private void configure(boolean weekMode, String title, ArrayList<String> xLabels, ArrayList<String> values,
                          int barWidth, int barHeight, int labelWidth, int switchIconRes) {
        this.weekMode = weekMode;
        this.title = title;
        this.xLabels = xLabels;
        this.values = values;
        this.dataCount = (this.values == null ? 1 : this.values.size());
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.labelWidth = labelWidth;
        this.switchIconRes = switchIconRes;
        // Dropping the old bars here means refresh animates only the bars that buildViews is about
        // to create, so configure has to run before refresh.
        this.bars.clear();
    }

    private void bindSwitchClick() {
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the series: month goes back to week, and week goes to the sampled month
                // series; with no month labels the click does nothing.
                if (!weekMode) {
                    configure(true, "7天看房", weekLabels, weekValues, (int) (40 * DisplayUtils.getDensity()),
                            (int) (80 * DisplayUtils.getDensity()), (int) (40 * DisplayUtils.getDensity()),
                            R.drawable.ic_profile_switch_week);
                } else {
                    if (monthLabels == null || monthLabels.isEmpty()) {
                        return;
                    }
                    ArrayList<String> labels = new ArrayList<>();
                    labels.add(monthLabels.get(0));
                    for (int i = 0; i < 5; i++) {
                        if (5 < monthLabels.size() && ((i + 1) * 5) < monthLabels.size()) {
                            labels.add(monthLabels.get((i + 1) * 5));
                        }
                    }
                    labels.add(monthLabels.get(monthLabels.size() - 1));

                    configure(false, "30天看房", labels, monthValues, (int) (20 * DisplayUtils.getDensity()),
                            (int) (80 * DisplayUtils.getDensity()), (int) (40 * DisplayUtils.getDensity()),
                            R.drawable.ic_profile_switch_month);
                }
                refresh();
            }
        });
    }


    private void refresh() {
        // Every child, including the header, is removed. buildViews creates a new switchButton, so
        // the click listener must be bound again or the new icon would not respond.
        removeAllViews();
        buildViews();
        bindSwitchClick();

        // The bars have only had setData called on them; their fills appear once startAnimation
        // runs.
        for (CylinderView cylinderView : bars) {
            cylinderView.startAnimation();
        }
    }

    private void buildViews() {
        // Bars are added first, then labels, then the header, and onLayout walks the children in
        // that order.
        addBars(values, barWidth, barHeight);
        addLabels(xLabels, labelWidth, barHeight);

        headerLayout = new RelativeLayout(context);
        titleView = new TextView(context);
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(getResources().getColor(R.color.text_dark_primary));
        headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerLayoutParams.leftMargin = (int)(DisplayUtils.getDensity() * 20);
        headerLayoutParams.topMargin = (int)(DisplayUtils.getDensity() * 20);
        headerLayout.addView(titleView, headerLayoutParams);

        switchButton = new ImageView(context);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayoutParams.rightMargin = (int)(DisplayUtils.getDensity() * 20);
        titleLayoutParams.topMargin = (int)(DisplayUtils.getDensity() * 20);

        switchButton.setImageResource(switchIconRes);
        headerLayout.addView(switchButton, titleLayoutParams);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Without showHeader, the title and switch are still created but never attached, so there
        // is nothing to click.
        if (showHeader) {
            addView(headerLayout, layoutParams);
        }
    }

    private void addBars(ArrayList<String> barValues, int barWidth, int barHeight) {
        if (barValues != null) {
            for (int i = 0; i < barValues.size(); i++) {
                String value = barValues.get(i);
                addBar(value, barWidth, barHeight);
            }
        }
    }

    private void addBar(String value, int barWidth, int barHeight) {
        // Empty values and non-positive sizes skip the bar, which is how init's zero sizes produce
        // no bars. A non-numeric value makes Float.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(value) || barWidth <= 0 || barHeight <= 0) {
            return;
        }
        CylinderView barView = new CylinderView(context);
        barView.setData(Float.valueOf(value));
        // These sizes set the child's measured size; its position comes from onLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(barWidth, barHeight);
        addView(barView, layoutParams);
        bars.add(barView);
    }

    private void addLabels(ArrayList<String> labels, int labelWidth, int labelHeight) {
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.get(i);
                // Only the first label is drawn left-aligned, starting left of its centre; the
                // others are centred.
                addLabel(label, i == 0, labelWidth, labelHeight);
            }
        }
    }

    private void addLabel(String label, boolean leftAligned, int labelWidth, int labelHeight) {
        DayDataView dayDataView = new DayDataView(context);
        dayDataView.setData(label, leftAligned);
        // Labels get the bar height so both rows share a top edge. DayDataView's text then sits in
        // the bottom 25dp that CylinderView leaves below its track.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(labelWidth, labelHeight);
        addView(dayDataView, layoutParams);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureSize(widthMeasureSpec);
        viewHeight = measureSize(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bars share the width minus a 20dp margin on each side: 1080 px at density 3 with seven
        // values gives (1080 - 120) / 7 = 137 px per step. An empty list is treated as one slot.
        int offsetStep = (viewWidth - (int) (40 * DisplayUtils.getDensity())) / (dataCount == 0 ? 1 : dataCount);
        // Labels always use seven slots, however many labels there are.
        int labelOffsetStep = (viewWidth - (int) (40 * DisplayUtils.getDensity())) / 7;


        int xOffsetLeft = (int) (20 * DisplayUtils.getDensity());
        int xLabelOffsetLeft = (int) (20 * DisplayUtils.getDensity());

        // Rows start 80dp down to clear the header, or 10dp down when there is no header.
        int yOffset = 0;
        if (showHeader) {
            yOffset = (int) (80 * DisplayUtils.getDensity());
        } else {
            yOffset = (int) (10 * DisplayUtils.getDensity());
        }

        // Month labels start 6dp in and divide the width minus 4dp by seven: 1080 px at density 3
        // gives (1080 - 12) / 7 = 152 px.
        if (!weekMode) {
            xLabelOffsetLeft = (int) (6 * DisplayUtils.getDensity());
            labelOffsetStep = (viewWidth - (int) (4 * DisplayUtils.getDensity())) / 7;
        }

        // Bars and day labels are placed in separate horizontal rows, each with its own step.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // super.onLayout has already laid out every child, so getWidth and getHeight hold
            // their sizes before this loop moves them.
            int childWidth = childView.getWidth();
            int childHeight = childView.getHeight();

            // The header is neither type, so it keeps the top-left position that FrameLayout gave
            // it.
            if (childView instanceof CylinderView) {
                childView.layout(xOffsetLeft, yOffset, xOffsetLeft + childWidth, yOffset + childHeight);
                xOffsetLeft += offsetStep;
            }

            if (childView instanceof DayDataView) {
                childView.layout(xLabelOffsetLeft, yOffset, xLabelOffsetLeft + childWidth, yOffset + childHeight);
                xLabelOffsetLeft += labelOffsetStep;
            }
        }

    }


    /**
     * UNSPECIFIED gives viewWidth zero, which makes the steps in onLayout negative.
     */
    private int measureSize(int measureSpec) {
        int result = 0;

        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // No bounds given, so report zero.
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
                // Return the size of the parent directly.
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                // Return the exact size requested.
                result = specSize;
                break;
        }
        return result;
    }
}
