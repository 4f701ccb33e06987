/*
 * Lets the user create a new favorite folder or edit an existing one. onCreate reads an optional
 * FavoriteInfo from the arguments and treats it as new when it is missing or has an empty id.
 * onViewCreated attaches the text watchers before filling the fields, so the prefilled text passes
 * through them. The title watcher gates the finish button and the clear icon, and the content
 * watcher keeps a character counter. On finish, the trimmed texts are written into the
 * FavoriteInfo and passed to FavoriteModel.saveFavorite. On success an ExitPayload is posted and
 * the activity closes.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.event.ExitPayload;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.model.FavoriteModel;
import com.zennevex.agent.model.MessageCallback;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.SimpleTextWatcher;

import io.swagger.client.model.FavoriteInfo;

public class CreateFavoriteFragment extends BaseFragment {

    @Bind(R.id.tv_cancel)TextView mTvCancelView;
    @Bind(R.id.tv_finish)TextView mTvFinishView;
    @Bind(R.id.activity_jpush_list_tv_title)TextView mTvTitleView;
    @Bind(R.id.et_title)EditText mEtTitleView;
    @Bind(R.id.et_content)EditText mEtContentView;
    @Bind(R.id.tv_number)TextView mTvNumberView;
    @Bind(R.id.iv_edit_delete)ImageView mIvDeleteView;

    private FavoriteModel favoriteModel;
    private FavoriteInfo favoriteInfo;
    private boolean isNewFavorite;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; when nothing was stored under "params1" the cast
        // yields null.
        favoriteInfo = (FavoriteInfo) getArguments().getSerializable("params1");
        // The flag is fixed here for the whole screen. For example, an info passed with an empty
        // id counts as new: it is not prefilled, but that same object is filled in and saved.
        isNewFavorite = favoriteInfo==null || TextUtils.isEmpty(favoriteInfo.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_favorite, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTextWatchers();
        initEditData();
    }

    private void initEditData() {
        // Finish starts disabled; the setText calls below go through the listeners added in
        // initTextWatchers just before.
        mTvFinishView.setEnabled(false);

        // Fields are prefilled only for an existing favorite; a new one keeps empty inputs.
        if(!isNewFavorite && favoriteInfo !=null){
            mTvTitleView.setText("修改收藏夹");
            String name = favoriteInfo.getName();
            String remark= favoriteInfo.getRemark();
            mEtTitleView.setText(name);
            mEtContentView.setText(remark);
            // name.length() needs getName to be non-null for an existing favorite; both cursors
            // are placed at the end of their text.
            mEtTitleView.setSelection(name.length());
            mEtContentView.setSelection(mEtContentView.getText().length());
        }
    }

    private void initTextWatchers() {
        favoriteModel = new FavoriteModel();

        mEtTitleView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange() {
                // Only the trimmed title counts, so whitespace-only input keeps finish disabled
                // and the clear icon hidden.
                if(mEtTitleView.getText().toString().trim().length()>0){
                    mTvFinishView.setEnabled(true);
                    mIvDeleteView.setVisibility(View.VISIBLE);
                }else{
                    mTvFinishView.setEnabled(false);
                    mIvDeleteView.setVisibility(View.GONE);
                }
            }
        });

        mEtContentView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange() {
                int length = mEtContentView.getText().toString().trim().length();
                // The counter shows the trimmed length over 50. From 45 on, the first two
                // characters are tinted with colorAccent. For 47 the text is "47/50" and span 0..2
                // covers "47". This branch always has at least two digits, but at 100 or more only
                // the first two digits are tinted.
                if(length<45){
                    mTvNumberView.setText(length + "/50");
                }else{
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(length + "/50");
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextUtils.getColor(R.color.colorAccent));
                    spanBuilder.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvNumberView.setText(spanBuilder);
                }

            }
        });

    }


    @OnClick({R.id.tv_cancel,R.id.tv_finish,R.id.iv_edit_delete})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_cancel:
                activity.finish();
                break;
            case R.id.tv_finish:
                // The info is null when nothing was passed in; isNewFavorite is already true in
                // that case.
                if(favoriteInfo==null){
                    favoriteInfo = new FavoriteInfo();
                }
                favoriteInfo.setName(mEtTitleView.getText().toString().trim());
                favoriteInfo.setRemark(mEtContentView.getText().toString().trim());
                // Passes the new-or-existing flag fixed in onCreate together with the edited
                // object.
                favoriteModel.saveFavorite(isNewFavorite, favoriteInfo, new MessageCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The ExitPayload is posted on the event bus before this activity
                        // finishes.
                        EventBusHelper.post(new ExitPayload());
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // A null or empty error message shows nothing, so such failures pass
                        // silently.
                        if(!TextUtils.isEmpty(error)) {
                            ToastUtils.showToast(error);
                        }
                    }
                });
                break;
            case R.id.iv_edit_delete:
                // Empties the title; the clear icon is meant to show only while the trimmed title
                // is non-empty.
                mEtTitleView.setText("");
                break;
        }
    }
}
