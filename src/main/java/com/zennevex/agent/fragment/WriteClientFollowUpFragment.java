/*
 * Screen fragment for writing a follow-up on the unit whose id arrives in the arguments, with
 * optional prefilled text and at most one picture. After ButterKnife binds the layout, it creates
 * a FollowUpPresenter with this fragment as its view, sets up the header and attaches listeners. A
 * text watcher keeps the character counter and the save button's enabled state current, and the
 * picker result sets picPath. Save passes the trimmed text and picPath to the presenter. The
 * LoadingView methods show and hide a blocking progress dialog and finish the host activity.
 */
package com.zennevex.agent.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.LoadingView;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.presenter.FollowUpPresenter;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.widget.SimpleTextWatcher;

import java.util.ArrayList;

public class WriteClientFollowUpFragment extends BaseFragment implements View.OnClickListener, LoadingView {

    @Bind(R.id.unit_edit_iv_back_btn)
    TextView mTvBackView;   //返回
    @Bind(R.id.unit_edit_tv_save)
    TextView mTvSaveView;   //保存
    @Bind(R.id.unit_edit_tv_title)
    TextView mTvTitleView;  //标题
    @Bind(R.id.unit_edit_tv_title_desc)
    TextView mTvSubTitleView;    //子标题
    @Bind(R.id.et_write_followup)
    EditText mEtWhiteView;  //输入框
    @Bind(R.id.iv_white_followup_pic)
    ImageView mIvPicView;  //图片
    @Bind(R.id.tv_white_followup_count)
    TextView mTvCountView;  //字符
    @Bind(R.id.ll_syncToGroup)
    View mRlSyncGroupView;  //群组勾选
    @Bind(R.id.tv_white_followup_tip)
    TextView mTvTipView;  //提示

    private String unitId;

    private String picPath; //图片本地路径
    private FollowUpPresenter presenter;  //跟进逻辑
    private String initialContent;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present: params1 holds the id handed to the presenter on save, and
        // params2 holds the optional starting text.
        unitId = getArguments().getString("params1");
        initialContent = getArguments().getString("params2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_write_follow_up, container, false);
        // Fills the @Bind fields through the generated binder; they stay null until this runs, and
        // all of onViewCreated's setup depends on them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initPresenter();

        initView();

        setListeners();
    }


    /**
     * A new presenter is made on each view creation, and setView passes it this fragment, which
     * implements LoadingView.
     */
    private void initPresenter() {
        presenter = new FollowUpPresenter();
        presenter.setView(this);
    }

    private void initView() {
        mTvTitleView.setText("写跟进");
        mTvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvSubTitleView.setVisibility(View.GONE);

        mTvTipView.setText(getString(R.string.client_write_followup_tip));
        // The sync-to-group row is hidden on this screen, so no group choice is offered.
        mRlSyncGroupView.setVisibility(View.GONE);

    }

    private void setListeners() {

        mTvBackView.setOnClickListener(this);
        mTvSaveView.setOnClickListener(this);
        mIvPicView.setOnClickListener(this);

        // Save starts disabled and is turned on only by the watcher below or by a picked picture.
        mTvSaveView.setEnabled(false);  //按扭禁用
        mEtWhiteView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange() {

                // Counts the trimmed text, so leading and trailing spaces don't count and
                // whitespace-only input counts as 0.
                int length = mEtWhiteView.getText().toString().trim().length();
                if (length < 90) {
                    mTvCountView.setText(length + "/100");
                } else {

                    // From 90 on, the leading digits are tinted with the accent color: 95 gives
                    // "95/100" with span 0 to 2 covering "95", and 100 gives span 0 to 3 covering
                    // "100".
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(length + "/100");
                    ForegroundColorSpan foreSpan = new ForegroundColorSpan(ContextUtils.getColor(R.color.colorAccent));
                    spanBuilder.setSpan(foreSpan, 0, (length == 100) ? 3 : 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvCountView.setText(spanBuilder);
                }

                // Save stays enabled while there is non-blank text or a picked picture, so
                // clearing the text keeps it on when picPath is set.
                mTvSaveView.setEnabled(length > 0 || !TextUtils.isEmpty(picPath));
            }
        });

        // The prefilled text is set after the watcher is attached, so the counter and save state
        // are also worked out for it.
        if (!TextUtils.isEmpty(initialContent)) {
            mEtWhiteView.setText(initialContent);
        }

        //输入框焦点 打开键盘
        mEtWhiteView.requestFocus();
        mEtWhiteView.setFocusable(true);
        mEtWhiteView.setFocusableInTouchMode(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * closeScreen, showUploadProgress and hideUploadProgress all check isFinishing first, so they
     * do nothing once the activity is going away.
     */
    @Override
    public void closeScreen() {
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void showUploadProgress() {
        if (!getActivity().isFinishing()) {

            // A fresh dialog is made on each call and stored so that hideUploadProgress can
            // dismiss it. It can't be cancelled by the back key or by an outside touch, so it
            // stays until it is hidden.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在上传中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideUploadProgress() {
        // The null check covers a hide that comes before any show.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideSoftInput();

        //返回
        if (id == R.id.unit_edit_iv_back_btn) {
            getActivity().finish();

            //保存
        } else if (id == R.id.unit_edit_tv_save) {


            //若有图片，则检查网络设置
            if (TextUtils.isEmpty(picPath) || !DialogUtils.showWifiOnlyTip(getActivity())) {

                String content = mEtWhiteView.getText().toString().trim();
                presenter.submitFollowUp(getActivity(), unitId, content, picPath);
            }

            //跟进图片
        } else if (id == R.id.iv_white_followup_pic) {
            openPhotoPicker();
        }
    }

    //图片选择
    private void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
        intent.setSelectCountMode(SelectModel.SINGLE);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(1);
        // Allows a single selection capped at one item, with the camera offered; the request code
        // 0x58 is matched in onActivityResult.
        startActivityForResult(intent, 0x58);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result that comes with data for this request is used.
        if (requestCode == 0x58 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used, and it replaces any earlier picture.
            picPath = photos.get(0);

            Glide.with(this).load(picPath).dontAnimate().crossFade(200).into(mIvPicView);

            // A picture alone is enough to save, even with empty text.
            mTvSaveView.setEnabled(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
