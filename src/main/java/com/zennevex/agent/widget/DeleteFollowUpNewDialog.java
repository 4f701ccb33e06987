/*
 * Bottom-sheet dialog of actions on one follow-up record: one row per phone number found in the
 * record's text, a copy-text row, and a delete row when allowed. Clicking a phone row rewrites the
 * same list in place with call, copy and add-to-contacts rows; add-to-contacts rewrites it again
 * with create-new and add-to-existing rows. One click listener dispatches on each row's integer
 * type. Delete is reported through DeleteCallback. The constructor's order matters, because views
 * are bound only after the layout is set, and rows are built only after binding.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.DeleteFollowupAdapter;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.dao.DeleteFollowItem;
import com.zennevex.agent.utils.ClipboardHelper;
import com.zennevex.agent.utils.ContactPicker;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.FollowUpRecordNew;

import java.util.ArrayList;
import java.util.List;

public class DeleteFollowUpNewDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.dialog_delete_followup_tv_cancel) protected TextView mTvCancel;
    @Bind(R.id.dialog_delete_followup_tv_author) protected TextView mTvAuthor;
    @Bind(R.id.dialog_delete_followup_v_divider) protected View mVDivider;

    /**
     * Optional; when it is null, delete still dismisses the dialog but reports nothing.
     */
    private DeleteCallback callback;

    public interface DeleteCallback {
        void onDelete(FollowUpRecordNew object);
    }

    private DeleteFollowupAdapter adapter;
    private FollowUpRecordNew followUpRecord;
    private boolean canDelete;
    /**
     * Shared row list: the sub-menus clear and refill it, then notify the adapter, so the in-place
     * refresh depends on the adapter reading this same list.
     */
    private List<DeleteFollowItem> items = new ArrayList<>();

    public DeleteFollowUpNewDialog(Context context, FollowUpRecordNew followUpRecord, boolean canDelete) {
        super(context);
        this.followUpRecord = followUpRecord;
        this.canDelete = canDelete;
        // Must come before setupWindow, whose ButterKnife.bind looks up views in this layout.
        setContentView(R.layout.dialog_delete_followup);
        setupWindow();
        // Runs after binding, since mTvCancel is null until then.
        setupListeners();
    }

    private void setupListeners() {
        mTvCancel.setOnClickListener(this);
    }

    /**
     * set up window
     */
    private void setupWindow() {
        // Full width, content height, pinned to the bottom with the slide animation; the
        // no-argument ColorDrawable is transparent, so only the layout's own background shows.
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(wl);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.AnimBottom);
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        ButterKnife.bind(this);

        if (followUpRecord != null) {
            mTvAuthor.setText(followUpRecord.getAgentName());
        }

        // Rows are built only after the views are bound, because setupItems ends by setting the
        // adapter on mRecyclerView.
        setupItems();
    }

    /**
     * Row order is phone numbers (type 3), then copy-text (type 1) if the content is non-empty,
     * then delete (type 2) if canDelete. Content with two numbers and canDelete true gives four
     * rows; null content with canDelete false gives none.
     */
    private void setupItems() {
        // extract phones
        if (followUpRecord.getContent() != null) {
            List<String> phones = ClipboardHelper.extractPhoneNumbers(followUpRecord.getContent());
            for (String phone : phones) {
                DeleteFollowItem item = new DeleteFollowItem();
                item.type = 3;
                // The number itself is the row's title, and showPhoneOptions receives it from
                // there.
                item.title = phone;
                items.add(item);
            }
        }

        if (!TextUtils.isEmpty(followUpRecord.getContent())) {
            DeleteFollowItem item2 = new DeleteFollowItem();
            item2.type = 1;
            item2.title = "复制文本";
            items.add(item2);
        }

        if (canDelete) {
            DeleteFollowItem item = new DeleteFollowItem();
            item.type = 2;
            item.title = "删除跟进";
            item.color = getContext().getResources().getColor(R.color.color_F95E69);
            items.add(item);
        }

        adapter = new DeleteFollowupAdapter(items);

        adapter.setOnItemClickListener(new DeleteFollowupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DeleteFollowItem item) {

                // Type codes: 1 copies all content, 2 deletes, 3 opens phone options, 4 dials, 5
                // copies the number, 6 opens contact options, 7 creates a contact, 8 adds to an
                // existing one.
                if (item.type == 2) {
                    if (callback != null)
                        callback.onDelete(followUpRecord);
                    dismiss();
                } else if (item.type == 1) {
                    ClipboardManager cm = (ClipboardManager) IApplicationLike.getContext().
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    cm.setText(followUpRecord.getContent());
                    ToastUtils.showToast("复制成功");
                    dismiss();
                } else if (item.type == 3) {
                    // Types 3 and 6 keep the dialog open and only swap the rows shown.
                    showPhoneOptions(item.title);
                } else if (item.type == 4) {
                    // Dialling also places the number on the clipboard first.
                    ClipboardHelper.setClipText(item.content);
                    Navigator.dialPhone(getContext(), item.content);
                    dismiss();
                } else if (item.type == 5) {
                    ClipboardManager cm = (ClipboardManager) IApplicationLike.getContext().
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    cm.setText(item.content);
                    ToastUtils.showToast("复制成功");
                    dismiss();
                } else if (item.type == 6) {
                    showContactOptions(item.content);
                } else if (item.type == 7) {
                    // If no activity handles the insert, startActivity throws before dismiss, so
                    // the dialog stays open and an error dialog is shown.
                    try {
                        Intent intent = new Intent(Intent.ACTION_INSERT,
                                Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),
                                        "contacts"));
                        intent.setType("vnd.android.cursor.dir/person");
                        intent.setType("vnd.android.cursor.dir/contact");
                        intent.setType("vnd.android.cursor.dir/raw_contact");
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE,
                                item.content);
                        getContext().startActivity(intent);
                        dismiss();
                    } catch (Exception e) {
                        ContactPicker.showContactErrorDialog(getContext());
                    }
                } else if (item.type == 8) {
                    try {
                        // Insert-or-edit lets the user choose an existing contact; the number is
                        // tagged as a work phone.
                        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE,
                                item.content);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                        getContext().startActivity(intent);
                        dismiss();
                    } catch (Exception e) {
                        ContactPicker.showContactErrorDialog(getContext());
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the phone rows with two contact actions carrying the same number; the header keeps
     * the text set by showPhoneOptions.
     */
    private void showContactOptions(String phone) {
        if (adapter != null) {
            items.clear();

            DeleteFollowItem item1 = new DeleteFollowItem();
            item1.type = 7;
            item1.title = "创建新联系人";
            item1.content = phone;
            items.add(item1);

            DeleteFollowItem item2 = new DeleteFollowItem();
            item2.type = 8;
            item2.title = "添加到现有联系人";
            item2.content = phone;
            items.add(item2);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The header switches from the author name to a notice naming the number, and the three
     * replacement rows each carry the number in content.
     */
    private void showPhoneOptions(String phone) {
        mTvAuthor.setText(phone + " 可能是一个电话号码");

        if (adapter != null) {
            items.clear();

            DeleteFollowItem item1 = new DeleteFollowItem();
            item1.type = 4;
            item1.title = "打电话";
            item1.content = phone;
            items.add(item1);

            DeleteFollowItem item2 = new DeleteFollowItem();
            item2.type = 5;
            item2.title = "复制号码";
            item2.content = phone;
            items.add(item2);

            DeleteFollowItem item3 = new DeleteFollowItem();
            item3.type = 6;
            item3.title = "添加到手机通讯录";
            item3.content = phone;
            items.add(item3);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener.
        switch (v.getId()) {
            case R.id.dialog_delete_followup_tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Can be called any time before a delete click, since the callback is read when the click
     * happens.
     */
    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }
}
