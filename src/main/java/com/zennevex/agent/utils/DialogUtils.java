/*
 * Static helpers that build and show the app's dialogs. One restyles an existing dialog as a
 * bottom sheet. Others are AlertDialog prompts for Wi‑Fi-only upload, connectivity, login,
 * membership, validation, editing, contribution and deletion. Two use custom layouts, one for text
 * input and one for adding an agent. Most methods build an AlertDialog and show it immediately,
 * some only when a check fails; where a positive button has a handler, it starts an activity,
 * posts an event, opens a web page or calls a caller-supplied callback. The two custom dialogs
 * share InputDialogCallback, whose boolean result decides whether the helper dismisses the dialog
 * after a button tap.
 */
package com.zennevex.agent.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.activity.SyncImgActivity;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.EmptyCallback;
import com.zennevex.agent.ui.dialog.BottomPushDialog;
import com.zennevex.agent.utils.image.ImageLoader;

import io.swagger.client.model.GroupUser;

import java.net.URLEncoder;

public class DialogUtils {

    /**
     * Restyles an already constructed dialog as a bottom sheet: full screen width, height fitted
     * to content, anchored bottom centre. The transparent window background leaves only the
     * content view's own background visible, and a tap outside cancels it.
     */
    public static void setBottomDialogStyle(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
    }

    public static boolean showWifiOnlyTip(final Context context) {
        // The tip appears only when the user has limited uploads to Wi‑Fi and Wi‑Fi is not
        // connected. The returned flag lets the caller stop its upload, and it is decided before
        // the user picks a button.
        final boolean showDialog = SessionManager.isUploadOnlyWhenWifi() && !NetworkUtils.isWifiConnected();
        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage(context.getString(R.string.only_wifi_unpload_tip));
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Agent and settings are read at tap time; if either is null the button just
                    // closes the dialog, otherwise the settings go to SyncImgActivity under the
                    // "key_profile_settings" extra.
                    if (SessionManager.getAgent() != null) {
                        if (SessionManager.getAgent().getSettings() != null) {
                            Intent intent = new Intent(context, SyncImgActivity.class);
                            intent.putExtra("key_profile_settings", SessionManager.getAgent().getSettings());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            builder.show();
        }
        return showDialog;
    }

    /**
     * Returns current connectivity; when offline it also shows an alert whose only button just
     * closes it, so callers must act on the return value, not on the dialog.
     */
    public static boolean checkNetworkAndTip(Context context) {
        boolean isConnected = NetworkUtils.isNetworkAvailable();
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage(context.getString(R.string.net_connected_content));
            builder.setPositiveButton("确定", null);
            builder.show();
        }
        return isConnected;
    }

    public static void showNetworkErrorDialog(Context context, DialogInterface.OnClickListener clickListener) {
        // Only an Activity context gets the alert; with any other context nothing is shown and
        // clickListener is never called.
        if (context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(R.string.net_connected_content)
                    .setPositiveButton("确定", clickListener)
                    .show();
        }
    }

