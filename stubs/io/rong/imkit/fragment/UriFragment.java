// Stand-in for Rong IM (io.rong.imkit.fragment): a fragment configured by a uri (kept in its arguments).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class UriFragment extends Fragment {
    public void setUri(Uri uri) {
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putParcelable("uri", uri);
    }

    public Uri getUri() {
        return getArguments() != null ? (Uri) getArguments().getParcelable("uri") : null;
    }
}
