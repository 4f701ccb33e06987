/*
 * A TextView that first converts text through EmojiParser.parse and then renders it with
 * Html.fromHtml. Each img tag's src is resolved by name to a drawable resource in this app's
 * package. The drawable is drawn at 1.25 times its intrinsic size.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    private Context context;
    //在html.fromhtml中使用        
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The img src is used as a drawable resource name. A name with no match gives id 0,
            // and null is returned so Html shows its default placeholder.
            int id = getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable drawable = getResources().getDrawable(id);
            // The bounds set the drawn size: an icon with a 32×32 intrinsic size is drawn at
            // 40×40.
            drawable.setBounds(0, 0, (int) (1.25 * drawable.getIntrinsicWidth()), (int) (1.25 * drawable.getIntrinsicHeight()));
            return drawable;
        }
    };

    public EmojiTextView(Context context) {
        super(context);
        this.context = context;
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Replaces the whole text. Images are resolved through imageGetter, and no tag handler is
     * passed, so other unknown tags get Html's default handling.
     */
    public void setEmojiText(String content) {
        String convertToAndroidEmoji = EmojiParser.parse(content);

        setText(Html.fromHtml(convertToAndroidEmoji, imageGetter, null));
    }
}
