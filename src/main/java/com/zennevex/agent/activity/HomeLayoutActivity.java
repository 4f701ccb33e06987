/*
 * Lets the agent choose a home-page layout: style 0 is the large button, 1 the small button and 2
 * the member style. The activity shows a preview image for the chosen style and marks its option
 * as selected. The starting style is read from SessionManager when the activity is created. Each
 * tap clears every indicator, picks a new style, stores it locally and in the agent settings sent
 * to the server, and then redraws. The member style is allowed only for members. Other agents get
 * a dialog that previews style 2 while it is open and restores the earlier preview when it closes.
 */
package com.zennevex.agent.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.event.PausePayload;
import com.zennevex.agent.event.SyncPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.MemberUrlUtils;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Member;
import io.swagger.client.model.Settings;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLayoutActivity extends BaseTitleActivity {

	@Bind(R.id.activity_home_layout) RelativeLayout mActivityHomeLayout;
	@Bind(R.id.iv_preview) ImageView mIvPreview;
	@Bind(R.id.aty_ll_btn_title) TextView mAtyLlBtnTitle;
	@Bind(R.id.aty_ll_btn_desc) TextView mAtyLlBtnDesc;
	@Bind(R.id.ll_bottom_layout) LinearLayout mLlBottomLayout;
	@Bind(R.id.aty_cb_btn_large) CheckBox mAtyCbBtnLarge;
	@Bind(R.id.aty_cb_btn_small) CheckBox mAtyCbBtnSmall;
	@Bind(R.id.aty_ll_btn_vip_mini) LinearLayout mAtyLlBtnVipMini;
	// 0 大按钮，1 小按钮，2 会员样式
	private int layoutStyle;
	/**
	 * Holds the Settings object taken from the stored agent. saveLayoutSettings reassigns it on
	 * every save.
	 */
	private Settings settings;

	/**
	 * ButterKnife.bind must run after setContentView, because it looks views up in that layout.
	 * initViews relies on the bound fields.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_layout);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		setBackButtonVisible(true);
		setTitleText(getString(R.string.title_home_layout));
		loadLayoutStyle();
		updatePreview();
	}

	/**
	 * Reads the same SessionManager value that onClick writes back with setMemberType, so the
	 * screen reopens on the last chosen style.
	 */
	private void loadLayoutStyle() {
		layoutStyle = SessionManager.getMemberType();
	}

	/**
	 * Only turns on the indicator for the current style. onClick and the dialog listeners call
	 * clearSelection first, so only one option stays marked. A value outside 0 to 2 matches no
	 * case and leaves the preview unchanged. For example, style 1 shows the small-style image and
	 * checks the small checkbox.
	 */
	private void updatePreview() {
		switch (layoutStyle) {
			case 0:
				mIvPreview.setImageResource(R.drawable.ic_home_style_large);
				mAtyCbBtnLarge.setChecked(true);
				break;
			case 1:
				mIvPreview.setImageResource(R.drawable.ic_home_style_small);
				mAtyCbBtnSmall.setChecked(true);
				break;
			case 2:
				mIvPreview.setImageResource(R.drawable.ic_home_style_vip);
				setVipSelected(true);
				break;
		}
	}

	/**
	 * The member option has no checkbox. Its selected look comes from the selected state of the
	 * title and description texts plus a red oval background, which turns gray when it is not
	 * selected.
	 */
	private void setVipSelected(boolean isSelected) {
		mAtyLlBtnTitle.setSelected(isSelected);
		mAtyLlBtnDesc.setSelected(isSelected);
		mAtyLlBtnVipMini.setBackgroundResource(
				isSelected ? R.drawable.shape_oval_red : R.drawable.shape_oval_solid_gray);
	}

	private void clearSelection() {
		mAtyCbBtnLarge.setChecked(false);
		mAtyCbBtnSmall.setChecked(false);
		setVipSelected(false);
	}

	/**
	 * The steps run in order: clear the indicators, choose the style, persist it, redraw. Tapping
	 * the large option when it is already chosen saves 0 again. For the member option, a
	 * non-member keeps the old style, and that old style is what gets saved and drawn below. The
	 * dialog's show listener then previews style 2 without saving it.
	 */
	@OnClick({ R.id.aty_cb_btn_large, R.id.aty_cb_btn_small, R.id.aty_ll_btn_vip_mini })
	@Override public void onClick(View v) {
		clearSelection();
		switch (v.getId()) {
			case R.id.aty_cb_btn_large:
				layoutStyle = 0;
				break;
			case R.id.aty_cb_btn_small:
				layoutStyle = 1;
				break;
			case R.id.aty_ll_btn_vip_mini:
				// Captures the current style so that a refused member choice leaves both
				// layoutStyle and the value persisted below unchanged.
				int pre = layoutStyle;
				if (checkVipAccess()) {
					layoutStyle = 2;
				} else {
					layoutStyle = pre;
				}
				break;
		}
		SessionManager.setMemberType(layoutStyle);
		saveLayoutSettings();
		updatePreview();
	}

	/**
	 * Writes the style into the stored agent's Settings, saves the agent back through
	 * SessionManager, and then sends the settings to the server. If the agent has no Settings
	 * object, nothing is stored or sent. Both subscriber callbacks are empty, so the server's
	 * reply does not change the screen.
	 */
	private void saveLayoutSettings() {
		//同步到服务端
		settings = SessionManager.getAgent().getSettings();
		if (settings != null) {
			settings.setLayout(layoutStyle);
			//保存到本地
			Agent agent2 = SessionManager.getAgent();
			agent2.setSettings(settings);
			SessionManager.saveAgent(agent2);
			//更新服务器
			ApiManager.getInstance()
					.getAgentApi()
					.updateMyAgentSettings(settings)
					.compose(RxHelper.handleHttpResult())
					.subscribe(new ProgressSubscriber<Settings>() {
						@Override protected void onBind(Settings settings) {
						}

						@Override protected void onFailure(String msg) {
						}
					});
		}
	}

	/**
	 * Returns true only when a member record exists and its type is greater than 0. A type of 0 or
	 * less opens the member dialog and returns false. A missing member shows a "temporarily
	 * unavailable" toast and returns false. For example, type 1 gives true, and type 0 shows the
	 * dialog and gives false.
	 */
	private boolean checkVipAccess() {
		boolean accessAvailable = false;
		Member member = SessionManager.getAgent().getMember();
		if (member != null) {
			if (member.getType().intValue() > 0) {
				accessAvailable = true;
			} else {
				showVipDialog(member, layoutStyle);
			}
		} else {
			ToastUtils.showToast("暂不可用,请稍后重试");
		}
		return accessAvailable;
	}

	/**
	 * lastLayoutStyle is the style in effect before the tap, because onClick has not yet changed
	 * layoutStyle when this runs. The positive button opens AgentWebActivity with the URL built by
	 * MemberUrlUtils. The negative button only closes the dialog, and closing it triggers the
	 * dismiss listener below.
	 */
	private void showVipDialog(final Member member, final int lastLayoutStyle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("你还不是会员");
		builder.setMessage("为了更好的体验，部分功能仅面向会员开放，请先成为我们的会员。");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("成为会员", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				if (!TextUtils.isEmpty(member.getUrl())) {
					//如果没有返回url，就暂时提示不可用
					Intent intent = new Intent(HomeLayoutActivity.this, AgentWebActivity.class);
					intent.putExtra("key_anmo_web_url", MemberUrlUtils.buildMemberUrl(member));
					startActivity(intent);
				} else {
					ToastUtils.showToast("暂不可用,请稍后重试");
				}
			}
		});
		builder.create();

		final AlertDialog dialog = builder.create();
		// While the dialog is visible, the member-style preview is drawn. SessionManager is not
		// touched, so this preview is never stored.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override public void onShow(DialogInterface dialog) {
				clearSelection();
				layoutStyle = 2;
				updatePreview();
			}
		});
		// Runs however the dialog is closed, whether by either button or the back key. It clears
		// the indicators and redraws lastLayoutStyle, undoing the preview set in onShow.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialog) {
				clearSelection();
				layoutStyle = lastLayoutStyle;
				updatePreview();
			}
		});
		dialog.show();
	}

	/**
	 * Delivered on the main thread for every SyncPayload event. It asks AgentManager to fetch the
	 * agent again. Both callbacks are empty here, so this screen does not redraw from the result.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOpenVipWebEvent(SyncPayload payload) {
		//刷新用户信息
		AgentManager.fetchAgentInfo(new ResultCallback<Agent>() {
			@Override public void onSuccess(Agent agent) {
			}

			@Override public void onFailure(String error) {
				//ignore it
			}
		});
	}

	/**
	 * Posts a PausePayload on the event bus before the activity's own teardown in super.onDestroy.
	 */
	@Override protected void onDestroy() {
		EventBusHelper.post(new PausePayload());
		super.onDestroy();
	}
}
