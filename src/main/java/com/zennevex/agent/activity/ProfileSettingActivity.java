/*
 * Lets a signed-in agent view and edit the visitor-facing profile: avatar, nickname, sex, industry
 * join time, description, WeChat binding and phone number. Everything starts from the agent cached
 * in SessionManager. visitorProfile is the shared working copy: the pickers change it, saveProfile
 * sends it, and the server's copy is written back to the session afterwards. An avatar change runs
 * from the photo picker to UCrop, then to the image upload, then to saveProfile. WeChat binding
 * starts with an auth request, continues when a WechatResultPayload arrives, and may branch into
 * an account-merge dialog flow.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.BindInfo;
import com.zennevex.agent.bean.BindRsp;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.bean.WechatLoginInfo;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.event.DismissPayload;
import com.zennevex.agent.event.FlagTogglePayload;
import com.zennevex.agent.event.KeywordPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.ParamsPayload;
import com.zennevex.agent.event.ResetPayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.SizePayload;
import com.zennevex.agent.event.WechatResultPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.ImageUploadManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.AgentModel;
import com.zennevex.agent.model.BindModel;
import com.zennevex.agent.model.ProfileModel;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.presenter.AgentView;
import com.zennevex.agent.presenter.BindView;
import com.zennevex.agent.presenter.ProfileView;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.GendarPicker;
import com.zennevex.agent.widget.SettingItemView;
import com.zennevex.agent.widget.dialog.DialogHelper;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yalantis.ucrop.UCrop;

import io.swagger.client.model.AccountMergeInfo;
import io.swagger.client.model.AccountMergeResp;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class ProfileSettingActivity extends BaseTitleActivity implements Observer {

    /**
     * Working copy of the visitor profile; the pickers change it in place before saveProfile sends
     * it, and several event handlers replace it with the session's copy.
     */
    private ProfileForVisitor visitorProfile;
    private SettingItemView avatarView, nameView, sexView, joinTimeView, wechatView, phoneView, inviteCodeView, descView;
    private TextView descText;

    /**
     * Created in loadAgent; startWeChatAuth checks it for null and for an installed app before
     * sending anything.
     */
    private IWXAPI wxApi;
    /**
     * Built as non-cancellable in initPage, but bindWechat replaces it with a new dialog, so later
     * dismiss calls in the WeChat flow close that replacement.
     */
    private ProgressDialog progressDialog;
    private Calendar joinCalendar;
    private Agent agent;
    /**
     * Set when a crop result arrives and cleared by saveProfile's success or failure callback; it
     * decides whether those callbacks show avatar-specific toasts.
     */
    private boolean avatarUploading;
    /**
     * Path of the cropped avatar file, recorded only after its upload succeeds; once set,
     * successful saves repaint the avatar from this file and post it in a ParamsPayload.
     */
    private String localAvatarPath;
    /**
     * Set by the join-time picker callback; saveProfile's callbacks read it to decide whether to
     * toast, post the SizePayload and redraw the join-time hint.
     */
    private boolean joinTimeChanged = false;
    /**
     * 365 days in milliseconds (365 × 24 × 3600 × 1000); the join-time picker uses thirty of these
     * for its earliest allowed date.
     */
    private long oneYearMillis = 31536000000L;

    /**
     * Must run before bindProfileViews and bindClickListeners, which dereference these fields.
     */
    private void initViews() {

        avatarView = (SettingItemView) findViewById(R.id.aty_setting_siv_avatar);
        nameView = (SettingItemView) findViewById(R.id.aty_setting_siv_name);
        joinTimeView = (SettingItemView) findViewById(R.id.aty_setting_siv_join_time);
        wechatView = (SettingItemView) findViewById(R.id.aty_setting_siv_wechat);
        phoneView = (SettingItemView) findViewById(R.id.aty_setting_siv_phone);
        inviteCodeView = (SettingItemView) findViewById(R.id.aty_setting_siv_invite_code);
        descView = (SettingItemView) findViewById(R.id.aty_setting_siv_desc);
        descText = (TextView) findViewById(R.id.aty_setting_tv_desc);
        sexView = (SettingItemView) findViewById(R.id.aty_setting_siv_sex);
    }

    /**
     * Registers for events before initPage so the subscriber methods are live for the activity's
     * whole lifetime; onDestroy removes the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_setting);
        EventBusHelper.register(this);
        initPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The order matters: the dialog and views must exist before loadAgent. The early return stops
     * the binding when no usable agent was found, because finish() only schedules closing and
     * execution continues here.
     */
    private void initPage() {
        setBackButtonVisible(true);
        setTitleText("修改我的资料");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        initViews();
        loadAgent();
        if (agent == null) {
            return;
        }
        bindProfileViews();
        bindClickListeners();
    }

    /**
     * Needs a session agent that has a profile and a visitor profile; otherwise it toasts and
     * finishes, leaving agent null, which initPage checks.
     */
    private void loadAgent() {
        Agent sessionAgent = SessionManager.getAgent();
        if (sessionAgent == null || sessionAgent.getProfile() == null
                || sessionAgent.getProfile().getForVisitor() == null) {
            ToastUtils.showToast("");
            finish();
            return;
        }
        this.agent = sessionAgent;
        visitorProfile = agent.getProfile().getForVisitor();

        joinCalendar = Calendar.getInstance();

        initWeChatApi();
    }

    private void initWeChatApi() {
        // Created against the application context and registered before any sendReq call in
        // startWeChatAuth.
        wxApi = WXAPIFactory.createWXAPI(IApplicationLike.getContext(), "", false);
        wxApi.registerApp("");
    }

    /**
     * Paints every row from visitorProfile once, from initPage; later changes go through the
     * narrower refresh methods and event handlers.
     */
    private void bindProfileViews() {
        String headPhoto = visitorProfile.getHeadPhoto();
        if (TextUtils.isEmpty(headPhoto) || !headPhoto.startsWith("http"))
            headPhoto = buildAvatarUrl(headPhoto);
        Logger.d("url:" + headPhoto);
        avatarView.setRightImg(headPhoto);
        nameView.setRightHint(visitorProfile.getNickName());
        String sexHint;
        Integer sex = visitorProfile.getSex();
        // A missing sex becomes 0, which falls into the same last branch as any value other than 1
        // or 2.
        if (sex == null) sex = 0;
        if (sex == 1) sexHint = "";
        else if (sex == 2) sexHint = "";
        else sexHint = "";
        sexView.setRightHint(sexHint);
        updateSexHint(sexHint);

        // A null or zero year means no join time is set, so the calendar starts at today.
        if (visitorProfile.getJoinyear() == null || visitorProfile.getJoinyear() == 0) {
            joinTimeView.setRightHint("设置入行时间");
            joinCalendar.setTime(new Date());
        } else {
            joinTimeView.setRightHint(visitorProfile.getJoinyear() + "" + visitorProfile.getJoinmonth() + "");
            joinCalendar.set(Calendar.YEAR, visitorProfile.getJoinyear() == null ? 0 : visitorProfile.getJoinyear());
            // The profile stores months 1 to 12 but Calendar.MONTH counts from 0, so joinmonth 3
            // (March) becomes 2.
            joinCalendar.set(Calendar.MONTH, visitorProfile.getJoinmonth() - 1);
        }

        // When FlagChecks.isAgentFlagOn reports true, the phone row shows the team account and the
        // invite-code row is hidden; otherwise the personal phone and WeChat hints are used and
        // the invite row is shown.
        if (FlagChecks.isAgentFlagOn(agent)) {
            phoneView.setTitle(getString(R.string.team_account));
            refreshTeamWechatHint();
            refreshTeamPhoneHint();
            inviteCodeView.setVisibility(View.GONE);
        } else {
            phoneView.setTitle(getString(R.string.phone_number));
            refreshWechatHint();
            refreshPhoneHint();
            inviteCodeView.setVisibility(View.VISIBLE);
        }

        String desc = visitorProfile.getDecript();
        // The description text only takes up space when there is something to show.
        boolean descIsEmpty = TextUtils.isEmpty(desc);
        descText.setVisibility(descIsEmpty ? View.GONE : View.VISIBLE);
        if (!descIsEmpty) descText.setText(desc);
    }

    /**
     * Colors the hint pink when it equals the label it is compared against, and gray otherwise;
     * the initial value and a picked value share this rule.
     */
    private void updateSexHint(String sexHint) {
        String text = sexHint;
        int color;
        if ("".equals(text)) {
            sexView.setRightHint("");
            color = getResources().getColor(R.color.pinkEnable);
            sexView.setRightHintColor(color);
        } else {
            sexView.setRightHint(text);
            color = getResources().getColor(R.color.gray1);
            sexView.setRightHintColor(color);
        }

    }

    /**
     * In team mode the WeChat row depends only on whether a QR code picture URL exists: pink
     * without one, gray with one.
     */
    private void refreshTeamWechatHint() {
        String wechatHint;
        int color;
        if (TextUtils.isEmpty(visitorProfile.getWechatCodePicUrl())) {
            wechatHint = "";
            color = getResources().getColor(R.color.pinkEnable);
        } else {
            wechatHint = "";
            color = getResources().getColor(R.color.gray1);
        }
        wechatView.setRightHint(wechatHint, color);
    }

    private void refreshWechatHint() {
        // Counts as bound unless StringUtils.isEmptyOrZero reports the WeChat field empty or zero.
        // A bound account's hint then says whether a QR code was also uploaded, and the color
        // follows the bound state.
        boolean wxSignedUp = !StringUtils.isEmptyOrZero(visitorProfile.getWechat());
        if (wxSignedUp) {
            boolean hasQrCode = !TextUtils.isEmpty(visitorProfile.getWechatCodePicUrl());
            String hint = hasQrCode ? "已绑定/已上传" : "已绑定/未上传";
            wechatView.setRightHint(hint);
        } else {
            wechatView.setRightHint("");
        }
        wechatView.setRightHintColor(getResources()
                .getColor(wxSignedUp ? R.color.gray1 : R.color.pinkEnable));
    }

    private void refreshPhoneHint() {
        // Binding is judged on phone1, but the shown number prefers phone2 and falls back to
        // phone1 only when phone2 is empty.
        boolean bindPhoneNumber = !StringUtils.isEmptyOrZero(visitorProfile.getPhone1());
        if (bindPhoneNumber) {
            String showPhone = visitorProfile.getPhone2();
            if (TextUtils.isEmpty(showPhone)) showPhone = visitorProfile.getPhone1();
            showPhone = "" + showPhone;
            phoneView.setRightHint(showPhone);
        } else {
            phoneView.setRightHint("");
        }
        phoneView.setRightHintColor(getResources()
                .getColor(bindPhoneNumber ? R.color.gray1 : R.color.pinkEnable));
    }

    private void refreshTeamPhoneHint() {
        // Team mode joins the agent code and the display phone with a slash, so code X7 and phone2
        // 555 read X7/555; without phone2 it shows a pink prompt.
        if (TextUtils.isEmpty(visitorProfile.getPhone2())) {
            phoneView.setRightHint("设置展示手机号", getResources().getColor(R.color.pinkEnable));
        } else {
            String originPhone = visitorProfile.getAgentCode() + "/" + visitorProfile.getPhone2();
            phoneView.setRightHint(originPhone, getResources().getColor(R.color.gray1));
        }
    }

    /**
     * Listeners are attached only when initPage found an agent, after the rows have been painted.
     */
    private void bindClickListeners() {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangeName();
            }
        });

        sexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker();
            }
        });

        joinTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJoinTimePicker();
            }
        });

        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditDesc();
            }
        });

        // Tapping the description text does exactly what tapping the description row does.
        descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descView.performClick();
            }
        });

        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team accounts manage their QR code instead of binding; personal accounts start
                // WeChat auth while unbound and open the WeChat settings once bound.
                if (FlagChecks.isAgentFlagOn(agent)) {
                    Navigator.openMyQrCode(ProfileSettingActivity.this);
                } else {
                    if (StringUtils.isEmptyOrZero(visitorProfile.getWechat())) {
                        startWeChatAuth();
                    } else {
                        openSetWechat();
                    }
                }
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team accounts always go to SetPhoneActivity; personal accounts without phone1 go
                // to registration with verify code type 3 instead.
                if (FlagChecks.isAgentFlagOn(agent)) {
                    openSetPhone();
                } else {
                    if (StringUtils.isEmptyOrZero(visitorProfile.getPhone1())) {
                        openRegisterPhone();
                    } else {
                        openSetPhone();
                    }
                }
            }
        });

        inviteCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileSettingActivity.this, AgentWebActivity.class);
                intent.putExtra("key_anmo_web_url", AppConstants.INVITATION_URL);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends an authorization request for the snsapi_userinfo scope without waiting for a reply;
     * binding proceeds only from onWeChatRespEvent. Without an installed app only a message is
     * shown.
     */
    private void startWeChatAuth() {
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            showMessage("");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "zennevex_android";
            wxApi.sendReq(req);
        } else {
            showMessage("");
        }
    }

    private void openRegisterPhone() {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        intent.putExtra("key_verify_code_type", 3);
        startActivity(intent);
    }

    private void openSetPhone() {
        Intent intent = new Intent(this, SetPhoneActivity.class);
        startActivity(intent);
    }

    private void openSetWechat() {
        Intent intent = new Intent(this, SetWechatActivity.class);
        startActivity(intent);
    }

    private void openEditDesc() {
        Intent intent = new Intent(this, EditDescActivity.class);
        // Started without asking for a result, so onActivityResult never sees this editor; updated
        // values reach this screen only through the event handlers.
        intent.putExtra("key_profile_bean", visitorProfile);
        startActivity(intent);
    }

    private void openChangeName() {
        Intent intent = new Intent(this, ChangeNameActivity.class);
        intent.putExtra("key_profile_bean", visitorProfile);
        startActivity(intent);
    }

    private void showSexPicker() {
        String sex;
        // Maps the saved sex code to the picker's starting label, with null handled apart from the
        // numeric cases.
        Integer savedSex = visitorProfile.getSex();
        if (savedSex == null) sex = "";
        else if (savedSex == 1) sex = "";
        else if (savedSex == 2) sex = "";
        else sex = "";
        GendarPicker picker = new GendarPicker(this, sex);
        picker.setOnGenderSelectedListener(new GendarPicker.OnGenderSelectedListener() {
            @Override
            public void onSelected(List<String> selectedList) {
                // A null or empty selection is ignored and nothing is saved.
                if (selectedList != null && selectedList.size() > 0) {
                    String sex = selectedList.get(0);
                    // The first selected label is compared against the two label constants and
                    // becomes 1 or 2; a label matching neither also becomes 1.
                    int newSex = "".equals(sex)
                            ? 1
                            : "".equals(sex)
                            ? 2
                            : 1;
                    // saveProfile sends the whole visitorProfile, so any other change already made
                    // to it goes out too.
                    visitorProfile.setSex(newSex);
                    if (sex != null) {
                        updateSexHint(sex);
                    }
                    saveProfile();
                }
            }
        });
        picker.show();
    }

    /**
     * Single selection with the camera allowed; request code 11 is what onActivityResult matches
     * to hand the pick to the cropper.
     */
    private void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectCountMode(SelectModel.SINGLE);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(1);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 11: // photo picked, hand it over to the cropper
                // When DialogUtils.showWifiOnlyTip returns true, the pick is dropped and no crop
                // starts.
                if (DialogUtils.showWifiOnlyTip(this)) return;

                if (data == null) {
                    break;
                }

                ArrayList<String> picked = data.getStringArrayListExtra("select_result");
                if (picked.size() == 1) {
                    String path = "file://" + picked.get(0);
                    Uri source = Uri.parse(path);
                    UCrop.of(source, Uri.fromFile(new File(getCacheDir(), "avatar_crop.jpg"))).start(this);
                }
                break;

            case UCrop.REQUEST_CROP: // cropped avatar returned
                // Set before the null check so that saveProfile's callbacks give avatar-specific
                // feedback for this upload.
                avatarUploading = true;
                if (data != null) {
                    Uri cropped = UCrop.getOutput(data);
                    if (cropped != null) {
                        final String path = cropped.getPath();
                        progressDialog.setMessage("正在上传头像...");
                        progressDialog.show();
                        // Uploads under the agent's id. The progress dialog stays up through the
                        // upload and is dismissed here on failure or by saveProfile's callbacks
                        // after success.
                        ImageUploadManager.getInstance().uploadImage(agent.getId(), path, this, false, new OssCallback() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                                // Recorded only on success, so saveProfile can show the cropped
                                // file without downloading the uploaded copy.
                                localAvatarPath = path;
                                visitorProfile.setHeadPhoto(url);
                                saveProfile();
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, String msg) {
                                progressDialog.dismiss();
                                Logger.d("errorMsg:" + msg);
                                ToastUtils.showToast("网络原因,上传失败");
                                // Repaints from the unchanged head photo, since setHeadPhoto only
                                // runs on success.
                                avatarView.setRightImg(buildAvatarUrl(visitorProfile.getHeadPhoto()));
                            }
                        });
                    }
                    break;
                }
                // Reached only when the crop result carries no data, in which case the picker
                // opens again.
                openPhotoPicker();
                break;
            default:
                break;
        }
    }

    /**
     * The sex, join-time and avatar editors all end here. Their callbacks branch on
     * localAvatarPath, avatarUploading and joinTimeChanged to choose the feedback.
     */
    private void saveProfile() {
        final Profile profile = new Profile();
        profile.setForVisitor(visitorProfile);
        new ProfileModel(this, new ProfileView() {
            @Override
            public void showProfile(ProfileResponse rsp) {
                progressDialog.dismiss();
                // The server's visitor profile replaces the session copy, so later reloadProfile
                // calls see the saved values.
                Agent agent = SessionManager.getAgent();
                agent.getProfile().setForVisitor(rsp.getForVisitor());
                SessionManager.saveAgent(agent);
                if (!TextUtils.isEmpty(localAvatarPath)) {
                    // Once localAvatarPath is set, every successful save repaints from that file
                    // and posts it again, not only the save that followed the upload.
                    avatarView.setRightImg(new File(localAvatarPath));

                    if (avatarUploading) {
                        ToastUtils.showToast("头像上传成功");
                        avatarUploading = false;
                    }
                    // The path travels in the name field. This activity also subscribes to
                    // ParamsPayload, but onRefreshProfile reads the title, content and url, not
                    // the name.
                    EventBusHelper.post(new ParamsPayload().setName(localAvatarPath));
                }
                if (joinTimeChanged) {
                    ToastUtils.showToast("");
                    SizePayload payload = new SizePayload();
                    // The SizePayload carries the join year in width and the join month in height.
                    payload.width = visitorProfile.getJoinyear();
                    payload.height = visitorProfile.getJoinmonth();
                    EventBusHelper.post(payload);
                    if (visitorProfile.getJoinyear() == null || visitorProfile.getJoinyear() == 0) {
                        joinTimeView.setRightHint("设置入行时间");
                    } else {
                        joinTimeView.setRightHint(visitorProfile.getJoinyear() + "" + visitorProfile.getJoinmonth() + "");
                    }
                }
            }

            @Override
            public void onMessage(String errorMsg) {
                progressDialog.dismiss();
                // Avatar-specific failure feedback applies only while an upload is pending; the
                // agent field is then refreshed from the session when one exists.
                if (!TextUtils.isEmpty(localAvatarPath) && avatarUploading) {
                    ToastUtils.showToast("头像上传失败,请稍后重试");
                    Agent agent = SessionManager.getAgent();
                    if (agent != null) ProfileSettingActivity.this.agent = agent;
                    avatarUploading = false;
                }
                if (joinTimeChanged)
                    ToastUtils.showToast("");
            }
        }).updateProfile(profile);
    }

    public String buildAvatarUrl(String headPhoto) {
        return "http://images.example/" + agent.getId() + File.separator + headPhoto;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onRefreshProfile(ParamsPayload payload) {
        Logger.d("RefreshProfileEvent run");
        reloadProfile();
        String name = payload.getTitle();
        if (!TextUtils.isEmpty(name)) nameView.setRightHint(name);
        String desc = payload.getContent();
        if (desc != null) {
            boolean isEmpty = desc.length() == 0;
            descText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            descText.setText(desc);
            descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    descView.performClick();
                }
            });
        }
        String url = payload.getUrl();
        if (!TextUtils.isEmpty(url)) {
            avatarView.setRightImg(url);
        }
    }

    /**
     * Only visitorProfile is refreshed; the agent field is left alone, so flag checks still use
     * the agent loaded earlier.
     */
    private void reloadProfile() {
        Agent sessionAgent = SessionManager.getAgent();
        visitorProfile = sessionAgent.getProfile().getForVisitor();
    }

    private void showJoinTimePicker() {
        // The saved year and month are joined into a string and parsed back; a ParseException
        // falls back to the current time, as does an unset year.
        SimpleDateFormat format = new SimpleDateFormat("");
        Date current;
        try {
            int joinyear = visitorProfile.getJoinyear() == null ? 0 : visitorProfile.getJoinyear();
            if (joinyear == 0) {
                current = new Date(System.currentTimeMillis());
            } else {
                current = format.parse(joinyear + "" + visitorProfile.getJoinmonth() + "");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            current = new Date(System.currentTimeMillis());
        }
        // The picker spans from thirty years before now (30 × 31,536,000,000 = 946,080,000,000 ms
        // earlier) up to now, and opens on the parsed join time.
        new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH)//显示日期格式
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setToolBarTextColor(getResources().getColor(R.color.text_dark_primary))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_dark_secondary))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_highlight_primary))
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Calendar calendar = Calendar.getInstance();
                        // The chosen time is capped at now, so a later value still yields the
                        // current year and month.
                        calendar.setTimeInMillis(Math.min(millseconds, System.currentTimeMillis()));
                        visitorProfile.setJoinyear(calendar.get(Calendar.YEAR));
                        // Calendar.MONTH counts from 0, so a pick in March stores joinmonth 3.
                        visitorProfile.setJoinmonth(calendar.get(Calendar.MONTH) + 1);
                        joinTimeChanged = true;
                        progressDialog.setMessage("");
                        saveProfile();
                    }
                })
                .setCancelStringId(getResources().getString(R.string.picker_cancel))//取消按钮文字
                .setTitleStringId(getResources().getString(R.string.picker_title))//标题
                .setSureStringId(getResources().getString(R.string.picker_sure))//确定按钮文字
                .setYearText(getResources().getString(R.string.picker_year))//单位：年
                .setMonthText(getResources().getString(R.string.picker_month))//单位：月
                .setMinMillseconds(System.currentTimeMillis() - oneYearMillis * 30)//起始时间
                .setMaxMillseconds(System.currentTimeMillis())//截止时间
                .setCurrentMillseconds(current.getTime()) //当前选中时间
                .build()
                .show(getSupportFragmentManager(), "year_month");
    }

    @Subscribe
    public void onBindPhoneEvent(DismissPayload event) {
        Agent newAgent = SessionManager.getAgent();
        this.agent = newAgent;
        visitorProfile = agent.getProfile().getForVisitor();
        if (FlagChecks.isAgentFlagOn(newAgent)) {
            refreshTeamPhoneHint();
        } else {
            refreshPhoneHint();
        }
    }

    @Subscribe
    public void onBindWechatEvent(FlagTogglePayload e) {
        reloadProfile();
        if (FlagChecks.isAgentFlagOn(agent)) {
            refreshTeamWechatHint();
        } else {
            refreshWechatHint();
        }

    }

    @Subscribe
    public void onSetWeNameEvent(ResetPayload e) {
        // Handled exactly like a binding change, by reusing onBindWechatEvent with a fresh
        // payload.
        onBindWechatEvent(new FlagTogglePayload());
    }

    @Subscribe
    public void onWeChatRespEvent(WechatResultPayload payload) {
        // Only code 0 continues; the payload's message is passed on as the WeChat token.
        if (payload.getCode() == 0) {
            bindWechat(payload.getMessage());
        }
    }

    /**
     * On success it may copy a remote WeChat avatar into the account; on the already-bound error
     * it starts the account-merge flow instead.
     */
    private void bindWechat(final String token) {
        // The field now points at this new dialog, so the dismiss calls below and in
        // uploadWechatHead and saveHeadPhotoToAgent close this one.
        progressDialog = ProgressDialog.show(this, "", "", true);
        BindInfo bindInfo = new BindInfo();
        bindInfo.setWechat(new WechatLoginInfo(token));
        new BindModel(this, new BindView() {
            @Override
            public void showBindResult(BindRsp rsp) {
                visitorProfile = rsp.getProfile().getForVisitor();
                final String headPhoto = visitorProfile.getHeadPhoto();
                // Only an absolute http head photo is downloaded and uploaded again. Without a
                // stored agent id the method returns early, which also skips marking WeChat as
                // bound below.
                if (!TextUtils.isEmpty(headPhoto) && headPhoto.startsWith("http")) {
                    final String agentId = SessionManager.getAgentId();
                    if (TextUtils.isEmpty(agentId))
                        return;
                    // The download and save run through RxHelper.ioToMain, and the saved file is
                    // headPhoto.png in the cache directory.
                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            Bitmap bitmap = BitmapUtils.loadBitmapFromUrl(headPhoto);
                            String absolutePath = BitmapUtils.saveBitmap(bitmap, getCacheDir().getAbsolutePath(), "headPhoto.png");
                            subscriber.onNext(absolutePath);
                            subscriber.onCompleted();
                        }
                    }).compose(RxHelper.ioToMain())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast("头像上传失败,请稍后重试");
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onNext(String path) {
                                    // The saved path goes straight into the upload, which
                                    // continues into saveHeadPhotoToAgent.
                                    uploadWechatHead(agentId, path);
                                }
                            });
                } else {
                    showMessage("");
                    progressDialog.dismiss();
                    // Without a remote avatar the flow ends here, telling subscribers that the
                    // WeChat binding changed.
                    EventBusHelper.post(new FlagTogglePayload().setEnabled(true));
                }
                // Marked bound and written to the session before the hint is redrawn, so
                // refreshWechatHint sees the new state.
                visitorProfile.setWechat("1");
                SessionManager.saveProfileForVisitor(visitorProfile);
                refreshWechatHint();

                showWechatRqDialog();
            }

            @Override
            public void onMessage(String message) {
                progressDialog.dismiss();

                // Only this exact server message starts a merge; any other message is just shown.
                if ("微信号已经被绑定，请更换后重试"
                        .equals(message)) {
                    AccountMergeInfo mergeInfo = new AccountMergeInfo();
                    mergeInfo.setLoginAgentId(SessionManager.getAgentId());
                    // The request names the logged-in agent and carries the token that failed to
                    // bind.
                    mergeInfo.setBindingWxToken(token);
                    requestAccountMerge(mergeInfo);
                } else {
                    showMessage(message);
                }
            }
        }).bindAccount(bindInfo);
    }

    /**
     * First merge step: the reply's merge token is stored on the same mergeInfo, so mergeAccounts
     * later sends it back.
     */
    private void requestAccountMerge(final AccountMergeInfo mergeInfo) {
        ProgressSubscriber<AccountMergeResp> subscriber = new ProgressSubscriber<AccountMergeResp>() {
            @Override
            protected void onBind(AccountMergeResp resp) {
                mergeInfo.setMergeToken(resp.getMergeToken());
                Integer resultCode = resp.getResultCode();
                // A reply without a result code stops the flow with a toast.
                if (resultCode == null) {
                    ToastUtils.showToast("");
                    return;
                }
                switch (resultCode) {
                    case 600:
                        // Code 600 leads to the confirmation dialog; 604 takes the first message
                        // as a phone number for the conflict dialog; any other code ends without
                        // feedback.
                        confirmAccountMerge(mergeInfo);
                        break;
                    case 604: {
                        // A 604 reply without messages is logged and goes no further.
                        if (resp.getMsgs() == null) {
                            Logger.e("server data error!");
                            break;
                        }
                        String phone = resp.getMsgs().get(0);
                        if (!TextUtils.isEmpty(phone)) {
                            showMergeConflictDialog(phone);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            protected void onFailure(String message) {
                ToastUtils.showToast("");
            }
        };

        ApiManager.getInstance().getPasswdApi().accountsMerge(mergeInfo)
                .compose(RxHelper.handleHttpResult())
                .subscribe(subscriber);
    }

    /**
     * Confirming logs the user out, posts a SavePayload and closes this screen; the negative
     * button has no listener, so it only closes the dialog.
     */
    private void showMergeConflictDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        StringBuilder sb = new StringBuilder();
        sb.append("你的微信号已绑定至另一部手机");
        sb.append(phone);
        sb.append("");
        builder.setMessage(sb.toString());
        builder.setNegativeButton("", null);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SessionManager.setLoggedIn(false);
                EventBusHelper.post(new SavePayload());
                finish();
            }
        });
        builder.show();
    }

    /**
     * Only the positive button goes on to mergeAccounts; the negative button leaves the accounts
     * as they are.
     */
    private void confirmAccountMerge(final AccountMergeInfo mergeInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("微信创建的房源将合并至手机号账户，成功后将会收到系统通知。");
        builder.setNegativeButton("", null);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mergeAccounts(mergeInfo);
            }
        });
        builder.show();
    }

    /**
     * Calls the same accountsMerge endpoint again, now carrying the merge token. Result code 0
     * leads to finishAfterAccountMerge; any other code only shows a toast.
     */
    private void mergeAccounts(final AccountMergeInfo mergeInfo) {
        ProgressSubscriber<AccountMergeResp> subscriber = new ProgressSubscriber<AccountMergeResp>(this, "") {
            @Override
            protected void onBind(AccountMergeResp resp) {
                Integer resultCode = resp.getResultCode();
                if (resultCode == null) {
                    ToastUtils.showToast("");
                    return;
                }
                switch (resultCode) {
                    case 0:
                        ToastUtils.showToast("");
                        finishAfterAccountMerge();
                        break;
                    default:
                        ToastUtils.showToast("");
                }
            }

            @Override
            protected void onFailure(String message) {
                ToastUtils.showToast("");
            }
        };

        ApiManager.getInstance().getPasswdApi().accountsMerge(mergeInfo)
                .compose(RxHelper.handleHttpResult())
                .subscribe(subscriber);
    }

    /**
     * Fetches the agent again after the merge. Success announces the WeChat change and closes the
     * screen; failure logs the user out, posts a SavePayload and closes it too.
     */
    private void finishAfterAccountMerge() {
        AgentManager.fetchAgentInfo(new ResultCallback<Agent>() {
            @Override
            public void onSuccess(Agent result) {
                EventBusHelper.post(new FlagTogglePayload());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast("");
                SessionManager.setLoggedIn(false);
                EventBusHelper.post(new SavePayload());
                finish();
            }
        });
    }

    /**
     * Success passes the returned key to saveHeadPhotoToAgent; failure shows the upload message
     * and closes the progress dialog.
     */
    private void uploadWechatHead(String agentId, String headPath) {
        ImageUploadManager.getInstance().uploadImage(agentId, headPath, this, false, new OssCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String key) {
                saveHeadPhotoToAgent(key);
            }

            @Override
            public void onFailure(PutObjectRequest request, String msg) {
                ToastUtils.showToast(msg);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Writes the key into the session agent's profile and sends the whole agent; the agent
     * returned by the server then replaces the session copy.
     */
    private void saveHeadPhotoToAgent(String photoUrl) {
        Agent cachedAgent = SessionManager.getAgent();
        cachedAgent.getProfile().getForVisitor().setHeadPhoto(photoUrl);
        new AgentModel(this, new AgentView() {
            @Override
            public void showAgent(final Agent agentNet) {
                SessionManager.saveAgent(agentNet);
                showMessage("");
                // A constant prefix is followed by the agent id and the stored key, joined by the
                // file separator.
                String avatarPath = "" + agentNet.getId() + File.separator + agentNet.getProfile().getForVisitor().getHeadPhoto();
                EventBusHelper.post(new ParamsPayload().setUrl(avatarPath));
                EventBusHelper.post(new FlagTogglePayload().setEnabled(true));
                progressDialog.dismiss();
            }

            @Override
            public void onMessage(String msg) {
                progressDialog.dismiss();
            }
        }).updateAgent(cachedAgent);
    }

    /**
     * One-time prompt: the flag is set before the dialog shows, so later calls return at once
     * while the stored flag stays set, whatever the user chooses.
     */
    private void showWechatRqDialog() {
        if (SessionManager.isUploadQrCode())
            return;

        SessionManager.setUploadQrCode(true);
        DialogHelper menuDialog = DialogHelper.getInstance();
        menuDialog.showConfirm(
                this,
                getResources().getString(R.string.dialog_wechat_upload_rq_code),
                getResources().getString(R.string.dialog_wechat_message),
                getResources().getString(R.string.dialog_wechat_bt_positive),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMyRQCode();
                    }
                });
    }

    private void openMyRQCode() {
        Intent intentMyRQCode = new Intent(this, MyRQCodeActivity.class);
        startActivity(intentMyRQCode);
    }

    /**
     * This handler and changePhone both subscribe to KeywordPayload, so one such event both
     * reloads visitorProfile and closes the screen.
     */
    @Subscribe
    public void onChangePhoneEvent(KeywordPayload event) {
        reloadProfile();
    }

    @Subscribe
    public void changePhone(KeywordPayload event) {
        // The isFinishing check stops a repeated event from calling finish again.
        if (!isFinishing()) finish();
    }
}
