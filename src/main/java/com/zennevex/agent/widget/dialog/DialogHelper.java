/*
 * Central singleton for the app's guide dialogs, short toast tips and two-button alert dialogs, so
 * callers pass only a context, texts and listeners. The guide methods build a GuideDialog through
 * its chained setters and show it at once. The photo and GPS tips only raise a toast from a string
 * resource. The alert methods use the support AlertDialog.Builder.
 */
package com.zennevex.agent.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.ToastUtils;

public class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Returns the object held by the nested holder class, which the JVM initializes on first
     * access, so the instance is created lazily and once without explicit locking.
     */
    public static DialogHelper getInstance() {
        return DialogHelper.InstanceHolder.instance;
    }

    /**
     * Both buttons stay visible. No negative listener is set, so GuideDialog dismisses itself on
     * that button. The given positive listener replaces the default dismiss, so it must close the
     * dialog itself if that is wanted.
     */
    public void showLoginGuide(Context context, GuideDialog.OnPositiveClickListener listener) {
        GuideDialog dialog = new GuideDialog(context);

        dialog.setIcon(R.drawable.ic_guide_login)
                .setTitleText(R.string.dialog_guide_title)
                .setSubtitleText(R.string.dialog_guide_subtitle)
                .setPositiveText(R.string.dialog_guide_positive)
                .setNegativeText(R.string.dialog_guide_negative)
                .setPositiveListener(listener)
                .show();
    }

    public void showPhotoTip(Context context) {
        // The context argument is not passed on; the message text is looked up through
        // ContextUtils and shown as a toast.
        ToastUtils.showToast(ContextUtils.getString(R.string.dialog_photo_title));
    }

    public void showGpsTip(Context context, boolean open, GuideDialog.OnPositiveClickListener listener) {
        // Only a toast is shown here; neither the open flag nor the listener is read.
        ToastUtils.showToast(ContextUtils.getString(R.string.dialog_gps_title));
    }

    /**
     * The negative row is hidden and the positive button reuses the photo label, leaving one
     * button. A null listener falls back to GuideDialog's dismiss.
     */
    public void showSyncGuide(Context context, GuideDialog.OnPositiveClickListener listener) {
        GuideDialog dialog = new GuideDialog(context);

        dialog.setIcon(R.drawable.ic_guide_wifi)
                .setTitleText(R.string.dialog_syn_title)
                .setSubtitleText(R.string.dialog_syn_subtitle)
                .setPositiveText(R.string.dialog_photo_positive)
                .setNegativeVisibility(View.GONE)
                .setPositiveListener(listener);

        // With both disabled, the back key and taps outside cannot close the dialog, so the
        // positive button is the only way out and its listener always gets the chance to run.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        
        dialog.show();
    }

    /**
     * Same single-button layout as the sync guide, but cancel by back key or outside tap is left
     * at the dialog's default.
     */
    public void showNoteGuide(Context context, GuideDialog.OnPositiveClickListener listener) {
        GuideDialog dialog = new GuideDialog(context);

        dialog.setIcon(R.drawable.ic_guide_note)
                .setTitleText(R.string.dialog_note_title)
                .setSubtitleText(R.string.dialog_note_subtitle)
                .setPositiveText(R.string.dialog_photo_positive)
                .setPositiveListener(listener)
                .setNegativeVisibility(View.GONE)
                .show();
    }

    public void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener still closes the dialog, because AlertDialog dismisses after any button
        // click.
        builder.setPositiveButton(R.string.dialog_bt_positive, null);
        builder.show();
    }

    public void showConfirm(Context context, String title, String message,
                            String positive, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener);
        // The negative label is a fixed resource, and its null listener means the button only
        // closes the dialog.
        builder.setNegativeButton(R.string.dialog_bt_negative, null);
        builder.show();
    }

    /**
     * Every text is a resource id. Either listener may be null, and that button then only
     * dismisses.
     */
    public void showConfirmRes(Context context, int title, int message,
                            int positive, DialogInterface.OnClickListener listener1, int negative, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener1);
        builder.setNegativeButton(negative, listener2);
        builder.show();
    }

    /**
     * Holder idiom: the class is loaded, and its static field set, only when getInstance first
     * reads it.
     */
    private static class InstanceHolder {
        static final DialogHelper instance = new DialogHelper();
    }
}
