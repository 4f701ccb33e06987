/*
 * Bottom-sheet dialog that lists actions for one customer follow-up, shown as a RecyclerView of
 * DeleteFollowItem rows whose integer type selects the action. The first list holds one row per
 * phone number found in the follow-up text, a copy-text row and, when allowed, a red delete row.
 * Tapping a number swaps the same list in place for dial, copy and add-to-contacts rows, and
 * add-to-contacts swaps it again for new-contact and existing-contact rows. Deletion is reported
 * through FollowUpDeleteListener; every other action runs inside the dialog.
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

import io.swagger.client.model.CustomerFollowUp;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源详情底部删除跟进记录的Dialog
 */

public class ClientDeleteFollowUpDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.dialog_delete_followup_tv_cancel)
    protected TextView mTvCancel;
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.dialog_delete_followup_tv_author)
    protected TextView mTvAuthor;
    @Bind(R.id.dialog_delete_followup_v_divider)
    protected View mVDivider;
    private DeleteFollowupAdapter adapter;

    /**
     * Order matters here. followUp and canDelete must be set before setupWindow reads them, and
     * the layout must be set before ButterKnife binds inside setupWindow. Listeners come last
     * because mTvCancel is only bound at that point.
     */
    public ClientDeleteFollowUpDialog(Context context, CustomerFollowUp followUp, boolean canDelete) {
        super(context);

        this.followUp = followUp;
        this.canDelete = canDelete;

        setContentView(R.layout.dialog_delete_followup);
        setupWindow();
        setupListeners();
    }

    private void setupListeners() {
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Although declared below the constructor, this initializer runs before the constructor body,
     * so the list exists when setupItems fills it.
     */
    private List<DeleteFollowItem> items = new ArrayList<>();
    private CustomerFollowUp followUp;
    private boolean canDelete;

    private void setupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width and wrap-content height, pinned to the bottom with the AnimBottom animation;
        // the empty ColorDrawable replaces the default window background.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        ButterKnife.bind(this);

        // The author line starts hidden whenever a follow-up is given.
        if (followUp != null) {
            mTvAuthor.setVisibility(View.GONE);
        }

        setupItems();

        // The divider shows only when a delete row will be listed.
        mVDivider.setVisibility(canDelete ? View.VISIBLE : View.GONE);
    }

    private void setupItems() {

        // Row types: 1 copy text, 2 delete, 3 detected phone number, 4 dial, 5 copy number, 6 add
        // to contacts, 7 new contact, 8 existing contact; onItemClick dispatches on these values.
        if (followUp.getContent() != null) {
            // 文本中识别出的电话号码
            for (String number : ClipboardHelper.extractPhoneNumbers(followUp.getContent())) {
                DeleteFollowItem item = new DeleteFollowItem();
                item.type = 3;
                item.title = number;
                items.add(item);
            }
        }

        // Unlike the null check above, this also skips the copy row for an empty string.
        if (!TextUtils.isEmpty(followUp.getContent())) {
            DeleteFollowItem item = new DeleteFollowItem();
            item.type = 1;
            item.title = "复制文本";
            items.add(item);
        }

        if (canDelete) {
            DeleteFollowItem item = new DeleteFollowItem();
            item.type = 2;
            item.title = "删除跟进";
            item.color = getContext().getResources().getColor(R.color.color_F95E69);
            items.add(item);
        }

        // showPhoneOptions and showNewContactOptions refill this same items list and then call
        // notifyDataSetChanged on this adapter.
        adapter = new DeleteFollowupAdapter(items);

        adapter.setOnItemClickListener(new DeleteFollowupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DeleteFollowItem item) {
                // Delete dismisses whether or not a listener is set, and the listener receives the
                // original followUp object.
                if (item.type == 2) {
                    if (followUpListener != null) {
                        followUpListener.onDelete(followUp);
                    }
                    dismiss();
                } else if (item.type == 1) {
                    // This copies the whole follow-up text, not a single number.
                    ClipboardManager clipboard = (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    String content = followUp.getContent();
                    clipboard.setText(content);
                    ToastUtils.showToast("复制成功");
                    dismiss();
                } else if (item.type == 3) {
                    // Types 3 and 6 keep the dialog open and only change the listed rows.
                    showPhoneOptions(item.title);
                } else if (item.type == 4) {
                    // Rows of types 4 to 8 carry the phone number in content, set by
                    // showPhoneOptions or showNewContactOptions.
                    Navigator.dialPhone(getContext(), item.content);
                    dismiss();
                } else if (item.type == 5) {
                    ClipboardManager clipboard = (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(item.content);
                    ToastUtils.showToast("复制成功");
                    dismiss();
                } else if (item.type == 6) {
                    showNewContactOptions(item.content);
                } else if (item.type == 7) {
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_INSERT,
                                Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),
                                        "contacts"));
                        intent.setType("vnd.android.cursor.dir/person");
                        intent.setType("vnd.android.cursor.dir/contact");
                        intent.setType("vnd.android.cursor.dir/raw_contact");
                        intent.putExtra("phone", item.content);
                        getContext().startActivity(intent);
                        // dismiss runs only after startActivity returns, so if no activity accepts
                        // the intent the dialog stays open and the error dialog appears instead.
                        dismiss();
                    } catch (Exception e) {
                        ContactPicker.showContactErrorDialog(getContext());
                    }

                } else if (item.type == 8) {
                    try {
                        // INSERT_OR_EDIT with the single-contact item type lets the user pick an
                        // existing contact, or create one, and then edit it with the number.
                        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                        intent.putExtra("phone", item.content);
                        intent.putExtra("phone_type", 3);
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

    private void showNewContactOptions(String content) {
        // adapter is null only before setupItems has run; after that, the list is cleared and
        // refilled with two rows that carry the same number.
        if (adapter != null) {
            items.clear();

            DeleteFollowItem item0 = new DeleteFollowItem();
            item0.type = 7;
            item0.title = "创建新联系人";
            item0.content = content;
            items.add(item0);

            DeleteFollowItem item1 = new DeleteFollowItem();
            item1.type = 8;
            item1.title = "添加到现有联系人";
            item1.content = content;
            items.add(item1);

            adapter.notifyDataSetChanged();
        }
    }

    private void showPhoneOptions(String content) {
        // The author TextView becomes a header naming the chosen number. Nothing hides it again
        // while this dialog is open.
        mTvAuthor.setText(content + " 可能是一个电话号码");
        mTvAuthor.setVisibility(View.VISIBLE);

        if (adapter != null) {
            items.clear();

            DeleteFollowItem item0 = new DeleteFollowItem();
            item0.type = 4;
            item0.title = "打电话";
            item0.content = content;
            items.add(item0);

            DeleteFollowItem item1 = new DeleteFollowItem();
            item1.type = 5;
            item1.title = "复制号码";
            item1.content = content;
            items.add(item1);

            DeleteFollowItem item2 = new DeleteFollowItem();
            item2.type = 6;
            item2.title = "添加到手机通讯录";
            item2.content = content;
            items.add(item2);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so any click that reaches here
        // closes the dialog.
        switch (v.getId()) {
            case R.id.dialog_delete_followup_tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Optional; when it is null, the delete row still closes the dialog without reporting
     * anything.
     */
    private FollowUpDeleteListener followUpListener;

    public void setFollowUpListener(FollowUpDeleteListener followUpDeleteListener) {
        this.followUpListener = followUpDeleteListener;
    }

    /**
     * Called with the follow-up whose delete row was tapped, before the dialog dismisses.
     */
    public interface FollowUpDeleteListener {
        void onDelete(CustomerFollowUp followUp);
    }
}
