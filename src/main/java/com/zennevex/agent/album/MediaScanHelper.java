/*
 * Asks the system media scanner to index a file, either through a broadcast or through
 * MediaScannerConnection. Neither method assigns the context field, so a caller must set it before
 * using either method.
 */
package com.zennevex.agent.album;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanHelper {

    private String filePath;
    Context context;


    /**
     * Sends a one-off broadcast and does not wait for the scan.
     */
    public void notifyScanFile(String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(filePath)));
        context.sendBroadcast(scanIntent);

    }

    public void scanFile(String filePath) {
        File file = new File(filePath);
        // A null MIME type lets the scanner infer the type from the file extension; the completion
        // callback is empty, so callers are not told when the scan finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

}
