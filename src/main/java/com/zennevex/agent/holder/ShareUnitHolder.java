/*
 * Builds and fills the header shown when sharing or copying a house unit. createView inflates
 * header_share_unit, binds its views and wires the phone or team-account input. bindData then
 * fills the cover image, address, state badge, time, community, area and price line, and the group
 * or agent name from a Unit. A Realm lookup supplies group ids when the unit carries none. The
 * session agent's flag picks the input mode and what the outlook button does, and hidePanels must
 * be set before setData to affect a bind. Clicks go to onClick, which either changes local views
 * or forwards to ShareUnitCallback or PicClickListener.
 */
package com.zennevex.agent.holder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.TimeFormatter;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Binds a Unit to the share header; each setData call overwrites the fields it handles, while
 * branches that skip a view leave its previous state.
 */
public class ShareUnitHolder extends BaseHolder<Unit> {


    @Bind(R.id.unit_tv_status)
    TextView mUnitTvStatus;
    @Bind(R.id.unit_tv_follow_up)
    TextView mUnitTvFollowUp;
    @Bind(R.id.unit_tv_real_shot)
    TextView mUnitTvRealShot;
    @Bind(R.id.unit_tv_rental_or_lease)
    TextView mUnitTvRentalOrLease;
    @Bind(R.id.unit_top_tv)
    TextView mUnitTopTv;
    @Bind(R.id.unit_state_tv)
    TextView mUnitStateTv;
    @Bind(R.id.unit_private_state_tv)
    TextView mUnitPrivateStateTv;
    @Bind(R.id.ll_container)
    LinearLayout mLlTagLayout;
    @Bind(R.id.iv_clean)
    ImageView mIvClean;
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.tv_search_btn)
    TextView mTvSearchBtn;


    @Bind(R.id.iv_followup_pic)
    ImageView mIvPivView;


    @Bind(R.id.tv_followup_time)
    TextView mTvTimeView;

    @Bind(R.id.tv_followup_location)
    TextView mTvLocationView;

    @Bind(R.id.tv_followup_rawlayout)
    TextView mTvRawlayoutView;

    @Bind(R.id.tv_followup_price)
    TextView mTvPriceView;

    @Bind(R.id.tv_followup_name)
    TextView mTvNameView;

    @Bind(R.id.tv_tip1)
    View tip1View;
    @Bind(R.id.tv_tip2)
    View tip2View;
    @Bind(R.id.ll_search)
    View searchView;

    @Bind(R.id.rl_followup_info)
    View headView;

    @Bind(R.id.tv_unit_copy_multiple_choose)
    TextView mTvMultipleChooseView;

    @Bind(R.id.tv_unit_copy_outlook)
    TextView mTvOutlookView;

    /**
     * Receives search, multiple-choice and outlook events; null until setCallback, in which case
     * those clicks do nothing beyond local view changes.
     */
    private ShareUnitCallback callback;
    /**
     * Assigned only after BaseHolder's constructor has called createView, so it is null inside
     * createView; the text watcher reads it only later, when text changes.
     */
    private final Agent agent = SessionManager.getAgent();
    /**
     * Recomputed on every bindData: true when the unit's agent id equals the session agent's id.
     */
    private boolean isSelfAgent = false;
    /**
     * Read only in bindData, so a change takes effect on the next setData.
     */
    private boolean hidePanels;
    private PicClickListener picClickListener;

    @Override
    protected View createView() {
        // Inflating with a null parent means layout params from the root of header_share_unit are
        // not applied until the view is added to a parent.
        View view = View.inflate(ContextUtils.getContext(), R.layout.header_share_unit, null);
        // Must run before setupPhoneInput, which uses the bound fields.
        ButterKnife.bind(this, view);
        setupPhoneInput();
        return view;
    }

    private void setupPhoneInput() {
        // Initial state for an empty field; afterTextChanged keeps both views in step afterwards.
        mTvSearchBtn.setEnabled(false);
        mIvClean.setVisibility(View.INVISIBLE);
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // && binds tighter than ||, so the button is enabled for any non-empty input when
                // the agent flag is on, and otherwise only at exactly 11 characters. With the flag
                // off, "1380013800" (10 digits) leaves it disabled and one more digit enables it.
                mTvSearchBtn.setEnabled(FlagChecks.isAgentFlagOn(agent) && s.length() > 0 || s.length() == 11);
                // INVISIBLE rather than GONE keeps the clear icon's space reserved, so the layout
                // does not shift while typing.
                mIvClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void bindData(final Unit unit) {
        int strId;
        int inputType;
        InputFilter[] inputFilters;
        int hint;
        // With the flag on the field takes a numeric team account of up to 20 characters;
        // otherwise it takes a phone number of up to 11. The 11 matches the length check in
        // afterTextChanged.
        if (FlagChecks.isAgentFlagOn(agent)) {
            strId = R.string.team_contacts;
            inputType = InputType.TYPE_CLASS_NUMBER;
            inputFilters = new InputFilter[]{new InputFilter.LengthFilter(20)};
            hint = R.string.input_target_team_account;
        } else {
            strId = R.string.unit_copy_outlook;
            inputType = InputType.TYPE_CLASS_PHONE;
            inputFilters = new InputFilter[]{new InputFilter.LengthFilter(11)};
            hint = R.string.input_target_phone_number;
        }
        mTvOutlookView.setText(strId);
        mEtPhoneNum.setInputType(inputType);
        mEtPhoneNum.setFilters(inputFilters);
        mEtPhoneNum.setHint(hint);

        // For the agent's own unit the name line lists matching group names; for someone else's
        // unit it shows the owner's name.
        isSelfAgent = agent.getId().equals(unit.getAgentId());
        if (isSelfAgent) {
            // Group ids on the unit itself take priority; the Realm copy is consulted only when
            // that list is null or empty.
            if (unit.getGroups() != null && !unit.getGroups().isEmpty()) {
                showGroupNames(agent, unit.getGroups());
            } else {
                // Fall back to the group ids of the locally synced copy of this unit
                Realm defaultRealm = Realm.getDefaultInstance();
                // Realm.getDefaultInstance must be balanced by close, and the finally block
                // releases it even if the transaction throws.
                try {
                // executeTransaction runs the block synchronously on this thread, so
                // showGroupNames updates the view before bindData continues.
                defaultRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            // Without a sync id there is no local record to look up, and the name
                            // view is left as it was.
                            if (unit.getSyncUnitId() != null) {
                                UnitRm unitRm = realm.where(UnitRm.class).equalTo("_id", unit.getSyncUnitId()).findFirst();
                                if (unitRm != null) {
                                    Unit localUnit = UnitSyncConverter.toUnit(unitRm);
                                    if (localUnit != null) {
                                        List<String> groupIds = localUnit.getGroups();
                                        showGroupNames(agent, groupIds);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading or converting the local unit is logged and
                            // swallowed, so the rest of bindData still runs.
                            Logger.e(e.toString());
                        }
                    }
                });
                } finally {
                    defaultRealm.close();
                }
            }
        } else {
            // The owner's name appears only for units that came through a group; for other units
            // the name view keeps its previous state.
            boolean isFromGroup = !TextUtils.isEmpty(unit.getGroupId());
            if (isFromGroup) {
                if (!TextUtils.isEmpty(unit.getAgentName())) {
                    mTvNameView.setVisibility(View.VISIBLE);
                    mTvNameView.setText(unit.getAgentName());
                } else {
                    mTvNameView.setVisibility(View.GONE);
                }
            }
        }

        // Only the first photo is used as the cover.
        ArrayList<UnitPhoto> photos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
        if (photos != null && !photos.isEmpty()) {
            // A null first photo or url falls back to the cached cover, the same as an empty list.
            if (photos.get(0) != null && photos.get(0).getUrl() != null) {
                // A url starting with "/" is taken as a local file path and loaded from disk;
                // anything else is resolved to a remote url.
                if (photos.get(0).getUrl().startsWith("/")) {
                    Glide.with(ContextUtils.getContext())
                            .load(new File(photos.get(0).getUrl()))
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.ic_placeholder_cover)
                            .error(R.drawable.ic_placeholder_cover)
                            .into(mIvPivView);
                } else {
                    // The third argument is passed through to UnitHelper.getPhotoUrl with the
                    // first photo and the unit's agent id to build the remote address.
                    String urlPath = UnitHelper.getPhotoUrl(photos.get(0), unit.getAgentId(), "@1080h_1080w_0e_70Q");
                    Glide.with(ContextUtils.getContext())
                            .load(urlPath)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.ic_placeholder_cover)
                            .error(R.drawable.ic_placeholder_cover)
                            .into(mIvPivView);
                }
            } else {
                // A null first photo or null url falls back to the cached cover, the same as an
                // empty list.
                loadCover(mIvPivView, unit);
            }
        } else {
            loadCover(mIvPivView, unit);
        }
        String locationStr = UnitHelper.getLocateAddress(unit.getCommonProperty().getLocate());
        mTvRawlayoutView.setText(locationStr);

        // State 2 hides the badge, states 3 to 9 each show their own text, and any other value
        // leaves the badge as the previous bind set it.
        int state = unit.getOwnedProperty().getUnitOwnedForVisitor().getState();

        switch (state) {
            case 2:
                mUnitStateTv.setVisibility(View.GONE);
                break;
            case 3:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_selled_byme);
                break;
            case 4:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_selled_byother);
                break;
            case 5:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_canceled_byowner);
                break;
            case 6:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_other_reason);
                break;
            case 7:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_rented_byme);
                break;
            case 8:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_rented_byother);
                break;
            case 9:
                mUnitStateTv.setVisibility(View.VISIBLE);
                mUnitStateTv.setText(R.string.text_status_canceled_byowner_rent);
                break;
            default:
                break;
        }

        //        上传时间
        int modifyTime = unit.getOwnedProperty().getUnitOwnedForVisitor().getModifyTime();


        int uploadTime = unit.getOwnedProperty().getUnitOwnedForVisitor().getUploadTime();

        String formatedModifyTime = TimeFormatter.formatRelativeTime(modifyTime);
        String formatedUploadTime = TimeFormatter.formatRelativeTime(uploadTime);

        // The upload time is shown unless the modify time is non-zero, formats to a non-empty
        // string and differs from the formatted upload time. When both format to the same relative
        // string, the upload time wins.
        if (modifyTime == 0 || TextUtils.isEmpty(formatedModifyTime) || TextUtils.equals(formatedModifyTime, formatedUploadTime)) {
            mTvTimeView.setText(formatedUploadTime);
        } else {
            mTvTimeView.setText(formatedModifyTime);
        }

