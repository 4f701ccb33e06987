/*
 * Lets an activity pick a contact from the system contacts app and read back the contact's name
 * and phone numbers, and also masks phone numbers for display. The caller calls pickContact, then
 * forwards its activity result to onContactResult. The request code given to the constructor ties
 * the two calls together. Lookup failures show a dialog that links to the app's settings page.
 */
package com.zennevex.agent.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zennevex.agent.bean.ContactBean;
import com.zennevex.agent.manager.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class ContactPicker {

    private int requestCode = 0;

    public ContactPicker(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Opens the app's settings screen through PermissionManager, where the user can grant the
     * contacts permission.
     */
    public static void showContactErrorDialog(final Context context) {
        new AlertDialog.Builder(context)
            .setTitle("获取联系人失败")
            .setMessage("当前联系人未设置号码或者未设置权限。")
            .setPositiveButton("权限检查", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    PermissionManager.getInstance().openAppSettings(context);
                }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
    }

    /**
     * Returns "" for null or empty input. Strips spaces and dashes, and drops "86" only when it
     * follows a leading "+". Numbers of 7 characters or fewer are returned unmasked.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        phone = phone.replaceAll(" ", "").replaceAll("-", "");

        if (phone.startsWith("+")) {
            phone = phone.substring(1);
            if (phone.startsWith("86")) {
                phone = phone.substring(2);
            }
        }

        if (phone.length() > 7) {
            // Keeps the first 3 and last 4 characters and puts at most 4 stars between them.
            // Example: "13800138000" (11) gives 4 stars, "138****8000". "123456789" (9) gives 2
            // stars, "123**6789". A 20-character number also gets 4 stars, so its other middle
            // digits are dropped.
            int starCount = Math.min(4, phone.length() - 7);
            StringBuilder builder = new StringBuilder();
            builder.append(phone.substring(0, 3));

            for (int i = 0; i < starCount; i++) {
                builder.append("*");
            }
            builder.append(phone.substring(phone.length() - 4));
            return builder.toString();
        }
        return phone;
    }
    public void pickContact(Activity activity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(pickIntent, requestCode);
    }

    @Nullable
    public ContactBean onContactResult(Context context, int currentRequestCode, int resultCode, Intent data) {
        String phone;
        ContactBean contactBean = new ContactBean();
        if(currentRequestCode == requestCode) {
            if(resultCode == Activity.RESULT_OK) {
                try {
                    if(data != null) {
                        Uri contactUri = data.getData();
                        if(contactUri != null) {
                            ContentResolver cr = context.getContentResolver();
                            Cursor contactCursor = cr.query(contactUri, null, null, null, null);
                            if(contactCursor != null) {
                                try {
                                if(contactCursor.moveToFirst()) {
                                    String contactName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                    String contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));

                                    // Reads every phone row for the chosen contact by its _ID from
                                    // the phone data table.
                                    Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + contactId
                                        , null, null);

                                    List<String> phones = new ArrayList<>();
                                    if(phoneCursor != null){
                                        if(phoneCursor.moveToFirst()) {
                                            do {
                                                phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                                                if (phone != null) {
                                                    // Only spaces are removed here, so dashes stay in
                                                    // the stored numbers.
                                                    phones.add(phone.replaceAll(" ", ""));
                                                }
                                            } while(phoneCursor.moveToNext());
                                        } else {
                                            // A contact with no phone rows still has its name
                                            // filled in below, but the error dialog is shown too.
                                            showContactErrorDialog(context);
                                        }
                                        phoneCursor.close();
                                    }
                                    if(contactName != null || phones.size() > 0) {
                                        contactBean.name = contactName;
                                        contactBean.phones = phones;
                                    }
                                } else {
                                    showContactErrorDialog(context);
                                }
                                } finally {
                                    // The contact cursor is closed even if reading it throws. The
                                    // outer catch then shows the error dialog.
                                    contactCursor.close();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showContactErrorDialog(context);
                }
                return contactBean;
            }
        }
        return null;
    }
}
