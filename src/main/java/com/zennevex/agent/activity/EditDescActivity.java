/*
 * Lets the user edit the visitor-facing description of a profile passed in the intent and save it
 * through ProfileModel. onCreate builds the title bar. Then loadProfile reads the profile and
 * either sets up the save button or finishes, initData fills the editor, and bindListeners wires
 * the save button and length counter. Saving writes the new text into the shared ProfileForVisitor
 * before the request is sent. On success it posts the saved text on the event bus and closes the
 * screen; on failure it restores the old text.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.event.ParamsPayload;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.model.ProfileModel;
import com.zennevex.agent.presenter.ProfileView;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;

public class EditDescActivity extends BaseTitleActivity {

    /**
     * Profile received from the intent; saveDesc writes the new description into this same object
     * and rolls it back if the update fails.
     */
    private ProfileForVisitor profileForVisitor;
    /**
     * Built in initData as non-cancelable, so the user can't dismiss it while the update request
     * is pending.
     */
    private ProgressDialog progressDialog;
    private EditText descEdit;
    private TextView lengthHintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_desc);
        initTitleBar();
        initViews();
    }

    private void initViews() {
        findViews();
        loadProfile();
        // Activity is already finishing when no profile was passed
        if (profileForVisitor == null) {
            return;
        }
        initData();
        bindListeners();
    }

    private void initData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // The editor is filled here, before bindListeners adds the TextWatcher, so the initial
        // text does not enable saving. The cursor goes to the end and the counter shows the
        // characters left, e.g. a 120-character description gives "380/500".
        String desc = profileForVisitor.getDecript();
        if (!TextUtils.isEmpty(desc)) {
            descEdit.setText(desc);
            descEdit.setSelection(desc.length());
            lengthHintView.setText(500 - desc.length() + "/500");
        }
    }

    private void bindListeners() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDesc();
            }
        });

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit enables saving, even one that brings back the original text; the
                // counter is recomputed from the current length each time.
                rightButton.setEnabled(true);
                lengthHintView.setText(500 - s.length() + "/500");
            }
        });
        descEdit.requestFocus();
    }

    private void findViews() {
        descEdit = (EditText) findViewById(R.id.et_profile_desc);
        lengthHintView = (TextView) findViewById(R.id.tv_length_hint);
    }

    private void loadProfile() {
        // A missing extra shows a message and finishes, and initViews then stops before using the
        // null profile. Otherwise the title bar gets a back button and a save button that starts
        // disabled.
        profileForVisitor = (ProfileForVisitor) getIntent().getSerializableExtra("key_profile_bean");
        if (profileForVisitor == null) {
            ToastUtils.showToast("获取信息失败");
            finish();
        } else {
            setTitleText("简介");
            setBackButtonVisible(true);
            rightButton.setText("保存");
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setEnabled(false);
        }
    }

    private void saveDesc() {
        // Trimmed, then runs of newlines are collapsed to one. One replaceAll pass turns
        // "a\n\n\nb" into "a\n\nb", so the loop repeats until no pair is left, giving "a\nb".
        String desc = descEdit.getText().toString().trim() ;
        while (desc.contains("\n\n")) {
            desc = desc.replaceAll("\n\n", "\n") ;
        }
        // Kept so onMessage can put the previous value back into the shared profile if the update
        // fails.
        final String oldDesc = profileForVisitor.getDecript();
        profileForVisitor.setDecript(desc);
        // The request carries a fresh Profile that holds only the visitor part.
        Profile profile = new Profile();
        profile.setForVisitor(profileForVisitor);
        progressDialog.show();
        ProfileModel profileModel = new ProfileModel(this, new ProfileView() {
            @Override
            public void showProfile(ProfileResponse response) {
                progressDialog.dismiss();
                ToastUtils.showToast("保存成功");
                // The description posted is the one returned in the response, not the local text.
                EventBusHelper.post(new ParamsPayload().setContent(response.getForVisitor().getDecript()));
                finish();
            }

            @Override
            public void onMessage(String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.showToast("网络原因，保存失败");
                profileForVisitor.setDecript(oldDesc);
            }
        });
        profileModel.updateProfile(profile);
    }
}