//        是否跟进过
        mUnitTvFollowUp.setVisibility(View.GONE);


//        小区名称
        String commuName = unit.getCommonProperty().getUnitCommonForVisitor().getCommuName();
        // The view is hidden when the community name is empty, so the trailing-space text set next
        // is not visible in that case.
        mTvLocationView.setVisibility(!TextUtils.isEmpty(commuName) ? View.VISIBLE : View.GONE);
        mTvLocationView.setText(commuName + " ");

//        面积户型
        double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        // Area is truncated, not rounded: 89.7 gives "89平", and 0 or less gives "".
        String locationPriceStr = area > 0 ? ((int) area) + "平" : "";

        HouseStruct houseStruct = unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout();

        // A null layout, null section or section 0 adds nothing; section 3 turns "89平" into
        // "89平3房".
        locationPriceStr +=
                (houseStruct == null || houseStruct.getSection() == null || houseStruct.getSection() == 0 ? "" : houseStruct.getSection() + "房");

        // The separating space is added only when area or rooms produced text, so a bare price has
        // no leading space.
        if (!TextUtils.isEmpty(locationPriceStr)) {
            locationPriceStr += " ";
        }

        double buyPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        Double rentPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();

//        出租或出售
        Integer type = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
        // A null unit type is treated as 0, the sale case.
        int unitType = type == null ? 0 : type;
        String priceStr = "";
        // Type 0 shows the sale price, type 1 the monthly rent, and type 2 the sale price if
        // positive, else the rent, else the no-price text. Any other type leaves priceStr empty
        // and the rental badge unchanged.
        switch (unitType) {
            case 0:
                priceStr = buyPrice > 0 ? ((int) buyPrice) + "万" : "暂无售价";
                mUnitTvRentalOrLease.setVisibility(View.GONE);
                break;
            case 1:
                priceStr = rentPrice != null && rentPrice > 0 ? rentPrice.intValue() + "元/月" : "暂无租价";
                mUnitTvRentalOrLease.setText("出租");
                mUnitTvRentalOrLease.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (buyPrice > 0) {
                    priceStr = (int) buyPrice + "万";
                    mTvPriceView.setText((int) buyPrice + "万");//租和卖之间切换(规格 单位 (元/月,万,平,方))
                } else if (rentPrice != null && rentPrice > 0) {
                    priceStr = rentPrice.intValue() + "元/月";
                    mTvPriceView.setText(rentPrice.intValue() + "元/月");//租和卖之间切换(规格 单位 (元/月,万,平,方))
                } else {
                    priceStr = "暂无售价";
                    mTvPriceView.setText("暂无售价");
                }
                mUnitTvRentalOrLease.setText("租售");
                mUnitTvRentalOrLease.setVisibility(View.VISIBLE);
                break;
        }

