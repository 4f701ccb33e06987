// Stand-in for Rong IM (io.rong.imkit.widget): an image view that loads its picture from a uri (through Glide).
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(Uri uri) {
        if (uri == null) setImageDrawable(null);
        else Glide.with(getContext()).load(uri).into(this);
    }

    public void setAvatar(Uri uri) {
        setResource(uri);
    }
}
