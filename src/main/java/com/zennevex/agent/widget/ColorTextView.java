/*
 * TextView that colors keywords by rewriting its text as HTML with font tags and displaying the
 * Html.fromHtml result. Keyword and color lists can come from layout attributes; they are paired
 * by position and applied once at construction. highlightText and highlightWithColor later color
 * one keyword, each time starting again from the current plain text. exceedsWidth compares the
 * text's one-line width with a limit.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zennevex.agent.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 可以根据关键字设置颜色等属性
 */

public class ColorTextView extends AppCompatTextView {

    private String htmlText;
    private int pairCount;

    private List<String> keywords = new ArrayList<>();
    private List<String> colors = new ArrayList<>();

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The values at index 0 and 1 of the styleable are read as the keyword string and the
        // color string.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewIds.Styleable.ColorTextView, 0, 0);
        String keywordsAttr = a.getString(0);
        String colorsAttr = a.getString(1);
        a.recycle();

        parseKeywords(keywordsAttr, colorsAttr);
        applyHighlights();
    }

    private void parseKeywords(String keywordsAttr, String colorsAttr) {
        try {

            if (!TextUtils.isEmpty(keywordsAttr)) {
                // Both lists are split on '|'. For example, keywords "A|B|C" with colors
                // "#f00|#0f0" give a pairCount of 2, so C stays uncolored.
                String[] keywords = keywordsAttr.split("\\|");
                for (int i = 0; i < keywords.length; i++) {
                    this.keywords.add(keywords[i]);
                }
            }
            if (!TextUtils.isEmpty(colorsAttr)) {
                String[] colors = colorsAttr.split("\\|");
                for (int i = 0; i < colors.length; i++) {
                    this.colors.add(colors[i]);
                }
            }

            pairCount = Math.min(this.colors.size(), this.keywords.size());

            // The base for highlighting is the text already applied from the layout attributes by
            // the super constructor.
            htmlText = getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyHighlights() {
        try {
            if (!TextUtils.isEmpty(htmlText)) {
                for (int i = 0; i < pairCount; i++)
                    htmlText = htmlText.replace(keywords.get(i), wrapColor(colors.get(i), keywords.get(i)));
            }

            if (!TextUtils.isEmpty(htmlText))
                setText(Html.fromHtml(htmlText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 对指定字符串进行着色
     *
     * @param keyword 关键字
     * @param color   颜色值

     */
    public ColorTextView highlightText(String keyword, String color) {
        // toString drops spans, so colors from earlier calls are lost and only this keyword ends
        // up colored.
        htmlText = getText().toString();
        try {
            if (!TextUtils.isEmpty(htmlText) && !TextUtils.isEmpty(keyword)) {
                // Only the last occurrence is colored. For example, text "ab-ab" with keyword "ab"
                // becomes "ab-" followed by the wrapped "ab".
                int index = htmlText.lastIndexOf(keyword);
                String temp = htmlText.substring(index + keyword.length(), htmlText.length());
                if (TextUtils.isEmpty(temp)) {
                    temp = "";
                }
                if (index != -1) {
                    htmlText = htmlText.substring(0, index);
                    htmlText += wrapColor(color, keyword) + temp;
                } else {
                    htmlText = htmlText.replace(keyword, wrapColor(color, keyword));
                }
            }

            if (!TextUtils.isEmpty(htmlText))
                setText(Html.fromHtml(htmlText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ColorTextView highlightWithColor(String keyword, int color) {
        // OR-ing in 0xFF000000 forces an opaque alpha, so toHexString always yields eight digits;
        // dropping the first two leaves RRGGBB. For example, 0x3366CC becomes "ff3366cc" and then
        // "#3366cc".
        String hexColor = Integer.toHexString(color | 0xFF000000);
        return highlightText(keyword, "#" + hexColor.substring(2, hexColor.length()));
    }


    public String wrapColor(String color, String text) {
        // Color and text are inserted as they are, so any HTML markup in the keyword is
        // interpreted by Html.fromHtml.
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    private int getAvailableWidth() {
        int measuredWidth = getMeasuredWidth();
        int maxWidth = getMaxWidth();
        int width = getWidth();
        // Width available for text is the laid-out width minus left and right padding, which is 0
        // before layout.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public boolean exceedsWidth(float maxWidth) {
        TextPaint textPaint = getPaint();
        // The whole text is measured as a single line with the view's paint, ignoring wrapping and
        // padding.
        float contextWidth = textPaint.measureText(getText().toString());
        return contextWidth > maxWidth;
    }

}
