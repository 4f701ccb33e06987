package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.event.ParamsPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.model.ProfileModel;
import com.zennevex.agent.presenter.ProfileView;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.StringUtils;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;

/**
 * Function: 修改名字
 */
public class ChangeNameActivity extends BaseTitleActivity {
    private ProgressDialog progressDialog;
    private EditText nameInput;

    private ProfileForVisitor profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_change_name);
        initData();
    }

    private void initData() {
        profile = (ProfileForVisitor) getIntent().getSerializableExtra("key_profile_bean");
        // Built as non-cancelable so only the save callbacks can dismiss it while a request runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Without the extra the page cannot work, so it finishes and skips setting up the title
        // bar and views.
        if (profile == null) {
            ToastUtils.showToast("获取信息失败,请稍候重试");
            finish();
        } else {
            setBackButtonVisible(true);
            setTitleText("名字");
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("保存");
            // Disabled at first; afterTextChanged below turns it on once the field is non-empty.
            rightButton.setEnabled(false);
            initViews();
            fillNickName();
            setupListeners();
        }

    }

    private void initViews() {
        nameInput = (EditText) findViewById(R.id.et_name);
    }

    private void fillNickName() {
        String nickName = profile.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            nameInput.setText(nickName);
            // Puts the cursor after the existing name.
            nameInput.setSelection(nickName.length());
        }
    }

    private void setupListeners() {
        nameInput.requestFocus();
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tests the untrimmed length, so spaces alone enable the button; saveNickName
                // checks the trimmed value.
                if (nameInput.getText().length() != 0) {
                    rightButton.setEnabled(true);
                } else {
                    rightButton.setEnabled(false);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNickName();
            }
        });
    }

    private void saveNickName() {
        final String newNickName = nameInput.getText().toString().trim();
        // TextUtils.equals also treats two nulls as equal, so an unchanged name closes the page
        // without a request.
        if (TextUtils.equals(newNickName, profile.getNickName())) {
            finish();
        } else {
            // Both checks must pass: only Chinese characters or letters, and at most 16 units as
            // measured by StringUtils.getDisplayWidth. Otherwise a validation dialog opens and
            // nothing is sent.
            if (StringUtils.isChineseOrLetters(newNickName) && StringUtils.getDisplayWidth(newNickName) <= 16) {
                // 可以修改
                progressDialog.show();

                // 旧的名字
                final String oldNickName = profile.getNickName();
                // 新的名字
                profile.setNickName(newNickName);

                // The shared profile is changed before the request so the request carries the new
                // name; oldNickName lets the failure callback undo that change.
                Profile profileRequest = new Profile();
                profileRequest.setForVisitor(profile);
                new ProfileModel(this, new ProfileView() {
                    @Override
                    public void showProfile(ProfileResponse response) {
                        progressDialog.dismiss();
                        ToastUtils.showToast("保存成功");
                        // Broadcasts the saved name through EventBusHelper as the payload title,
                        // for any subscriber that shows it.
                        EventBusHelper.post(new ParamsPayload().setTitle(newNickName));
                        finish();
                    }

                    @Override
                    public void onMessage(String e) {
                        // 恢复到旧的名字
                        profile.setNickName(oldNickName);
                        progressDialog.dismiss();
                        ToastUtils.showToast("保存失败");
                    }
                }).updateProfile(profileRequest);
            } else {
                DialogUtils.showValidateDialog(this);
            }
        }
    }
}
