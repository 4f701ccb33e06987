/*
 * Profile-completion screen shown after sign-in: the user sets a nickname, gender and avatar and
 * can optionally enter an invite code, then saves. The agent passed through the intent is used to
 * prefill the form and is edited in place on save before being sent through AgentModel. A
 * successful update stores the agent in SessionManager, posts UpgradePayload and closes the
 * screen. The avatar is uploaded separately through the photo picker and ImageUploadManager, and
 * its returned URL is only added to the profile at save time.
 */
package com.zennevex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.event.StopPayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.presenter.AgentView;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.ImageUploadManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.model.AgentModel;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.StringUtils;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.TextLengthUtils;
import com.zennevex.agent.widget.CircleImageView;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;
import io.swagger.client.model.ProfileForVisitor;

import java.io.File;
import java.util.ArrayList;

public class InviteCodeActivity extends BaseActivity {

  @Bind(R.id.civ_avatar) CircleImageView mCivAvatar;
  @Bind(R.id.edit_username) EditText mEditUsername;
  @Bind(R.id.edit_invite_code) EditText mEditInviteCode;
  @Bind(R.id.rl_save_btn) RelativeLayout mRlSaveBtn;
  @Bind(R.id.activity_invite_code) ScrollView mActivityInviteCode;
  @Bind(R.id.civ_avatar_layout) FrameLayout mCivAvatarLayout;
  @Bind(R.id.tv_show_invite_layout) TextView mTvShowInviteLayout;
  @Bind(R.id.tv_gendar_man) TextView mTvGendarManView;
  @Bind(R.id.tv_gendar_woman) TextView mTvGendarWomanView;
  @Bind(R.id.text_input_layout) TextInputLayout mTextInputLayout;
  @Bind(R.id.til_invite_layout) TextInputLayout mTilInviteLayout;

  /**
   * Deserialized from the intent and edited in place by saveProfile, so the object submitted is
   * this same instance.
   */
  private Agent agent;
  /**
   * Remote URL returned by the last successful avatar upload; when it is empty, saving keeps the
   * existing head photo.
   */
  private String headPhotoUrl;
  private String avatarPath, agentId;
  /**
   * Controls where focus goes when the screen opens: 1 focuses the username, 2 keeps focus off the
   * invite code field, and the default 0 does neither. start always passes 1.
   */
  private int inviteFromType;

  public static void start(Context context, Agent agent) {
    Intent intent = new Intent(context, InviteCodeActivity.class);
    intent.putExtra("key_agent", agent);
    intent.putExtra("key_invite_from_type", 1);
    // Outside an Activity context there is no task to launch into, so Android requires
    // FLAG_ACTIVITY_NEW_TASK in that case.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resizing the window when the keyboard opens lets the scroll view still reach the lower
    // fields and the save button.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setContentView(R.layout.activity_invite_code);
    // Views must be bound before init, because every step of init reads the bound fields.
    ButterKnife.bind(this);
    EventBusHelper.post(new StopPayload());

    init();
  }

  private void init() {
    loadIntentExtras();
    fillProfile();
    setupListeners();
  }

  private void loadIntentExtras() {
    agent = (Agent) getIntent().getSerializableExtra("key_agent");
    inviteFromType = getIntent().getIntExtra("key_invite_from_type", 0);
    // Requires the key_agent extra: the agent is dereferenced straight away, and agentId then
    // becomes the key used for avatar uploads.
    agentId = agent.getId();
  }

