/*
 * Shows a unit's follow-up notes in a list and lets the user add a note (text, one photo, or both)
 * or delete one. An add can first upload the photo through ImageUploadManager, then inserts a
 * local record at the head of the unit's record list and passes the unit to UnitManager.syncUnit.
 * A delete starts from a FollowUpRecordPayload event, is confirmed in DeleteFollowUpDialog and is
 * synced on a copied Unit. actionFlag and the pendingDelete fields tell the onUnitUploaded and
 * onError2 callbacks which operation they finish; those callbacks update the adapter or undo the
 * local change, then reset the flag to 0.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FollowUpAdapter;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.callback.UnitCallback;
import com.zennevex.agent.event.FollowUpRecordPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.ImageUploadManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.DeleteFollowUpDialog;

import io.swagger.client.model.FollowUpInfo;
import io.swagger.client.model.FollowUpRecord;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加跟进中的备注
 */

public class AddFollowUpActivity extends BaseActivity implements FollowUpAdapter.OnPhotoSelectListener,
        FollowUpAdapter.OnFollowUpDeleteListener, Observer, UnitCallback,
        DeleteFollowUpDialog.OnDeleteListener {

    /**
     * Constructed with this.unit; copyUnitFields later writes saved values into that same object
     * rather than replacing the reference.
     */
    private FollowUpAdapter adapter;
    /**
     * The view tapped in onSelectPhoto; onActivityResult loads the picked photo into it as a
     * preview.
     */
    private ImageView photoImageView;
    /**
     * Local path of the picked photo; when non-empty, submitFollowUp uploads it before saving, and
     * a successful add sets it back to null.
     */
    private String photoPath;
    /**
     * Shared by add and delete, each setting its own message; it cannot be dismissed by back or an
     * outside touch, so it stays up until a callback dismisses it.
     */
    private ProgressDialog progressDialog;
    private Unit unit;
    private DeleteFollowUpDialog deleteDialog;
    //0:未知,1:添加备注,2:删除备注
    private int actionFlag = 0;
    /**
     * Adapter position passed to onDelete, used by notifyItemRemoved after a successful delete; -1
     * means no removal is pending.
     */
    private int pendingDeletePosition = -1;
    private FollowUpRecord pendingDeleteRecord;
    /**
     * Index the deleted record had in the record list before removal, so onError2 can put it back
     * there; -1 when indexOf did not find it.
     */
    private int pendingDeleteIndex = -1;
    @Bind(R.id.activity_add_follow_up_rv)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.activity_add_follow_up_tv_back)
    protected TextView mTvBack;
    @Bind(R.id.base_tv_title)
    protected TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initRecyclerView and updateTitle use mRecyclerView
        // and mTitleTv, and initData has to set unit before initRecyclerView reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow_up);
        ButterKnife.bind(this);
        initData();
        initRecyclerView();
        initListeners();
    }

    private void initData() {
        // Registered before the list exists so FollowUpRecordPayload from the adapter is received;
        // unregistered in onDestroy.
        EventBusHelper.register(this);

        // Precondition: the starting Intent must carry a Unit under "unit", because
        // initRecyclerView calls unit.getFollowUps() on it directly.
        unit = (Unit) getIntent().getSerializableExtra("unit");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void initRecyclerView() {
        FollowUpInfo followUpInfo = unit.getFollowUps();

        adapter = new FollowUpAdapter(unit);
        // hasRecords is true only for a non-null, non-empty record list.
        if (null != followUpInfo && null != followUpInfo.getDocRecordList()
                && followUpInfo.getDocRecordList().size() > 0) {
            adapter.setHasRecords(true);
        } else {
            adapter.setHasRecords(false);
        }
        updateTitle(followUpInfo);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        adapter.setOnFollowUpDeleteListener((FollowUpAdapter.OnFollowUpDeleteListener) this);
        adapter.setOnPhotoSelectListener((FollowUpAdapter.OnPhotoSelectListener) this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        mTvBack.setOnClickListener(this);
        // Receives the onUnitUploaded/onError2 callbacks that finish an add or delete;
        // removed in onDestroy.
        UnitManager.getInstance().addObserver(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.activity_add_follow_up_tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        UnitManager.getInstance().removeObserver(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onSelectPhoto(View v) {
        photoImageView = (ImageView) v;
        // Request code 88 links the picker result to onActivityResult; single mode with a maximum
        // of one keeps the result to a single path.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectCountMode(SelectModel.SINGLE);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(1);
        startActivityForResult(intent, 88);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 88 && data != null) {
            List<String> list = data.getStringArrayListExtra("select_result");
            // Only the first returned path is used, matching the single selection requested in
            // onSelectPhoto.
            photoPath = list.get(0);
            Glide.with(this).load(photoPath).dontAnimate().crossFade(200).into(photoImageView);
        }
    }

    @Override
    public void submitFollowUp(final String content) {
        // With neither text nor a photo nothing is sent: the input is cancelled and no dialog is
        // shown.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(photoPath)) {
            adapter.cancelInput(mTvBack);
            return;
        }

        // The message is set again because onDelete replaces it with its own text.
        progressDialog.setMessage("正在上传中...");
        progressDialog.show();

        if (null != photoPath && !TextUtils.isEmpty(photoPath)) {
            final String compressPath = compressPhoto(photoPath);

            ImageUploadManager.getInstance().uploadImage(unit.getAgentId(), compressPath, this, false,
                    new OssCallback() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result,
                                              String url) {
                            // Reached only after a successful upload, so the record carries the
                            // uploaded URL.
                            saveLocalFollowUp(url, content);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, String path) {
                            // On failure no record is added and photoPath is kept, so a later
                            // submit uploads the same photo again.
                            progressDialog.dismiss();
                            // 上传失败
                            ToastUtils.showToast("上传图片失败,请稍后再试");
                        }
                    }
            );
        } else {
            saveLocalFollowUp(null, content);
        }
    }

    /**
     * 按图片的旋转角度校正图片方向,无需旋转时返回原路径
     */
    private String compressPhoto(String photoPath) {
        // A photo whose EXIF rotation is 0 comes back unchanged; otherwise it is decoded, rotated
        // by that many degrees and written to the cache directory under the current millisecond
        // time as its name, and that new path is returned.
        int degree = BitmapUtils.readExifRotation(photoPath);
        if (degree != 0) {
            Bitmap bitmap = BitmapUtils.decodeBitmapSafe(photoPath);
            bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
            String newPath = BitmapUtils.saveBitmap(bitmap, ContextUtils.getContext()
                    .getCacheDir().getPath(), System.currentTimeMillis() + "");
            return newPath;
        }
        return photoPath;
    }

    /**
     * 保存备注到本地并更新title部分,然后提交单元
     */
    private void saveLocalFollowUp(String photoUrl, String content) {
        FollowUpRecord followUpRecord = new FollowUpRecord();
        followUpRecord.setContent(content);
        // Only a non-null URL gives the record a one-element photo list; a text-only note leaves
        // photos unset.
        if (null != photoUrl) {
            List<String> list = new ArrayList<>();
            list.add(photoUrl);
            followUpRecord.setPhotos(list);
        }
        FollowUpInfo followUpInfo = unit.getFollowUps();
        // The FollowUpInfo and its record list are created here when the unit has none yet.
        if (null == followUpInfo) {
            followUpInfo = new FollowUpInfo();
            unit.setFollowUps(followUpInfo);
        }
        // The local rid keeps the first ten digits of the millisecond clock, which for a 13-digit
        // value are whole seconds: 1234567890123 gives "local:1234567890". createTime and
        // updateTime store the same seconds as an int.
        followUpRecord.setRid("local:" + ((System.currentTimeMillis() + "").substring(0, 10)));
        followUpRecord.setCreateTime((int) (System.currentTimeMillis() / 1000));
        followUpRecord.setUpdateTime((int) (System.currentTimeMillis() / 1000));
        if (null == followUpInfo.getDocRecordList()) {
            followUpInfo.setDocRecordList(new ArrayList<FollowUpRecord>());
        }
        // Inserted at the head so the newest is first; onError2 undoes the add by removing
        // index 0.
        followUpInfo.getDocRecordList().add(0, followUpRecord);
        updateTitle(followUpInfo);

        // Set before syncUnit so the save callbacks know this was an add.
        actionFlag = 1;
        // The outcome arrives later through onUnitUploaded or onError2 on this observer.
        UnitManager.getInstance().syncUnit(unit);
    }

    /**
     * Keeps this.unit as the same object, the one the adapter was built with and that is later
     * posted; unlike copyUnitFieldsTo it leaves privateState unchanged.
     */
    private void copyUnitFields(Unit source) {
        unit.set_id(source.get_id());
        unit.setAgentId(source.getAgentId());
        unit.setCommonProperty(source.getCommonProperty());
        unit.setContacts(source.getContacts());
        unit.setEditjson(source.getEditjson());
        unit.setFollowUps(source.getFollowUps());
        unit.setOwnedProperty(source.getOwnedProperty());
        unit.setUnitDetailReq(source.getUnitDetailReq());
        unit.setUnitDetailRsp(source.getUnitDetailRsp());
    }

    /**
     * Copies every field, privateState included, by plain assignment, so target holds the same
     * values that source's getters return.
     */
    private void copyUnitFieldsTo(Unit source, Unit target) {
        target.set_id(source.get_id());
        target.setAgentId(source.getAgentId());
        target.setCommonProperty(source.getCommonProperty());
        target.setContacts(source.getContacts());
        target.setEditjson(source.getEditjson());
        target.setFollowUps(source.getFollowUps());
        target.setOwnedProperty(source.getOwnedProperty());
        target.setUnitDetailReq(source.getUnitDetailReq());
        target.setUnitDetailRsp(source.getUnitDetailRsp());
        target.privateState = source.privateState;
    }

    /**
     * 删除备注事件
     */
    @Subscribe
    public void onDeleteFollowUpEvent(FollowUpRecordPayload event) {
        // The dialog gets the record and event.count and reports confirmation to onDelete through
        // the listener set below; deleteDialog is kept so onUnitUploaded can close it.
        FollowUpRecord deleteFollowUpRecord = event.followUpRecord;

        deleteDialog = new DeleteFollowUpDialog(this, deleteFollowUpRecord,
                event.count);
        deleteDialog.setOnDeleteListener(this);

        deleteDialog.show();
    }

    @Override
    public void onDelete(FollowUpRecord record, int position) {
        progressDialog.setMessage("删除中...");
        progressDialog.show();

        // The delete is built on a separate Unit and this.unit is refreshed from the saved result
        // in onUnitUploaded.
        Unit tmpUnit = new Unit();
        copyUnitFieldsTo(unit, tmpUnit);
        pendingDeleteRecord = record;
        // The index is taken before removal so onError2 can restore the record in the same place;
        // indexOf gives -1 for an absent record, and onError2 then skips the restore.
        pendingDeleteIndex = tmpUnit.getFollowUps().getDocRecordList().indexOf(record);
        tmpUnit.getFollowUps().getDocRecordList().remove(record);
        // The title shows the count after removal before the sync result comes back.
        updateTitle(tmpUnit.getFollowUps());

        actionFlag = 2;
        pendingDeletePosition = position;
        UnitManager.getInstance().syncUnit(tmpUnit);
    }

    private void updateTitle(FollowUpInfo info) {
        // With 3 records the title is follow_up_note_format filled with 3; null info, a null list
        // or an empty list all fall back to the plain follow_up_note string.
        if (info != null && info.getDocRecordList() != null &&
                info.getDocRecordList().size() > 0) {
            mTitleTv.setText(getString(R.string.follow_up_note_format, info.getDocRecordList().size()));
        } else {
            mTitleTv.setText(R.string.follow_up_note);
        }
    }

    /**
     * No action on this callback; results are handled in onUnitUploaded and onError2.
     */
    @Override
    public void onUnitSaved(Unit unit, boolean requestSuccess) {
    }

    @Override
    public void onUnitUploaded(Unit unit, boolean requestSuccess) {
        com.orhanobut.logger.Logger.d("actionFlag:" + actionFlag);
        // actionFlag decides which pending operation this result completes.
        if (actionFlag == 1) { // 添加备注
            progressDialog.dismiss();

            photoPath = null;

            ToastUtils.showToast("添加成功");

            copyUnitFields(unit);

            // The new record is announced at adapter position 1, and position 0 is refreshed after
            // setHasRecords(true), matching the insert at index 0 of the record list.
            adapter.notifyItemInserted(1);
            adapter.setHasRecords(true);
            adapter.notifyItemChanged(0);

            adapter.clearInput();
            KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), mTvBack);

            UnitStatePayload unitUpdateEvent = new UnitStatePayload();
            unitUpdateEvent.unit = this.unit;
            EventBusHelper.post(unitUpdateEvent);
        } else if (actionFlag == 2) { // 删除备注
            progressDialog.dismiss();
            deleteDialog.dismiss();

            ToastUtils.showToast("删除成功");

            copyUnitFields(unit);
            // Skipped when no position was recorded; the position is cleared once used.
            if (pendingDeletePosition != -1) {
                adapter.notifyItemRemoved(pendingDeletePosition);
                pendingDeletePosition = -1;
            }
            UnitStatePayload unitUpdateEvent = new UnitStatePayload();
            unitUpdateEvent.unit = this.unit;
            EventBusHelper.post(unitUpdateEvent);
        } else {
            // With no operation pending, only dialogs that are still showing are closed.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (null != deleteDialog && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        }

        // Reset in every branch so a later callback is not taken as finishing this operation; the
        // title is then recomputed from this.unit.
        actionFlag = 0;
        updateTitle(this.unit.getFollowUps());
    }

    @Override
    public void onError2(String fieldId, int errorCode, String errorDesc, boolean requestSuccess) {
        // A failed add removes index 0, the record saveLocalFollowUp inserted at the head.
        if (actionFlag == 1) {
            progressDialog.dismiss();

            //删除备注
            unit.getFollowUps().getDocRecordList().remove(0);

            ToastUtils.showToast("添加备注失败,请稍后再试");
        } else if (actionFlag == 2) {
            progressDialog.dismiss();

            pendingDeletePosition = -1;
            // A failed delete puts the record back at its recorded index; nothing is restored when
            // indexOf returned -1.
            if (pendingDeleteIndex >= 0) {
                unit.getFollowUps().getDocRecordList().add(pendingDeleteIndex, pendingDeleteRecord);
            }
            pendingDeleteIndex = -1;

            ToastUtils.showToast("删除备注失败,请稍后再试");
        }

        actionFlag = 0;
        updateTitle(unit.getFollowUps());
    }
}
