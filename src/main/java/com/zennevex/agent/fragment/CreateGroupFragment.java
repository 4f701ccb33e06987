/*
 * Screen for creating either a group or a store, switching between the two by rewriting every
 * label. The mode is not kept in a field. The current title text serves as the state, and it is
 * compared with the create-group string both when toggling and when choosing the type sent on
 * create. Button taps are handed to GroupPresenter, which is given this fragment as its GroupView
 * in initPresenter. The GroupView methods below rewrite the labels or show the result dialogs,
 * some of which close the activity. The input watcher shows the background view only while the
 * input is empty.
 */
package com.zennevex.agent.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.GroupView;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.presenter.GroupPresenter;
import com.zennevex.agent.utils.Navigator;

import io.swagger.client.model.Group;

public class CreateGroupFragment extends BaseFragment implements GroupView {

    @Bind(R.id.base_tv_title)TextView tvTitleView;
    @Bind(R.id.tv_create_group_title)TextView tvTipTitleView;
    @Bind(R.id.tv_create_group_content)TextView tvTipContentView;
    @Bind(R.id.et_create_group)EditText etInputView;
    @Bind(R.id.tv_create_group_btn)TextView tvCreateView;
    @Bind(R.id.v_create_group_btn)View vCreateBgView;
    @Bind(R.id.tv_create_group_change_type)TextView tvChangeTypeView;

    /**
     * Created in onViewCreated; onClick relies on it already being set when a tap arrives.
     */
    private GroupPresenter groupPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_group, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The screen starts in group mode. The create-group label set as the title here is what
        // toggleCreateMode and the type check in onClick compare against.
        tvTitleView.setText(activity.getString(R.string.btn_create_group));
        // The presenter is set up before any tap can reach onClick.
        initPresenter();
        setupInputWatcher();
    }

    private void setupInputWatcher() {
        etInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the raw, untrimmed length, so a single space already hides the background
                // view.
                if (etInputView.getText().toString().length() > 0) {
                    vCreateBgView.setVisibility(View.GONE);
                }else {
                    vCreateBgView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initPresenter() {
        groupPresenter = new GroupPresenter();
        // Registers this fragment as the GroupView that the presenter reports to.
        groupPresenter.setView(this);
    }

    /**
     * Switches the screen between modes. When currentTitle equals the create-group label, every
     * text changes to store mode; any other value, including null, switches to group mode.
     */
    @Override
    public void toggleCreateMode(String currentTitle) {

        if (activity.getString(R.string.btn_create_group).equals(currentTitle)) {
            tvTitleView.setText(activity.getString(R.string.title_create_store_title));
            tvTipTitleView.setText(activity.getString(R.string.title_create_store));
            tvTipContentView.setText(activity.getString(R.string.content_create_store));
            etInputView.setHint(R.string.et_create_store_hint);
            tvCreateView.setText(activity.getString(R.string.btn_create_store));
            // In store mode the change-type button shows the create-group label, the same text the
            // title holds in group mode.
            tvChangeTypeView.setText(activity.getString(R.string.btn_create_group));
        } else {
            tvTitleView.setText(activity.getString(R.string.btn_create_group));
            tvTipTitleView.setText(activity.getString(R.string.title_create_group));
            tvTipContentView.setText(activity.getString(R.string.content_create_group));
            etInputView.setHint(R.string.et_create_group_hint);
            tvCreateView.setText(activity.getString(R.string.btn_create_group));
            tvChangeTypeView.setText(activity.getString(R.string.btn_create_group_change_type));
        }
    }

    /**
     * Shows a one-button message dialog with the title_create_group_none text.
     */
    @Override
    public void showCannotCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.title_create_group_none));
        builder.setPositiveButton(activity.getString(R.string.dialog_bt_positive), null);
        builder.show();
    }

    /**
     * Same one-button form as showCannotCreateDialog but with the limit message; the null listener
     * means the button only dismisses the dialog.
     */
    @Override
    public void showGroupLimitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.title_create_group_limit));
        builder.setPositiveButton(activity.getString(R.string.dialog_bt_positive), null);
        builder.show();
    }

    @Override
    public void showGroupCreatedDialog(final Group group) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_create_group_title));
        builder.setMessage(activity.getString(R.string.dialog_create_group_subtitle));
        builder.setPositiveButton(activity.getString(R.string.dialog_create_group_okn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Confirming opens member management for the new group and then closes this
                // screen.
                Navigator.openGroupMemberManager(activity,group);
                activity.finish();

            }
        });
        // Cancelling, by back or an outside tap, also closes this screen, so it ends on both of
        // the dialog's exits.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
        builder.show();

    }

    /**
     * The positive button opens the member page under BASE_URL. This requires
     * SessionManager.getAgent() and its member to be non-null.
     */
    @Override
    public void showMemberRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_create_group_failed_title));
        builder.setMessage(activity.getString(R.string.dialog_create_group_failed_subtitle));
        builder.setPositiveButton(activity.getString(R.string.dialog_create_group_failed_okn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Navigator.openWebUrl(activity, SessionManager.getAgent().getMember().getUrl());
            }
        });
        // The null listener only dismisses the dialog and leaves this screen open.
        builder.setNegativeButton(activity.getString(R.string.dialog_create_group_failed_cancel), null);
        builder.show();
    }

    @OnClick({R.id.base_iv_back_btn,R.id.tv_create_group_btn,R.id.tv_create_group_change_type})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_create_group_change_type:
                // 切换1
                groupPresenter.toggleCreateMode(tvTitleView.getText().toString());

                break;
            case R.id.tv_create_group_btn:
                // 创建群

                String name = etInputView.getText().toString();

                // The type is 0 when the title is the create-group label (group mode) and 1
                // otherwise. For example, after one toggle the title is title_create_store_title,
                // which gives 1.
                int type = activity.getString(R.string.btn_create_group).equals(tvTitleView.getText().toString()) ? 0 : 1;

                groupPresenter.createGroup(name,type);


                break;
            // Reached by the back button, the only bound id with no case of its own.
            default:
                activity.finish();
                break;
        }
    }
}
