/*
 * Runs a four-page bottom-sheet wizard that picks a building, unit, floor and door number in one
 * community. Each Next click validates the current page's holder, records the choice in
 * selectedUnit, clears later pages when the choice differs from initialUnit, and loads the next
 * page's data. On the last page it posts a DetailPayload through EventBus. Any other dismissal
 * saves the partial choice as JSON in preferences, and the next dialog restores it.
 * TitleCountPayload events can trigger Next or switch to InputFloorDialog.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.SelectFloorPagerAdapter;
import com.zennevex.agent.event.DetailPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.TitleCountPayload;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.holder.ReportHolder;
import com.zennevex.agent.holder.SelectFloorDialogFirstHolder;
import com.zennevex.agent.holder.SelectFloorDialogFourthHolder;
import com.zennevex.agent.holder.SelectFloorDialogSecondHolder;
import com.zennevex.agent.holder.SelectFloorDialogThirdHolder;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.ContextUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SelectFloorDialog extends Dialog implements DialogInterface.OnDismissListener, ViewPager.OnPageChangeListener, View.OnClickListener, Observer {

    @Bind(R.id.dialog_select_floor_vp)
    protected ViewPager mViewPager;

    @Bind(R.id.dialog_select_floor_title)
    protected TextView mTvTitle;

    @Bind(R.id.dialog_select_floor_tv_next)
    protected TextView mTvNext;

    @Bind(R.id.dialog_select_floor_iv_back)
    protected ImageView mIvBack;

    @Bind(R.id.dialog_select_floor_tv_pre)
    protected TextView mTvPre;

    private Bundle arguments;
    private Context context;
    private String communityId;
    private SelectFloorPagerAdapter pagerAdapter;
    private String sourceTag;

    // 当前已选择的楼栋/单元/楼层, 未完成关闭时暂存
    private UnitLocateCommu selectedUnit;
    /**
     * The baseline a new choice is compared against to decide whether later pages must be cleared.
     */
    private UnitLocateCommu initialUnit;

    /**
     * A null bundle is replaced; otherwise the caller's bundle is changed in place. The community
     * id put here is also read back by the constructor, and the bundle becomes page 0's data.
     */
    public static SelectFloorDialog create(Context context, String communityId, Bundle arguments, UnitLocateCommu defaultInputData, String sourceTag) {
        Bundle bundle = arguments;
        if (bundle == null)
            bundle = new Bundle();

        bundle.putString("KEY_COMMUNITY_ID", communityId);

        return new SelectFloorDialog(context, bundle, defaultInputData, sourceTag);
    }

    private SelectFloorDialog(Context context, Bundle arguments,UnitLocateCommu initialUnit, String sourceTag) {
        super(context);
        this.context = context;
        this.arguments = arguments;
        this.communityId = arguments.getString("KEY_COMMUNITY_ID");
        this.initialUnit = initialUnit;
        this.sourceTag = sourceTag;

        // Order matters: the title feature must be requested before setContentView, and
        // setupWindow binds the views that setupViewPager and bindListeners use.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_floor);
        setupWindow();
        restoreSelectedUnit();
        setupViewPager();
        bindListeners();
    }

    private void restoreSelectedUnit() {
        // A non-empty saved JSON means an earlier dialog closed before the last page was finished.
        String selected = PrefsUtils.getString(ContextUtils.getContext(), "key_temp_floor_data_selected", "");
        if (!TextUtils.isEmpty(selected)) {
            selectedUnit = ApiBase.getGson().fromJson(selected, UnitLocateCommu.class);
            // initialUnit must be non-null. When it names no building, the saved draft becomes the
            // baseline too.
            if (TextUtils.isEmpty(initialUnit.getBuildName())) {
                // It is parsed a second time so that the baseline and selectedUnit are separate
                // objects, and setters on selectedUnit leave the baseline alone.
                initialUnit = ApiBase.getGson().fromJson(selected, UnitLocateCommu.class);
            }
        } else {
            selectedUnit = new UnitLocateCommu();
        }
    }

    private void bindListeners() {
        mIvBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvPre.setOnClickListener(this);
        setOnDismissListener(this);
    }

    private void setupWindow() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Views can be bound here because setContentView has already run. EventBus registration is
        // undone in onDismiss and onDetachedFromWindow.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setupViewPager() {

        if (pagerAdapter == null) {
            pagerAdapter = new SelectFloorPagerAdapter(context, communityId, initialUnit);
        }
        // A limit of 3 keeps all four pages alive at once, so each page keeps its state while the
        // user pages back and forth.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        // getHolder can return null, and in that case the first page receives no arguments.
        ReportHolder holder = pagerAdapter.getHolder(0);
        if (holder != null)
            holder.setData(arguments);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        String title;
        String pre;

        // pre shows the previous page's choice; for example, on page 2 it shows the unit picked on
        // page 1.
        switch (position) {
            case 0:
                title = "选择楼号";
                pre = "";
                break;
            case 1:
                title = "选择单元";
                pre = ((SelectFloorDialogFirstHolder) pagerAdapter.getHolder(0)).getSelectedFloor();
                break;
            case 2:
                title = "选择楼层";
                pre = ((SelectFloorDialogSecondHolder) pagerAdapter.getHolder(1)).getSelectedValue();
                break;
            case 3:
                title = "选择门牌";
                pre = ((SelectFloorDialogThirdHolder) pagerAdapter.getHolder(2)).getSelectedValue();
                break;
            default:
                title = "";
                pre = "";
                break;
        }

        mTvTitle.setText(title);
        mIvBack.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mTvNext.setText(position == 3 ? "完成" : "下一步");
        mTvPre.setText(pre);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        int currentPos = mViewPager.getCurrentItem();

        switch (v.getId()) {
            case R.id.dialog_select_floor_tv_next:
                switch (currentPos) {
                    case 0:
                        // Each case checks the current page first and returns early with a toast,
                        // so invalid pages never advance.
                        SelectFloorDialogFirstHolder firstHolder = (SelectFloorDialogFirstHolder) pagerAdapter.getHolder(0);

                        if (!firstHolder.hasData()) {
                            ToastUtils.showToast("请选择楼栋");
                            return;
                        }
                        // 第一步 保存 数据 , UnitLocateCommu
                        selectedUnit.setBuildName(firstHolder.getSelectedFloor());

                        SelectFloorDialogSecondHolder secondHolder = (SelectFloorDialogSecondHolder) pagerAdapter.getHolder(1);
                        // 楼栋号变化时清空后续页面
                        if (!firstHolder.getSelectedFloor().equals(initialUnit.getBuildName())) {
                            SelectFloorDialogThirdHolder thirdHolder = (SelectFloorDialogThirdHolder) pagerAdapter.getHolder(2);
                            SelectFloorDialogFourthHolder fourHolder = (SelectFloorDialogFourthHolder) pagerAdapter.getHolder(3);
                            secondHolder.setPendingText(null);
                            thirdHolder.setPendingText(null);
                            fourHolder.setPendingFloor(null);
                        }
                        // 第二步 加载 下一步数据
                        secondHolder.setData(firstHolder.getSelectedUnitBundle());
                        break;
                    case 1:
                        SelectFloorDialogSecondHolder secondHolder1 = (SelectFloorDialogSecondHolder) pagerAdapter.getHolder(1);

                        // 校验数据
                        if (!secondHolder1.hasSelection()) {
                            ToastUtils.showToast("请选择单元");
                            return;
                        }
                        // 第一步 保存 数据 , UnitLocateCommu
                        selectedUnit.setCellName(secondHolder1.getSelectedValue());

                        // 单元变化时清空后续页面
                        SelectFloorDialogThirdHolder thirdHolder1 = (SelectFloorDialogThirdHolder) pagerAdapter.getHolder(2);
                        if (!secondHolder1.getSelectedValue().equals(initialUnit.getCellName())) {
                            SelectFloorDialogFourthHolder fourHolder1 = (SelectFloorDialogFourthHolder) pagerAdapter.getHolder(3);
                            thirdHolder1.setPendingText(null);
                            fourHolder1.setPendingFloor(null);
                        }
                        // 第二步 加载下一步数据
                        thirdHolder1.setData(secondHolder1.getLayerBundle());
                        break;
                    case 2:
                        SelectFloorDialogThirdHolder thirdHolder2 = (SelectFloorDialogThirdHolder) pagerAdapter.getHolder(2);
                        // 校验 数据
                        if (!thirdHolder2.hasSelection()) {
                            ToastUtils.showToast("请选择楼层");
                            return;
                        }
                        // 第一步 保存数据 , UnitLocateCommu
                        selectedUnit.setFloorNum(thirdHolder2.getSelectedValue());
                        // 楼层变化时清空门牌页面
                        SelectFloorDialogFourthHolder fourHolder2 = (SelectFloorDialogFourthHolder) pagerAdapter.getHolder(3);
                        if (!thirdHolder2.getSelectedValue().equals(initialUnit.getFloorNum()))
                            fourHolder2.setPendingFloor(null);
                        // 第二步 加载下一步数据
                        Bundle layerBundle = new Bundle();
                        ArrayList<String> urls = new ArrayList<String>();
                        if (null != thirdHolder2.getLayerList()) {
                            urls.addAll(thirdHolder2.getLayerList());
                        }
                        layerBundle.putStringArrayList("params1", urls);
                        fourHolder2.setData(layerBundle);
                        break;
                    case 3:

                        SelectFloorDialogFourthHolder fourHolder = (SelectFloorDialogFourthHolder) pagerAdapter.getHolder(3);
                        // 校验
                        if (!fourHolder.hasValidSelection()) {
                            ToastUtils.showToast("请选择门牌");
                            return;
                        }
                        // Set before dismiss so onDismiss clears the saved draft instead of saving
                        // it.
                        confirmed = true;
                        KeyboardUtils.hideKeyboard(context, mViewPager);
                        // Dialog delivers the dismiss listener through a posted message, so
                        // pagerAdapter is still set when the holders are read below.
                        dismiss();
                        // 完成选择, 通过 EventBus 发出结果
                        String floor = ((SelectFloorDialogFirstHolder) pagerAdapter.getHolder(0)).getSelectedFloor();
                        String unit = ((SelectFloorDialogSecondHolder) pagerAdapter.getHolder(1)).getSelectedValue();
                        String layer = ((SelectFloorDialogThirdHolder) pagerAdapter.getHolder(2)).getSelectedValue();
                        String floorStr = ((SelectFloorDialogFourthHolder) pagerAdapter.getHolder(3)).getSelectedFloor();

                        // Mapping: name is the building, title the unit, content the floor, url
                        // the door, and remark the caller's sourceTag.
                        DetailPayload payload = new DetailPayload();
                        payload.name = floor;
                        payload.title = unit;
                        payload.content = layer;
                        payload.url = floorStr;
                        payload.remark = sourceTag;
                        payload.status = 0;
                        EventBusHelper.post(payload);
                        break;
                }
                // On page 3 the dialog has closed, so no further page is selected.
                if (currentPos < 3) {
                    mViewPager.setCurrentItem(currentPos + 1);
                }
                break;
            case R.id.dialog_select_floor_iv_back:
            case R.id.dialog_select_floor_tv_pre:
                // The back icon and the previous-text both step back one page; on page 0 they do
                // nothing.
                if (currentPos > 0) {
                    mViewPager.setCurrentItem(currentPos - 1);
                }
        }
    }

    /**
     * count 1 closes this dialog, which leaves confirmed false and saves a draft, and opens
     * InputFloorDialog. Any other count acts as a Next click on the current page.
     */
    @Subscribe
    public void onCLickNext(TitleCountPayload payload) {
        if(payload.count == 1) {
            dismiss();
            showInputFloorDialog();
        }else {
            mTvNext.performClick();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Any failure while hiding the keyboard is only logged and does not stop the dismissal.
        try {
            KeyboardUtils.hideKeyboard(context, mViewPager);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.toString());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also runs when the host activity is destroyed without dismissing the dialog.
        EventBusHelper.unregister(this);
    }

    public void showInputFloorDialog() {
        // The baseline is used when it names a building; otherwise the partial selection made in
        // this dialog is used.
        UnitLocateCommu inputData = !TextUtils.isEmpty(initialUnit.getBuildName()) ? initialUnit : selectedUnit;

        new InputFloorDialog(context, inputData, sourceTag).show();
    }

    private boolean confirmed;

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBusHelper.unregister(this);
        // Views and adapter are released here, so this instance is not shown again after
        // dismissal.
        mViewPager = null;
        mTvPre = null;
        mIvBack = null;
        mTvTitle = null;
        mTvNext = null;
        pagerAdapter = null;
        ButterKnife.unbind(this);
        // Unfinished: selectedUnit is saved as JSON, for example with only buildName set if the
        // user stopped after page 0, so restoreSelectedUnit picks it up. Finished: an empty
        // string, which restoreSelectedUnit treats as no draft.
        if (!confirmed) {
            String selectedStr = ApiBase.getGson().toJson(selectedUnit);
            PrefsUtils.putString(ContextUtils.getContext(), "key_temp_floor_data_selected", selectedStr);
        }else{
            PrefsUtils.putString(ContextUtils.getContext(), "key_temp_floor_data_selected", "");
        }
    }
}
