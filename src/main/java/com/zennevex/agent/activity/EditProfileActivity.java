/*
 * Edits the logged-in agent's public profile: nickname, avatar, join year and month, and
 * description. onCreate reads the agent id, nickname and avatar path from the intent, fills in the
 * name and avatar, and wires the listeners. A picked avatar is uploaded at once through
 * ImageUploadManager, and the returned key waits in headPhotoUrl until save. saveProfile writes
 * the chosen values into the session's Agent and sends it through AgentModel. On success,
 * showAgent stores the returned agent, sets session flags, posts an event and closes the screen.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.presenter.AgentView;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.ImageUploadManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.model.AgentModel;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.widget.CircleImageView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class EditProfileActivity extends BaseActivity implements AgentView {

    private TextView saveButton;
    private CircleImageView avatarView;
    private EditText nameEdit;
    private TextView joinTimeView;
    private EditText descEdit;

    /**
     * Initial values from the intent; fillData cuts nickName to 14 characters.
     */
    private String nickName;
    /**
     * Key returned by a successful avatar upload. It stays null until then, and saveProfile
     * changes the head photo only when it is set.
     */
    private String headPhotoUrl;
    private String avatarPath;
    private Calendar joinCalendar;
    /**
     * Set only by the picker callback, together with joinCalendar, so saveProfile reads the
     * calendar only after a date was picked.
     */
    private boolean joinDateSet = false;

    private String agentId;
    /**
     * Milliseconds in a 365-day year. 365 × 24 × 3600 = 31,536,000 seconds, and times 1000L gives
     * 31,536,000,000. The L makes the product a long, since it exceeds the int maximum.
     */
    private long yearMillis = 365 * 24 * 3600 * 1000L;

    private void findViews() {
        saveButton = (TextView) findViewById(R.id.aty_pf_tv_save);
        avatarView = (CircleImageView) findViewById(R.id.aty_pf_civ_avatar);
        nameEdit = (EditText) findViewById(R.id.aty_pf_et_name);
        joinTimeView = (TextView) findViewById(R.id.aty_pf_tv_join_time);
        descEdit = (EditText) findViewById(R.id.aty_pf_et_desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        findViews();
        initViews();
    }

    /**
     * readIntent may call finish, but setup still runs to the end: finish does not stop the
     * current method, and fillData and bindListeners do not use agentId.
     */
    private void initViews() {
        readIntent();
        fillData();
        bindListeners();
    }

    private void bindListeners() {

        joinTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the picker dialog opens over the screen.
                KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), joinTimeView);
                showTimePicker();
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the name field is non-empty, the same rule fillData
                // applies to the prefilled name.
                saveButton.setEnabled(s.length() != 0);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAvatar();
            }
        });
    }

    private void saveProfile() {
        String name = nameEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();

        // Collapses runs of newlines to one. Each replaceAll pass only halves a run, so the loop
        // repeats until no pair is left.
        if (!TextUtils.isEmpty(desc)) {
            while (desc.contains("\n\n")) {
                desc = desc.replaceAll("\n\n", "\n") ;
            }
        }

        // The session's Agent is changed in place. Visitor fields change only when the user
        // supplied a value, so an empty description or an unchanged avatar keeps the stored
        // values. The nickname is always overwritten.
        Agent agent = SessionManager.getAgent();

        if (!TextUtils.isEmpty(headPhotoUrl)) {
            agent.getProfile().getForVisitor().setHeadPhoto(headPhotoUrl);
        }
        if (joinDateSet) {
            agent.getProfile().getForVisitor().setJoinyear(joinCalendar.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so adding 1 gives the calendar month, e.g. March is
            // stored as 3.
            agent.getProfile().getForVisitor().setJoinmonth(joinCalendar.get(Calendar.MONTH) + 1);
        }
        if (!TextUtils.isEmpty(desc)) {
            agent.getProfile().getForVisitor().setDecript(desc);
        }

        agent.getProfile().getForVisitor().setNickName(name);
        // This activity is both the context and the AgentView, so the result arrives in showAgent
        // or onMessage.
        AgentModel agentModel = new AgentModel(this, this);
        agentModel.updateAgent(agent);
    }

    private void pickAvatar() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectCountMode(SelectModel.SINGLE);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(1);
        // Request code 11 is the one matched in onActivityResult.
        startActivityForResult(intent, 11);
    }

    private void showTimePicker() {
        // A year-and-month picker that starts at the current time and reaches back 30 × 365 days.
        // A pick stores the date, shows its year and month in joinTimeView and marks the date as
        // set.
        TimePickerDialog mDialogYearMonth = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setToolBarTextColor(getResources().getColor(R.color.text_dark_primary))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_dark_secondary))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_highlight_primary))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                        joinCalendar = Calendar.getInstance();
                        joinCalendar.setTimeInMillis(millseconds);
                        joinTimeView.setText(joinCalendar.get(Calendar.YEAR) + "年"
                                + (joinCalendar.get(Calendar.MONTH) + 1) + "月");
                        joinDateSet = true;
                    }
                })
                .setCancelStringId(getResources().getString(R.string.picker_cancel))
                .setTitleStringId(getResources().getString(R.string.picker_title))
                .setSureStringId(getResources().getString(R.string.picker_sure))
                .setYearText(getResources().getString(R.string.picker_year))
                .setMonthText(getResources().getString(R.string.picker_month))
                .setMinMillseconds(System.currentTimeMillis() - yearMillis * 30)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .build();
        mDialogYearMonth.show(getSupportFragmentManager(), "year_month");
    }

    private void fillData() {
        // Save starts disabled and is enabled only when a non-empty nickname is prefilled. For
        // example, a 20-character name is cut to its first 14 characters, with the cursor placed
        // after them.
        saveButton.setEnabled(false);
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.length() > 14) {
                nickName = nickName.substring(0, 14);
            }
            nameEdit.setText(nickName);
            nameEdit.setSelection(nickName.length());
            saveButton.setEnabled(true);
        }

        // Shows the existing avatar from the passed path, center-cropped and without animation.
        if (!TextUtils.isEmpty(avatarPath)) {
            Glide.with(this).load(avatarPath).dontAnimate().centerCrop().into(avatarView);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        agentId = intent.getStringExtra("key_agent_id");
        nickName = intent.getStringExtra(AppConstants.KEY_NICK_NAME);
        avatarPath = intent.getStringExtra("key_avatar_photo_path");

        // A missing agent id ends the screen with a message.
        if (TextUtils.isEmpty(agentId)) {
            ToastUtils.showToast("获取信息失败,请重新登录");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                        // Only a single selected path starts an upload. avatarPath is cleared
                        // because the picked image replaces it.
                        if (pathList.size() == 1) {
                            final String path = pathList.get(0);
                            avatarPath = null;
                            uploadAvatar(path);
                            return;
                        }
                    }
                    break;
            }
        }
    }

    private void uploadAvatar(final String path) {
        ImageUploadManager.getInstance().uploadImage(agentId, path, this, true, new OssCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String key) {
                ToastUtils.showToast("头像上传成功");
                // The key is kept for saveProfile, and the view shows the local file rather than
                // loading the uploaded copy.
                headPhotoUrl = key;
                Glide.with(EditProfileActivity.this).load(new File(path)).dontAnimate().centerCrop().into(avatarView);
            }

            @Override
            public void onFailure(PutObjectRequest request, String message) {
                Logger.d("errorMsg:" + message);
                ToastUtils.showToast("头像上传失败,请稍后重试");
                // On failure the agent id is refreshed from the session, when one is stored, so
                // the next upload attempt uses it.
                String agentId = SessionManager.getAgentId();
                if (!TextUtils.isEmpty(agentId)) {
                    EditProfileActivity.this.agentId = agentId;
                }
            }
        });
    }

    @Override
    public void showAgent(Agent agent) {
        // The returned agent replaces the session copy, and the session is marked as logged in and
        // as a member before UpgradePayload is posted.
        SessionManager.saveAgent(agent);
        SessionManager.setLoggedIn(true);
        SessionManager.setMemberFlag(true);
        EventBusHelper.post(new UpgradePayload());
        finish();
    }

    @Override
    public void onMessage(String errorMsg) {
        // Errors go to the base showError. The screen stays open because back presses are
        // consumed, so the user can correct the fields and save again.
        showError(errorMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed (a new press has repeat count 0), so, as in
        // InviteCodeActivity, the screen is left only by a successful save. Held-key repeats go to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
