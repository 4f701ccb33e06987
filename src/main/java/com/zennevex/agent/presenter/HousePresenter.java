/*
 * Shows one group member's houses page by page through UnitPageHolder. Page -1 asks the holder to
 * load units for the param's type, group and agent, reporting the items through one callback and
 * the total through another. Other pages call getSize and getPage directly, with no callback.
 * reloadHouses first syncs the matching group through GroupSyncManager, then reloads page -1
 * whether the sync succeeds or fails. setView and setParam must both be called before loadHouses
 * or reloadHouses.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.callback2.ItemListView;
import com.zennevex.agent.manager.GroupSyncManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.model.UnitPageHolder;
import com.zennevex.agent.param.MemberHouseParam;
import com.zennevex.agent.unit.UnitRmInterface;

import io.swagger.client.model.Group;

import java.util.List;

public class HousePresenter {
    private ItemListView view;
    private MemberHouseParam param;
    /**
     * Set by reloadHouses to the caller's mode and read when a request finishes.
     */
    private int loadMode = 0;
    private UnitPageHolder houseModel = new UnitPageHolder();

    public void setParam(MemberHouseParam param) {
        this.param = param;
    }

    public void setView(ItemListView view) {
        this.view = view;
    }

    /**
     * Throws NullPointerException before any view call if either the view or the param is missing.
     */
    private void checkArguments() {
        if (view == null || param == null) {
            throw new NullPointerException("未设置参数或view接口");
        }
    }

    private void showLoading() {
        view.showLoading();
    }

    /**
     * Each branch of showPage calls this first, so loading ends before items or counts are shown.
     */
    private void onRequestFinished() {
        if (loadMode == 2) {
            view.stopRefresh();
        }
        view.hideLoading();
    }

    /**
     * 获取房源数据
     *
     * @param page 获取的页数，-1 表示重新加载
     */
    public void loadHouses(int page) {
        checkArguments();
        showLoading();
        // Fixes loadMode at 1, so stopRefresh is not called; only reloadHouses can set mode 2.
        loadMode = 1;
        showPage(page);
    }

    private void showPage(int page) {
        if (page == -1) {
            // The first callback carries the item list and the second the total count, which is
            // passed to showCount.
            houseModel.loadUnits(param.type, param.groupId, param.agentId, new ResultCallback<List<? extends UnitRmInterface>>() {
                @Override
                public void onSuccess(List result) {
                    onRequestFinished();
                    // The result replaces the shown items instead of being appended.
                    view.showItems(result);
                }

                @Override
                public void onError(Throwable e) {
                    onRequestFinished();
                }
            }, new UnitPageHolder.LoadCallback() {
                @Override
                public void onLoaded(int total) {
                    view.showCount(total);
                }
            });
        } else {
            // Loading ends before the holder is asked for the page.
            onRequestFinished();
            // Pages at or past getSize turn paging off, e.g. with size 3, page 3 is past the end.
            if (page >= houseModel.getSize()) {
                view.disableLoadMore();
            } else {
                view.appendItems(houseModel.getPage(page));
            }
        }
    }

    /**
     * 同步小组房源后重新加载
     */
    public void reloadHouses(int mode) {
        checkArguments();
        showLoading();
        // Any mode other than 2 leaves stopRefresh uncalled when the request finishes.
        this.loadMode = mode;
        requestGroupHouses();
    }


    private void requestGroupHouses() {
        try {
            // Only the group whose id equals param.groupId is synced, and success or failure both
            // reload from page -1. If no group matches, no request is sent and loading just ends.
            if (SessionManager.getAgent() != null && SessionManager.getAgent().getGroups() != null) {
                List<Group> groups = SessionManager.getAgent().getGroups();
                if (groups.size() > 0) {
                    for (Group group : groups) {
                        // The group id is compared with equals against param.groupId, so a null
                        // param.groupId never matches.
                        if (!TextUtils.isEmpty(group.getGroupId()) && group.getGroupId().equals(param.groupId)) {
                            GroupSyncManager.getInstance().syncGroupUnits(group.getGroupId(), null, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    showPage(-1);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showPage(-1);
                                }
                            });
                            // Stops at the first matching group and skips the onRequestFinished
                            // call below. The sync callback's showPage(-1) ends loading instead.
                            return;
                        }
                    }
                }
            }
            onRequestFinished();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.toString());
        }
    }
}