//        如果已成交或者已成交租应隐藏
        if (state >= 3) {
            mUnitTvRentalOrLease.setVisibility(View.GONE);
        }

        locationPriceStr += priceStr;


        // This overwrites whatever the type-2 branch put in mTvPriceView. For example, area 89.7,
        // section 3, type 0 and price 120.5 give "89平3房 120万".
        mTvPriceView.setText(locationPriceStr);


//        真实看房
        int truePhoto = unit.getOwnedProperty().getUnitOwnedForVisitor().getTruephoto();
        // The real-shot badge shows for any positive truephoto count.
        mUnitTvRealShot.setVisibility(truePhoto > 0 ? View.VISIBLE : View.GONE);

        // Both null and 0 mean the unit is not pinned.
        boolean hasTop = unit.localMakeTopTime != null && unit.localMakeTopTime != 0;

        mUnitTopTv.setVisibility(hasTop ? View.VISIBLE : View.GONE);

        // Only a privateState of exactly 1 marks the unit private.
        boolean isUnitPrivate = unit.privateState != null && unit.privateState == 1;

        mUnitPrivateStateTv.setVisibility(isUnitPrivate ? View.VISIBLE : View.GONE);

        // The tips and the search row follow hidePanels as set before this bind.
        tip1View.setVisibility(hidePanels ? View.GONE : View.VISIBLE);
        tip2View.setVisibility(hidePanels ? View.GONE : View.VISIBLE);
        searchView.setVisibility(hidePanels ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes the agent's names for the given group ids into mTvNameView. Ids the agent does not
     * belong to are skipped, and a duplicated id appends its name twice.
     */
    private void showGroupNames(Agent agent, List<String> groupIds) {
        StringBuilder sb = new StringBuilder();

        // An empty or null list returns before touching the view, so its previous text and
        // visibility stay.
        if (groupIds == null || groupIds.isEmpty()) {
            return;
        }

        // When the agent has no group list, or an empty one, the text is cleared but visibility is
        // left unchanged.
        List<Group> agentGroups = agent.getGroups();
        Map<String, Group> localGroupMap = new HashMap<>();
        if (agentGroups != null) {
            if (!agentGroups.isEmpty()) {
                for (Group group : agentGroups) {
                    localGroupMap.put(group.getGroupId(), group);
                }
                // Names follow the order of groupIds, each followed by a space. With ids [g2, g9]
                // and only g2 named "East" known to the agent, the text becomes the group_sync
                // prefix plus "East ".
                for (String groupId : groupIds) {
                    if (localGroupMap.containsKey(groupId)) {
                        sb.append(localGroupMap.get(groupId).getName()).append(" ");
                    }

                }
                if (sb.length() > 0) {
                    sb.insert(0, mTvNameView.getResources().getString(R.string.group_sync));
                    mTvNameView.setVisibility(View.VISIBLE);
                } else {
                    mTvNameView.setVisibility(View.GONE);
                }
            }
        }
        // Runs on every path past the early return, so it also writes an empty string when nothing
        // matched.
        mTvNameView.setText(sb.toString());
    }

    /**
     * Butter Knife wires these five ids to this method through the view binder, which matches them
     * by id.
     */
    @OnClick({
            R.id.tv_unit_copy_multiple_choose,
            R.id.tv_unit_copy_outlook,
            R.id.iv_followup_pic,
            R.id.iv_clean,
            R.id.tv_search_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_followup_pic:
                if (picClickListener != null) {
                    picClickListener.onPicClick();
                }
                break;
            case R.id.tv_unit_copy_outlook:
                if (callback != null) {
                    // The outlook button does different things in the two modes: the team-account
                    // mode asks for the team view, and the phone mode asks the callback to reset
                    // its views.
                    if (FlagChecks.isAgentFlagOn(agent)) {
                        callback.onOutlookTeam();
                    } else {
                        callback.initViews();
                    }
                }
                break;
            case R.id.iv_clean:
                // Clearing fires afterTextChanged, which disables the search button and hides this
                // icon again.
                mEtPhoneNum.getText().clear();
                break;
            case R.id.tv_search_btn:
                if (callback != null) {
                    callback.onSearch(mEtPhoneNum.getText().toString());
                }
                break;
            case R.id.tv_unit_copy_multiple_choose:
                // The toggle happens first, so the callback receives the new selection state.
                toggleMultipleChoose();
                if (callback != null) {
                    callback.onMultipleChooseChanged(mTvMultipleChooseView.isSelected());
                }
                break;
        }
    }

    /**
     * Flips the current selection; the view's selected flag is the only place this state is kept.
     */
    public void toggleMultipleChoose() {
        setMultipleChoose(!mTvMultipleChooseView.isSelected());
    }

    public void setMultipleChoose(boolean value) {
        mTvMultipleChooseView.setSelected(value);
        // While selected the button reads as a cancel action, and when not selected it shows the
        // multiple-choice label.
        mTvMultipleChooseView.setText(mTvMultipleChooseView.getContext().getString(value ? R.string.cancel : R.string.unit_copy_multiple_choose));
    }

    public void setCallback(ShareUnitCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the unit's cached cover into iv. An existing, non-empty cache file is loaded at once;
     * otherwise the file is looked up or created through an Observable and loaded when a path
     * arrives.
     */
    private void loadCover(final ImageView iv, final Unit unit) {
        File localFile = UnitHelper.findUnitCacheFile(ContextUtils.getContext(), unit);
        // A zero-length file counts as missing, so a partly written cache is not shown.
        if (localFile != null && localFile.exists() && localFile.length() > 0) {
            Glide.with(ContextUtils.getContext())
                    .load(localFile)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_placeholder_cover)
                    .error(R.drawable.ic_placeholder_cover)
                    .into(iv);
        } else {
            // The lookup runs inside an Observable composed with RxHelper.ioToMain, and the result
            // is delivered to onNext.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // A file that still does not exist after this call emits null, which onNext
                    // ignores, so the view keeps its placeholder or earlier image.
                    File orgFile = UnitHelper.getOrCreateUnitCacheFile(ContextUtils.getContext(), unit);
                    if (orgFile.exists()) {
                        subscriber.onNext(orgFile.getAbsolutePath());
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }
            }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<String>() {
                // Completion needs no action because onNext has already started the load.
                @Override
                public void onCompleted() {

                }

                // Errors from the lookup are dropped, leaving the image view as it was.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String path) {
                    // A null path means no cover file was produced, so nothing is loaded.
                    if (path != null) {
                        Glide.with(ContextUtils.getContext())
                                .load(path)
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.ic_placeholder_cover)
                                .error(R.drawable.ic_placeholder_cover)
                                .into(iv);
                    }
                }
            });
        }
    }

    /**
     * Takes effect on the next setData, since only bindData applies it to the tips and search row.
     */
    public void setHidePanels(boolean hidePanels) {
        this.hidePanels = hidePanels;
    }

    public void setPicClickListener(PicClickListener listener) {
        picClickListener = listener;
    }

    /**
     * Setting text runs the text watcher, so the search button and clear icon update to match the
     * number.
     */
    public void setPhoneNumber(String num) {
        mEtPhoneNum.setText(num);
    }

    /**
     * GONE removes the button from layout, unlike the INVISIBLE used for the clear icon.
     */
    public void setMultipleChooseVisible(boolean visible) {
        mTvMultipleChooseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Host-side handler for the header's actions: search with the entered text, multiple-choice
     * state changes, and the two outlook-button outcomes chosen by the agent flag.
     */
    public interface ShareUnitCallback {
        void onSearch(String keyword);

        void onMultipleChooseChanged(boolean isOn);

        void initViews();

        void onOutlookTeam();
    }

    /**
     * Notified when the cover image is clicked; ignored if unset.
     */
    public interface PicClickListener {
        void onPicClick();
    }

}
