/*
 * Builds the bottom-sheet dialogs for choosing which of the logged-in agent's groups a unit syncs
 * to, or which groups to pick, turns the chosen groups into a label, and submits or deletes unit
 * follow-up records. Both dialogs show a leading no-sync row followed by one row per agent group,
 * and report the selection when the finish button is tapped. submitFollowUp may first rotate and
 * upload a photo; addFollowUp then posts the record, prepends it to the unit's follow-ups, saves
 * the unit, posts a RefreshPayload and finishes the activity. Those steps share the one
 * progressDialog field.
 */
package com.zennevex.agent.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.houseedit.adapter.GroupSyncItem;
import com.zennevex.agent.activity.houseedit.adapter.GroupSyncItem2;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.RefreshPayload;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.widget.bottom.BottomPushDialog;

import io.realm.Realm;
import io.swagger.client.HttpResult;
import io.swagger.client.model.FollowUpRecordNew;
import io.swagger.client.model.FollowUpReq;
import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupSyncDialogManager {


    private static GroupSyncDialogManager instance;

    /**
     * Set by submitFollowUp and dismissed by the upload and request callbacks that follow; each
     * submission with content or a photo replaces it.
     */
    private ProgressDialog progressDialog;

    /**
     * Lazy creation is unsynchronized, so concurrent first calls from different threads could each
     * create an instance.
     */
    public static GroupSyncDialogManager getInstance() {
        if (null == instance) {
            instance = new GroupSyncDialogManager();
        }
        return instance;
    }

    /**
     * 保证商品的群组数据正确,及给未同步的数据进行所有群组赋值
     */
    private Map<String, Group> buildGroupMap(Unit unit, List<Group> groups) {
        // LinkedHashMap keeps the agent's group order, which becomes the order of rows in the sync
        // dialog.
        Map<String, Group> groupIdMap = new LinkedHashMap<>();
        // Case one: a unit whose id starts with "local" and that never had groups gets every agent
        // group, and that id list is written back into the unit. Example: agent groups g1 and g2
        // with unit local_1 and null groups give the map {g1, g2} and unit groups [g1, g2].
        if (unit.get_id().startsWith("local") && unit.getGroups() == null) {
            // 本地数据且从未初始化过群数据的，为其打上所有自己加入群群组信息
            for (Group group : groups) {
                groupIdMap.put(group.getGroupId(), group);
            }
            unit.setGroups(new ArrayList<>(groupIdMap.keySet()));
        } else { // 只需要和商品已有的同步群进行一下校对
            // Case two: only the unit's group ids that are still among the agent's groups are
            // kept, and a unit with null groups gives an empty map. Example: unit groups [g1, g3]
            // and agent groups g1, g2 give {g1}.
            Set<String> unitGroupIds = new HashSet<>();
            if (unit.getGroups() != null) {
                unitGroupIds.addAll(unit.getGroups());
                for (Group group : groups) { // 如果自己用户信息中移除了此群，则剔除出去
                    if (unitGroupIds.contains(group.getGroupId())) {
                        groupIdMap.put(group.getGroupId(), group);
                    }
                }
            }
        }
        return groupIdMap;
    }


    /**
     * 根据群ID过滤得到最新的群集合
     */
    private Map<String, Group> filterGroupsByIds(ArrayList<String> groupIds, Unit unit, List<Group> groups) {
        // Returns the agent's groups whose id is in groupIds, in the agent's order; ids the agent
        // no longer has are dropped, null groupIds gives an empty map, and the unit argument is
        // not read.
        Map<String, Group> groupMap = new LinkedHashMap<>();
        if (groupIds != null) {
            // 校正group(群如果被删除或移除则去除，并过滤得到对应的Group对象)
            for (Group group : groups) {
                // Duplicate ids in groupIds collapse into a single map entry.
                if (groupIds.contains(group.getGroupId())) {
                    groupMap.put(group.getGroupId(), group);
                }
            }
        }
        return groupMap;
    }

    /**
     * 显示同步群组选择对话框
     */
    public void showSyncGroupDialog(
            final Activity activity,
            ArrayList<String> groupIds, // 当前选择要同步到的群组
            Unit unit, final TextView tvSyncGroup,  // 当前房源的信息
            final GroupSelectCallback callback) { // 数据改变回调
        // Requires a logged-in agent, because getAgent() and getAgentId() are used without null
        // checks.
        List<Group> groups = SessionManager.getAgent().getGroups();
        // 如果本地有关联房源, 则以本地ID进行对应到群中
        if (unit.getGroups() == null || unit.getGroups().isEmpty()) { // 群组数据为空
            // A linked local copy is looked up only when the unit has no groups and belongs to the
            // current agent, so that the local record's groups can be used instead.
            if (SessionManager.getAgentId().equals(unit.getAgentId())) { // 是我自己的房子
                if (unit.getSyncUnitId() != null) { // 关联本地ID
                    // The Realm instance is closed in finally, and the record is converted to a
                    // Unit before that, because managed Realm objects cannot be read once their
                    // Realm is closed.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        UnitRmInterface unitRm = (UnitRmInterface) realm.where(UnitRm.class)
                                .equalTo("_id", unit.getSyncUnitId())
                                .findFirst();
                        // When the conversion yields null, the original unit is kept; otherwise
                        // the local copy replaces it for the group map, the select-all test and
                        // the label update on finish.
                        Unit local = UnitSyncConverter.toUnit(unitRm);
                        if (local != null) {
                            unit = local;
                        }
                    } finally {
                        realm.close();
                    }
                }
            }
        }
        // groupMap decides which rows appear, from the unit's groups, while curSelectGroups
        // decides which of them start ticked, from the caller's groupIds.
        Map<String, Group> groupMap = buildGroupMap(unit, groups);
        Map<String, Group> curSelectGroups = filterGroupsByIds(groupIds, unit, groups);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.dialog_sync_to_group_choose);
        // The first row has a null group and means no sync; it starts ticked only when none of
        // groupIds matches an agent group.
        final List<GroupSyncItem2> models = new ArrayList<>();
        // 不同步选项
        models.add(new GroupSyncItem2(null, curSelectGroups.isEmpty()));

        // 如果群为空且不是本地的，则默认选中所有
        boolean forceAllSelect = (unit.getGroups() == null || unit.getGroups().isEmpty()) && unit.get_id().startsWith("/");

        for (Map.Entry<String, Group> entry : groupMap.entrySet()) {
            // Rows follow groupMap's order, and each row's initial tick comes from the caller's
            // current selection.
            models.add(new GroupSyncItem2(entry.getValue(), forceAllSelect || (curSelectGroups.get(entry.getKey()) != null)));
        }
        MultiTypeAdapter groupAdapter = new MultiTypeAdapter.Builder<GroupSyncItem2>()
                .addBinder(new GroupSyncItem())
                .addModels(models)
                .build();
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(groupAdapter);

        // Effectively final copy so the click listener can use the possibly replaced unit.
        final Unit finalRealUnit = unit;
        bottomSheetDialog.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After dismissing the sheet, the selection is rebuilt from the rows' current
                // isSelected flags.
                bottomSheetDialog.dismiss();
                ArrayList<String> groups = new ArrayList<>();
                for (GroupSyncItem2 model : models) {
                    if (model.isSelected()) {
                        // null 代表不同步, 设置为null
                        if (model.getGroup() == null) {
                            // A ticked no-sync row outweighs any ticked groups: the result becomes
                            // null and the loop stops. Example: no-sync and g1 both ticked give
                            // null, while g1 and g2 ticked without no-sync give [g1, g2].
                            groups = null;
                            break;
                        }
                        // Duplicate group ids are added only once.
                        if (!groups.contains(model.getGroup().getGroupId())) {
                            groups.add(model.getGroup().getGroupId());
                        }
                    }
                }
                // 更新同步群显示
                updateSyncGroupLabel(groups, activity, finalRealUnit, tvSyncGroup, null);
                // The label has already been refreshed with a null callback, and the caller's
                // callback then gets the same list, which is null for no sync.
                if (callback != null) {
                    callback.onSelected(groups);
                }
            }
        });

        bottomSheetDialog.show();
    }


    /**
     * 显示群组选择对话框
     */
    public void showGroupPickerDialog(
            final Activity activity,
            Integer selectAll,
            List<Group> chooseGroups, // 已经选择的群列表
            final GroupPickerCallback callback) { // 数据改变回调
        // Unlike the sync dialog, every agent group becomes a row whatever the unit holds, and the
        // preselection comes from Group objects matched by id.
        List<Group> groups = SessionManager.getAgent().getGroups();
        final Map<String, Group> groupMap = new LinkedHashMap<>();
        for (Group group : groups) {
            groupMap.put(group.getGroupId(), group);
        }
        // Groups in chooseGroups that the agent no longer has are simply not shown.
        final Map<String, Group> curSelectGroups = new HashMap<>();
        if (chooseGroups != null) {
            for (Group group : chooseGroups) {
                curSelectGroups.put(group.getGroupId(), group);
            }
        }

        final BottomPushDialog bottomSheetDialog = new BottomPushDialog(activity);
        bottomSheetDialog.setContentView(R.layout.dialog_sync_to_group_choose);
        final List<GroupSyncItem2> models = new ArrayList<>();
        // 不同步选项
        models.add(new GroupSyncItem2(null, curSelectGroups.isEmpty()));

        for (Map.Entry<String, Group> entry : groupMap.entrySet()) {
            models.add(new GroupSyncItem2(entry.getValue(), (curSelectGroups.get(entry.getKey()) != null)));
        }
        MultiTypeAdapter groupAdapter = new MultiTypeAdapter.Builder<GroupSyncItem2>()
                .addBinder(new GroupSyncItem())
                .addModels(models)
                .build();
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(groupAdapter);
        // 确定按钮
        View btnFinish = bottomSheetDialog.findViewById(R.id.btn_finish);
        // 全选
        final View btnSelectAll = bottomSheetDialog.findViewById(R.id.btn_select);
        // The select-all button starts on only when selectAll equals 1; null or any other value
        // leaves it off.
        btnSelectAll.setSelected(selectAll != null && selectAll == 1);
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all only toggles its own state and does not tick or untick the group
                // rows.
                v.setSelected(!v.isSelected());
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Map<String, Group> selectGroups = new HashMap<>();
                for (GroupSyncItem2 model : models) {
                    if (model.isSelected()) {
                        // null 代表不同步
                        Group group = model.getGroup();
                        // The no-sync row and groups with empty ids are skipped, and the map keeps
                        // one group per id.
                        if (group != null && !TextUtils.isEmpty(group.getGroupId())) {
                            if (!selectGroups.containsKey(group.getGroupId())) {
                                selectGroups.put(group.getGroupId(), group);
                            }
                        }
                    }
                }
                // The flag is 1 only when select-all is on and at least one group is ticked; for
                // example, select-all on with nothing ticked gives 0.
                int isSelect = selectGroups.isEmpty() || !btnSelectAll.isSelected() ? 0 : 1;
                // 回调选择结果
                if (callback != null) {
                    // The list comes from a HashMap, so its order need not follow the row order.
                    callback.onConfirm(new ArrayList<>(selectGroups.values()), isSelect);
                }
            }
        });
        bottomSheetDialog.show();
    }


    /**
     * 更新同步群显示状态
     */
    public void updateSyncGroupLabel(ArrayList<String> groupIds, Activity activity, Unit unit, TextView tvSyncGroup, GroupSelectCallback callback) {
        // Only ids that are still among the agent's groups count; if none remain, including when
        // groupIds is null, the label shows the no-sync text and the callback is not called.
        Map<String, Group> groupMap = filterGroupsByIds(groupIds, unit, SessionManager.getAgent().getGroups());
        if (groupMap.isEmpty()) {
            tvSyncGroup.setText(ContextUtils.getString(R.string.dont_sync_to_group));
            tvSyncGroup.setTextColor(activity.getResources().getColor(R.color.text_dark_secondary));
        } else {
            ArrayList<String> list = new ArrayList<>();
            StringBuilder groupNames = new StringBuilder();
            for (Map.Entry<String, Group> entry : groupMap.entrySet()) {
                // Names are joined with the "、" separator and the trailing one is removed
                // afterwards. Example: groups A and B build "A、B、", which becomes "A、B" for the
                // format string.
                groupNames.append(entry.getValue().getName()).append("、");
                list.add(entry.getValue().getGroupId());
            }
            if (groupNames.length() > 1) {
                groupNames.deleteCharAt(groupNames.length() - 1);
            }
            tvSyncGroup.setText(activity.getString(R.string.sync_unit_to_group_format, groupNames.toString()));
            tvSyncGroup.setTextColor(activity.getResources().getColor(R.color.text_dark_primary));
            // The callback receives the filtered ids, which may be fewer than the groupIds passed
            // in.
            if (callback != null) {
                callback.onSelected(list);
            }
        }
    }

    /**
     * 标记状态回调
     */
    public interface GroupSelectCallback {
        void onSelected(ArrayList<String> groups);
    }

    /**
     * 群选择回调
     */
    public interface GroupPickerCallback {
        void onConfirm(@NonNull List<Group> selectGroups, int isSelect);
    }

    /**
     * 提交跟进信息到服务器
     */
    public void submitFollowUp(final Activity activity, final Unit unit, final String content, String photo, ArrayList<String> groups) {
        // Does nothing when content and photo are both empty: no dialog, no request and no
        // callback.
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(photo)) {
            // The non-cancelable dialog stays up until the upload fails or the follow-up request
            // ends; on success it is dismissed just before the activity finishes.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在上传中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            if (photo != null && !TextUtils.isEmpty(photo)) {
                photo = rotateUpright(photo); // 按拍摄角度校正图片后再上传到OSS
                // The upload is keyed by the agent id and uses the rotated file; the URL it
                // returns becomes the record's only photo.
                ImageUploadManager.getInstance().uploadImage(SessionManager.getAgentId(), photo, activity, false, new OssCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                        addFollowUp(activity, unit, url, content, groups);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String msg) {
                        // On upload failure no follow-up is sent, so any text entered with the
                        // photo is not submitted either.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showToast("上传图片失败,请稍后再试");
                    }
                });
            } else {
                addFollowUp(activity, unit, null, content, groups);
            }
        }
    }

    // 图片有旋转角度时，旋转校正后以时间戳命名保存到缓存目录
    private String rotateUpright(String photo) {
        // A zero EXIF angle returns the original path unchanged; otherwise the rotated bitmap is
        // written to the app cache directory, named after the current time in milliseconds, and
        // that new path is returned.
        int angle = BitmapUtils.readExifRotation(photo);
        if (angle != 0) {
            Bitmap bitmap = BitmapUtils.decodeBitmapSafe(photo);
            Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, angle);
            photo = BitmapUtils.saveBitmap(rotatedBitmap, ContextUtils.getContext().getCacheDir().getPath(), System.currentTimeMillis() + "");
        }
        return photo;
    }

    // ------------------ 跟进信息提交 --------------------

    /**
     * 添加跟进到服务器
     */
    private void addFollowUp(final Activity activity, final Unit unit, String photoUrl, String content, ArrayList<String> groupIds) {
        // The request carries the unit id when present, group ids only when non-empty, the unit's
        // own group id when set, and a record with the content and at most one photo URL.
        FollowUpReq req = new FollowUpReq();
        if (unit.get_id() != null) {
            req.setUnitId(unit.get_id());
        }

        // A null or empty list leaves the request's group ids unset.
        if (groupIds != null && groupIds.size() > 0) {
            req.setGroupIds(groupIds);
        }

        if (!TextUtils.isEmpty(unit.getGroupId())) {
            req.setGroupId(unit.getGroupId());
        }

        // 跟进
        FollowUpRecordNew followUpRecordNew = new FollowUpRecordNew();
        followUpRecordNew.setContent(content);
        if (photoUrl != null) {
            List<String> photos = new ArrayList<>();
            photos.add(photoUrl);
            followUpRecordNew.setPhotos(photos);
        }
        req.setFollowUpRecord(followUpRecordNew);

        // The request runs on a new thread and its results arrive on the main thread, so the
        // activity, dialog and toasts are touched only on the UI thread.
        ApiManager.getInstance().getAgentApi()
                .addUnitFollowUp(req)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object httpResult) {
                        // The raw Subscriber receives Object, so the result is cast to HttpResult
                        // before it is handled.
                        handleResult((HttpResult) httpResult);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.e(e.toString());
                        // Errors are always logged; the dialog dismissal and toast are skipped
                        // when the activity is already finishing.
                        if (!activity.isFinishing()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.showToast("跟进更新失败，请稍后再试");
                        }
                    }

                    public void handleResult(HttpResult<FollowUpRecordNew> httpResult) {
                        // Success needs a non-null message with a record id; any other response
                        // gets the same failure toast as a request error.
                        if (httpResult != null && httpResult.getMessage() != null && httpResult.getMessage().getRid() != null) {
                            // 新增了跟进记录，加入到房源的跟进列表
                            ArrayList<FollowUpRecordNew> followUps = new ArrayList<>();
                            followUps.add(httpResult.getMessage());
                            if (unit.getFollowUpList() != null) {
                                // The new record is inserted at index 0, so the newest follow-up
                                // comes first.
                                unit.getFollowUpList().addAll(0, followUps);
                            } else {
                                unit.setFollowUpList(followUps);
                            }
                            // Units with a group id are saved through saveUnitGroup and the rest
                            // through saveUnit, both with the true flag.
                            if (!TextUtils.isEmpty(unit.getGroupId())) {
                                UnitManager.getInstance().saveUnitGroup(unit, true);
                            } else {
                                UnitManager.getInstance().saveUnit(unit, true);
                            }

                            // 刷新本地列表
                            EventBusHelper.post(new RefreshPayload());

                            if (!activity.isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("data", httpResult.getMessage());
                                // The calling screen receives result code 1 with the new record
                                // under the "data" extra, and the activity then finishes.
                                activity.setResult(1, intent);
                                activity.finish();
                            }
                        } else if (!activity.isFinishing()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.showToast("跟进更新失败，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 删除跟进信息
     */
    public void deleteFollowUp(String recordId, final FollowUpDeleteCallback callback) {
        // Deletes a record by id; a response delivered on the main thread calls onDeleted, while
        // an error is logged and then calls onFailed.
        ApiManager.getInstance().getAgentApi()
                .deleteUnitFollowUp(recordId)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object aVoid) {
                        handleResult((Void) aVoid);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.e(e.toString());
                        // With a null callback the outcome is silent apart from the log.
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    public void handleResult(Void aVoid) {
                        if (callback != null) {
                            callback.onDeleted();
                        }
                    }
                });
    }

    public interface FollowUpDeleteCallback {
        void onDeleted();

        void onFailed();
    }
}