  private void fillProfile() {
    if (!TextUtils.isEmpty(agent.getProfile().getForVisitor().getHeadPhoto())) {
      ContextUtils.showAvatar(agent, mCivAvatar, this);
    }

    String nickName = agent.getProfile().getForVisitor().getNickName();
    if (nickName != null) {
      // Removes every character outside the CJK range and ASCII letters, so "Tom_12李" becomes
      // "Tom李". The result is then limited to 16 by TextLengthUtils so the prefill can pass the
      // same checks that saveProfile applies.
      nickName = nickName.replaceAll("[^\u4e00-\u9fa5A-Za-z]", "");
      nickName = TextLengthUtils.truncateToByteLength(nickName, 16);
    }

    if (!TextUtils.isEmpty(nickName)) {
      mEditUsername.setText(nickName);
    }

    Integer sex = agent.getProfile().getForVisitor().getSex();
    if (sex != null) {
      // Only 1 and 2 select a gender; any other value leaves both options unselected, which
      // saveProfile then submits as 0.
      if (sex == 1) {
        selectMale();
      } else if (sex == 2) {
        selectFemale();
      }
    }
    // Initial save state matches the TextWatcher's rule: enabled only when the username is
    // non-empty.
    mRlSaveBtn.setEnabled(!TextUtils.isEmpty(mEditUsername.getText().toString()));
    mTilInviteLayout.setVisibility(View.GONE);
  }

