/*
 * Draws a small label with white text on a rounded background that is semi-transparent black by
 * default, sized in dp so it scales with screen density. The background colour and text size come
 * from styled attributes, with fallbacks when they are absent. The margins are applied at
 * construction and again after every setText.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zennevex.agent.ViewIds;

public class HouseFeatureTextView extends AppCompatTextView {

    /**
     * Black at alpha 0x7F, about half opacity; used when the colour attribute is absent and by
     * useDefaultBackground.
     */
    private final static int defaultBackgroundColor = Color.parseColor("#7F000000");

    public HouseFeatureTextView(Context context) {
        this(context, null);
    }

    public HouseFeatureTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HouseFeatureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 is read as the background colour and index 1 as the text size, which is taken as
        // sp because setTextSize(float) uses sp.
        final TypedArray style =
                context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.HouseFeatureTextView);

        setBackground(createRoundedBackground(style.getColor(0, defaultBackgroundColor)));
        setTextColor(Color.WHITE);
        setTextSize(style.getInt(1, 12));

        style.recycle();

        updateMargins();
        // updatePadding
        int padding = (int) (dpToPx(2) + 0.5);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding);
        setGravity(Gravity.CENTER);
    }

    private void updateMargins() {
        // Before the view is attached there are no params, so WRAP_CONTENT ones are created. The
        // same 2dp margin is then set on all four sides.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int margin = (int) (dpToPx(2) + 0.5);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Margins are set again after each text change, so params supplied later by a parent also
        // get the 2dp margins.
        super.setText(text, type);
        updateMargins();
    }

    /**
     * Returns this so calls can be chained; 12 is in sp.
     */
    public HouseFeatureTextView useSmallText() {
        setTextSize(12);
        return this;
    }

    public HouseFeatureTextView useDefaultBackground() {
        setBackground(createRoundedBackground(Color.parseColor("#7F000000")));
        return this;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private Drawable createRoundedBackground(int color) {
        // A 1dp radius fills all eight x and y corner entries; null inset and inner radii give a
        // solid filled shape.
        final float roundedRadius = dpToPx(1);
        RoundRectShape shape = new RoundRectShape(
                new float[]{roundedRadius, roundedRadius,
                        roundedRadius, roundedRadius,
                        roundedRadius, roundedRadius,
                        roundedRadius, roundedRadius},
                null,
                null
        );
        ShapeDrawable background = new ShapeDrawable(shape);
        background.getPaint().setColor(color);
        return background;
    }

    private float dpToPx(float dp) {
        return (getResources().getDisplayMetrics().density * dp);
    }
}
