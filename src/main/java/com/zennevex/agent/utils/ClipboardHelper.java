/*
 * Watches the system clipboard and reacts to what is copied, and also holds shared static values
 * for other screens. The phone watch offers to add a copied 11-digit mobile number as a client
 * through a dialog. The URL watch runs only for article contributors and either shows a contribute
 * dialog or keeps the link in lastUrl, depending on clipMode. Each watch keeps its own
 * ClipboardManager and listener, so the two can be started and stopped separately. The start
 * methods must run before any check, because the checks read those static fields.
 */
package com.zennevex.agent.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.manager.SessionManager;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardHelper {

    /**
     * Set by startPhoneWatch and cleared by stopPhoneWatch; checkPhoneClipboard and the dialog's
     * add button read it.
     */
    private static ClipboardManager clipboard;
    private static ClipboardManager.OnPrimaryClipChangedListener phoneListener;
    private static String clipPhone;
    private static String clipText;

    public static String getClipPhone() {
        return clipPhone;
    }

    public static void setClipPhone(String clipPhone) {
        ClipboardHelper.clipPhone = clipPhone;
    }

    public static String getClipText() {
        return clipText;
    }

    public static void setClipText(String clipText) {
        ClipboardHelper.clipText = clipText;
    }

    /**
     * Acts only when a watch is active, then drops both references so a later startPhoneWatch
     * starts fresh.
     */
    public static void stopPhoneWatch() {
        if(clipboard != null && phoneListener != null) {
            clipboard.removePrimaryClipChangedListener(phoneListener);
            phoneListener = null;
            clipboard = null;
        }
    }

    /**
     * Checks the current clip once right away, so a number copied before the watch began is still
     * offered, then re-checks on every clip change.
     */
    public static void startPhoneWatch(final Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        checkPhoneClipboard(context);
        phoneListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            public void onPrimaryClipChanged() {
                checkPhoneClipboard(context);
            }
        };
        clipboard.addPrimaryClipChangedListener(phoneListener);
    }

    private static void checkPhoneClipboard(final Context context) {
        //防止重复弹框
        if(ClickGuard.isThrottled(13, 5000L)){
            return;
        }
        try {
            if (clipboard.hasPrimaryClip()
                    && clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence charSequence = clipboard.getPrimaryClip().getItemAt(0).getText();
                // The length test runs on the raw text, before spaces, dashes and the country
                // prefix are removed.
                if (charSequence == null || charSequence.length() < 11) {
                    return;
                }

                // Example: "+86 138-0013-8000" becomes "+8613800138000", then the "+86" branch
                // leaves "13800138000".
                charSequence = charSequence.toString().replaceAll(" ", "").replaceAll("-", "");
                if (charSequence.toString().startsWith("+86")) {
                    charSequence = charSequence.toString().substring(3, charSequence.toString().length());
                } else if (charSequence.toString().startsWith("86")) {
                    charSequence = charSequence.toString().substring(2, charSequence.toString().length());
                }
                // Only 11 digits starting with 1 pass, so "13800138000" opens the dialog while
                // "02112345678" does not.
                if (TextUtils.isDigitsOnly(charSequence) && charSequence.toString().startsWith("1") && charSequence.length() == 11) {
                    showPhoneDialog(context, charSequence.toString());
                }
            }
        } catch (Exception ex) {
            //ignore clipboard manager exceptions
            Logger.e(ex.toString());
        }
    }

    /**
     * Cancel only closes the dialog. The add button first clears the clipboard, so the same number
     * is not offered again, and then passes the number to Navigator.openAddClientWithParams.
     */
    private static void showPhoneDialog(final Context context, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.client_check_phone_title));
        builder.setMessage(context.getString(R.string.client_check_phone_content1) + phone +
                context.getString(R.string.client_check_phone_content2));
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.setPositiveButton(context.getString(R.string.client_check_phone_add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", ""));
                }
                Navigator.openAddClientWithParams(context, phone, 0);
            }
        });
        builder.show();
    }

    /**
     * Returns every digit run in the text that is 7 to 20 characters long, in order of appearance.
     * Runs may include dashes and an optional parenthesised prefix. Returns an empty list for null
     * or empty text.
     */
    public static List<String> extractPhoneNumbers(String text){
        List<String> numbers=new ArrayList<>();
        if(text!=null&&text.length()>0){
            // Example: in "call 010-12345678 or 12" the prefix group takes "010-" and the rest
            // takes "12345678", so "010-12345678" (12 chars) is kept, while "12" is too short and
            // dropped.
            Pattern p = Pattern.compile("(\\(?\\d+\\)?\\-?)?\\d+(\\-?\\d+)*");
            Matcher m = p.matcher(text);
            while(m.find()){
                String phone=m.group();
                if(phone.length()>=7&&phone.length()<=20){
                    numbers.add(phone);
                }
            }
        }
        return numbers;
    }

    /**
     * putValue replaces the value of an existing key, so sumValues adds up only the latest value
     * for each key.
     */
    private static HashMap<Integer, Integer> valueByKey = new HashMap<>();

    public static int sumValues() {
        int sum = 0;
        for (Map.Entry<Integer, Integer> entry : valueByKey.entrySet()){
            sum += entry.getValue();
        }
        return sum;
    }

    public static void putValue(int key, int value) {
        valueByKey.put(key, value);
    }

    private static int clipMode;

    public static int getClipMode() {
        return clipMode;
    }

    public static void setClipMode(int clipMode) {
        ClipboardHelper.clipMode = clipMode;
    }

    /**
     * Example: groups with admin "A", name "B" and admin "C", name "D" give "A(B)、C(D)". A null or
     * empty collection gives "".
     */
    public static String joinGroupNames(Collection<Group> collection) {
        StringBuilder builder = new StringBuilder();
        if (collection != null) {
            for (Group group : collection) {
                builder.append(group.getAdminName()).append("(").append(group.getName()).append(")").append("、");
            }
            // Removes the trailing "、" added after the last group.
            if (builder.length() > 0 ) builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    private static int sourceMode;

    public static int getSourceMode() {
        return sourceMode;
    }

    public static void setSourceMode(int sourceMode) {
        ClipboardHelper.sourceMode = sourceMode;
    }

    /**
     * These are separate from the phone watch fields, so stopping one watch leaves the other
     * running.
     */
    private static ClipboardManager urlClipboard;
    private static ClipboardManager.OnPrimaryClipChangedListener urlListener;
    private static String lastUrl = "";

    public static void stopUrlWatch() {
        if(urlClipboard != null && urlListener != null) {
            urlClipboard.removePrimaryClipChangedListener(urlListener);
            urlListener = null;
            urlClipboard = null;
        }
    }

    public static void startUrlWatch(final Context context) {
        urlClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        checkUrlClipboard(context);
        urlListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            public void onPrimaryClipChanged() {
                checkUrlClipboard(context);
            }
        };
        urlClipboard.addPrimaryClipChangedListener(urlListener);
    }

    /**
     * Returns quietly when no one is logged in, when the contributor setting is not 1, or when
     * reading the session throws.
     */
    private static void checkUrlClipboard(final Context context) {
        //仅仅贡献者显示
        try {
            if (!SessionManager.isLoggedIn()
                   || SessionManager.getAgent().getReadOnlySettings().getArticleContributor() != 1){
                return;
            }
        }catch (Exception e){
            return;
        }
        //防止重复弹框
        if(ClickGuard.isThrottled(14, 5000L)){
            return;
        }
        try {
            if (urlClipboard.hasPrimaryClip()
                    && urlClipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence charSequence = urlClipboard.getPrimaryClip().getItemAt(0).getText();
                if (charSequence != null) {
                    String charSequenceString = charSequence.toString();
                    // Both "http" and "https" links pass this prefix test.
                    if (!charSequenceString.startsWith("http")){
                        return;
                    }
                    // mode 2 shows the dialog right away, otherwise the url is kept for later
                    if (clipMode == 2){
                        DialogUtils.showContributeDialog(context, charSequenceString);
                    } else {
                        lastUrl = charSequenceString;
                    }
                    // The clip is cleared in both branches. That change fires the listener again,
                    // and that call stops at the http test if the throttle lets it through.
                    if (urlClipboard != null){
                        urlClipboard.setPrimaryClip(ClipData.newPlainText("text", ""));
                    }
                }
            }
        } catch (Exception ex) {
            //ignore clipboard manager exceptions
        }
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    public static void setLastUrl(String lastUrl) {
        ClipboardHelper.lastUrl = lastUrl;
    }
}
