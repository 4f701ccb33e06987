/*
 * Lets the user copy a unit passed in the intent to colleagues and manages the list of people it
 * is shared with. `onCreate` reads the agent and the unit. If the unit is missing, it shows a
 * toast and finishes; otherwise it builds the adapter (with the holder as header) and the
 * `RecyclerView`, then loads the share list from the API. A recipient can come from a typed
 * search, a picked phone contact, the team contact screen or the adapter's own share action, and
 * every path ends in `showShareDialog`. On success, that dialog marks the recipients excluded in
 * the adapter and reloads the list. A multi-select mode, switched by the holder, shows a footer
 * with select-all and confirm buttons.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.VipShareAdapter;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.bean.ContactBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.holder.ShareUnitHolder;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.ContactPicker;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.VIPShareUnitDialog;
import com.zennevex.agent.widget.dialog.SelectPhoneDialog;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.ShareUserInfo;
import io.swagger.client.model.ShareUserList;
import io.swagger.client.model.TeamContactInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class VipShareActivity extends BaseTitleActivity
        implements ShareUnitHolder.ShareUnitCallback {

    @Bind(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @Bind(R.id.rl_btn_copy)
    View mRlFooterView;
    @Bind(R.id.tv_btn_copy_phone)
    View mTvAllSelectView;
    @Bind(R.id.tv_btn_copy_confirm)
    View mTvConfirmView;

    /**
     * Page index sent with each share-list request.
     */
    private int mPage = 0;
    /**
     * Tracks the select-all toggle; it flips only when the list is non-empty.
     */
    private boolean mAllSelected;
    private Unit mUnit;
    private VipShareAdapter mShareAdapter;
    private ShareUnitHolder mShareUnitHolder;
    private ContactPicker mContactPicker;
    private Agent mAgent;

    /**
     * Lazily creates one picker and keeps it, so `onActivityResult` passes the result to the same
     * instance that started the pick.
     */
    private ContactPicker getContactPicker() {
        if (mContactPicker == null) {
            mContactPicker = new ContactPicker(1);
        }
        return mContactPicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_share);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * `mAgent` must be read before `initShareList`, because the empty-list hint depends on its
     * flag. When the unit is missing, no list setup happens and `mShareAdapter` stays null.
     */
    private void initData() {
        initTitle();
        mAgent = SessionManager.getAgent();
        boolean unitMissing = readUnitFromIntent();
        if (!unitMissing) {
            initShareList();
            loadShareUsers();
        }
    }

    @Override
    @OnClick({R.id.tv_btn_copy_phone, R.id.tv_btn_copy_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_copy_phone:
                // Ignored before the adapter exists or while the list is empty.
                if (mShareAdapter == null || mShareAdapter.getData().size() <= 0) {
                    return;
                }
                // A first click with three rows selects all three and enables confirm; the next
                // click clears the selection and disables confirm.
                if (!mAllSelected) {
                    mTvConfirmView.setEnabled(true);
                    mShareAdapter.selectAll();
                } else {
                    mTvConfirmView.setEnabled(false);
                    mShareAdapter.clearSelection();
                }
                mAllSelected = !mAllSelected;
                break;
            case R.id.tv_btn_copy_confirm:
                if (mShareAdapter != null && mShareAdapter.getSelectedList().size() > 0) {
                    // Copies the selection into a separate list, because the dialog's success
                    // handler clears the adapter's selection list.
                    List<ShareUserInfo> shareUsers = new ArrayList<>();
                    shareUsers.addAll(mShareAdapter.getSelectedList());
                    showShareDialog(shareUsers);
                }
                break;
        }
    }

    /**
     * Requires `mUnit`, `mShareAdapter` and `mShareUnitHolder`, so it is only called after
     * `initShareList`. It also reruns after each share or delete.
     */
    private void loadShareUsers() {
        ApiManager.getInstance().getAgentApi().getShareUserList((mUnit.get_id()), mPage)
                .compose(RxHelper.<ShareUserList>handleHttpResult())
                .subscribe(new ProgressSubscriber<ShareUserList>() {
                    @Override
                    protected void onBind(ShareUserList shareUserList) {
                        List<ShareUserInfo> list = shareUserList.getList();
                        // A null or empty list becomes an empty list, so the adapter shows its
                        // empty view, and the multi-choose control is hidden.
                        if (list == null || list.isEmpty()) {
                            mShareAdapter.setNewData(new ArrayList<ShareUserInfo>());
                            mShareUnitHolder.setMultipleChooseVisible(false);
                        } else {
                            mShareAdapter.setNewData(list);
                            mShareUnitHolder.setMultipleChooseVisible(true);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // On failure the current rows stay and only multi-choose is hidden.
                        mShareUnitHolder.setMultipleChooseVisible(false);
                    }
                });
    }

    private void initTitle() {
        setTitleText("复制给同事");
        setSubTitle("帮他/她创建此日记");
        setBackButtonVisible(true);
    }

    @Override
    public void initViews() {
        // Starts picking a phone contact. The picked contact comes back through `onActivityResult`
        // as request code 1.
        getContactPicker().pickContact(this);
    }

    private void initShareList() {
        initAdapter();
        setupRecyclerView();
    }

    private void initAdapter() {
        mShareAdapter = new VipShareAdapter(new ArrayList<ShareUserInfo>());
        View emptyView = getLayoutInflater()
                .inflate(R.layout.empty_share_list, ((ViewGroup) mRecyclerList.getParent()), false);
        TextView hint = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        // The hint tells team accounts to copy by team account and others to copy by phone.
        hint.setText(FlagChecks.isAgentFlagOn(mAgent) ? R.string.copy_unit_by_team_account : R.string.copy_unit_by_phone);
        mShareAdapter.setEmptyView(true, emptyView);
        mShareAdapter.setListener(new VIPShareListener());
        // Runs after the adapter is built, because the holder is added to it as a header view.
        initHolder();
    }

    private void deleteShareUser(String key) {
        // Sends the request on a new thread and delivers the result on the main thread.
        ApiManager.getInstance().getAgentApi().deleteShareUser(key).subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<Nothing>) o);
            }

            private void handleResult(HttpResult<Nothing> response) {
                // Any delivered response triggers a list reload, whatever its body holds.
                loadShareUsers();
            }
        });
    }

    private void initHolder() {
        mShareUnitHolder = new ShareUnitHolder();
        mShareUnitHolder.setData(mUnit);
        mShareAdapter.addHeaderView(mShareUnitHolder.getView());
        // Routes search, team-lookup and multi-choose events from the header back to this
        // activity.
        mShareUnitHolder.setCallback(this);
    }

    private void setupRecyclerView() {
        // Confirm starts disabled until something is selected.
        mTvConfirmView.setEnabled(false);
        mRecyclerList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(layoutManager);
        mRecyclerList.setAdapter(mShareAdapter);
    }

    private void showShareDialog(List<ShareUserInfo> shareUsers) {
        final VIPShareUnitDialog dialog = new VIPShareUnitDialog(this, shareUsers, mUnit);
        dialog.setCallback(new VIPShareUnitDialog.ShareCallback() {
            @Override
            public void onSuccess(List<ShareUserInfo> selectedList) {
                // Each shared user is excluded by agent code for team accounts, or by phone
                // otherwise, which matches the key used in `onSearch`.
                for (ShareUserInfo info : selectedList) {
                    if (FlagChecks.isAgentFlagOn(mAgent)) {
                        mShareAdapter.addExcludedKey(info.getAgentCode());
                    } else {
                        mShareAdapter.addExcludedKey(info.getPhone());
                    }
                }
                // Resets the screen after a share: empties the selection, disables confirm, clears
                // the phone input, reloads the list and leaves multi-select both here and in the
                // holder.
                mShareAdapter.getSelectedList().clear();
                mTvConfirmView.setEnabled(false);
                mShareUnitHolder.setPhoneNumber("");
                loadShareUsers();
                onMultipleChooseChanged(false);
                mShareUnitHolder.setMultipleChoose(false);
            }

            @Override
            public void onError(String message) {
                // The error path dismisses the dialog itself before showing the message.
                dialog.dismiss();
                showError(message);
                onMultipleChooseChanged(false);
                mShareUnitHolder.setMultipleChoose(false);
            }
        });
        dialog.show();
    }

    private boolean readUnitFromIntent() {
        // Returns true when the unit is missing, after showing a toast and finishing the activity.
        mUnit = (Unit) getIntent().getSerializableExtra("key_unit");
        if (mUnit == null) {
            ToastUtils.showToast("获取信息失败,请稍后重试");
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onSearch(String account) {
        // team accounts are looked up by agent code, others by phone number
        final boolean teamAccount = FlagChecks.isAgentFlagOn(mAgent);
        // Exactly one of the two lookup values is non-null. For example, a team account searching
        // "A123" sends phone null and agentCode "A123".
        final String phone = teamAccount ? null : account;
        final String agentCode = teamAccount ? account : null;
        ApiManager.getInstance().getAgentApi().getShareUserInfo(phone, agentCode)
                .compose(RxHelper.<ShareUserInfo>handleHttpResult())
                .subscribe(new ProgressSubscriber<ShareUserInfo>() {
                    @Override
                    protected void onBind(ShareUserInfo shareUserInfo) {
                        List<ShareUserInfo> shareUsers = new ArrayList<>();
                        shareUsers.add(shareUserInfo);
                        showShareDialog(shareUsers);
                    }

                    @Override
                    protected void onFailure(String message) {

                    }

                    @Override
                    protected void onServerError(int code, String message) {
                        // The superclass handling runs first, then the code decides whether to
                        // show the dialog.
                        super.onServerError(code, message);
                        if (code == 1000) {
                            // For code 1000 the dialog still opens, for a user built from only the
                            // searched phone or agent code.
                            ShareUserInfo shareUserInfo = new ShareUserInfo();
                            shareUserInfo.setPhone(phone);
                            shareUserInfo.setAgentCode(agentCode);
                            List<ShareUserInfo> list = new ArrayList<>();
                            list.add(shareUserInfo);
                            showShareDialog(list);
                        } else if (code > 1000) {
                            if (code == 1004) {
                                // For code 1004 the server message is replaced with a fixed text.
                                message = "日记不能复制给自己";
                            }
                            showError(message);
                        } else {
                            // Codes below 1000 show a generic illegal-arguments toast.
                            ToastUtils.showToast(getString(R.string.arguments_illegal));
                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onOutlookTeam() {
        // Opens the team contact screen with request code 2, which `onActivityResult` handles.
        Navigator.openTeamContactForResult(this, 2);
    }

    @Override
    public void onMultipleChooseChanged(boolean enableMultiple) {
        // The footer with the select-all and confirm buttons is visible only in multi-select mode.
        mRlFooterView.setVisibility(enableMultiple ? View.VISIBLE : View.GONE);
        // The adapter is null when the unit was missing, so the call is guarded.
        if (mShareAdapter != null) {
            mShareAdapter.setMultiSelect(enableMultiple);
            // Leaving multi-select clears any selection so it does not carry over.
            if (!enableMultiple) {
                mShareAdapter.clearSelection();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is passed to the picker whatever the result code is; the picker returns
        // the contact or null.
        if (requestCode == 1) {
            ContactBean contact = getContactPicker().onContactResult(
                    this, requestCode, resultCode, data);
            if ((contact != null) && (contact.phones != null) && (contact.phones.size() > 0) && (mShareUnitHolder != null)) {
                // A contact with several numbers opens a dialog to choose one, while a single
                // number is used directly.
                if (contact.phones.size() > 1) {
                    final SelectPhoneDialog phoneDialog = new SelectPhoneDialog(this);
                    phoneDialog.setListener(new SelectPhoneDialog.OnPhoneSelectedListener() {
                        @Override
                        public void onPhoneSelected(String phone) {
                            handleSelectedPhone(phone);
                            phoneDialog.dismiss();
                        }
                    });
                    phoneDialog.setPhones(contact.phones);
                    phoneDialog.show();
                } else {
                    handleSelectedPhone(contact.phones.get(0));
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // Builds a share user from the chosen team contact's id, nickname, description, agent
            // code and photo, then opens the dialog for that one user.
            TeamContactInfo info = (TeamContactInfo) data.getSerializableExtra("params1");
            List<ShareUserInfo> list = new ArrayList<>();
            ShareUserInfo shareUserInfo = new ShareUserInfo();
            shareUserInfo.agentId(info.getAgentId())
                    .nickName(info.getNickName())
                    .desc(info.getDesc())
                    .agentCode(info.getAgentCode())
                    .headPhoto(info.getHeadPhoto());
            list.add(shareUserInfo);
            showShareDialog(list);
        }
    }

    /**
     * @param phone 从手机通讯录选择的手机号码
     */
    private void handleSelectedPhone(String phone) {
        try {
            // Strips spaces and dashes, then a leading "+86" or "86". For example, "+86 123-4567"
            // becomes "1234567".
            phone = phone.replaceAll(" ", "");
            phone = phone.replaceAll("-", "");
            if (phone.startsWith("+86")) {
                phone = phone.substring(3, phone.length());
            } else if (phone.startsWith("86")) {
                phone = phone.substring(2, phone.length());
            }
            // A non-empty number is shown in the header and searched at once.
            if (!TextUtils.isEmpty(phone)) {
                mShareUnitHolder.setPhoneNumber(phone);
                onSearch(phone);
            }
        } catch (Exception e) {
            // If any step throws, the same fill-and-search runs with whatever `phone` holds. A
            // null `phone` throws at the first `replaceAll`, and the empty check here then skips
            // it.
            if (!TextUtils.isEmpty(phone)) {
                mShareUnitHolder.setPhoneNumber(phone);
                onSearch(phone);
            }
        }
    }

    /**
     * Receives the adapter's selection, remove and share events.
     */
    class VIPShareListener implements VipShareAdapter.SelectionListener {
        @Override
        public void onSelectAll() {
            int size = mShareAdapter.getSelectedList().size();
            // Confirm is enabled only while at least one row is selected.
            mTvConfirmView.setEnabled(size > 0);
        }

        @Override
        public void onRemove(String key) {
            // Deletes the share on the server by its key; the list reloads when a response
            // arrives.
            deleteShareUser(key);
        }

        @Override
        public void onShare(List<ShareUserInfo> item) {
            showShareDialog(item);
        }
    }
}