    public static void showLoginDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_client_title_login));
        builder.setMessage(context.getString(R.string.dialog_client_content_login));
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.setPositiveButton(context.getString(R.string.btn_navigator_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Login is not started here: a payload carrying 1 is posted to the event
                        // bus for whichever subscriber handles it.
                        EventBusHelper.post(new SequencePayload(1));
                    }
                });
        builder.show();
    }

    public static void showVipDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_client_title_vip));
        builder.setMessage(context.getString(R.string.dialog_client_content_vip));
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.setPositiveButton(context.getString(R.string.btn_navigator_vip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.openMemberShareWeb(context);
                    }
                });
        builder.show();
    }

    public static void showValidateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_validate_title));
        builder.setMessage(context.getString(R.string.dialog_validate_content));
        builder.setPositiveButton(context.getString(R.string.dialog_nice), null);
        builder.show();
    }

    public static void showEditDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_edit_title));
        builder.setMessage(context.getString(R.string.dialog_edit_subtitle));
        builder.setPositiveButton(context.getString(R.string.dialog_okn), null);
        builder.show();
    }

    public static void showContributeDialog(final Context context, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_contribute_title));
        builder.setMessage(context.getString(R.string.dialog_contribute_subtitle));
        builder.setPositiveButton(context.getString(R.string.dialog_contribute_okn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page is passed as the url query parameter, percent-encoded with the
                        // platform default charset by the single-argument URLEncoder.encode; for
                        // example "a b&c" becomes "a+b%26c", so its own & cannot split the outer
                        // query.
                        String realUrl = AppConstants.CONTRIBUTE_URL +
                                "?url=" +
                                URLEncoder.encode(url);
                        Navigator.openWebUrlWithCapture(context, realUrl);
                    }
                });
        builder.setNegativeButton(context.getString(R.string.dialog_contribute_cancel), null);
        builder.show();
    }

    /**
     * callback.onComplete runs only on the delete button; the cancel button closes the dialog
     * without calling back. showDeleteFavoriteDialog follows the same pattern with a different
     * message.
     */
    public static void showDeleteUnitDialog(@NonNull Context context, @NonNull final EmptyCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_delete_unit));
        builder.setPositiveButton(context.getString(R.string.delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onComplete();
                    }
                });
        builder.setNegativeButton(context.getString(R.string.dialog_contribute_cancel), null);
        builder.show();
    }

    public static void showDeleteFavoriteDialog(@NonNull Context context, @NonNull final EmptyCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_delete_favorite));
        builder.setPositiveButton(context.getString(R.string.delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onComplete();
                    }
                });
        builder.setNegativeButton(context.getString(R.string.dialog_contribute_cancel), null);
        builder.show();
    }

    /**
     * Button contract for the custom dialogs: each method returns true to keep the dialog open,
     * for example to reject invalid input, or false to let the helper dismiss it. L types the
     * cancel data and R the confirm data; the helpers here always pass null on the cancel side.
     */
    public interface InputDialogCallback<L, R> {
        boolean onCancel(Dialog dialog, L data);

        boolean onConfirm(Dialog dialog, R data);
    }

    public static void showInputDialog(Activity activity, int inputType, @StringRes int titleId, InputDialogCallback<Void, String> callback) {
        // Caps input at 11 characters while the caller chooses the input type; button labels come
        // from the shared dialog strings.
        InputFilter filter = new InputFilter.LengthFilter(11);
        showCustomInputDialog(activity, inputType, new InputFilter[] { filter }, activity.getString(titleId), null,
                activity.getString(R.string.dialog_bt_negative), activity.getString(R.string.dialog_bt_positive),
                callback);
    }

    public static void showTextInputDialog(Activity activity, CharSequence title, InputDialogCallback<Void, String> callback) {
        // Masked text entry (password variation) capped at 20 characters, with no message line.
        InputFilter filter = new InputFilter.LengthFilter(20);
        showCustomInputDialog(activity, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                new InputFilter[] { filter }, title, null, activity.getString(R.string.dialog_bt_negative),
                activity.getString(R.string.dialog_bt_positive), callback);
    }

    public static void showCustomInputDialog(final Activity activity, int inputType, InputFilter[] filters, CharSequence title, CharSequence message,
                                             CharSequence negText, CharSequence posText, final InputDialogCallback<Void, String> callback) {
        final Dialog dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            // Dropping the title must happen before setContentView below, because requesting a
            // window feature after content is set throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both dimensions wrap the layout, and the transparent background leaves the layout's
            // own background as the visible frame.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_input_layout);

        TextView alertTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        alertTitle.setText(title);
        // An empty or null title or message hides its view with GONE, so it takes no space.
        alertTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView alertMessage = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        alertMessage.setText(message);
        alertMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        final EditText input = (EditText) dialog.findViewById(R.id.et_dialog_input);
        input.setInputType(inputType);
        // With null filters the EditText keeps its default filters and has no length cap.
        if (filters != null) {
            input.setFilters(filters);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_left:
                        // With a null callback both buttons do nothing and the dialog stays open
                        // until cancelled, e.g. by the back key. The confirm side passes the text
                        // as typed, possibly empty.
                        if (callback != null && !callback.onCancel(dialog, null)) {
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_dialog_right:
                        if (callback != null && !callback.onConfirm(dialog, input.getText().toString())) {
                            dialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        TextView negBtn = (TextView) dialog.findViewById(R.id.tv_dialog_left);
        negBtn.setText(negText);
        negBtn.setOnClickListener(clickListener);
        TextView posBtn = (TextView) dialog.findViewById(R.id.tv_dialog_right);
        posBtn.setText(posText);
        posBtn.setOnClickListener(clickListener);

        // The keyboard is requested in onShow because the EditText must be attached to a visible
        // window before showSoftInput can act; SHOW_IMPLICIT marks it as not explicitly requested
        // by the user.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                InputMethodManager inputMgr = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMgr != null) {
                    inputMgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a GroupUser's avatar, name and phone, and offers the confirm button only when the
     * user's status allows it.
     */
    public static void showAddAgentDialog(Activity activity, GroupUser user,
                                          final InputDialogCallback<Void, Void> callback) {
        final Dialog dialog = new BottomPushDialog(activity);
        dialog.setContentView(R.layout.dialog_add_agent_prompt);
        ImageView iconImg = (ImageView) dialog.findViewById(R.id.iv_avatar);
        ImageLoader.getInstance().loadFromBucket(iconImg, user.getAgentId(), user.getAgentHeadPhoto());

        TextView nameTxt = (TextView) dialog.findViewById(R.id.tv_name);
        Integer status = user.getStatus();
        // A missing status is treated as 0, which falls to the default case below, so the confirm
        // button stays visible.
        if (status == null) {
            status = 0;
        }
        // Status 2, or a null agent name, shows the unregister_agent string in place of the name.
        String name = (status.intValue() == 2)
                ? activity.getString(R.string.unregister_agent) : user.getAgentName();
        nameTxt.setText(name == null ? activity.getString(R.string.unregister_agent) : name);

        TextView phoneTxt = (TextView) dialog.findViewById(R.id.tv_phone);
        phoneTxt.setText(user.getAgentPhone());

        TextView confirmBtn = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView infoView = (TextView) dialog.findViewById(R.id.tv_info);
        int infoId = 0;
        int confirmVisibility = View.VISIBLE;
        // Statuses 1, 4 and 16 each show their joined, invited or applied message and hide the
        // confirm button; every other value keeps the button and leaves infoId at 0.
        switch (status) {
            case 1:
                infoId = R.string.already_joined;
                confirmVisibility = View.GONE;
                break;
            case 4:
                infoId = R.string.already_invited;
                confirmVisibility = View.GONE;
                break;
            case 16:
                infoId = R.string.already_applied;
                confirmVisibility = View.GONE;
                break;
            default:
                break;
        }
        if (infoId != 0) {
            infoView.setText(infoId);
            infoView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the info line's space, so the dialog height does
            // not change between statuses.
            infoView.setVisibility(View.INVISIBLE);
        }
        confirmBtn.setVisibility(confirmVisibility);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls the callback's onCancel with null data and dismisses unless it
                // returns true; with a null callback the tap does nothing.
                if (callback != null && !callback.onCancel(dialog, null)) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
