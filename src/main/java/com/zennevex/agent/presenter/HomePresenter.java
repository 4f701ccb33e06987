/*
 * Builds the home screen's sale, rent and offline unit lists from Realm records and keeps them in
 * step with the server. When logged in, loadData starts syncWithServer. It pages through server
 * data with a next cursor, writes units and communities to Realm and, when units arrived, calls
 * loadUnitsAsync to rebuild the lists. cacheUnits sorts records into the three lists through
 * UnitFilter filtering and sorting, and updateTabs and getUnitList hand out pages of pageSize
 * converted Unit objects. The syncing and loading flags stop overlapping syncs and rebuilds, and
 * pendingSync queues one more rebuild. setView must be called before any method that reaches the
 * view.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback2.UnitListView;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.HeartbeatPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.UnitFilter;
import com.zennevex.agent.utils.UnitSyncConverter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.swagger.client.model.SyncUnitsList;
import io.swagger.client.model.UnitCommunityForSync;
import io.swagger.client.model.UnitForSync;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class HomePresenter {
    /**
     * Holds the query result last given to cacheUnits, which iterates it.
     */
    List<UnitRm> units = null;
    /**
     * Size of the last local query, set by queryUnits and loadLocalUnits and read by
     * updateEmptyState.
     */
    private int total = -1;
    private int pageSize;
    /**
     * Size of the whole list last chosen by getUnitList, not of the page it returned.
     */
    private int lastCount;
    private UnitListView view;
    /**
     * Supplied from outside through setCount and read only by updateEmptyState.
     */
    private int count;
    private boolean pendingRefresh = false;
    /**
     * True while a sync chain runs. onBind clears it before requesting the next page, and
     * onFailure clears it on failure.
     */
    private boolean syncing = false;
    private boolean loading = false;
    /**
     * Set by any sync page that carried units and checked once the last page arrives, so a chain
     * triggers one rebuild rather than one per page.
     */
    private boolean hasNewData = false;
    /**
     * Also set by a sync page with units. A running loadUnitsAsync that finds it set on completion
     * clears it and runs one more rebuild.
     */
    private boolean pendingSync = false;

    public void setView(UnitListView view) {
        if (view == null) {
            throw new NullPointerException("HomeView can not be null.");
        }
        this.view = view;
    }

    public void loadData(boolean showProgress) {
        // When ClickGuard.isThrottled returns true, the current lists are only re-announced and
        // the empty state rechecked. Nothing is queried or synced.
        if (ClickGuard.isThrottled(9, 1000L)) {
            refreshViews();
            return;
        }
        if (SessionManager.isLoggedIn()) {
            refreshData(showProgress);
        } else {
            loadLocalUnits();
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The local rebuild only runs when refresh is true, but the server sync always starts,
     * beginning with a null cursor.
     */
    private void refreshData(boolean refresh) {
        if (refresh) {
            loadUnitsAsync();
        }
        syncWithServer(null);
    }

    /**
     * Used when logged out. It reads active units through UnitManager instead of the agent query
     * and fills all three tabs with their first pageSize entries. Both schedulers are the main
     * thread, so the query runs there.
     */
    private void loadLocalUnits() {
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            RealmResults<UnitRm> realmResults = UnitManager.getInstance().queryActiveUnits();
            total = realmResults.size();
            cacheUnits(realmResults);
            subscriber.onNext("");
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            updateTabs(-1, toUnitList(saleUnits, 0, pageSize), toUnitList(rentUnits, 0, pageSize), toUnitList(offlineUnits, 0, pageSize));
            refreshViews();
        });
    }

    /**
     * type picks which tab updateTabs redraws: 0 sale, 1 rent, 2 offline, -1 all. hideTitleLoading
     * runs only after a successful rebuild.
     */
    public void reloadUnits(int type, String customerId) {
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            cacheUnits(queryUnits(type, customerId));
            subscriber.onNext("");
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String result) {
                updateTabs(type, toUnitList(saleUnits, 0, pageSize), toUnitList(rentUnits, 0, pageSize), toUnitList(offlineUnits, 0, pageSize));
                refreshViews();
                hideTitleLoading();
            }
        });
    }

    public void showTitleLoading() {
        view.showTitleLoading();
    }

    public void hideTitleLoading() {
        view.hideTitleLoading();
    }

    private void refreshViews() {
        view.postIndexAction();
        updateEmptyState();
    }

    /**
     * 计算数量，判断是否显示空页面
     */
    public void updateEmptyState() {
        // showEmptyGuide is called only when both the queried total and the count from setCount are
        // zero; any other value, including the initial total of -1, calls hideEmptyGuide.
        if (total == 0 && count == 0) {
            view.showEmptyGuide();
        } else {
            view.hideEmptyGuide();
        }
    }

    /**
     * Rebuilds the three lists from the agent's units without UnitFilter filtering or sorting, so
     * they stay unfiltered until cacheUnits runs again. Only the tab stored as the home page
     * position is shown, capped at 5 items.
     */
    public void showUnitTab() {
        if (SessionManager.isLoggedIn()) {
            saleUnits.clear();
            rentUnits.clear();
            offlineUnits.clear();
            RealmResults<UnitRm> units = queryAllUnits();
            if (null != units) {
                for (UnitRm unit : units) {
                    Integer unitType = unit.getUnitType();
                    Integer unitState = unit.getState();
                    // Units missing a type or a state are left out of every list.
                    if (unitState == null || unitType == null)
                        continue;

                    // With state 2, type 0 goes to sale, 2 to both sale and rent, and 1 to rent,
                    // while other types are dropped. Any other state goes to offline.
                    if (unitState == 2) {
                        if (unitType == 0) {
                            saleUnits.add(unit);
                        } else if (unitType == 2) {
                            saleUnits.add(unit);
                            rentUnits.add(unit);
                        } else if (unitType == 1) {
                            rentUnits.add(unit);
                        }
                    } else {
                        /**
                         * 其他状态的房源
                         */
                        offlineUnits.add(unit);
                    }
                }
                // Positions 0, 1 and 2 pick sale, rent and offline; any other value falls back to
                // sale.
                int currentPagePosition = SessionManager.getHomePagePos();
                if (currentPagePosition == 0) {
                    view.showSaleUnits(toUnitList(saleUnits, 0, 5), false, getSaleCount());
                } else if (currentPagePosition == 1) {
                    view.showRentUnits(toUnitList(rentUnits, 0, 5), false, getRentCount());
                } else if (currentPagePosition == 2) {
                    view.showOfflineUnits(toUnitList(offlineUnits, 0, 5), false, getOfflineCount());
                } else {
                    view.showSaleUnits(toUnitList(saleUnits, 0, 5), false, getSaleCount());
                }
            }
        }
    }

    public void hideEmptyGuide() {
        view.hideEmptyGuide();
    }

    /**
     * 查询当前经纪人的所有房源
     */
    private RealmResults<UnitRm> queryAllUnits() {
        return queryUnits(-1, "");
    }

    /**
     * 查询经纪人房源
     */
    private RealmResults<UnitRm> queryUnits(int type, String customerId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UnitRm> results = realm.where(UnitRm.class)
                .equalTo("agentId", SessionManager.getAgentId())
                .notEqualTo("delState", Integer.valueOf(1))
                .findAll().sort("modifyTime", Sort.DESCENDING);
        realm.close();

        total = results.size();
        return results;
    }

    public void loadUnitsAsync() {
        // A call made while a rebuild is running is dropped. A sync that wants a follow-up rebuild
        // sets pendingSync instead.
        if (loading) {
            return;
        }
        loading = true;
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            cacheUnits(queryAllUnits());
            subscriber.onNext("");
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both flags reset on error, so a queued rebuild is dropped and the next call can
                // run.
                loading = false;
                pendingSync = false;
            }

            @Override
            public void onNext(String result) {
                updateTabs(-1, toUnitList(saleUnits, 0, pageSize), toUnitList(rentUnits, 0, pageSize), toUnitList(offlineUnits, 0, pageSize));
                refreshViews();
                loading = false;
                // Runs one more rebuild if a sync page with units set pendingSync, so units saved
                // since this query are shown.
                if (pendingSync) {
                    pendingSync = false;
                    loadUnitsAsync();
                }
            }
        });
    }

    /**
     * Tab lists shared by updateTabs, getUnitList, showUnitTab and the count getters. cacheUnits
     * and showUnitTab clear and refill them on each rebuild.
     */
    private ArrayList<UnitRm> saleUnits = new ArrayList<>();
    private ArrayList<UnitRm> rentUnits = new ArrayList<>();
    private ArrayList<UnitRm> offlineUnits = new ArrayList<>();

    /**
     * 缓存查询结果
     */
    private void cacheUnits(RealmResults<UnitRm> realmResults) {
        saleUnits.clear();
        rentUnits.clear();
        offlineUnits.clear();
        units = realmResults;

        /**
         * 筛选条件初始化
         *
         */

        UnitFilter.loadFilters(IApplicationLike.getContext(), 0);
        UnitFilter.loadFilters(IApplicationLike.getContext(), 1);
        UnitFilter.loadFilters(IApplicationLike.getContext(), 2);

        for (UnitRm unit : units) {
            Integer unitType = unit.getUnitType();
            Integer unitState = unit.getState();
            if (unitState == null || unitType == null)
                continue;

            if (unitState == 2) {
                if (unitType == 0) {
                    if (UnitFilter.matchesFilters(0, unit) && UnitFilter.matchesSearchKeywords(0, unit)) {
                        saleUnits.add(unit);
                    }
                } else if (unitType == 1) {
                    if (UnitFilter.matchesFilters(1, unit) && UnitFilter.matchesSearchKeywords(1, unit)) {
                        rentUnits.add(unit);
                    }
                } else if (unitType == 2) {
                    // Type 2 units are tested against the sale set and the rent set separately, so
                    // one unit can land in either list, both, or neither.
                    if (UnitFilter.matchesFilters(0, unit) && UnitFilter.matchesSearchKeywords(0, unit)) {
                        saleUnits.add(unit);
                    }
                    if (UnitFilter.matchesFilters(1, unit) && UnitFilter.matchesSearchKeywords(1, unit)) {
                        rentUnits.add(unit);
                    }
                }
            } else {
                /**
                 * 其他状态的房源
                 */
                if (UnitFilter.matchesFilters(2, unit) && UnitFilter.matchesSearchKeywords(2, unit)) {
                    offlineUnits.add(unit);
                }
            }
        }
        UnitFilter.sortUnits(0, saleUnits);
        UnitFilter.sortUnits(1, rentUnits);
        UnitFilter.sortUnits(2, offlineUnits);
    }

    /**
     * Converts entries from start up to, but not including, end, skipping indexes past the list
     * size. With 7 units, start 5 and end 10 yield entries 5 and 6.
     */
    private ArrayList<Unit> toUnitList(ArrayList<UnitRm> units, int start, int end) {
        ArrayList<Unit> dataList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            if (i < units.size()) {
                dataList.add(UnitSyncConverter.toUnit(units.get(i)));
            }
        }
        return dataList;
    }

    /**
     * Type 0, 1 or 2 picks sale, rent or offline, and any other value falls back to sale. It
     * returns up to pageSize items from start; start 20 with pageSize 20 gives items 20 to 39.
     */
    public ArrayList<Unit> getUnitList(int start, int type) {
        ArrayList<UnitRm> unitRmList;
        if (type == 0) {
            unitRmList = saleUnits;
        } else if (type == 1) {
            unitRmList = rentUnits;
        } else if (type == 2) {
            unitRmList = offlineUnits;
        } else {
            unitRmList = saleUnits;
        }

        lastCount = unitRmList.size();
        return toUnitList(unitRmList, start, start + pageSize);
    }

    /**
     * 从服务器同步数据
     */
    private void syncWithServer(String nextId) {
        // Only one chain runs at a time; calls made while syncing are dropped.
        if (syncing) {
            return;
        }
        syncing = true;
        final String version = SessionManager.getRequestUnitVersion();
        // The sync progress is shown only when the stored version is empty or "0". Other versions
        // sync without it.
        if (TextUtils.isEmpty(version) || TextUtils.equals("0", version)) {
            view.showSyncProgress();
        }
        // The result is observed on a new thread, so onBind and its Realm writes run off the main
        // thread.
        ApiManager.getInstance().getAgentApi()
                .syncdata(version, SessionManager.getSyncAppVersion(), nextId)
                .compose(RxHelper.handleHttpResult())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ProgressSubscriber<SyncUnitsList>() {
                    @Override
                    protected void onBind(SyncUnitsList syncUnitsList) {
                        String next = syncUnitsList.getData().getNext();
                        List<UnitForSync> unitList = syncUnitsList.getData().getUnits();
                        saveUnits(unitList);
                        // Any page with units sets both flags: hasNewData is read at the end of
                        // the chain, and pendingSync by a rebuild that is still running.
                        if (unitList != null && unitList.size() > 0) {
                            hasNewData = true;
                            pendingSync = true;
                        }
                        List<UnitCommunityForSync> communityMessage = syncUnitsList.getData().getCommunities();
                        saveCommunities(communityMessage);
                        // Cleared before the recursive call below, which would otherwise return at
                        // once on the syncing check.
                        syncing = false;

                        // An empty next marks the last page. The server's version is stored if
                        // present, the app version is recorded, and the lists are rebuilt, or the
                        // views only refreshed when no units came.
                        if (TextUtils.isEmpty(next)) {
                            if (!TextUtils.isEmpty(version) && TextUtils.equals("0", version)) {
                            }
                            if (!TextUtils.isEmpty(syncUnitsList.getVersion())) {
                                SessionManager.setRequestUnitVersion(syncUnitsList.getVersion());
                            }
                            SessionManager.updateSyncAppVersion();
                            if (hasNewData) {
                                loadUnitsAsync();
                                hasNewData = false;
                            } else if (view != null) {
                                refreshViews();
                            }
                            // Posted once per completed chain, after the lists are handled.
                            EventBusHelper.post(new HeartbeatPayload());
                            if (view != null) {
                                view.hideSyncProgress();
                            }
                        } else {
                            // The version is stored only at the end of the chain, so every page of
                            // one chain sends the same version with the new cursor.
                            syncWithServer(next);
                        }
                    }

                    @Override
                    protected void onFailure(final String msg) {
                        // The failure work runs inside an Observable subscribed on the main
                        // thread. It rebuilds from local data, hides sync progress, shows a
                        // network toast and clears syncing so a later sync can start.
                        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
                            com.orhanobut.logger.Logger.d(msg);
                            loadUnitsAsync();
                            view.hideSyncProgress();
                            refreshViews();
                            ToastUtils.showToast("无法连接服务器，请检查你的网络");
                            syncing = false;
                            subscriber.onNext("");
                        }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                            }
                        });
                    }
                });
    }


    /**
     * 保存到本地
     */
    private void saveUnits(List<UnitForSync> units) {
        if (units != null && units.size() > 0) {
            Realm realm = Realm.getDefaultInstance();
            final List<UnitRm> unitRms = UnitSyncConverter.toUnitRmList(units);
            realm.executeTransaction((Realm realm1) -> {
                realm1.copyToRealmOrUpdate(UnitSyncConverter.mergeWithStored(realm1, UnitRm.class, unitRms));
                RealmResults<UnitRm> tobeDeleted = realm1.where(UnitRm.class)
                        .notEqualTo("localState", Integer.valueOf(1))
                        .equalTo("delState", Integer.valueOf(1))
                        .findAll();
                if (!tobeDeleted.isEmpty()) {
                    tobeDeleted.deleteAllFromRealm();
                }
            });
            realm.close();
        }
    }

    /**
     * Upserts converted communities in an explicit begin and commit transaction. A null or empty
     * list does nothing.
     */
    private void saveCommunities(List<UnitCommunityForSync> communities) {
        if (communities != null && communities.size() > 0) {
            Realm realm = Realm.getDefaultInstance();
            List communityRms = UnitSyncConverter.toCommunitiesRmList(communities);
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(communityRms);
            realm.commitTransaction();
            realm.close();
        }
    }

    public void detachView() {
        // Writes 0 under the same preference key that saveHomePage writes.
        PrefsUtils.putInt(IApplicationLike.getContext(), "current_home_page", 0);
        view = null;
    }

    public ArrayList<Unit> emptyUnitList() {
        return new ArrayList<>();
    }

    /**
     * tabFilter -1 redraws all three tabs, and 0, 1 or 2 only the matching one. Each tab is
     * decided by its full list size, not by the page passed in. An empty list gets an empty page
     * with true, otherwise the given page with false and the full count.
     */
    public void updateTabs(int tabFilter, ArrayList<Unit> saleList, ArrayList<Unit> rentList, ArrayList<Unit> offlineList) {
        if (tabFilter == -1 || tabFilter == 0) {
            if (getSaleCount() > 0) {
                view.showSaleUnits(saleList, false, getSaleCount());
            } else {
                view.showSaleUnits(emptyUnitList(), true, 0);
            }
        }

        if (tabFilter == -1 || tabFilter == 1) {
            if (getRentCount() > 0) {
                view.showRentUnits(rentList, false, getRentCount());
            } else {
                view.showRentUnits(emptyUnitList(), true, 0);
            }
        }

        if (tabFilter == -1 || tabFilter == 2) {
            if (getOfflineCount() > 0) {
                view.showOfflineUnits(offlineList, false, getOfflineCount());
            } else {
                view.showOfflineUnits(emptyUnitList(), true, 0);
            }
        }
    }

    public int getSaleCount() {
        return saleUnits.size();
    }

    public int getRentCount() {
        return rentUnits.size();
    }

    public int getOfflineCount() {
        return offlineUnits.size();
    }

    public int getLastCount() {
        return lastCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void saveHomePage(int currentPage) {
        PrefsUtils.putInt(IApplicationLike.getContext(), "current_home_page", currentPage);
    }
}
