/*
 * Turns listed substrings of the view's own text into colored clickable spans, underlined if the
 * flag allows, that report the link's list position to one callback. Link text, color and
 * underline come from XML attributes in init, and link text can later come from setLinkText. Both
 * paths re-run applyLinkStyle on the text shown at that moment, so setText must come before
 * setLinkText.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.ViewIds;

/**
 * 协议简写：标红显示+可设置点击事件
 */
public class AutoLinkStyleTextView extends TextView {

    public interface OnLinkClickListener {
        void onLinkClick(int pos);
    }

    /**
     * Each instance keeps its own link text, color and underline flag,
     * set by its own init or setLinkText call.
     */
    private String linkText = null;
    private int linkColor = Color.parseColor("#E7696D");
    private boolean underlineEnabled = true;
    private OnLinkClickListener clickCallBack;

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index: 0 is the link text, 1 the color and 2 the underline flag.
        // A missing color or underline keeps the field default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.AutoLinkStyleTextView, defStyleAttr, 0);
        this.linkText = typedArray.getString(0);
        this.linkColor = typedArray.getColor(1, this.linkColor);
        this.underlineEnabled = typedArray.getBoolean(2, this.underlineEnabled);
        typedArray.recycle();

        applyLinkStyle();
    }

    /**
     * concat link texts with ",", demo<br/>
     *     input: 《七里香》,《七里香》,《七里香》,
     * @param linkText comma-separated link texts
     */
    public void setLinkText(String linkText) {
        // The appended comma lets a single text pass the comma check. String.split drops the
        // trailing empty piece, so "A,B" is stored as "A,B," and splits into A and B.
        this.linkText = linkText + ",";
        applyLinkStyle();
    }

    private void applyLinkStyle() {

        if (TextUtils.isEmpty(linkText)) return;

        // Link text from XML with no comma leaves the view unstyled.
        if (!linkText.contains(",")) return;

        final String[] texts = linkText.split(",");

        // Spans are set on the trimmed text, and setText below replaces the view's text with it.
        SpannableString spannableString = new SpannableString(getText().toString().trim());
        // The callback gets i, the link's position in the list. A link text that does not occur in
        // the trimmed text is skipped, and only its first occurrence is styled.
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            if (getText().toString().trim().indexOf(texts[i]) < 0) continue;
            // With text "see A and B" and links A,B, A spans 4 to 5 and reports 0, and B spans 10
            // to 11 and reports 1.
            spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (clickCallBack != null) {
                                clickCallBack.onLinkClick(index);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);

                            ds.setColor(linkColor);
                            ds.setUnderlineText(underlineEnabled);
                        }
                    }, getText().toString().trim().indexOf(texts[i]),
                    getText().toString().trim().indexOf(texts[i]) + texts[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
        // LinkMovementMethod sends touches on the text to the ClickableSpan onClick.
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The callback is read when a link is clicked, so it can be set before or after the links.
     */
    public void setOnClickCallBack(OnLinkClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

}