  private void setupListeners() {
    if (inviteFromType == 1) {
      KeyboardUtils.showKeyboard(this, mEditUsername);
      // Posted so that the select-all and focus run after layout; otherwise the text would not yet
      // be selectable.
      mActivityInviteCode.post(new Runnable() {
        @Override public void run() {
          mEditUsername.setSelection(0, mEditUsername.getText().length());
          mEditUsername.requestFocus();
        }
      });
    } else if (inviteFromType == 2) {
      // Making the scroll view focusable gives focus somewhere to go, so clearing it from the
      // invite code field does not simply pass focus to the next field.
      mActivityInviteCode.setFocusable(true);
      mActivityInviteCode.setFocusableInTouchMode(true);
      mEditInviteCode.clearFocus();
    }

    mEditUsername.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Reads the field rather than the editable argument; clearing the text disables save and
      // shows an inline error, and typing again re-enables save.
      @Override public void afterTextChanged(Editable editable) {
        int length = mEditUsername.getText().length();
        mRlSaveBtn.setEnabled(length > 0);
        if (length == 0) {
          mEditUsername.setError("必填");
        }
      }
    });

    mEditUsername.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    mEditUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The IME "next" action, or a hardware Enter key, reveals the invite code field rather
        // than moving focus; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_NEXT
            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          showInviteLayout();
          return true;
        }
        return false;
      }
    });
  }

  private void saveProfile() {
    // Stops a save that was started while the activity is closing, because the response would try
    // to update a finishing screen.
    if (isFinishing()) {
      return;
    }
    String nickname = mEditUsername.getText().toString();
    if (TextUtils.isEmpty(nickname)) {
      ToastUtils.showToast("请输入你的名字");
      return;
    }
    // The same rules as the prefill filter, checked again because the user may have edited the
    // name; a failing name opens a dialog and nothing is sent.
    if (!StringUtils.isChineseOrLetters(nickname)
        || StringUtils.getDisplayWidth(nickname) > 16) {
      DialogUtils.showValidateDialog(this);
      return;
    }

    ProfileForVisitor profileForRenter = agent.getProfile().getForVisitor();
    profileForRenter.setNickName(nickname);
    String inviteCode = mEditInviteCode.getText().toString();
    // Empty fields are skipped instead of written, so an invite code or head photo already on the
    // profile is kept.
    if (!TextUtils.isEmpty(inviteCode)) {
      profileForRenter.setInviteCode(inviteCode);
    }
    if (!TextUtils.isEmpty(headPhotoUrl)) {
      profileForRenter.setHeadPhoto(headPhotoUrl);
    }

    // The two gender views are kept mutually exclusive by selectMale and selectFemale, so at most
    // one branch applies; 0 means neither is selected.
    int gendar = 0;
    if (mTvGendarManView.isSelected()) {
      gendar = 1;
    } else if (mTvGendarWomanView.isSelected()) {
      gendar = 2;
    }
    profileForRenter.setSex(gendar);

    submitAgent();
  }

  private void submitAgent() {
    // Only showAgent finishes the screen; onMessage is left empty, so any other outcome leaves the
    // form open for another attempt.
    AgentModel profileModel = new AgentModel(this, new AgentView() {
      @Override public void onMessage(String msg) {

      }

      @Override public void showAgent(Agent agent) {
        KeyboardUtils.hideKeyboard(InviteCodeActivity.this, mEditUsername);
        // The server's returned agent is stored instead of the local copy, and the session is
        // marked as logged in and a member before UpgradePayload is posted.
        SessionManager.saveAgent(agent);
        SessionManager.setLoggedIn(true);
        SessionManager.setMemberFlag(true);
        EventBusHelper.post(new UpgradePayload());
        finish();
      }
    });

    profileModel.updateAgent(agent);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Swallows the first back-key press (repeat count 0), so back does not leave this screen; held
    // repeats and all other keys go to the default handling.
    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
        || super.onKeyDown(keyCode, event);
  }

  @Override
  @OnClick({
      R.id.rl_save_btn, R.id.tv_show_invite_layout, R.id.tv_gendar_man,
      R.id.tv_gendar_woman, R.id.civ_avatar
  }) public void onClick(View view) {
    switch (view.getId()) {
      // Both avatar ids open the picker; the binder only attaches a listener to civ_avatar.
      case R.id.civ_avatar_layout:
      case R.id.civ_avatar:
        pickAvatar();
        break;
      case R.id.tv_show_invite_layout:
        showInviteLayout();
        break;
      case R.id.rl_save_btn:
        saveProfile();
        break;
      case R.id.tv_gendar_man:
        selectMale();
        break;
      case R.id.tv_gendar_woman:
        selectFemale();
        break;
    }
  }

  private void selectMale() {
    mTvGendarWomanView.setSelected(false);
    mTvGendarManView.setSelected(true);
  }

  private void selectFemale() {
    mTvGendarManView.setSelected(false);
    mTvGendarWomanView.setSelected(true);
  }

  private void showInviteLayout() {
    mTilInviteLayout.setVisibility(View.VISIBLE);
    mTvShowInviteLayout.setVisibility(View.GONE);
    // The 200 ms delay lets the newly visible layout be measured before scrolling to the bottom
    // and focusing the invite code field.
    mActivityInviteCode.postDelayed(new Runnable() {
      @Override public void run() {
        mActivityInviteCode.fullScroll(View.FOCUS_DOWN);
        mEditInviteCode.requestFocus();
      }
    }, 200);
  }

  private void pickAvatar() {
    PhotoPickerIntent intent = new PhotoPickerIntent(this);
    intent.setSelectCountMode(SelectModel.SINGLE);
    intent.setShowCamera(true);
    intent.setMaxSelectCount(1);
    // Request code 11 is the value onActivityResult checks for when collecting the picked photo.
    startActivityForResult(intent, 11);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 11:
        if (data != null) {
          ArrayList<String> pathStr = data.getStringArrayListExtra("select_result");
          // Proceeds only when exactly one path was returned, which matches the single-select,
          // max-one picker configuration.
          if (pathStr.size() == 1) {
            String path = pathStr.get(0);
            avatarPath = null;
            uploadAvatar(path);
          }
        }
        break;
    }
  }

  private void uploadAvatar(final String path) {
    ImageUploadManager.getInstance()
        .uploadImage(agentId, path, this, true, new OssCallback() {
          @Override
          public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult,
              String imageUrl) {

            ToastUtils.showToast("头像上传成功");
            // Recorded before the isDestroyed check, so the URL is kept even when the preview can
            // no longer be drawn.
            headPhotoUrl = imageUrl;
            if (isDestroyed()) {
              return;
            }
            // Shows the local file rather than the uploaded URL, so the preview appears without
            // downloading the image again.
            Glide.with(InviteCodeActivity.this)
                .load(new File(path))
                .dontAnimate()
                .centerCrop()
                .into(mCivAvatar);
          }

          @Override public void onFailure(PutObjectRequest putObjectRequest, String errorMsg) {
            Logger.d("errorMsg:" + errorMsg);
            ToastUtils.showToast("头像上传失败,请稍后重试");

            // Refreshes the upload key from the session after a failure, so the next attempt uses
            // the stored agent id when one exists.
            String agentId = SessionManager.getAgentId();
            if (!TextUtils.isEmpty(agentId)) {
              InviteCodeActivity.this.agentId = agentId;
            }
          }
        });
  }
}
