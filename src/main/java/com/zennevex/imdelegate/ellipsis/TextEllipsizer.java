package com.zennevex.imdelegate.ellipsis;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TextEllipsizer
{
    /**
     * Runs on the next global layout, truncating the text if it exceeds maxLines, and then removes
     * the listener. While the text is too long, getLayout() is read, so the view must already
     * be laid out.
     */
    public static void ellipsize(final TextView textView, final int maxLines, final String text)
    {
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                textView.setText(text);
                if (textView.getLineCount() > maxLines)
                {
                    int lineEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                    // Keeps the text up to the end of line maxLines and replaces its last three
                    // characters with "...". Example: a line end of 40 keeps characters 0–36 plus
                    // the dots.
                    String line = text.subSequence(0, lineEndIndex - 3) + "...";
                    textView.setText(line);
                    removeLayoutListener(textView.getViewTreeObserver(), this);
                }
                else
                {
                    removeLayoutListener(textView.getViewTreeObserver(), this);
                }
            }
        };
        textView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @SuppressLint("NewApi")
    private static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener)
    {
        if (observer != null)
        {
            // API 16 renamed the remove method; older releases use the earlier name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                observer.removeGlobalOnLayoutListener(listener);
            }
            else
            {
                observer.removeOnGlobalLayoutListener(listener);
            }
        }
    }
}
