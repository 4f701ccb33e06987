/*
 * Edits one housing unit record: either the unit passed in the intent, or a new one built from the
 * intent's extras. onCreate reads the extras into the shared unit field and draws every row from
 * it. It then starts two background loads: community area info, whose building and floor JSON
 * feeds the door-number picker, and the per-city tag configuration. Popups, dialogs, fragments and
 * event-bus events all write straight into unit and then call the matching show method, which
 * redraws that row and the completeness text. Photos live in both photos and adapterPhotos and are
 * rebuilt from AlbumManager.selectedImages when the gallery or album screen returns. Choosing a
 * door number can fetch server room details, offer to overwrite the form, and then warn about an
 * existing local unit or about groups already synced.
 */
package com.zennevex.agent.activity.houseedit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.adapter.UnitPhotoEditAdapter;
import com.zennevex.agent.album.AllAlbumActivity;
import com.zennevex.agent.album.AlbumManager;
import com.zennevex.agent.album.GalleryActivity;
import com.zennevex.agent.album.bean.ImageItem;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.AreaInfoBean;
import com.zennevex.agent.bean.Contact;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.KeyBoardDataBean;
import com.zennevex.agent.bean.PhotoExifInfo;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.DetailPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.RetryPayload;
import com.zennevex.agent.event.StringListPayload;
import com.zennevex.agent.fragment.HouseAdditionFragment;
import com.zennevex.agent.fragment.OwnerDialogFragment;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.GroupSyncDialogManager;
import com.zennevex.agent.manager.SelectedPhotoManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.model.AreaInfoModel;
import com.zennevex.agent.model.UnitDetailModel;
import com.zennevex.agent.presenter.AreaView;
import com.zennevex.agent.presenter.NearbyPoisView;
import com.zennevex.agent.presenter.UnitDetailView;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.utils.KeyBoardDataCache;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.UnitDetailConverter;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.widget.ColorTextView;
import com.zennevex.agent.widget.EditViewPro;
import com.zennevex.agent.widget.EditViewSingle;
import com.zennevex.agent.widget.InputFloorDialog;
import com.zennevex.agent.widget.PriceEditText;
import com.zennevex.agent.widget.SelectFloorDialog;
import com.zennevex.agent.widget.bottom.BottomPushDialog;
import com.zennevex.agent.widget.dialog.DialogHelper;
import com.zennevex.agent.widget.dialog.GuideDialog;
import com.zennevex.agent.widget.housetype.HouseTypePopup;
import com.zennevex.agent.widget.housetype.NumberKeyboardPopup;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Group;
import io.swagger.client.model.PoisNearBy;
import io.swagger.client.model.RoomDetailObj;
import io.swagger.client.model.UnitCommunityForSync;
import io.swagger.client.model.UnitConfig;
import io.swagger.client.model.UnitDetail;
import io.swagger.client.model.UnitDetailChooseItem;
import io.swagger.client.model.UnitDetailReturnItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class HousesEditActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        HouseEditContract.View, Observer, AreaView, UnitDetailView, NearbyPoisView, GroupSyncDialogManager.GroupPickerCallback {

    /**
     * Label and unit pairs handed to NumberKeyboardPopup by showKeyboardInput. The area entry uses
     * all four slots, a label and unit for each of its two values. The sale and rent entries use
     * slot 0 as the label and slot 1 as the unit.
     */
    public static final String[] areaUnitLabels = new String[]{"房本面积", "平米", "赠送面积", "平米"};
    public static final String[] priceUnitLabels = new String[]{"售价", "万元"};
    public static final String[] rentUnitLabels = new String[]{"租价", "元/月"};

    private PopupWindow popupWindow;

    private TextView backButton, titleText, titleDescText, saveText;
    private LinearLayout doorNumberLayout;
    private ImageView doorNumberIcon;
    private TextView selectedDoorNumberText;
    private LinearLayout houseModelLayout;
    private ImageView houseModelIcon;
    private TextView houseModelText;
    private LinearLayout houseAreaLayout;
    private ImageView houseAreaIcon;
    private EditViewPro houseAreaInput;

    private LinearLayout priceLayout;
    private ImageView priceIcon;
    private EditViewSingle priceInput;

    private LinearLayout additionInfoLayout;
    private ImageView additionInfoIcon;
    private TextView additionInfoText;

    private LinearLayout ownerLayout;
    private ImageView ownerIcon;
    private ColorTextView ownerText;

    /**
     * True when the intent carried a unit. It decides whether the back button compares against
     * originalJson, whether sync groups come from the unit or from all of the agent's groups, and
     * whether saving with no groups asks for confirmation.
     */
    public boolean isEditMode = false;
    private Unit unit;
    private String commuName;
    private String address;
    private String communityId;
    /**
     * Coordinates from the intent. They are copied into a new unit only when non-zero; in edit
     * mode the unit's own coordinates replace them.
     */
    private double longitude = 0.00f;
    private double latitude = 0.00f;
    private ArrayList<Contact> contacts;
    private String agentId;

    private UnitPhotoEditAdapter photoAdapter;
    private RecyclerView photoRecyclerView;
    /**
     * Holds the last address drawn by showLocation under the key position.
     */
    private HashMap<String, String> locationExtras = new HashMap<>();
    /**
     * URLs of the photos as last handed to GalleryActivity; fetchImages republishes them when
     * asked.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * The unit's current photo list. adapterPhotos starts as a copy of it and becomes the same
     * list after a drag or an album result. Code that replaces one list must also replace the
     * other and the unit's list, as onActivityResult and the drag listener do.
     */
    private ArrayList<UnitPhoto> photos;
    private ArrayList<UnitPhoto> adapterPhotos;
    private LinearLayout privateDiaryLayout;
    private TextView privateDiaryText;
    private TextView completeDescText;
    private TextView completePercentText;
    private Switch privateDiarySwitch;
    private String cityAdCode;

    /**
     * Gson snapshot of the unit taken while loading in edit mode. The back button compares a fresh
     * serialization with it to detect unsaved changes.
     */
    private String originalJson;
    //来自哪个Activity
    private String fromActivity;

    private ArrayList<UnitConfig> unitConfigs = new ArrayList<>();

    /**
     * Keyed by group id, so picking a group again replaces its entry instead of adding a
     * duplicate. It reaches unit.groups only at save time, through collectSyncGroups.
     */
    private Map<String, Group> syncGroups; // 要同步到的小组
    private View syncGroupLayout;
    private TextView groupNameText;
    /**
     * Raw building and floor JSON from the area-info response. It stays null until that response
     * arrives, and whether it parses to a non-empty map decides between the select and input floor
     * dialogs.
     */
    private String buildings;

    private HouseEditContract.Presenter presenter;

    /**
     * Set once the area-info request has answered, whether it succeeded or failed. After that, a
     * door-number tap opens the picker directly instead of waiting on the progress dialog.
     */
    private boolean areaInfoLoaded;
    private View loadingView;
    private TextView houseEditTipText;
    private RadioGroup typeRadioGroup;
    private RadioButton rentRadioButton;
    private RadioButton sellRadioButton;
    private RadioButton rentOrSellRadioButton;
    private PriceEditText rentPriceInput;
    private View priceDivider;
    /**
     * Shown as (selected/total) in the detail row. refreshUnitConfigs recomputes both from the
     * listing-type filter; showUnitDetailSummary fills in fallbacks while they are still zero or
     * less.
     */
    private int selectedTagCount;
    private int totalTagCount;
    private int hasRoomDetail;
    private int fromPage;
    /**
     * Locate type captured the first time the floor picker opens; -1 means not yet captured.
     * onSelectFloor reapplies it when the chosen location yields an empty address.
     */
    private int floorTypeValue = -1;
    private boolean params2Flag;

    private ItemTouchHelper itemTouchHelper;
    private ItemDragAndSwipeCallback photoTouchCallback;

    private List<String> pendingGroupIds = new ArrayList<>();

    /**
     * Must run before readIntentExtras, because that method already writes groupNameText through
     * refreshSyncGroupText.
     */
    private void bindViews() {
        backButton = findViewById(R.id.unit_edit_iv_back_btn);
        titleText = findViewById(R.id.unit_edit_tv_title);
        titleDescText = findViewById(R.id.unit_edit_tv_title_desc);
        saveText = findViewById(R.id.unit_edit_tv_save);

        doorNumberLayout = findViewById(R.id.layout_door_number);
        doorNumberIcon = findViewById(R.id.iv_door_number);
        selectedDoorNumberText = findViewById(R.id.tv_selected_door_number);
        houseModelLayout = findViewById(R.id.layout_house_model);
        houseModelIcon = findViewById(R.id.iv_house_model);
        houseModelText = findViewById(R.id.tv_house_model);
        houseAreaLayout = findViewById(R.id.layout_house_area);
        houseAreaIcon = findViewById(R.id.iv_house_area);
        houseAreaInput = findViewById(R.id.ev_house_area);

        priceLayout = findViewById(R.id.layout_input_price);
        priceIcon = findViewById(R.id.iv_price);
        priceInput = findViewById(R.id.ev_price);

        additionInfoLayout = findViewById(R.id.layout_addition_info);
        additionInfoIcon = findViewById(R.id.iv_addition_info);
        additionInfoText = findViewById(R.id.tv_addition_info);
        ownerLayout = findViewById(R.id.layout_owner);
        ownerIcon = findViewById(R.id.iv_owner);
        ownerText = findViewById(R.id.tv_owner);
        typeRadioGroup = findViewById(R.id.activity_house_edit_rg);
        rentPriceInput = findViewById(R.id.activity_house_edit_rent_pet);
        rentRadioButton = findViewById(R.id.activity_house_edit_rb_rent);
        sellRadioButton = findViewById(R.id.activity_house_edit_rb_sell);
        rentOrSellRadioButton = findViewById(R.id.activity_house_edit_rb_rent_or_sell);
        priceDivider = findViewById(R.id.activity_house_edit_line_price);
        privateDiaryLayout = findViewById(R.id.layout_private_diary);
        privateDiaryText = findViewById(R.id.tv_private_diary);
        completeDescText = findViewById(R.id.tv_complete_desc);
        completePercentText = findViewById(R.id.tv_complete_percent);
        privateDiarySwitch = findViewById(R.id.switch_private_diary);
        loadingView = findViewById(R.id.pb_loadding);
        syncGroupLayout = findViewById(R.id.ll_syncToGroup);
        groupNameText = findViewById(R.id.tv_groupName);
        houseEditTipText = findViewById(R.id.tv_house_edit_tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views must be bound before readIntentExtras touches the group
        // label. The unit must exist before refreshPhotoAndUi draws it. Listeners are attached
        // only after drawing, so the radio checks made in bindUnitData do not trigger
        // onCheckedChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houses_edit);
        EventBusHelper.register(this);
        bindViews();
        initProgressDialog();
        readIntentExtras();
        refreshPhotoAndUi();
        loadData();
        setListeners();
        presenter = createPresenter();
        // When opened from FavoriteActivity, the detail-tag dialog opens at once. If the network
        // config has not arrived yet, the cached config is loaded first.
        if ("FavoriteActivity".equals(fromActivity)) {
            MobclickAgent.onEvent(this, "create_edit_append");
            if (unitConfigs.size() <= 0) loadCachedConfig();
            showAdditionDialog();
            clearFocusOnPanel();
        }
    }

    /**
     * Both requests answer asynchronously: the community through showAreaInfo and the tag
     * configuration through showUnitDetail.
     */
    private void loadData() {
        loadCommunity();
        requestCityConfig();
    }

    /**
     * Not cancelable, so the door-number wait ends only when showAreaInfo or showMessage dismisses
     * it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        doorNumberLayout.setOnClickListener(this);
        houseModelLayout.setOnClickListener(this);
        houseAreaLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        additionInfoLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
        typeRadioGroup.setOnCheckedChangeListener(this);
        rentPriceInput.setOnClickListener(this);
        privateDiaryLayout.setOnClickListener(this);

        // When focus leaves, both area fields are committed into the unit; an empty field stores
        // 0.0, which showArea treats as unset. When focus arrives, the row switches to its editing
        // layout and the keyboard opens on the first field.
        houseAreaInput.setEditFocusChangeListener(new EditViewPro.EditFocusChangeListener() {
            @Override
            public void onFocusChanged(boolean focus) {
                if (focus) {
                    houseAreaInput.showEditMode();
                    houseAreaIcon.setImageResource(R.drawable.ic_edit_area);
                    KeyboardUtils.showKeyboard(HousesEditActivity.this, houseAreaInput.getEdittextViewO());
                } else {
                    houseAreaInput.showTextMode();
                    String constructionAreaText = houseAreaInput.getEditTextO();
                    String givenAreaText = houseAreaInput.getEditTextT();
                    if (!TextUtils.isEmpty(constructionAreaText)) {
                        Double constructionArea = Double.parseDouble(constructionAreaText);
                        unit.getCommonProperty().getUnitCommonForVisitor().setConstructionArea(constructionArea);
                    } else
                        unit.getCommonProperty().getUnitCommonForVisitor().setConstructionArea(0.0);
                    if (!TextUtils.isEmpty(givenAreaText)) {
                        double givenArea = Double.parseDouble(givenAreaText);
                        unit.getCommonProperty().getUnitCommonForVisitor().setGivenArea(givenArea);
                    } else
                        unit.getCommonProperty().getUnitCommonForVisitor().setGivenArea(0.0);

                    showArea(unit.getCommonProperty().getUnitCommonForVisitor());
                }

            }
        });
        // When focus leaves, a non-empty price is stored and redrawn together with the current
        // area; an empty one stores 0.0 and restores the hint. showPrice then redraws the row from
        // the stored value, so the row and the unit agree.
        priceInput.setEditFocusChangeListener(new EditViewSingle.EditFocusChangeListener() {
            @Override
            public void onEditFocusChanged(boolean focus) {
                if (focus) {
                    priceIcon.setImageResource(R.drawable.ic_edit_price);
                    KeyboardUtils.showKeyboard(HousesEditActivity.this, priceInput.getEdittextView());
                } else {
                    String priceText = priceInput.getEditText();
                    if (!TextUtils.isEmpty(priceText)) {
                        priceIcon.setImageResource(R.drawable.ic_settings_check);
                        priceInput.setDataText(priceText, houseAreaInput.getAreaNum());
                        priceInput.setTvHint("");
                        double price = Double.parseDouble(priceText);
                        unit.getOwnedProperty().getUnitOwnedForVisitor().setPrice(price);
                    } else {
                        priceIcon.setImageResource(R.drawable.ic_edit_price);
                        priceInput.clearText();
                        priceInput.setTvHint(getString(R.string.input_sell_price));
                        unit.getOwnedProperty().getUnitOwnedForVisitor().setPrice(0.0);
                    }
                    priceInput.setEditMode(true);
                    showPrice(unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice());
                }
            }
        });
        // The rent is stored only when focus leaves with a value of zero or more. Gaining focus,
        // or a negative value, stores 0.0. Either way the completeness text is refreshed.
        rentPriceInput.setOnEtFocusChangeListener(new PriceEditText.OnEtFocusChangeListener() {
            @Override
            public void onFocusChanged(EditText et, boolean focused, double data) {
                if (!focused && data >= 0) {
                    unit.getOwnedProperty().getUnitOwnedForVisitor().setRentPrice(data);
                } else {
                    unit.getOwnedProperty().getUnitOwnedForVisitor().setRentPrice(0.0);
                }
                refreshCompletion();
            }
        });
        // Initial Next-key chain for the sell layout: first area field, then second area field,
        // then sale price. onCheckedChanged rebinds this chain whenever the listing type changes.
        bindEditorActions(houseAreaInput.getEdittextViewO(), houseAreaInput);
        bindEditorActions(houseAreaInput.getEdittextViewT(), priceInput);
        // The switch maps directly to unit.privateState: 1 when checked, 0 otherwise.
        // showPrivateDiary then sets the same checked state again, which does not fire this
        // listener a second time because the state has not changed.
        privateDiarySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                unit.privateState = isChecked ? 1 : 0;
                showPrivateDiary(unit.privateState);
            }
        });
        // The sync-group row and the extra sync tip appear only when the agent belongs to at least
        // one group. With no agent at all, the row keeps whatever visibility the layout gives it.
        Agent agent = SessionManager.getAgent();
        if (agent != null) {
            List<Group> groups = agent.getGroups();
            if (groups != null && groups.size() > 0) {
                syncGroupLayout.setVisibility(View.VISIBLE);
                String tips = getString(R.string.house_edit_tips) + getString(R.string.house_edit_tip_sync);
                houseEditTipText.setText(tips);
            } else {
                syncGroupLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves focus on when the keyboard reports Next, no action or Enter, and returns true so the
     * key is consumed. The target's type picks the destination: any EditViewSingle means the
     * sale-price field, an EditViewPro means its own second field, and a PriceEditText means the
     * rent field. Calling this again for the same EditText replaces its previous listener.
     */
    public void bindEditorActions(final EditText editText, final View target) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A hardware Enter key is accepted too.
                if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_NONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {//判断是否是“NEXT”键或回车
                    editText.clearFocus();
                    if (target instanceof EditViewSingle) {
                        priceInput.setEditMode(false);
                        priceInput.getEdittextView().requestFocus();
                        priceInput.getEdittextView().setCursorVisible(true);
                    } else if (target instanceof EditViewPro) {
                        ((EditViewPro) target).getEdittextViewT().requestFocus();
                    } else if (target instanceof PriceEditText) {
                        rentPriceInput.getEditText().requestFocus();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void loadCommunity() {
        // Without a community id no request is sent, so areaInfoLoaded stays false and buildings
        // stays null.
        if (communityId != null) {
            AreaInfoModel model = new AreaInfoModel(this, this);
            model.getAreaInfo(communityId);
        }
    }

    private void refreshPhotoAndUi() {
        initPhotoList();
        bindUnitData();
    }

    /**
     * Extras are read first. In edit mode the unit's own coordinates, names and community id then
     * override them. photos starts as the shared selection from SelectedPhotoManager;
     * createNewUnit needs it already set so the new unit takes those photos.
     */
    private void readIntentExtras() {
        syncGroups = new HashMap<>();
        fromActivity = getIntent().getStringExtra("fromActivity");
        unit = ((Unit) getIntent().getSerializableExtra("unit"));
        photos = SelectedPhotoManager.getInstance().getPhotos();
        latitude = getIntent().getDoubleExtra("posLatitude", 0);
        longitude = getIntent().getDoubleExtra("posLongitude", 0);
        commuName = getIntent().getStringExtra("commuName");
        address = getIntent().getStringExtra("address");
        communityId = getIntent().getStringExtra("communityId");
        // If no adcode was passed, the community's cached row in Realm supplies it, or an empty
        // string when no row exists. Any exception leaves cityAdCode as it was, and no
        // city-specific config will then match it.
        try {
            cityAdCode = (getIntent().getStringExtra("adCode"));
            if (TextUtils.isEmpty(cityAdCode)) {
                Realm lookupRealm = Realm.getDefaultInstance();
                try {
                    CommunitiesRm communitiesRm = lookupRealm.where(CommunitiesRm.class).equalTo("id", communityId).findFirst();
                    cityAdCode = communitiesRm != null ? communitiesRm.realmGet$cityAdcode() : "";
                } finally {
                    lookupRealm.close();
                }
            }
        } catch (Exception e) {
        }
        hasRoomDetail = getIntent().getIntExtra("hasRoomDetail", 0);
        fromPage = getIntent().getIntExtra("fromPage", 0);
        params2Flag = getIntent().getBooleanExtra("params2", false);

        if (unit == null) {
            createNewUnit();
            isEditMode = false;
        } else {
            isEditMode = true;
            photos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
            // A unit without photos gets a new empty list attached. Later code can then add to it,
            // and photos stays the same object as the unit's list.
            if (photos == null) {
                photos = new ArrayList<>();
                unit.getOwnedProperty().getUnitOwnedForVisitor().setPhotos(photos);
            }
            latitude = unit.getCommonProperty().getUnitCommonForVisitor().getLat();
            longitude = unit.getCommonProperty().getUnitCommonForVisitor().getLng();
            commuName = unit.getCommonProperty().getUnitCommonForVisitor().getCommuName();
            address = unit.getCommonProperty().getUnitCommonForVisitor().getAddress();
            communityId = unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();
            originalJson = ApiBase.getGson().toJson(unit);
        }
        // Group preselection reads isEditMode and unit, which is why it runs only after the branch
        // above.
        updateSyncGroups();
        refreshSyncGroupText();
        unit.setHasRoomDetail(hasRoomDetail);
    }

    /**
     * Keeps only groups the agent still belongs to. When editing, the unit's saved ids are matched
     * against the agent's groups: a unit with g1 and g3 and an agent in g1 and g2 gives just g1.
     * When creating, every one of the agent's groups is preselected.
     */
    private void updateSyncGroups() {
        Agent user = SessionManager.getAgent();
        Map<String, Group> map = new HashMap<>();
        if (user != null) {
            List<Group> groups = user.getGroups();
            if (groups != null) {
                for (Group group : groups) {
                    map.put(group.getGroupId(), group);
                }
            }
        }
        List<String> actualGroups;
        if (isEditMode) {
            actualGroups = unit.getGroups();
        } else {
            actualGroups = new ArrayList<>(map.keySet());
        }
        if (actualGroups != null && !actualGroups.isEmpty()) {
            for (String groupId : actualGroups) {
                Group group = map.get(groupId);
                if (group != null) {
                    syncGroups.put(group.getGroupId(), group);
                }
            }
        }
    }

    private void requestCityConfig() {
        UnitDetailModel model = new UnitDetailModel(this, this);
        model.loadUnitDetailConfig();
    }

    @Override
    public void showUnitDetail(UnitDetail data) {
        List<UnitConfig> configs = new ArrayList<>();
        configs.addAll(data.getConfig());
        for (int i = 0; i < data.getCities().size(); i++) {
            if (data.getCities().get(i).getAdcode().equals(cityAdCode)) {
                configs.clear();
                configs.addAll(data.getCities().get(i).getConfig());
                break;
            }
        }
        if (configs.size() > 0) {
            unitConfigs.clear();
            unitConfigs.addAll(configs);
            refreshUnitConfigs();
        }
    }

    @Override
    public void showPois(List<PoisNearBy> data) {
        try {

            for (PoisNearBy poi : data) {
                if (poi.getName().equals(unit.getCommonProperty().getUnitCommonForVisitor().getCommuName())) {
                    hasRoomDetail = poi.getHasRoomDetail() == null ? 2 : poi.getHasRoomDetail();
                    unit.setHasRoomDetail(hasRoomDetail);
                    break;
                }
            }

        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Counts the tags that apply to the listing type. Type 0 skips entries of type 1, type 1 skips
     * entries of type 0, and type 2 keeps everything. With configs of types 0, 1, 2 and 2, both a
     * type-0 and a type-1 unit get a total of 3. The selected count is the number of distinct uids
     * among the chosen items after the same filter, so an item chosen twice counts once. Nothing
     * happens until both the config and the chosen items exist.
     */
    private void refreshUnitConfigs() {
        int selectedTagType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
        if (unitConfigs.size() > 0 && unit.getUnitDetailReq() != null) {
            int total = 0;
            for (UnitConfig config : unitConfigs) {
                switch (selectedTagType) {
                    case 0:
                        if (config.getUnitType() == 1) {
                            continue;
                        }
                        break;
                    case 1:
                        if (config.getUnitType() == 0) {
                            continue;
                        }
                        break;
                }
                total++;
            }
            totalTagCount = total;

            List<Object> selectedConfigs = new ArrayList<>();
            for (UnitDetailChooseItem item : unit.getUnitDetailReq()) {
                switch (selectedTagType) {
                    case 0:
                        if (item.getUnitType() == 1) {
                            continue;
                        }
                        break;
                    case 1:
                        if (item.getUnitType() == 0) {
                            continue;
                        }
                        break;
                }
                selectedConfigs.add(item.getUid());
            }
            selectedTagCount = new HashSet<Object>(selectedConfigs).size();
            showUnitDetailSummary(unit.getUnitDetailReq());
        }
    }

    /**
     * Draws every row from the unit. A null unit type is stored as 0 in the unit, but the local
     * type stays null, so the sell button is checked and only the sale-price row is shown.
     */
    private void bindUnitData() {

        titleText.setText(commuName);
        titleDescText.setText(address);
        showUnitDetailSummary(unit.getUnitDetailReq());

        UnitOwnedForVisitor ownedForVisitor = unit.getOwnedProperty().getUnitOwnedForVisitor();
        if (ownedForVisitor != null) {
            Integer type = ownedForVisitor.getUnitType();
            if (type == null) {
                ownedForVisitor.setUnitType(0);
            }
            //售房类型
            sellRadioButton.setChecked(type == null || type == 0);
            rentRadioButton.setChecked(type != null && type == 1);
            rentOrSellRadioButton.setChecked(type != null && type == 2);
            priceLayout.setVisibility(type == null || type == 0 || type == 2 ? View.VISIBLE : View.GONE);
            rentPriceInput.setVisibility(type != null && (type == 1 || type == 2) ? View.VISIBLE : View.GONE);
        } else {
            sellRadioButton.performClick();
        }

        if (unit != null) {
            UnitCommon common = unit.getCommonProperty();
            if (common != null) {
                showLocation(common.getLocate());
                showHouseStruct(unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout());
                showArea(common.getUnitCommonForVisitor());
            }
            //出售或租售类型
            if (ownedForVisitor.getUnitType() == null || ownedForVisitor.getUnitType() == 0 || 2 == ownedForVisitor.getUnitType()) {
                // The sale price is drawn for type 0, type 2 and an unset type, matching which
                // price rows are visible.
                showPrice(unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice());
            }
            //出租或租售类型
            if (ownedForVisitor.getUnitType() != null && ((1 == ownedForVisitor.getUnitType())
                    || 2 == ownedForVisitor.getUnitType()) && ownedForVisitor.getRentPrice() != 0) {
                // The rent is written into its field only when it is non-zero, so an unset rent
                // keeps the field's own empty state.
                rentPriceInput.setRentPrice(ownedForVisitor.getRentPrice());
            }
            showContacts(unit.getContacts());
            showPrivateDiary(unit.privateState);
            refreshCompletion();

            Agent agent = SessionManager.getAgent();
            List<Group> groups = agent == null ? null : agent.getGroups();
            if (groups == null || groups.isEmpty()) {
                groupNameText.setVisibility(View.GONE);
            } else {
                groupNameText.setVisibility(View.VISIBLE);
                refreshSyncGroupText();
            }

            // The group row's click listeners are attached even when the group label is hidden.
            syncGroupLayout.setOnClickListener(this);
            groupNameText.setOnClickListener(this);
        }
    }

    /**
     * UnitHelper returns the description at index 0 and the percentage at index 1. Most show
     * methods call this, so it runs several times during one redraw.
     */
    private void refreshCompletion() {
        String[] complete = UnitHelper.getCompletenessHint(unit, selectedTagCount, totalTagCount);
        completeDescText.setText(complete[0]);
        completePercentText.setText(complete[1]);
    }

    private void showPrivateDiary(Integer privateState) {
        // Net effect: the label text is set and the switch is checked exactly when privateState is
        // neither null nor 0. A null or 0 state clears the label and unchecks the switch.
        boolean flag = privateState != null && privateState != 0 ? false : true;
        privateState = flag ? 1 : 0;
        privateDiaryText.setText(privateState == 0 ? ContextUtils.getString(R.string.set_private_diary) : "");
        privateDiarySwitch.setChecked(privateState == 0 ? true : false);
    }

    /**
     * 房屋详细信息
     */
    private void showUnitDetailSummary(List<UnitDetailChooseItem> data) {
        StringBuilder builder;
        // Draws the detail row from at most three tag names. The names are joined with spaces and
        // split again, so a name that contains a space counts as several words, and the three-word
        // cap can then drop later tags. For example, tags "A B", "C" and "D" become the words A, B
        // and C, and D is dropped.
        ArrayList<String> configs = collectSummaryTags(data);
        if (!configs.isEmpty()) {//配置不为空
            additionInfoIcon.setImageResource(R.drawable.ic_settings_check);
            builder = new StringBuilder();
            if (configs.size() <= 3) {
                for (int i = 0; i < configs.size(); i++) {
                    builder.append(configs.get(i)).append(" ");
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    builder.append(configs.get(i)).append(" ");
                }
            }
            String[] inputConfig = builder.toString().split(" ");
            String resultStr = "";
            int wordCount = 0;
            for (int i = 0; i < inputConfig.length; i++) {
                if (!TextUtils.isEmpty(inputConfig[i].trim())) {
                    resultStr = resultStr + inputConfig[i] + " ";
                    wordCount++;
                }
                if (wordCount == 3) break;
            }
            // When refreshUnitConfigs has not counted anything yet, the unit's stored selectTag
            // and a fixed total per unit type are used instead: 18 for type 0, 13 for type 1 and
            // 21 otherwise.
            if (selectedTagCount <= 0) {
                selectedTagCount = unit.getSelectTag();
            }
            if (totalTagCount <= 0) {
                try {
                    int selectedTagType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
                    totalTagCount = selectedTagType == 0 ? 18 : selectedTagType == 1 ? 13 : 21;
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
            // The summary appears in the primary text colour and the (selected/total) count in the
            // secondary colour, for example "详情 : A B C" followed by "(4/18)".
            String detailHtml = "<font color='" + ContextUtils.getHexColor(R.color.text_dark_primary_hex) + "'>详情 : " + resultStr + "</font>" + "<font color='"
                    + ContextUtils.getHexColor(R.color.text_dark_secondary_hex) + "'>" + "(" + selectedTagCount + "/" + totalTagCount + ")</font>";
            additionInfoText.setText(Html.fromHtml(detailHtml));
        } else {//配置为空
            additionInfoIcon.setImageResource(R.drawable.ic_edit_info);
            additionInfoText.setText("");
            additionInfoText.setHint("房屋详情");
        }
        refreshCompletion();

    }

    /**
     * Only the first contact is shown, phone first and then name, with the name highlighted. If it
     * has neither a name nor a phone, the row keeps the edit icon and empty text.
     */
    private void showContacts(ArrayList<Contact> contactArrayList) {
        String name = "";
        String phone = "";
        if (contactArrayList != null && !contactArrayList.isEmpty()) {
            name = contactArrayList.get(0).getName();
            phone = contactArrayList.get(0).getPhone();
        }
        boolean nameEmpty = TextUtils.isEmpty(name);
        boolean phoneEmpty = TextUtils.isEmpty(phone);
        if (nameEmpty && phoneEmpty) {
            ownerIcon.setImageResource(R.drawable.ic_edit_owner);
            ownerText.setText("");
        } else {
            ownerIcon.setImageResource(R.drawable.ic_settings_check);
            if (nameEmpty) {
                name = "";
            }
            if (phoneEmpty) {
                phone = "";
            }
            ownerText.setText("业主 : " + phone + " " + name);
            ownerText.highlightWithColor(name, ContextUtils.getColor(R.color.text_dark_secondary_hex));
        }
    }

    /**
     * Each part is appended only when present: section 3, hall 2 and toilet 1 give "户型 : 3室2厅1卫",
     * while only hall 2 gives "户型 : 2厅". With all three null, the row is cleared and shows the
     * edit icon.
     */
    private void showHouseStruct(HouseStruct houseStruct) {
        String structText = "";
        if (houseStruct != null) {
            Integer section = houseStruct.getSection();
            Integer hall = houseStruct.getHall();
            Integer toilet = houseStruct.getToilet();
            structText = "户型 : ";
            if (section != null) {
                structText = "户型 : " + section + "室";
            }
            if (hall != null) {
                structText = structText + hall + "厅";
            }
            if (toilet != null) {
                structText = structText + toilet + "卫";
            }
            if (section == null && hall == null && toilet == null) {
                structText = "";
                houseModelIcon.setImageResource(R.drawable.ic_edit_layout);
            } else {
                houseModelIcon.setImageResource(R.drawable.ic_settings_check);
            }
            houseModelText.setText(structText);
        } else {
            //默认户型
            houseModelIcon.setImageResource(R.drawable.ic_edit_layout);
            houseModelText.setText("");
        }
        refreshCompletion();
    }

    /**
     * Returns the address UnitHelper builds for the locate, or an empty string when the locate is
     * null or its address is empty. onSelectFloor relies on an empty return to decide the locate
     * type. The check icon is set first and then replaced when the address turns out empty.
     */
    private String showLocation(UnitLocateCommu locate) {
        String location = "";
        if (locate != null) {
            doorNumberIcon.setImageResource(R.drawable.ic_settings_check);
            location = UnitHelper.getLocateAddress(locate);
            locationExtras.put("position", location);
            if (!TextUtils.isEmpty(location)) {
                selectedDoorNumberText.setText("位置 : " + location);
            } else {
                doorNumberIcon.setImageResource(R.drawable.ic_edit_location);
                selectedDoorNumberText.setText("");
            }
        } else {
            doorNumberIcon.setImageResource(R.drawable.ic_edit_location);
            selectedDoorNumberText.setText("");
        }
        return location;
    }

    /**
     * A positive price is formatted and passed to the price field together with the construction
     * area as a raw number string, or an empty string when no area is set. A price of zero or less
     * shows the hint instead.
     */
    private void showPrice(double price) {
        if (price > 0) {
            double constructionArea = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
            String area = "";
            if (constructionArea > 0) {
                area = constructionArea + "";
            }

            String priceText = UnitHelper.formatNumber(price) + "";
            priceInput.setTvHint("");
            priceInput.setDataText(priceText + "", area);
            priceIcon.setImageResource(R.drawable.ic_settings_check);
        } else {
            priceInput.clearText();
            priceInput.setTvHint(getString(R.string.input_sell_price));
            priceIcon.setImageResource(R.drawable.ic_edit_price);
        }
        refreshCompletion();
    }

    /**
     * The row counts as filled only when the construction area is positive. A given area on its
     * own is not displayed, and clearInputs then empties both fields. Example: 89.5 and 10 show as
     * 面积 : 89.5平, three spaces, then 送10平, with each number passed through
     * UnitHelper.formatNumber. The sale price is redrawn at the end because it is shown with the
     * area.
     */
    private void showArea(UnitCommonForVisitor common) {
        if (common != null) {
            double constructionArea = common.getConstructionArea();
            double givenArea = common.getGivenArea();
            String constructionAreaText = "";
            String givenAreaText = "";
            if (constructionArea > 0) {
                houseAreaInput.setDataO(UnitHelper.formatNumber(constructionArea));
                constructionAreaText = UnitHelper.formatNumber(constructionArea) + "平" + "   ";
            }
            if (givenArea > 0) {
                houseAreaInput.setDataT(UnitHelper.formatNumber(givenArea));
                givenAreaText = "送" + UnitHelper.formatNumber(givenArea) + "平";
            }
            ColorTextView colorTextView = houseAreaInput.getColorText();
            if (TextUtils.isEmpty(constructionAreaText)) {
                colorTextView.setText("");
                houseAreaInput.clearInputs();
                colorTextView.setHint("面积");
                houseAreaIcon.setImageResource(R.drawable.ic_edit_area);
            } else {
                colorTextView.setText("面积 : " + constructionAreaText + givenAreaText);
                colorTextView.highlightWithColor(constructionAreaText, ContextUtils.getColor(R.color.text_dark_primary_hex));
                colorTextView.highlightWithColor(givenAreaText, ContextUtils.getColor(R.color.text_dark_secondary_hex));
                houseAreaIcon.setImageResource(R.drawable.ic_settings_check);
            }
            //根据面积刷新售价
            showPrice(unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice());
            refreshCompletion();
        }
    }


    /**
     * The first call builds the horizontal list, drag support and the add-photo header. Later
     * calls only copy photos into the existing adapter list and notify the adapter. Because
     * adapterPhotos starts as a copy, the unit's list is not reordered until a drag ends.
     */
    private void initPhotoList() {
        if (photoRecyclerView == null) {
            photoRecyclerView = findViewById(R.id.rcv_photo);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            photoRecyclerView.setLayoutManager(linearLayoutManager);
            photoRecyclerView.setHasFixedSize(true);
            adapterPhotos = new ArrayList<>();
            if (photos != null)
                adapterPhotos.addAll(photos);
            photoAdapter = new UnitPhotoEditAdapter(adapterPhotos, unit.getAgentId());
            photoRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The presenter is notified before the gallery opens at the tapped position.
                    presenter.onSaveClicked();
                    openGallery(position);
                }
            });
            OnItemDragListener touchListener = new OnItemDragListener() {
                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition) {

                }

                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    // A 100 ms vibration marks the start of a drag.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    // After a drag, the adapter's reordered list becomes photos and is written
                    // back to the unit, so the saved order matches the screen. An empty list is
                    // not written back.
                    adapterPhotos = (ArrayList<UnitPhoto>) photoAdapter.getData();
                    photos = adapterPhotos;
                    if (photos == null || photos.isEmpty()) return;
                    unit.getOwnedProperty().getUnitOwnedForVisitor().setPhotos(photos);
                }
            };
            photoTouchCallback = new ItemDragAndSwipeCallback(photoAdapter);
            itemTouchHelper = new ItemTouchHelper(photoTouchCallback);
            itemTouchHelper.attachToRecyclerView(photoRecyclerView);
            photoAdapter.enableDragItem(itemTouchHelper);
            photoAdapter.setOnItemDragListener(touchListener);
            addAddPhotoItem();
            photoRecyclerView.setAdapter(photoAdapter);
        } else {
            if (photos != null) {
                adapterPhotos.clear();
                adapterPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header tile reuses the photo item layout with its tag hidden, 4dp side margins and 8dp
     * top and bottom margins. Tapping it opens the album picker rather than the gallery.
     */
    private void addAddPhotoItem() {
        View view = View.inflate(this, R.layout.item_house_edit_recycle, null);
        //图片控件
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int margin = DisplayUtils.dpToPxRounded(4.0f);
        layoutParams.setMargins(margin, margin * 2, margin, margin * 2);
        //标签控件
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        imageView.setImageResource(R.drawable.ic_edit_add_image);
        textView.setVisibility(View.GONE);
        photoAdapter.addHeaderView(view, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAllAlbum();
            }
        });
    }

    /**
     * Copies photos into AlbumManager.selectedImages so GalleryActivity can show and delete them.
     * Paths starting with / are marked photoType 2, which refreshPhotosFromAlbum reads back from
     * the file; anything else is type 1 and keeps its stored size and EXIF data. The result
     * arrives under request code 100.
     */
    private void openGallery(int pos) {
        AlbumManager.selectedImages.clear();
        AlbumManager manager = AlbumManager.getInstance();
        manager.init(this);
        photoUrls.clear();
        for (UnitPhoto photo : photos) {
            String url = photo.getUrl();
            photoUrls.add(url);
            ImageItem imageBean = new ImageItem(manager.getBitmapCache());
            imageBean.setImagePath(url);
            imageBean.setTagId(photo.getTag());
            imageBean.photoType = (url.startsWith("/") ? 2 : 1);
            imageBean.photoExifInfo = photo.getPhotoExif();
            imageBean.size = photo.getSize();
            imageBean.truePhoto = photo.getTruePhoto();
            AlbumManager.selectedImages.add(imageBean);
        }
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("isfrompost", true);
        intent.putExtra("ID", pos);
        intent.putExtra("key_show_del_btn", true);
        startActivityForResult(intent, 100);
    }

    /**
     * 收到事件后发送当前图片地址列表
     */
    @Subscribe
    public void fetchImages(RetryPayload event) {
        // Answers with photoUrls exactly as the last openGallery call filled them.
        EventBusHelper.post(new StringListPayload(photoUrls));
    }

    /**
     * Starts from an empty selection, so the result holds only newly picked images, which
     * refreshAlbumPhotos appends. The result arrives under request code 103.
     */
    private void openAllAlbum() {
        AlbumManager.selectedImages.clear();
        Intent intent = new Intent(this, AllAlbumActivity.class);
        intent.putExtra("isfrompost", true);
        // 标示隐藏相册封面
        intent.putExtra("isshowcover", false);
        intent.putExtra("photosSize", photos.size());
        intent.putExtra("action_type", 1);
        startActivityForResult(intent, 103);
    }

    /**
     * Builds the unit from the extras read so far. Upload and modify times are the current Unix
     * time in seconds, and zero coordinates are treated as absent. The local id is local: followed
     * by the first ten digits of the millisecond clock, which are the whole seconds while that
     * clock has 13 digits.
     */
    private void createNewUnit() {
        UnitCommonForVisitor commonForVisitor = new UnitCommonForVisitor();
        UnitOwnedForVisitor ownedForVisitor = new UnitOwnedForVisitor();
        UnitCommon common = new UnitCommon();
        UnitOwned owned = new UnitOwned();
        unit = new Unit();
        contacts = new ArrayList<>();
        int time = (int) (System.currentTimeMillis() / 1000);
        ownedForVisitor.setUploadTime(time);
        ownedForVisitor.setModifyTime(time);
        ownedForVisitor.setState(2);
        if (address != null) {
            commonForVisitor.setAddress(address);
        }
        if (commuName != null) {
            commonForVisitor.setCommuName(commuName);

        }
        if (communityId != null) {
            commonForVisitor.setCommunityId(communityId);
        }
        if (photos != null) {
            ownedForVisitor.setPhotos(photos);
        }
        if (latitude != 0.0f) {
            commonForVisitor.setLat(latitude);
        }
        if (longitude != 0.0f) {
            commonForVisitor.setLng(longitude);
        }
        if (!StringUtils.isBlank(commuName)) {
            commonForVisitor.setCommuName(commuName);
        }
        if (!StringUtils.isBlank(address)) {
            commonForVisitor.setAddress(address);
        }


        common.setUnitCommonForVisitor(commonForVisitor);
        if (ownedForVisitor != null) {
            owned.setUnitOwnedForVisitor(ownedForVisitor);
        }
        agentId = SessionManager.getAgentId();
        Logger.d("agentId:" + agentId);
        if (common != null) {
            if (agentId != null) {
                common.setLastAgentId(agentId);
            }
            unit.setCommonProperty(common);
        }
        if (owned != null) {
            unit.setOwnedProperty(owned);
        }
        if (agentId != null) {
            unit.setAgentId(agentId);
        }
        if (contacts != null) {
            unit.setContacts(contacts);
        }
        String seconds = (System.currentTimeMillis() + "").substring(0, 10);
        if (unit.get_id() == null) {
            String _id = "local" + ":" + seconds;
            unit.set_id(_id);
        }
    }

    /**
     * Continuing saves with an empty group list, which removes the unit from every group.
     * Cancelling leaves both the unit and syncGroups as they were.
     */
    private void showCancelSyncDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.cancel_synced_house)
                .setMessage(R.string.cancel_synced_house_tips)
                .setNegativeButton(R.string.dialog_bt_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.continue_str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unit.setGroups(new ArrayList<String>());
                        saveUnit(new ArrayList<Group>());
                    }
                });
        builder.show();
    }

    /**
     * Joins the names with 、 and removes the trailing separator. The order follows HashMap
     * iteration, not the order the groups were picked in.
     */
    private void refreshSyncGroupText() {
        if (syncGroups.isEmpty()) {
            groupNameText.setText(getString(R.string.dont_sync_to_group));
            groupNameText.setTextColor(getResources().getColor(R.color.text_dark_secondary));
        } else {
            StringBuilder builder = new StringBuilder();
            for (Group group : syncGroups.values()) {
                builder.append(group.getName()).append("、");
            }
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            groupNameText.setText(getString(R.string.sync_unit_to_group_format, builder.toString()));
            groupNameText.setTextColor(getResources().getColor(R.color.text_dark_primary));
        }
    }

    /**
     * A null collection results in an empty id list on the unit.
     */
    private void collectSyncGroups(Collection<Group> groups) {
        List<String> ids = new ArrayList<>();
        if (groups != null) {
            for (Group group : groups) {
                ids.add(group.getGroupId());
            }
        }
        unit.setGroups(ids);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unit_edit_iv_back_btn:
                MobclickAgent.onEvent(this, "create_edit_back");
                String json = ApiBase.getGson().toJson(unit);
                if (!isEditMode || json.equals(originalJson)) {
                    finish();
                } else {//有改动，确认是否放弃
                    BottomPushDialog.Builder mCustomSaveDialog = new BottomPushDialog.Builder(context);
                    mCustomSaveDialog.setTitle("房源信息有改动，是否放弃修改?");
                    mCustomSaveDialog.addDangerOption("放弃修改", new BottomPushDialog.OptionClickListener() {
                        @Override
                        public void onSelected() {
                            finish();
                        }
                    }).build().show();
                }
                break;
            case R.id.unit_edit_tv_save:
                List<String> groupIds = unit.getGroups();
                // An edited unit that had groups but now has none selected needs confirmation
                // before saving.
                if (isEditMode && groupIds != null && !groupIds.isEmpty() && syncGroups.isEmpty()) {
                    showCancelSyncDialog();
                } else {
                    saveUnit(syncGroups.values());
                }
                break;
            case R.id.layout_door_number:
                MobclickAgent.onEvent(this, "create_edit_room");
                // Until area info has answered, the tap only shows the progress dialog.
                // showAreaInfo or showMessage then dismisses it and opens the picker.
                if (buildings == null && !areaInfoLoaded) {
                    progressDialog.show();
                } else {
                    showFloorPicker();
                    clearFocusOnPanel();
                }
                break;
            case R.id.layout_house_model:
                MobclickAgent.onEvent(this, "create_edit_layout");
                clearFocusOnPanel();
                showLayoutPopup();
                break;
            case R.id.layout_house_area:
                MobclickAgent.onEvent(this, "create_edit_area");
                showKeyboardInput(1);
                break;
            case R.id.layout_input_price:
                MobclickAgent.onEvent(this, "create_edit_price");
                showKeyboardInput(2);
                break;
            case R.id.activity_house_edit_rent_pet:
                showKeyboardInput(3);
                break;
            case R.id.layout_addition_info:
                MobclickAgent.onEvent(this, "create_edit_append");
                if (unitConfigs.size() <= 0) loadCachedConfig();
                showAdditionDialog();
                clearFocusOnPanel();
                break;
            case R.id.layout_owner:
                MobclickAgent.onEvent(this, "create_edit_owner");
                showOwnerDialog();
                clearFocusOnPanel();
                break;
            case R.id.layout_private_diary:
                // Toggling the switch runs its listener, which updates unit.privateState and
                // redraws the label.
                boolean isChecked = privateDiarySwitch.isChecked();
                privateDiarySwitch.setChecked(isChecked ? false : true);
                break;
            case R.id.ll_syncToGroup:
            case R.id.tv_groupName:
                // The picker receives the current sync status and a copy of the selected groups.
                // Its answer comes back through onConfirm.
                GroupSyncDialogManager.getInstance().showGroupPickerDialog(this, unit.getSyncContactStatus(), new ArrayList<Group>(syncGroups.values()), this);
                break;
        }
    }

    /**
     * Group ids are written into the unit first, and RESULT_OK is set before presenter.onStart, so
     * the caller receives that result even though this screen is closed later by hideProgress.
     */
    private void saveUnit(Collection<Group> groups) {
        collectSyncGroups(groups);
        logTime("onItemClick");
        setResult(RESULT_OK);
        Logger.d(this.getClass().getSimpleName() + ".onItemClick save-->" + System.currentTimeMillis());
        showLoading(0);
        presenter.onStart();
    }

    @Override
    public void onConfirm(@NonNull List<Group> actualGroups, int syncState) {
        // Replaces the whole selection with the picked groups. unit.groups itself changes only at
        // save time.
        unit.setSyncContactStatus(syncState);
        syncGroups.clear();
        for (Group group : actualGroups) {
            syncGroups.put(group.getGroupId(), group);
        }
        refreshSyncGroupText();
    }

    /**
     * Type 1 edits both areas, 2 the sale price and 3 the rent. The keypad opens prefilled with
     * the unit's current values. The window is dimmed while it is shown and restored when it is
     * dismissed.
     */
    private void showKeyboardInput(final int type) {
        setWindowAlpha(0.5f);
        final double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        final double giftArea = unit.getCommonProperty().getUnitCommonForVisitor().getGivenArea();
        final double price = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        final double rentPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();
        KeyBoardDataBean cacheBean = null;
        switch (type) {
            case 1:
                cacheBean = new KeyBoardDataBean(areaUnitLabels[0], area, areaUnitLabels[1], areaUnitLabels[2], giftArea, areaUnitLabels[3]);
                break;
            case 2:
                cacheBean = new KeyBoardDataBean(priceUnitLabels[0], price, priceUnitLabels[1]);
                break;
            case 3:
                cacheBean = new KeyBoardDataBean(rentUnitLabels[0], rentPrice, rentUnitLabels[1]);
                break;
        }
        if (cacheBean != null) {
            NumberKeyboardPopup popup = new NumberKeyboardPopup(this, type, cacheBean);
            popup.showAtLocation((View) findViewById(R.id.activity_houses_edit), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            popup.setOnConfirmListener(new NumberKeyboardPopup.OnConfirmListener() {
                @Override
                public void onConfirm(int type, KeyBoardDataBean data) {
                    // Confirmed values are written to the unit first and the row is redrawn from
                    // the unit, so the display and the data agree. An area change also redraws the
                    // sale price, through showArea.
                    UnitCommonForVisitor forVisitor = unit.getCommonProperty().getUnitCommonForVisitor();
                    UnitOwnedForVisitor ownedForVisitor = unit.getOwnedProperty().getUnitOwnedForVisitor();
                    switch (type) {
                        case 1:
                            forVisitor.setConstructionArea(data.data1);
                            forVisitor.setGivenArea(data.data2);
                            showArea(unit.getCommonProperty().getUnitCommonForVisitor());
                            break;
                        case 2:
                            ownedForVisitor.setPrice(data.data1);
                            showPrice(unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice());
                            break;
                        case 3:
                            ownedForVisitor.setRentPrice(data.data1);
                            rentPriceInput.setRentPrice(unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void doUploadUnit() {
        // Photo flags are recomputed before syncUnit, so the synced unit carries the current
        // truephoto value.
        logTime("doUploadUnit start");
        updatePhotoTrueFlags();
        Logger.d("HouseDetail doUploadUnit");
        UnitManager.getInstance().syncUnit(unit);
        logTime("doUploadUnit end");
    }

    private void updatePhotoTrueFlags() {
        // A photo gets truePhoto 2 when its EXIF data has both GPS and TIFF parts, and 1 when it
        // has only TIFF; photos with neither keep their previous value. The unit gets truephoto 1
        // when at least half of its photos have both parts. With 2 of 4 photos the ratio is 0.5,
        // which gives 1; with 1 of 3 it is about 0.33, which gives 0. No photos gives 0.
        UnitOwnedForVisitor owned = unit.getOwnedProperty().getUnitOwnedForVisitor();
        ArrayList<UnitPhoto> photos = owned.getPhotos();
        if (photos == null || photos.isEmpty()) {
            owned.setTruephoto(0);
            return;
        }

        int truePhotoNum = 0;
        for (UnitPhoto photo : photos) {
            if (photo.getPhotoExif() == null) {
                continue;
            }
            PhotoExifInfo exif = photo.getPhotoExif();
            if (exif.getPhotoGPS() != null && exif.getPhotoTiff() != null) {
                photo.setTruePhoto(2);
                ++truePhotoNum;
            } else if (exif.getPhotoTiff() != null) {
                photo.setTruePhoto(1);
            }
        }
        if (photos.isEmpty() || (float) truePhotoNum / (float) photos.size() < (float) 0.5) {
            owned.setTruephoto(0);
        } else {
            owned.setTruephoto(1);
        }
    }


    private void clearFocusOnPanel() {
        // Makes the detail row focusable just long enough to take focus, then gives it up. Any
        // edit field loses focus this way, so its focus listener commits the typed value before a
        // dialog opens.
        additionInfoLayout.setFocusable(true);
        additionInfoLayout.setFocusableInTouchMode(true);
        additionInfoLayout.requestFocus();
        additionInfoLayout.setFocusable(false);
        additionInfoLayout.setFocusableInTouchMode(false);
        additionInfoLayout.clearFocus();
    }

    private void closeActivity() {
        // The progress dialog is dismissed before finishing so it is not left attached to a
        // closing window.
        Logger.d(this.getClass().getSimpleName() + ".close-->" + System.currentTimeMillis());
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(this.getClass().getSimpleName() + ".onPause-->" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(this.getClass().getSimpleName() + ".onStop-->" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before the window goes away. The temporary floor
        // preferences and the keypad cache are cleared so the next edit screen starts empty, and
        // the event-bus registration made in onCreate is removed.
        hideLoading();
        presenter.onDestroy();
        super.onDestroy();
        logTime("onDestroy");
        PrefsUtils.putString(ContextUtils.getContext(), "key_temp_floor_data", "");
        PrefsUtils.putString(ContextUtils.getContext(), "key_temp_floor_data_selected", "");
        KeyBoardDataCache.getInstance().clear();
        EventBusHelper.unregister(this);

    }

    private void showLayoutPopup() {
        // Opens with the unit's current layout. On confirm, the layout is written into the unit
        // and its row is redrawn.
        setWindowAlpha(0.5f);
        HouseTypePopup popup = new HouseTypePopup(this, unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout());
        popup.showAtLocation((View) findViewById(R.id.activity_houses_edit), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        popup.setListener(new HouseTypePopup.OnConfirmListener() {
            @Override
            public void onConfirm(HouseStruct data) {
                unit.getCommonProperty().getUnitCommonForVisitor().setRawLayout(data);
                showHouseStruct(data);
            }
        });
    }

    private void showFloorPicker() {
        // A locate of type 1 always gets the manual input dialog. Any other type gets the select
        // dialog only when buildings parses to a non-empty map; otherwise, including while
        // buildings is null, it falls back to manual input. A missing locate is replaced by an
        // empty one.
        if (!isFinishing()) {
            Bundle bundle = null;
            //创建选取楼层对话框
            if (buildings != null)
                bundle = buildFloorBundle(buildings);
            UnitLocateCommu locate = unit.getCommonProperty() != null ? unit.getCommonProperty().getLocate() : null;
            if (locate == null)
                locate = new UnitLocateCommu();
            String maxFloor = unit.getCommonProperty().getUnitCommonForVisitor().getMaxFloor();
            int initType = locate.getType();
            if (floorTypeValue == -1) floorTypeValue = initType;
            if (initType == 1) {
                new InputFloorDialog(HousesEditActivity.this, locate, maxFloor).show();
            } else {
                HashMap<String, String> map = parseFloorJson(buildings);
                if (map == null || map.isEmpty()) {
                    new InputFloorDialog(HousesEditActivity.this, locate, maxFloor).show();
                } else {
                    SelectFloorDialog.create(HousesEditActivity.this, communityId, bundle, locate, maxFloor).show();
                }
            }
        }
    }

    private void showOwnerDialog() {
        // The fragment receives the whole unit and returns a unit that replaces this field. Only
        // the contacts it returns are redrawn.
        OwnerDialogFragment fragment = new OwnerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params1", unit);
        fragment.setArguments(bundle);
        fragment.setSaveListener(new OwnerDialogFragment.OnSaveListener() {
            @Override
            public void onSave(Unit dataUnit, ArrayList<Contact> dataContacts) {
                unit = dataUnit;
                showContacts(dataContacts);
            }
        });
        fragment.show(getSupportFragmentManager(), "OwnerDialog");
    }

    private void showAdditionDialog() {
        // Passes the unit type, the chosen items, the tag config and the converted display items.
        // On confirm, the unit takes the new items and counts, and refreshUnitConfigs recomputes
        // the row.
        if (unitConfigs != null) {
            Integer type = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
            HouseAdditionFragment fragment = new HouseAdditionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("params1", type);
            bundle.putSerializable("params2", unit.getUnitDetailReq());
            bundle.putSerializable("params3", unitConfigs);
            bundle.putSerializable("params4", UnitDetailConverter.toModels(unit.getUnitDetailRsp()));
            bundle.putString("fromActivity", fromActivity);
            fragment.setArguments(bundle);
            fragment.setConfirmListener(new HouseAdditionFragment.ConfirmListener() {
                @Override
                public void onConfirm(ArrayList<UnitDetailChooseItem> dataChooseItems, ArrayList<UnitDetailReturnItem> dataReturnItems, int select, int all) {
                    unit.setUnitDetailReq(dataChooseItems);
                    unit.setUnitDetailRsp(dataReturnItems);
                    unit.setSelectTag(select);
                    unit.setAllTag(all);
                    refreshUnitConfigs();
                }
            });
            fragment.show(getSupportFragmentManager(), "HouseAddition");
        }
    }

    private ArrayList<String> collectSummaryTags(List<UnitDetailChooseItem> data) {
        // Uses the same type filter as refreshUnitConfigs, except that a null type behaves like 0.
        // For each chosen item, the first display item whose uuid matches the item's uid or root
        // uuid supplies a name. Empty names and repeats are skipped, and collection stops at three
        // names.
        ArrayList<String> tags = new ArrayList<>();
        if (data != null) {
            Integer type = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
            for (UnitDetailChooseItem item : data) {
                if (type == null) {
                    if (item.getUnitType() == 1) {
                        continue;
                    }
                } else {
                    switch (type) {
                        case 0:
                            if (item.getUnitType() == 1) {
                                continue;
                            }
                            break;
                        case 1:
                            if (item.getUnitType() == 0) {
                                continue;
                            }
                            break;
                    }
                }
                for (UnitDetailReturnItem returnItem : unit.getUnitDetailRsp()) {
                    if (returnItem.getUuid().equals(item.getUid()) || returnItem.getUuid().equals(item.getRootUuid())) {
                        String name = returnItem.getValue();
                        if (!TextUtils.isEmpty(name) && !tags.contains(name)) {
                            tags.add(name);
                        }
                        break;
                    }
                }
                if (tags.size() >= 3) break;
            }
        }
        return tags;
    }

    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public void setWindowAlpha(float alpha) {
        // Any alpha other than 1 also sets FLAG_DIM_BEHIND; exactly 1 clears it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        if (alpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void showAreaInfo(AreaInfoBean data) {
        areaInfoLoaded = true;
        if (data != null) {
            syncCommunity(data);
            buildings = data.getBuildings();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                showFloorPicker();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                showFloorPicker();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // The failure path mirrors showAreaInfo: loading is marked done and a waiting door-number
        // tap still gets its picker.
        areaInfoLoaded = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            showFloorPicker();
        }
    }

    private void syncCommunity(AreaInfoBean areaInfoBean) {
        // Caches the community in Realm inside a transaction. copyToRealmOrUpdate inserts or
        // replaces rows by primary key, and the instance is closed even if the write throws.
        final UnitCommunityForSync data = areaInfoBean.getCommunityForSync();
        if (data != null) {
            ArrayList<UnitCommunityForSync> community = new ArrayList<>();
            community.add(data);
            final List<CommunitiesRm> communitiesRms = UnitSyncConverter.toCommunitiesRmList(community);
            Realm txRealm = Realm.getDefaultInstance();
            try {
                txRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(communitiesRms);
                    }
                });
            } finally {
                txRealm.close();
            }
        }

    }

    @Override
    public void onMessage(String msg) {
        // When the config request fails, the tag config falls back to the copy cached in
        // preferences.
        loadCachedConfig();
        Logger.e(HousesEditActivity.class.getSimpleName(), msg);
    }

    /* 离线加载配置信息 */
    public void loadCachedConfig() {
        // Reads a Base64-serialized UnitDetail from preferences and applies the same city
        // selection as showUnitDetail. A missing or unreadable value ends in the catch block and
        // leaves unitConfigs unchanged.
        try {
            String jsonBase64 = PrefsUtils.getString(IApplicationLike.getContext(), "key_cfgjson", "");
            UnitDetail detail = (UnitDetail) FileUtils.deserializeFromBase64(jsonBase64);
            List<UnitConfig> configs = new ArrayList<>();
            configs.addAll(detail.getConfig());
            for (int i = 0; i < detail.getCities().size(); i++) {
                if (detail.getCities().get(i).getAdcode().equals(cityAdCode)) {
                    configs.clear();
                    configs.addAll(detail.getCities().get(i).getConfig());
                    break;
                }
            }
            if (configs.size() > 0) {
                unitConfigs.clear();
                unitConfigs.addAll(configs);
                refreshUnitConfigs();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Floor names are sorted by the number formed from their digits alone, so 10栋 comes after 9栋
     * instead of before it as plain text order would put it. Collections.sort is stable, so names
     * with equal numbers keep their original order.
     */
    private Bundle buildFloorBundle(String buildings) {
        if (buildings == null) return null;
        ArrayList<String> floorList = new ArrayList<>();
        HashMap<String, String> mapFloor = parseFloorJson(buildings);
        if (mapFloor.size() > 0) {
            for (Map.Entry<String, String> entry : mapFloor.entrySet()) {
                floorList.add(entry.getKey());
            }
        }
        Collections.sort(floorList, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                return compareNames(first, second);
            }

            public int compareNames(String first, String second) {
                Pattern pattern = Pattern.compile("[^0-9]");
                String name1 = pattern.matcher(first).replaceAll("").trim();
                String name2 = pattern.matcher(second).replaceAll("").trim();
                int value1 = StringUtils.toInt(name1);
                int value2 = StringUtils.toInt(name2);
                return value1 == value2 ? 0 : value1 > value2 ? 1 : -1;
            }
        });
        Bundle data = new Bundle();
        data.putSerializable("floorList", floorList);
        data.putSerializable("mapFloor", mapFloor);
        return data;
    }

    /**
     * Returns each top-level key mapped to its value as a string. Null or unparsable JSON gives an
     * empty map, which callers treat as having no building data.
     */
    public HashMap<String, String> parseFloorJson(String json) {
        HashMap<String, String> floors = new HashMap<>();
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator iter = jsonObject.keys();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    floors.put(key, jsonObject.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return floors;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            refreshPhotosFromAlbum();
                            subscriber.onNext(new Object());
                        }
                    }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object data) {
                            // The order here: the adapter shows the new list, the unit takes the
                            // same list, and flags and completeness are then recomputed from it.
                            photoAdapter.setNewData(adapterPhotos);
                            unit.getOwnedProperty().getUnitOwnedForVisitor().setPhotos(photos);
                            updatePhotoTrueFlags();
                            refreshCompletion();
                        }
                    });
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            refreshAlbumPhotos();
                            subscriber.onNext(new Object());
                        }
                    }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object data) {
                            photoAdapter.setNewData(adapterPhotos);
                            unit.getOwnedProperty().getUnitOwnedForVisitor().setPhotos(photos);
                            updatePhotoTrueFlags();
                            refreshCompletion();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Appends the album selection to the adapter's current photos. Local files get their byte
     * size, an MD5 string and EXIF data. Nothing changes when the selection is empty. The
     * selection is not cleared here; hideProgress clears it later.
     */
    private void refreshAlbumPhotos() {

        Logger.d("refreshAlbumPhotoData: list.size:" + AlbumManager.selectedImages.size());
        ArrayList<UnitPhoto> newPhotos = new ArrayList<>();
        List<UnitPhoto> currentPhotos = photoAdapter.getData(); // 原有的图片列表
        newPhotos.addAll(currentPhotos);
        ArrayList<ImageItem> albumPhotos = AlbumManager.selectedImages;
        if (albumPhotos != null && !albumPhotos.isEmpty()) {
            for (ImageItem item : albumPhotos) {
                UnitPhoto photo = new UnitPhoto();
                String url = item.getImagePath();
                photo.setUrl(url);
                File imageFile = new File(url);
                if (imageFile.exists() && imageFile.isFile()) {
                    photo.setSize((int) imageFile.length());
                    String md5 = Md5Hasher.doubleMd5(url);
                    if (!TextUtils.isEmpty(md5)) {
                        photo.setMd5(md5);
                    } else {
                        // When hashing yields nothing, the path without its extension, with dots
                        // and slashes removed, stands in: /sdcard/a/b.jpg becomes sdcardab.
                        photo.setMd5(url.substring(0, url.lastIndexOf(".")).replace(".", "").replace("/", ""));
                    }
                }
                String tag = item.getTagText();
                if (!TextUtils.isEmpty(tag)) {
                    photo.setTag(tag);
                }
                PhotoExifInfo exifInfo = UnitHelper.readPhotoExif(url);
                if (exifInfo != null) {
                    photo.setPhotoExif(exifInfo);
                }
                // Each cover goes to index 0, so with several covers the last one processed ends
                // up first.
                if (item.isCover) {
                    // 封面插至最前面
                    newPhotos.add(0, photo);
                } else {
                    newPhotos.add(photo);
                }
            }
            photos = newPhotos;
            adapterPhotos = photos;
        }
    }

    /**
     * Rebuilds the list purely from the gallery's remaining selection, so images deleted there
     * disappear. Local files (type 2) are measured, hashed and read for EXIF data; other images
     * keep the size and EXIF data copied into them by openGallery. An empty selection empties both
     * lists, and the selection is cleared at the end.
     */
    private void refreshPhotosFromAlbum() {
        ArrayList<ImageItem> albumPhotos = AlbumManager.selectedImages;
        ArrayList<UnitPhoto> newPhotos = new ArrayList<>();
        if (albumPhotos != null && !albumPhotos.isEmpty()) {
            for (ImageItem item : albumPhotos) {
                UnitPhoto photo = new UnitPhoto();
                String url = item.getImagePath();
                photo.setUrl(url);
                String tag = item.getTagText();
                if (!TextUtils.isEmpty(tag)) {
                    photo.setTag(tag);
                }
                if (item.photoType == 2) {
                    File imageFile = new File(url);
                    if (imageFile.exists() && imageFile.isFile()) {
                        photo.setSize((int) imageFile.length());
                        String md5 = Md5Hasher.doubleMd5(url);
                        if (!TextUtils.isEmpty(md5)) {
                            photo.setMd5(md5);
                        } else {
                            photo.setMd5(url.substring(0, url.lastIndexOf(".")).replace(".", "").replace("/", ""));
                        }
                    }
                    PhotoExifInfo exifInfo = UnitHelper.readPhotoExif(url);
                    if (exifInfo != null) {
                        photo.setPhotoExif(exifInfo);
                    }
                } else {
                    photo.setSize(item.size);
                    photo.setPhotoExif(item.photoExifInfo);
                }
                newPhotos.add(photo);
            }
            photos = newPhotos;
            adapterPhotos = photos;
        } else {
            photos = new ArrayList<UnitPhoto>();
            adapterPhotos = new ArrayList<UnitPhoto>();
        }
        AlbumManager.selectedImages.clear();
    }

    @Subscribe
    public void onSelectFloor(DetailPayload location) {
        // A location whose address comes back empty gets the type captured when the picker opened.
        // Picking the same location again only stores it; a different one also fetches the room's
        // server details, unless the event is flagged.
        UnitLocateCommu locate = new UnitLocateCommu(location.name, location.title, location.content, location.url, location.status);
        String locateAdress = showLocation(locate);
        if (TextUtils.isEmpty(locateAdress))
            locate.setType(floorTypeValue);
        if (unit.getCommonProperty().getLocate() != null && locate.toString().equals(unit.getCommonProperty().getLocate().toString())) {
            unit.getCommonProperty().setLocate(locate);
            unit.getCommonProperty().getUnitCommonForVisitor().setMaxFloor(location.remark);
        } else {
            unit.getCommonProperty().setLocate(locate);
            unit.getCommonProperty().getUnitCommonForVisitor().setMaxFloor(location.remark);
            fetchRoomDetail(locateAdress, communityId, locate, location.flagged);
        }
    }

    private void checkExistingUnit(String locate, UnitLocateCommu commu, List<String> groupIds) {
        // Looks for a local unit in the same community with the same locate type, building, cell,
        // floor and room. When one exists and the address is non-empty, the open Realm is handed
        // to showExistingUnitDialog, whose buttons close it; every other path closes it here and
        // moves on to the group warning.
        Realm realm = Realm.getDefaultInstance();
        String communityId = unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();
        UnitRm rm = realm.where(UnitRm.class).equalTo("communityId", communityId)
                .equalTo("locateType", Integer.valueOf(commu.getType()))
                .equalTo("buildName", commu.getBuildName())
                .equalTo("cellName", commu.getCellName())
                .equalTo("floorNum", commu.getFloorNum())
                .equalTo("roomNum", commu.getRoomNum()).findFirst();
        if (rm != null) {
            if (!TextUtils.isEmpty(locate)) {
                showExistingUnitDialog(realm, rm, groupIds);
            } else {
                realm.close();
                showDuplicateGroupDialog(groupIds);
            }
        } else {
            realm.close();
            showDuplicateGroupDialog(groupIds);
        }
    }

    /**
     * Runs only when there are ids and the agent has groups. The message names the agent's groups
     * among those ids. Acknowledging it removes those ids from syncGroups, so saving will not sync
     * to groups where the door number already exists.
     */
    private void showDuplicateGroupDialog(final List<String> groupIds) {
        if (groupIds == null || groupIds.isEmpty()) return;
        pendingGroupIds.clear();
        pendingGroupIds.addAll(groupIds);
        Agent agent = SessionManager.getAgent();
        if (agent == null) return;
        List<Group> groups = agent.getGroups();
        if (groups == null || groups.isEmpty()) return;

        StringBuffer groupNames = new StringBuffer();
        for (Group group : groups) {
            if (groupIds.contains(group.getGroupId())) {
                groupNames.append("「" + group.getName() + "」");
            }
        }

        String msg = "已有其他人同步到" + groupNames.toString() + "，请勿重复同步，如需修改小组房源资料请联系首位创建人。";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("该门牌已同步过小组");
        builder.setMessage(msg);
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                for (String groupId : groupIds) {
                    syncGroups.remove(groupId);
                }
                refreshSyncGroupText();
            }
        });
        builder.show();
    }

    /**
     * Returns at once for a flagged event. Otherwise it shows the loading view and queries the
     * room by community, building, cell, floor and room. One second after a reply, the reply is
     * applied directly if the area fields, layout and detail rows are all empty, and the user is
     * asked first if any of them is filled.
     */
    private void fetchRoomDetail(final String unitKey, final String communityId, final UnitLocateCommu locate, final boolean fromCache) {
        if (fromCache) return;
        loadingView.setVisibility(View.VISIBLE);
        ApiManager.getInstance().getVisitApi().getRoomDetail(communityId, locate.getBuildName(),
                locate.getCellName(), locate.getFloorNum(), locate.getRoomNum(), agentId)
                .compose(RxHelper.handleHttpResult())
                .subscribe(new ProgressSubscriber<RoomDetailObj>() {
                    @Override
                    protected void onBind(final RoomDetailObj data) {
                        if (!fromCache) {
                            loadingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingView.setVisibility(View.GONE);
                                    if (data == null) return;
                                    List<String> groupIds = data.getGroupIds();
                                    if (!houseAreaInput.isEditTextOFilled() && !houseAreaInput.isEditTextTFilled() && TextUtils.isEmpty(houseModelText.getText().toString()) && TextUtils.isEmpty(additionInfoText.getText().toString())) {
                                        applyRoomDetail(data, unitKey, locate, groupIds);
                                    } else {
                                        confirmUpdateRoom(data, unitKey, locate, groupIds);
                                    }
                                }
                            }, 1000);
                        } else if (data != null) {
                            List<String> groupIds = data.getGroupIds();
                            showDuplicateGroupDialog(groupIds);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    private void confirmUpdateRoom(final RoomDetailObj data, final String unitKey, final UnitLocateCommu locate, final List<String> groupIds) {
        // Server data with no area, no tags, no display tags and no layout ends here with no
        // dialog, and the existing-unit check is skipped too. Cancel keeps the form and runs only
        // that check.
        if (data.getConstructionArea() == null && (data.getEditjson() == null || data.getEditjson().size() <= 0)
                && (data.getEditjsonDisplay() == null || data.getEditjsonDisplay().size() <= 0)
                && data.getRawLayout() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(" 更新房屋信息");
        builder.setMessage("获取到新的房屋信息，是否替换已填写的内容？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkExistingUnit(unitKey, locate, groupIds);
            }
        });
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyRoomDetail(data, unitKey, locate, groupIds);
            }
        });
        builder.show();
    }

    /**
     * Overwrites the construction area (0 when the server has none), the layout and both tag
     * lists; the given area is left as it was. Counts are recomputed before the existing-unit
     * check runs.
     */
    private void applyRoomDetail(RoomDetailObj data, String unitKey, UnitLocateCommu locate, List<String> groupIds) {
        if (data.getConstructionArea() == null) data.setConstructionArea(0d);
        unit.getCommonProperty().getUnitCommonForVisitor().setConstructionArea(data.getConstructionArea());
        showArea(unit.getCommonProperty().getUnitCommonForVisitor());
        //户型
        io.swagger.client.model.HouseStruct historyRsp = data.getRawLayout();
        if (historyRsp == null)
            historyRsp = new io.swagger.client.model.HouseStruct();
        HouseStruct houseStruct = new HouseStruct(historyRsp.getSection(), historyRsp.getHall(), historyRsp.getToilet());
        unit.getCommonProperty().getUnitCommonForVisitor().setRawLayout(houseStruct);
        showHouseStruct(houseStruct);
        //tags
        List<UnitDetailChooseItem> historyChooseItemList = data.getEditjson();
        if (historyChooseItemList == null) historyChooseItemList = new ArrayList<>();
        unit.setUnitDetailReq((ArrayList<UnitDetailChooseItem>) historyChooseItemList);
        List<UnitDetailReturnItem> historyReturnItemList = data.getEditjsonDisplay();
        if (historyReturnItemList == null) historyReturnItemList = new ArrayList<>();
        unit.setUnitDetailRsp((ArrayList<UnitDetailReturnItem>) historyReturnItemList);
        refreshUnitConfigs();
        checkExistingUnit(unitKey, locate, groupIds);
    }


    /**
     * Owns the Realm passed in and closes it on either button. Cancel continues to the group
     * warning. The other button opens the stored unit's detail screen and closes this one with
     * RESULT_OK.
     */
    private void showExistingUnitDialog(final Realm realm, final UnitRm rm, final List<String> groupIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("这个门牌已经创建过？");
        builder.setMessage("如果有资料或照片要补充,可以在原日记修改信息");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                realm.close();
                showDuplicateGroupDialog(groupIds);
            }
        });
        builder.setPositiveButton("查看原日记", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is copied out of Realm before the instance is closed, because a managed
                // object cannot be read after its Realm closes.
                unit = UnitSyncConverter.toUnit(realm.copyFromRealm(rm));
                realm.close();
                Intent intent = new Intent(HousesEditActivity.this, HouseDetailActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("isFake", SessionManager.isSyncFlag());
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        // presenter is always set here, because onCreate creates it before the first onResume.
        super.onResume();
        KeyboardUtils.hideKeyboard(this, houseModelText);
        if (unit != null) {
            presenter.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.activity_house_edit_rg:
                ContextUtils.resetFocus(saveText);
                KeyboardUtils.hideKeyboard(this, titleText);
                switch (checkedId) {
                    case R.id.activity_house_edit_rb_sell:
                        priceLayout.setVisibility(View.VISIBLE);
                        rentPriceInput.setVisibility(View.GONE);
                        priceInput.getEdittextView().setImeOptions(EditorInfo.IME_ACTION_DONE);
                        unit.getOwnedProperty().getUnitOwnedForVisitor().setUnitType(0);
                        priceDivider.setVisibility(View.VISIBLE);
                        refreshUnitConfigs();
                        bindEditorActions(houseAreaInput.getEdittextViewO(), houseAreaInput);
                        bindEditorActions(houseAreaInput.getEdittextViewT(), priceInput);
                        break;
                    case R.id.activity_house_edit_rb_rent:
                        priceLayout.setVisibility(View.GONE);
                        rentPriceInput.setVisibility(View.VISIBLE);
                        priceInput.getEdittextView().setImeOptions(EditorInfo.IME_ACTION_DONE);
                        unit.getOwnedProperty().getUnitOwnedForVisitor().setUnitType(1);
                        priceDivider.setVisibility(View.GONE);
                        refreshUnitConfigs();
                        bindEditorActions(houseAreaInput.getEdittextViewO(), houseAreaInput);
                        bindEditorActions(houseAreaInput.getEdittextViewT(), rentPriceInput);
                        break;
                    case R.id.activity_house_edit_rb_rent_or_sell:
                        priceLayout.setVisibility(View.VISIBLE);
                        rentPriceInput.setVisibility(View.VISIBLE);
                        priceInput.getEdittextView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        unit.getOwnedProperty().getUnitOwnedForVisitor().setUnitType(2);
                        priceDivider.setVisibility(View.VISIBLE);
                        refreshUnitConfigs();
                        bindEditorActions(houseAreaInput.getEdittextViewO(), houseAreaInput);
                        bindEditorActions(houseAreaInput.getEdittextViewT(), priceInput);
                        bindEditorActions(priceInput.getEdittextView(), rentPriceInput);
                        break;
                }
                break;
        }
    }

    public void logTime(String title) {
        Logger.d("logTime", title + ":" + System.currentTimeMillis());
    }

    public HouseEditContract.Presenter createPresenter() {
        // Given the application context rather than the activity.
        return new HouseEditPresenter(getApplicationContext(), this);
    }

    @Override
    public <D> void showData(D data) {
    }

    @Override
    public <E> void showResult(E result) {
        // Any result reported this way is shown as a generic failure toast.
        ToastUtils.showToast("操作失败，请稍后重试");
    }

    @Override
    public void showLoading(int msgId) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            if (msgId > 0) {
                progressDialog.setMessage(getString(msgId));
            } else {
                progressDialog.setMessage(getString(R.string.loading));
            }
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public ArrayList<UnitPhoto> getUnitPhotos() {
        return unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
    }

    @Override
    public Unit getUnit() {
        return unit;
    }

    @Override
    public void onSaved(long remaining) {
        if (progressDialog != null) {
            if (remaining > 1)
                progressDialog.setMessage(getString(R.string.compress_images_format, remaining));
            else
                progressDialog.setMessage(getString(R.string.compress_images_finish_soon));
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override
    public void showProgress() {
        DialogHelper.getInstance().showSyncGuide(this, new GuideDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClick(GuideDialog dialog) {
                doUploadUnit();
                hideProgress();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void hideProgress() {
        SelectedPhotoManager.getInstance().clear();
        AlbumManager.selectedImages.clear();
        closeActivity();
    }

    @Override
    public void showUnit(Unit unit) {
        switch (typeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.activity_house_edit_rb_sell:
                unit.getOwnedProperty().getUnitOwnedForVisitor().setRentPrice(0.0);
                break;
            case R.id.activity_house_edit_rb_rent:
                unit.getOwnedProperty().getUnitOwnedForVisitor().setPrice(0.0);
                break;
        }
        MobclickAgent.onEvent(this, "create_edit_save");
        ContextUtils.resetFocus(saveText);
    }
}
