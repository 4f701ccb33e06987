/*
 * Holds the unit filter selection for one listing type and keeps it in step with preferences, the
 * filter view and other listeners. init restores the selection saved as a Base64-serialized map
 * and redraws the filter chips. openFilterPage hands the view the screening JSON read from assets,
 * the current or saved selection and a type label. setFilters, removeFilter and clearFilters
 * change the selection, persist it and post a TagGroupPayload carrying the type, the map and a
 * phone value. setView must come before init, since restoring already calls the view.
 */
package com.zennevex.agent.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.HomeUnitFilterBean;
import com.zennevex.agent.callback2.HomeFilterView;
import com.zennevex.agent.event.TagGroupPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.utils.PrefsUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnitFilterPresenter {

    private Context context;
    /**
     * Listing type: 0, 1 and 2 pick distinct cache keys, asset files and labels. Other values fall
     * back to the sale key, ScreeningSell.json and an empty label.
     */
    private int type;

    /**
     * Asset JSON kept after the first non-empty read; an empty value makes the next call read
     * again.
     */
    private String jsonCache;

    private HomeFilterView view;
    /**
     * Maps a filter key to its chosen values, kept in insertion order so the chips follow that
     * order; null until restored or set.
     */
    private LinkedHashMap<String, ArrayList<String>> selectedFilters;

    public UnitFilterPresenter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * The key ends with the agent id. For example, type 1 and agent id 42 give rent_filter_42, and
     * the saved selection lives under that key plus _persion.
     */
    public static String getFilterCacheKey(int type) {
        String key = "sale_filter_";
        if (type == 0) {
            key = "sale_filter_";
        } else if (type == 1) {
            key = "rent_filter_";
        } else if (type == 2) {
            key = "finish_filter_";
        }
        return key + SessionManager.getAgentId();
    }

    public static String getSearchCacheKey(int type) {
        // Prefixes the filter key, so type 1 and agent id 42 give search_rent_filter_42.
        return "search_" + getFilterCacheKey(type);
    }

    public void setView(HomeFilterView callback) {
        if (callback == null) {
            throw new NullPointerException("UnitListView can not be null.");
        }
        view = callback;
    }

    public void init() {
        restoreFilters();
    }

    private String readScreeningJson() {
        // 获取缓存内容
        if (TextUtils.isEmpty(jsonCache)) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                AssetManager assetManager = context.getAssets();

                BufferedReader reader = null;
                String fileName = "ScreeningSell.json";
                if (type == 0) {
                    fileName = "ScreeningUnitSell.json";
                } else if (type == 1) {
                    fileName = "ScreeningUnitRent.json";
                } else if (type == 2) {
                    fileName = "ScreeningUnitDeal.json";
                }

                // Lines are appended without separators, so the JSON text loses its line breaks.
                reader = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName, AssetManager.ACCESS_BUFFER), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
            } catch (IOException e) {
                // On a read error whatever was read so far is cached; an empty result is read
                // again on the next call.
                e.printStackTrace();
            }
            jsonCache = stringBuilder.toString();
        }
        return jsonCache;
    }

    public void openFilterPage() {
        Bundle params = new Bundle();
        params.putString("params1", readScreeningJson());
        // The in-memory selection wins, and the saved one is decoded only when nothing is selected
        // in memory.
        if (selectedFilters != null && selectedFilters.size() > 0) {
            params.putSerializable("params2", selectedFilters);
        } else {
            try {
                String base64CntStr = PrefsUtils.getString(context, getFilterCacheKey(type) + "_persion");
                if (!TextUtils.isEmpty(base64CntStr)) {
                    // If the stored object is not a LinkedHashMap, the cast throws, the catch logs it
                    // and params2 stays unset.
                    params.putSerializable("params2", (LinkedHashMap) FileUtils.deserializeFromBase64(base64CntStr));
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }

        String text = "";
        // The label in params3 follows the type, and other types send an empty string.
        switch (type) {
            case 0:
                text = context.getString(R.string.selling);
                break;
            case 1:
                text = context.getString(R.string.renting);
                break;
            case 2:
                text = context.getString(R.string.other);
                break;
        }

        params.putString("params3", text);
        view.openScreeningDialog(params);
    }

    public void setFilters(LinkedHashMap<String, ArrayList<String>> filters, String phone) {
        selectedFilters = filters;
        // Persisted before applying, so a restart restores what was last broadcast.
        saveFilters();
        applyFilters(true, phone);
    }

    public void saveSearch(String keyword) {
        // Only null is skipped; an empty keyword overwrites a previous one.
        if (keyword != null) {
            PrefsUtils.putString(context, getSearchCacheKey(type) + "_persion", keyword);
        }
    }

    private void saveFilters() {
        // save filter to disk
        try {
            String base64CntStr = FileUtils.serializeToBase64(selectedFilters);
            PrefsUtils.putString(context, getFilterCacheKey(type) + "_persion", base64CntStr);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    public void clearFilters(String phone) {
        // save filter to disk
        PrefsUtils.putString(context, getFilterCacheKey(type) + "_persion", "");

        // The saved value was cleared to an empty string, which restoreFilters treats as nothing
        // saved, and the event then carries an empty map rather than null.
        view.hideFilterResult();
        selectedFilters = new LinkedHashMap<>();
        EventBusHelper.post(new TagGroupPayload(type, selectedFilters, phone));
    }

    /**
     * Loads the persisted selection and redraws without broadcasting (broadcast is false), so startup
     * does not trigger a reload elsewhere.
     */
    private void restoreFilters() {
        try {
            String base64CntStr = PrefsUtils.getString(context, getFilterCacheKey(type) + "_persion");
            if (!TextUtils.isEmpty(base64CntStr)) {
                // A failed decode leaves selectedFilters unchanged and is only logged.
                selectedFilters = FileUtils.deserializeFromBase64(base64CntStr);
            }

        } catch (Exception e) {
            Logger.e(e.toString());
        }

        // try load filters
        applyFilters(false, "");
    }

    public void removeFilter(HomeUnitFilterBean filter, String phone) {
        if (selectedFilters.containsKey(filter.key)) {
            ArrayList<String> values = selectedFilters.get(filter.key);
            // Only an existing value is removed, and a key whose list becomes empty is dropped so
            // no empty entry is saved.
            if (values.contains(filter.value)) {
                values.remove(filter.value);
                if (values.size() > 0) {
                    selectedFilters.put(filter.key, values);
                } else {
                    selectedFilters.remove(filter.key);
                }
            }
        }
        // save filter to disk
        saveFilters();
        // Saving and broadcasting happen even when the value was not present.
        applyFilters(true, phone);
    }

    /**
     * The broadcast flag only decides whether a TagGroupPayload is posted; the view is updated in every
     * branch. Empty and "最近更新" values get no chip. For example, {"sort":["最近更新"],"area":["A"]}
     * yields one chip for area.
     */
    private void applyFilters(boolean broadcast, String phone) {
        if (selectedFilters != null && selectedFilters.size() > 0) {
            ArrayList<HomeUnitFilterBean> filters = new ArrayList<>();
            for (Map.Entry<String, ArrayList<String>> filter : selectedFilters.entrySet()) {
                String filterKey = filter.getKey();
                ArrayList<String> filterValues = filter.getValue();
                for (String filterValue : filterValues) {
                    if (!TextUtils.isEmpty(filterValue) && !"最近更新".equals(filterValue)) {
                        filters.add(new HomeUnitFilterBean(filterKey, filterValue));
                    }
                }
            }

            // recent is true only when the first sort value is 最近放盘, and it is passed to the view
            // with the chips.
            ArrayList<String> sortFilter = selectedFilters.get("sort");
            boolean recent = sortFilter != null && sortFilter.size() > 0 && "最近放盘".equals(sortFilter.get(0));

            // show items
            if (filters.size() > 0) {
                view.showFilterResult(filters, recent);
                if (broadcast) {
                    EventBusHelper.post(new TagGroupPayload(type, selectedFilters, phone));
                }
            } else {
                // If every value was skipped, the view hides the filter bar, as for an empty
                // selection.
                view.hideFilterResult();
                if (broadcast) {
                    EventBusHelper.post(new TagGroupPayload(type, selectedFilters, phone));
                }
            }
        } else {
            // A null or empty map hides the bar, and with broadcast the payload carries that same
            // null or empty map.
            view.hideFilterResult();
            if (broadcast) {
                EventBusHelper.post(new TagGroupPayload(type, selectedFilters, phone));
            }
        }
    }

    /**
     * Each of these two helpers shows one of the empty view and the list and hides the other.
     */
    public void showEmptyAndHideList() {
        view.showEmptyView();
        view.hideList();
    }

    public void hideEmptyAndShowList() {
        view.hideEmptyView();
        view.showList();
    }

    public void detach() {
        view = null;
    }
}
