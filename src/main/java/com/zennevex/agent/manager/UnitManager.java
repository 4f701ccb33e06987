/*
 * Keeps agent property units in the local Realm database, uploads them to the server one sync task
 * at a time and reports results to registered callbacks and through EventBus payloads. A unit's
 * localState field drives the flow: syncUnitToServer stamps it before uploading, task callbacks
 * rewrite it on success or failure, and the automatic upload resets failed and re-edited units to
 * 1 and then uploads every unit still at 1. Running tasks are held in syncTasks, which decides
 * whether a re-edited unit waits for the current upload. Database writes and observer
 * notifications are handed to ContextUtils.runOnMainThread.
 */
package com.zennevex.agent.manager;

import android.text.TextUtils;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback.UnitCallback;
import com.zennevex.agent.callback.UploadStatusCallback;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.dao.UnitDbHelper;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.HeartbeatPayload;
import com.zennevex.agent.event.UnitHolderPayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.task.UnitSyncTask;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.NetworkUtils;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.swagger.client.model.UnitCommunityForSync;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UnitManager {
    /**
     * Notified of saves, uploads and errors; addObserver rejects duplicates, and each notification
     * walks this list inside a main-thread Runnable.
     */
    private List<UnitCallback> observers = new ArrayList<>();
    private List<UploadStatusCallback> progressObservers = new ArrayList<>();

    /**
     * Tasks started by syncUnitToServer that have not yet reported; a task removes itself on
     * upload or error, and cancelSyncTasks empties the list.
     */
    private List<UnitSyncTask> syncTasks = new ArrayList<>();

    private UnitDbHelper dbHelper = new UnitDbHelper();

    public static UnitManager getInstance() {
        return UnitManagerHolder.INSTANCE;
    }

    private UnitManager() {
    }

    /**
     * Reads the current agent's units with localState 1, converting them before realm.close()
     * because RealmResults can't be read after their Realm is closed; the result is empty, never
     * null, when none match.
     */
    public ArrayList<Unit> getUnUploadUnits() {
        ArrayList<Unit> unUploadUnits = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UnitRm> results = realm.where(UnitRm.class)
                .equalTo("agentId", SessionManager.getAgentId())
                .equalTo("localState", 1)
                .findAll();
        if (!results.isEmpty()) {
            unUploadUnits.addAll(UnitSyncConverter.toUnitList(results));
        }
        realm.close();
        Logger.d("unUpload size:" + unUploadUnits.size());
        return unUploadUnits;
    }

    /**
     * Passes visible as false, so a UnitStatePayload is always posted after the write.
     */
    public void saveUnit(Unit unit) {
        saveUnit(unit, false);
    }

    /**
     * With visible true a HeartbeatPayload is posted, and the unit payload only if localState is 0
     * or less. For example, visible true with localState 1 posts just the heartbeat. A null unit
     * is ignored.
     */
    public void saveUnit(final Unit unit, final boolean visible) {
        if (unit != null) {
            ContextUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dbHelper.saveUnitToRm(unit);

                    UnitStatePayload payload = new UnitStatePayload();
                    payload.unit = unit;
                    if (visible) {
                        payload.visible = true;

                        EventBusHelper.post(new HeartbeatPayload());
                    }

                    if (!visible || unit.localState <= 0) {
                        EventBusHelper.post(payload);
                    }
                }
            });
        }
    }

    /**
     * Same posting rules as saveUnit, but the unit is written through saveUnitGroupToRm.
     */
    public void saveUnitGroup(final Unit unit, final boolean visible) {
        if (unit != null) {
            ContextUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dbHelper.saveUnitGroupToRm(unit);

                    UnitStatePayload payload = new UnitStatePayload();
                    payload.unit = unit;
                    if (visible) {
                        payload.visible = true;

                        EventBusHelper.post(new HeartbeatPayload());
                    }

                    if (!visible || unit.localState <= 0) {
                        EventBusHelper.post(payload);
                    }
                }
            });
        }
    }

    /**
     * An empty or null id is ignored; the deletion itself runs inside the main-thread Runnable.
     */
    public void deleteUnit(final String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            ContextUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dbHelper.delUnitToRm(unitId);
                }
            });
        }
    }


    /**
     * Returns null for an empty id or when no record exists.
     */
    public UnitRm getUnitRmById(String unitId) {
        UnitRm unitRm = null;
        if (!TextUtils.isEmpty(unitId)) {
            unitRm = dbHelper.getUnitRmById(unitId);
        }
        return unitRm;
    }

    /**
     * Looks the record up in the given Realm class and converts it; returns null for an empty id
     * or a missing record.
     */
    public Unit getUnitById(Class<? extends UnitRmInterface> cls, String unitId) {
        Unit unit = null;
        if (!TextUtils.isEmpty(unitId)) {
            UnitRmInterface unitRm = dbHelper.getUnitRmById(cls, unitId);
            if (unitRm != null) {
                unit = UnitSyncConverter.toUnit(unitRm);
            }
        }
        return unit;
    }

    public void syncUnit(Unit unit) {
        syncUnitWithCallback(unit, null);
    }

    /**
     * syncUnitToServer runs inside the Observable on the schedulers set by RxHelper.ioToMain. The
     * callback fires only once a task reports back: onSuccess on upload, onFailure on error. When
     * syncUnitToServer returns early (no community, not logged in, no network, or waiting on a
     * running task), neither method is called.
     */
    public void syncUnitWithCallback(Unit unit, final SyncCallback callback) {
        Observable.create(new Observable.OnSubscribe<Unit>() {
            @Override
            public void call(Subscriber<? super Unit> subscriber) {
                syncUnitToServer(unit, subscriber);
            }
        }).compose(RxHelper.<Unit>ioToMain()).subscribe(new Subscriber<Unit>() {
            @Override
            public void onNext(Unit unit) {
                handleSuccess(unit);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure();
                }
            }

            protected void handleSuccess(Unit unit) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Synchronized on the manager, the same lock runAutoUploadTask holds while it checks a unit's
     * stored state, so a unit's state check and task start can't interleave between the two paths.
     */
    private synchronized void syncUnitToServer(final Unit unit, final Subscriber<? super Unit> subscriber) {
        Logger.i("UnitManager syncUnitToServer unitId:" + unit.get_id());
        UnitRm unitRm = getUnitRmById(unit.get_id());

        // No stored record, or a stored state other than 2 or 4, gives 1. A stored 2 or 4 gives 4,
        // which isUnitModified later reads as re-edited. For example, stored 2 becomes 4, and
        // stored 3 becomes 1.
        if (unitRm == null || (unitRm.getLocalState() != 2 && unitRm.getLocalState() != 4)) {
            unit.localState = 1;
        } else {
            unit.localState = 4;
        }

        // The new state is saved before any early return below, so a unit that can't be uploaded
        // now is still stored with it for the automatic upload.
        saveUnit(unit);

        // A unit without a community id is removed from the database instead of uploaded. An
        // exception anywhere in the property chain is only logged, and the upload continues.
        try {
            String communityId = unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();
            if (TextUtils.isEmpty(communityId)) {
                deleteUnit(unit.get_id());
                return;
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }

        // A re-edited unit waits while any task runs; the running task's onUnitUploaded sees state
        // 4 and uploads the stored copy again.
        if (unit.localState == 4 && hasSyncingTasks()) {
            return;
        }

        // Without a login, nothing is reported to observers, and the unit keeps the state saved
        // above.
        if (!SessionManager.isLoggedIn()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            // A unit id starting with "local" is reported as a local id.
            notifyUploadError(unit.get_id(), 101, "网络未连接,请检查网络重试", unit.get_id().startsWith("local"));
            return;
        }

        // Each call gets its own task; the listeners below capture it so they can remove it from
        // syncTasks.
        final UnitSyncTask task = new UnitSyncTask();
        task.setResultListener(new UnitCallback() {
            @Override
            public void onUnitSaved(Unit unit, boolean isLocalId) {
                notifyUnitSaved(unit, isLocalId);
            }

            @Override
            public void onUnitUploaded(Unit respUnit, boolean replaceLocalId) {
                if (syncTasks.contains(task)) {
                    syncTasks.remove(task);
                }

                // The response takes hasRoomDetail from the unit that was sent, and its community
                // data is stored separately.
                copyHasRoomDetail(respUnit, unit);
                UnitCommunityForSync communityForSync = respUnit.communityForSync;
                dbHelper.saveCommunityToRm(communityForSync);

                if (!isUnitModified(unit.get_id())) {

                    if (replaceLocalId) {
                        deleteUnit(unit.get_id());
                    }

                    // Stamps the save with the current Unix time in whole seconds, narrowed to
                    // int.
                    respUnit.getOwnedProperty().getUnitOwnedForVisitor().setModifyTime(
                            (int) (System.currentTimeMillis() / 1000));
                    Logger.d("respUnit:" + respUnit.localMakeTopTime);
                    UnitManager.this.saveUnit(respUnit);

                    notifyUnitSynced(respUnit, replaceLocalId);
                } else {
                    // The unit was edited again while uploading: upload the newer local copy
                    UnitRm rm = getUnitRmById(unit.get_id());
                    if (replaceLocalId) {
                        // The old record is deleted and the re-edited copy takes the server id, so
                        // the next upload updates the server unit instead of creating one.
                        deleteUnit(rm.get_id());
                        rm.set_id(respUnit.get_id());
                    }
                    rm.setLocalState(1);
                    Unit newUnit = UnitSyncConverter.toUnit(rm);
                    syncUnit(newUnit);
                }
                // The Rx subscriber gets the response unit in both branches, but the automatic
                // upload passes no subscriber.
                if (subscriber != null) {
                    subscriber.onNext(respUnit);
                }
            }

            @Override
            public void onError2(String unitId, int errorCode, String errorMsg, boolean localId) {
                if (syncTasks.contains(task)) {
                    syncTasks.remove(task);
                }

                Unit failedUnit = UnitSyncConverter.toUnit(getUnitRmById(unitId));

                // Code 203 stores state 5 and any other code stores 3. restoreUnitsState resets
                // only 3 and 4, so a unit at 5 is left out of automatic uploads.
                failedUnit.localState = errorCode == 203 ? 5 : 3;
                saveUnit(failedUnit);
                Logger.d("Unit Manager errorMsg:" + errorMsg);
                Logger.d("Unit Manager observers.size:" + observers.size());
                notifyUploadError(unitId, errorCode, errorMsg, localId);

                // A UnitHolderPayload is posted only when there is an error message and
                // ErrorMessages classes the code as house-gone.
                if (!TextUtils.isEmpty(errorMsg)) {
                    boolean isHouseGone = ErrorMessages.getInstance().isHouseGone(errorCode);
                    if (isHouseGone) {
                        EventBusHelper.post(new UnitHolderPayload(unit));
                    }
                }
                if (subscriber != null) {
                    subscriber.onError(new Throwable());
                }
            }
        });
        task.setProgressListener(new UploadStatusCallback() {

            @Override
            public void onStatus(String unitId, long length, long percent, int statu, String message) {
                notifyProgress(unitId, length, percent, statu, message);
            }
        });
        // The task is registered before it starts, so hasSyncingTasks reports it for its whole
        // run.
        syncTasks.add(task);
        task.syncUnit(unit);
    }

    /**
     * True only for a stored record at state 4, which syncUnitToServer sets when a unit is synced
     * again while already at 2 or 4.
     */
    private boolean isUnitModified(String unitId) {
        UnitRm rm = getUnitRmById(unitId);
        return rm != null && rm.getLocalState() == 4;
    }

    /**
     * Deletes, in one transaction, every record whose agentId is empty or null, whatever its other
     * fields.
     */
    public void removeDuplicateUnits() {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<UnitRm> result = realm.where(UnitRm.class)
                        .isEmpty("agentId").or().isNull("agentId")
                        .findAll();
                if (!result.isEmpty()) {
                    result.deleteAllFromRealm();
                }
            }
        });
        defaultRealm.close();
    }

    /**
     * Matches records with empty or null agentId, state 2 and delState other than 1, ordered by
     * localMakeTopTime and then modifyTime, newest first. The Realm instance opened here stays
     * open, so the returned live results can still be read.
     */
    public RealmResults<UnitRm> queryActiveUnits() {
        RealmResults<UnitRm> result = Realm.getDefaultInstance().where(UnitRm.class)
                .beginGroup().isEmpty("agentId").or().isNull("agentId").endGroup()
                .equalTo("state", 2)
                .notEqualTo("delState", 1)
                .findAllSorted("localMakeTopTime", Sort.DESCENDING, "modifyTime", Sort.DESCENDING);
        return result;
    }

    /**
     * Two condition groups joined by or(): empty agentId with a present communityId, or null
     * agentId with the same, ordered by modifyTime newest first. The Realm is left open as in
     * queryActiveUnits.
     */
    public RealmResults<UnitRm> queryUnitsByCommunity() {
        RealmResults<UnitRm> result = Realm.getDefaultInstance().where(UnitRm.class)
                .isEmpty("agentId")
                .isNotEmpty("communityId")
                .isNotNull("communityId")
                .or().isNull("agentId").isNotEmpty("communityId").isNotNull("communityId")
                .findAllSorted("modifyTime", Sort.DESCENDING);
        return result;
    }
    /**
     * The order matters: resetting states 3 and 4 to 1 first lets those units appear in the
     * pending list that runAutoUploadTask reads.
     */
    public void uploadUnitsAutomatically() {
        Logger.d("UnitManager autoUploadUnits");
        restoreUnitsState();
        runAutoUploadTask();
    }

    /**
     * The pending list is read once; each unit is rechecked against the database before its upload
     * starts.
     */
    private void runAutoUploadTask() {
        final ArrayList<Unit> unUploadUnits = getUnUploadUnits();
        if (unUploadUnits == null || unUploadUnits.isEmpty()) {
            return;
        }

        Observable.from(unUploadUnits)
                .map(new Func1<Unit, Unit>() {
                    @Override
                    public Unit call(Unit unit) {
                        Logger.d("executeAutoTask");
                        // A unit that another pass has taken up since this one listed it (no longer
                        // pending) is left to that pass, so each trigger at login uploads it once.
                        synchronized (UnitManager.this) {
                            UnitRm stored = getUnitRmById(unit.get_id());
                            // A unit whose stored state is no longer 1, or whose record is gone,
                            // is skipped without an upload.
                            if (stored != null && stored.getLocalState() == 1) {
                                syncUnitToServer(unit, null);
                            }
                        }
                        return unit;
                    }
                })
                .compose(RxHelper.<Unit>ioToMain())
                .subscribe(new Subscriber<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        handleSuccess(unit);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends this pass; the pending units are read again from the
                        // database by the next automatic upload.
                        e.printStackTrace();
                    }

                    protected void handleSuccess(Unit unit) {
                    }
                });
    }

    /**
     * For the current agent only, units at state 3 or 4 are set back to 1 in one transaction.
     */
    private void restoreUnitsState() {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<UnitRm> unUnits = realm.where(UnitRm.class)
                        .equalTo("agentId", SessionManager.getAgentId())
                        .beginGroup()
                        .equalTo("localState", 4)
                        .or()
                        .equalTo("localState", 3)
                        .endGroup()
                        .findAll();
                for (UnitRm rm : unUnits) {
                    rm.setLocalState(1);
                }

                realm.copyToRealmOrUpdate(unUnits);

                Logger.d("restoreUnitsState size:" + unUnits.size());
            }
        });
        defaultRealm.close();
    }

    /**
     * Cancels each task's uploads and then forgets every task, so later reports from those tasks
     * find nothing to remove from syncTasks.
     */
    public void cancelSyncTasks() {
        if (syncTasks == null || syncTasks.isEmpty()) {
            return;
        }

        for (UnitSyncTask task : syncTasks) {
            if (task != null) {
                task.cancelUploads();
            }
        }
        syncTasks.clear();
    }

    /**
     * Overwrites the server unit's hasRoomDetail with the local value; a null local unit leaves
     * the server value unchanged.
     */
    private void copyHasRoomDetail(Unit serverUnit, Unit localUnit) {
        if (localUnit != null) {
            serverUnit.setHasRoomDetail(localUnit.getHasRoomDetail());
        }
    }

    /**
     * Duplicate listeners are ignored, so each one gets every progress report once.
     */
    public void addProgressListener(UploadStatusCallback listener) {
        if (!progressObservers.contains(listener))
            progressObservers.add(listener);
    }

    public void removeProgressListener(UploadStatusCallback listener) {
        progressObservers.remove(listener);
    }

    /**
     * Skips posting when nobody listens; otherwise the listener list is walked on the main thread.
     */
    private void notifyProgress(final String unitId, final long length, final long percent, final int status, final String message) {
        if (progressObservers == null || progressObservers.isEmpty())
            return;

        ContextUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UploadStatusCallback observer : progressObservers) {
                    if (observer != null) {
                        observer.onStatus(unitId, length, percent, status, message);
                    }
                }
            }
        });
    }

    public void addObserver(UnitCallback listener) {
        if (!observers.contains(listener))
            observers.add(listener);
    }

    public void removeObserver(UnitCallback listener) {
        if (observers.contains(listener))
            observers.remove(listener);
    }

    /**
     * Checks for observers on the calling thread, then delivers on the main thread; the other
     * notify methods below work the same way.
     */
    private void notifyUnitSaved(final Unit unit, final boolean isLocalId) {
        if (observers == null || observers.isEmpty())
            return;

        ContextUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UnitCallback observer : observers) {
                    if (observer != null) {
                        observer.onUnitSaved(unit, isLocalId);
                    }
                }
            }
        });
    }

    private void notifyUnitSynced(final Unit unit, final boolean isLocalId) {
        if (observers == null || observers.isEmpty())
            return;

        ContextUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UnitCallback observer : observers) {
                    if (observer != null) {
                        observer.onUnitUploaded(unit, isLocalId);
                    }
                }
            }
        });
    }

    private void notifyUploadError(final String unitId, final int errorCode, final String errorMsg,
                                   final boolean isLocalId) {
        if (observers == null || observers.isEmpty())
            return;

        ContextUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UnitCallback observer : observers) {
                    if (observer != null) {
                        observer.onError2(unitId, errorCode, errorMsg, isLocalId);
                    }
                }
            }
        });
    }

    private static class UnitManagerHolder {
        final static UnitManager INSTANCE = new UnitManager();
    }

    /**
     * True while any started task hasn't yet reported upload or error and no cancelSyncTasks call
     * has cleared the list.
     */
    public boolean hasSyncingTasks() {
        return syncTasks != null && !syncTasks.isEmpty();
    }

    /**
     * Reports the end of one syncUnitWithCallback call: onSuccess after a finished upload,
     * onFailure after a task error.
     */
    public interface SyncCallback {
        void onSuccess();

        void onFailure();
    }
}
