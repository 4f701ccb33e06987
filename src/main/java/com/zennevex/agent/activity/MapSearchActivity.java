/*
 * Runs a search screen that looks up communities and cities for a typed keyword near a coordinate
 * and returns the chosen community to the caller. Each text edit goes through scheduleSearch,
 * which debounces through one shared Runnable on a Handler; that Runnable calls fetchSuggestions,
 * which fills a community list and a city list from one API response. Empty input shows a cached
 * history: the last keyword entry first, then recently picked communities. Tapping a community
 * saves it to that history and finishes with its id, coordinates and name. Tapping a city or
 * picking one in the picker changes the search coordinates and searches again. A create-community
 * footer starts another activity, and an OK result from it closes this screen too.
 */
package com.zennevex.agent.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.createcommunity.CreateCommunityActivity;
import com.zennevex.agent.adapter.SearchCityAdapter;
import com.zennevex.agent.adapter.SearchResultAdapter;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.util.ACache;
import com.zennevex.agent.event.LocationPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.location.StatsTracker;
import com.zennevex.agent.widget.CityPicker;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.City;
import io.swagger.client.model.PoisNearBy;
import io.swagger.client.model.SearchResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class MapSearchActivity extends BaseActivity {
    /**
     * The keys are built from the session's user key prefix, so each user keeps a separate
     * history; the prefix is read once, when the activity object is constructed.
     */
    public final String lastSearchKeyWordFile = SessionManager.getInstance().getUserKeyPrefix() + "LastSearchKeyWordFile";
    /**
     * Holds a Gson JSON array of PoisNearBy with the most recently picked first, written by
     * saveRecentList and read by loadRecentList.
     */
    public final String lastSearchKeyWordListFile = SessionManager.getInstance().getUserKeyPrefix() + "LastSearchKeyWordListFile";
    private final String TAG = MapSearchActivity.class.getSimpleName();
    private EditText searchInput;
    private View splitView;
    private View loadingView;
    private TextView cancelButton;
    private TextView cityView;
    private View createCommunityView;

    private SearchResultAdapter communityAdapter;
    private SearchCityAdapter cityAdapter;
    /**
     * Set to the trimmed input by scheduleSearch; the delayed fetch reads this field when it runs,
     * so it always uses the newest keyword rather than the one current at scheduling time.
     */
    private String searchKeyword = null;
    private RecyclerView resultRecyclerView = null;
    private RecyclerView cityRecyclerView = null;
    /**
     * communityResults holds the latest API matches, while recentResults holds the history shown
     * for empty input; the adapter switches between them through setNewData.
     */
    private List<PoisNearBy> communityResults = new ArrayList<>();
    private List<PoisNearBy> recentResults = new ArrayList<>();

    private ACache cacheManager;
    private LinearLayout topLayout;

    /**
     * Coordinates sent with every search; they start from the intent extras and change when a city
     * is chosen in the picker or in the city list.
     */
    private double lng;
    private double lat;
    /**
     * Last map position received through LocationPayload events; both stay 0 until an event
     * arrives and are used only as a fallback in startCreateCommunity.
     */
    private double mapLng;
    private double mapLat;
    private boolean isDefaultLocation;
    private boolean cityChanged = false;

    private Handler handler = new Handler();
    /**
     * Created lazily and reused, so handler.removeCallbacks can cancel a search posted earlier
     * with the same instance.
     */
    private Runnable pendingSearchTask;
    private boolean autoCreateEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);

        cacheManager = ACache.get(this);

        // The order matters: refreshRecentList, called by loadRecentSearches, needs
        // communityAdapter from initAdapters, and initRecyclerViews needs both the views and the
        // adapters.
        readIntentExtras();
        initViews();
        initAdapters();
        loadRecentSearches();
        initRecyclerViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to 0.0 and false.
        lng = intent.getDoubleExtra("lng", 0.0);
        lat = intent.getDoubleExtra("lat", 0.0);
        isDefaultLocation = intent.getBooleanExtra("isDefaultLocation", false);
        //是否允许创建小区
        autoCreateEnabled = intent.getBooleanExtra("params1", autoCreateEnabled);
    }

    private void initAdapters() {
        // The adapter starts bound to the recentResults list object itself, so the history filled
        // in loadRecentSearches is what it first shows.
        communityAdapter = new SearchResultAdapter(recentResults);
        cityAdapter = new SearchCityAdapter(new ArrayList<City>());
    }


    /**
     * Rebuilds the create-community item for the given keyword. An empty keyword only calls
     * removeAllFooterView() and returns. removeDivider hides the item's divider.
     */
    private void showCreateCommunityItem(String keyword, boolean removeDivider) {
        if (TextUtils.isEmpty(keyword)) {
            cityAdapter.removeAllFooterView();
            return;
        }
        // removeAllFooterView() runs here only when an item was inflated earlier.
        if (createCommunityView != null) {
            cityAdapter.removeAllFooterView();
        }

        // A fresh view is inflated on every call so its click listener captures the current
        // keyword.
        createCommunityView = View.inflate(this, R.layout.item_create_community, null);

        final String communityName = keyword;
        TextView textView = (TextView) createCommunityView.findViewById(R.id.tv_name);
        View divider = createCommunityView.findViewById(R.id.split_view);
        // The caller passes cities.isEmpty(), so the divider is hidden when no city rows sit above
        // the footer.
        divider.setVisibility(removeDivider ? View.GONE : View.VISIBLE);
        textView.setText(String.format("创建小区：%s", communityName));

        createCommunityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCreateCommunity(communityName);
            }
        });
        cityAdapter.addFooterView(createCommunityView);
    }

    private void confirmCreateCommunity(final String communityName) {

        // The dialog appears only when the start location was a default and no city has been
        // picked in the picker; choosing a row in the city list does not set cityChanged. The
        // dialog cannot be cancelled, so one of its two buttons must be pressed, and the negative
        // one opens the picker instead of creating.
        if (isDefaultLocation && !cityChanged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(" 即将在北京创建小区？");
            builder.setMessage("无法获取到你的位置，继续创建会将小区定位至北京，你可以通过手动选择来切换到你所在城市。");
            builder.setNegativeButton("选择城市", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showCityPicker();
                }
            });
            builder.setPositiveButton(" 继续创建", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startCreateCommunity(communityName);
                }
            });
            builder.show();
        } else {
            startCreateCommunity(communityName);
        }
    }

    private void startCreateCommunity(String communityName) {
        Intent addCommunityIntent = new Intent(this, CreateCommunityActivity.class);

        // Coordinates are chosen in priority order: the tracker position if both values are
        // greater than zero, else the last map position under the same test, else the search
        // coordinates. For example, tracker 0,0 and map 39.9,116.4 sends the map position.
        double curLat = StatsTracker.getInstance().getLatitude();
        double curLng = StatsTracker.getInstance().getLongitude();
        if (curLat > 0 && curLng > 0) {
            addCommunityIntent.putExtra("key_create_com_lat", curLat);
            addCommunityIntent.putExtra("key_create_com_lng", curLng);
        } else {
            if (mapLng > 0 && mapLat > 0) {
                addCommunityIntent.putExtra("key_create_com_lat", mapLat);
                addCommunityIntent.putExtra("key_create_com_lng", mapLng);
            } else {
                addCommunityIntent.putExtra("key_create_com_lat", lat);
                addCommunityIntent.putExtra("key_create_com_lng", lng);
            }
        }
        addCommunityIntent.putExtra("key_create_com_name", communityName);
        // Request code 12 is the one onActivityResult checks.
        startActivityForResult(addCommunityIntent, 12);
    }

    @Subscribe
    public void MapMove(LocationPayload position) {
        mapLat = position.latitude;
        mapLng = position.longitude;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 12 is handled; on RESULT_OK this screen sets result 9003 and closes, and
        // any other result leaves it open.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    setResult(9003);
                    finish();
                }
                break;
        }
    }

    private void loadRecentSearches() {
        // If the stored value is not a PoisNearBy, including when nothing is stored, the entry is
        // removed before it is read back and cast below.
        Object cacheObject = cacheManager.getAsObject(lastSearchKeyWordFile);
        if (!(cacheObject instanceof PoisNearBy)) {
            cacheManager.remove(lastSearchKeyWordFile);
        }

        PoisNearBy lastSearch = (PoisNearBy) cacheManager.getAsObject(lastSearchKeyWordFile);
        if (lastSearch != null) {
            // The last-keyword entry goes first, which ResultClickListener relies on when it
            // checks position 0.
            recentResults.add(lastSearch);
        }

        List<PoisNearBy> list = loadRecentList();
        if (!list.isEmpty()) {
            // Recently picked communities follow, in the stored most-recent-first order.
            recentResults.addAll(list);
        }

        refreshRecentList();
    }

    private Runnable getSearchRunnable() {
        if (pendingSearchTask == null) {
            pendingSearchTask = new Runnable() {
                @Override
                public void run() {
                    fetchSuggestions();
                }
            };
        }
        return pendingSearchTask;
    }

    private void initViews() {
        splitView = findViewById(R.id.split_view);
        loadingView = findViewById(R.id.tv_search_loading);

        topLayout = (LinearLayout) findViewById(R.id.activity_map_search_ll_top);

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action or Enter only hides the keyboard and moves focus; the search
                // itself is driven by the text watcher.
                if (EditorInfo.IME_ACTION_SEARCH == actionId
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    ContextUtils.resetFocus(cancelButton);
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reposts the same Runnable after removing it, so only an edit followed
                // by 800 ms of quiet sends a request; three letters typed 300 ms apart give one
                // request 800 ms after the third.
                scheduleSearch(800);
            }
        });

        resultRecyclerView = (RecyclerView) findViewById(R.id.act_search_result_listView);
        cityRecyclerView = (RecyclerView) findViewById(R.id.act_rcv_city_list);
        cancelButton = (TextView) findViewById(R.id.tv_cancel_btn);
        // The cancel button closes the screen without setting a result here.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        cityView = (TextView) findViewById(R.id.tv_city);
        showCurrentCity();
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPicker();
            }
        });
    }

    private void showCurrentCity() {
        City city = SessionManager.getSelectedCity();
        cityView.setText(city.getName());
    }

    private void showCityPicker() {
        // The picker opens on the session's currently selected city.
        CityPicker picker = new CityPicker(this, SessionManager.getSelectedCity());
        picker.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(City city) {
                // Set even when the same city is picked again, which suppresses the location
                // dialog in confirmCreateCommunity from then on.
                cityChanged = true;

                City currentCity = SessionManager.getSelectedCity();
                // Cities are compared by adcode; only a different city is saved and moves the
                // coordinates, but the search reruns in both cases.
                if (!TextUtils.equals(city.getAdcode(), currentCity.getAdcode())) {
                    applyCity(city);
                }
                searchNow();
            }
        });

        picker.show();
    }

    private void applyCity(City city) {
        SessionManager.saveSelectedCity(city);
        showCurrentCity();
        lat = city.getLat();
        lng = city.getLng();
        // Result 9004 only holds if nothing later calls setResult; a later RESULT_OK or 9003
        // before finish replaces it.
        setResult(9004);
    }

    private void refreshRecentList() {
        // With history present the adapter is put in history mode; otherwise the existing empty
        // view, if any, gets blank text and an empty list is shown.
        if (!recentResults.isEmpty()) {
            communityAdapter.setHistory(true);
            communityAdapter.setNewData(recentResults);
        } else {
            View emptyView = communityAdapter.getEmptyView();
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
                emptyTextView.setText("");
                communityAdapter.setEmptyView(emptyView);
            }
            communityAdapter.setNewData(new ArrayList<PoisNearBy>());
        }
    }

    /**
     * Both lists get the same layout setup; only the result list uses ResultClickListener, and the
     * city list routes taps to onCityItemClick.
     */
    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        resultRecyclerView.setLayoutManager(layoutManager);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setNestedScrollingEnabled(false);
        resultRecyclerView.setAdapter(communityAdapter);
        resultRecyclerView.addOnItemTouchListener(new ResultClickListener());

        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(this);
        cityLayoutManager.setSmoothScrollbarEnabled(true);
        cityLayoutManager.setAutoMeasureEnabled(true);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        cityRecyclerView.setHasFixedSize(true);
        cityRecyclerView.setNestedScrollingEnabled(false);
        cityRecyclerView.setAdapter(cityAdapter);
        cityRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCityItemClick(position);
            }
        });
    }


    /**
     * A city tap changes only the search coordinates, not the session's selected city, and reruns
     * the current keyword at once.
     */
    private void onCityItemClick(int position) {
        City city = cityAdapter.getItem(position);
        lat = city.getLat();
        lng = city.getLng();
        Logger.d("item :" + city.getName());
        searchNow();
    }

    // 显示错误
    public void showSearchError(String msg) {
        // Clears the old matches and shows the adapter's empty view, inflating one if the adapter
        // has none yet.
        splitView.setVisibility(View.GONE);
        if (communityResults != null) {
            communityResults.clear();
        }
        View emptyView = communityAdapter.getEmptyView();
        if (emptyView == null) {
            emptyView = View.inflate(this, R.layout.item_search_empty, null);
        }
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        final String networkError = ContextUtils.getString(R.string.network_not_available);
        // Only a message equal to the network-unavailable string gets a tappable retry suffix; any
        // other message, including an empty one, shows the not-found text with no click action.
        if (!TextUtils.isEmpty(msg) && TextUtils.equals(networkError, msg)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(networkError);
            spannableStringBuilder.append(" 重试");
            ForegroundColorSpan span = new ForegroundColorSpan(ContextUtils.getColor(R.color.text_highlight_primary));
            // The span starts at the end of the network message, so it colours only the appended
            // suffix; a 10-character message gives a span from 10 to 13.
            spannableStringBuilder.setSpan(span, networkError.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyTextView.setText(spannableStringBuilder);
            emptyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchNow();
                }
            });
        } else {
            emptyTextView.setText("当前城市没有找到这个小区");
            emptyTextView.setOnClickListener(null);
        }
        communityAdapter.setEmptyView(emptyView);
        communityAdapter.setNewData(communityResults);
    }

    /**
     * Returns an empty list when nothing is stored, so callers can add to it.
     */
    private List<PoisNearBy> loadRecentList() {
        List<PoisNearBy> list = new ArrayList<PoisNearBy>();
        String json = cacheManager.getAsString(lastSearchKeyWordListFile);
        if (json != null && !json.isEmpty()) {
            Type type = new TypeToken<List<PoisNearBy>>() {
            }.getType();
            list = ApiBase.getGson().fromJson(json, type);
        }
        return list;
    }

    private void saveRecentList(List<PoisNearBy> list) {
        String json = ApiBase.getGson().toJson(list);
        cacheManager.put(lastSearchKeyWordListFile, json);
    }


    /**
     * Delay 0 still posts through the handler, so it runs on a later pass of the main loop and
     * replaces any pending debounced search.
     */
    private void searchNow() {
        scheduleSearch(0);
    }

    private void scheduleSearch(int delay) {
        // With a non-empty keyword, both lists are hidden, loading is shown and the pending search
        // is replaced; with an empty one, history is shown and no request is posted, though a
        // search already posted is not removed here.
        searchKeyword = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyword)) {
            communityAdapter.setKeyword(searchKeyword);
            resultRecyclerView.setVisibility(View.GONE);
            cityRecyclerView.setVisibility(View.GONE);
            showLoading();
            handler.removeCallbacks(getSearchRunnable());
            handler.postDelayed(getSearchRunnable(), delay);
        } else {
            hideLoading();
            refreshRecentList();
            splitView.setVisibility(View.GONE);
            cityRecyclerView.setVisibility(View.GONE);
        }
    }


    private void fetchSuggestions() {
        // The request carries searchKeyword, lng and lat as they are when the Runnable runs.
        ApiManager.getInstance().getVisitApi().getCommAndCitySuggestionWithLocation(searchKeyword, lng, lat)
                .compose(RxHelper.handleHttpResult())
                .subscribe(new ProgressSubscriber<SearchResult>() {
                    @Override
                    protected void onBind(SearchResult result) {
                        showResults();
                        List<PoisNearBy> communities = result.getCommunities();
                        List<City> cities = result.getCities();
                        if (cities == null) {
                            cities = new ArrayList<City>();
                        }
                        // The city list shows only when the keyword is still non-empty, since the
                        // input may have been cleared while the request was pending.
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            splitView.setVisibility(View.VISIBLE);
                            cityRecyclerView.setVisibility(View.VISIBLE);
                            cityAdapter.setNewData(cities);
                        } else {
                            splitView.setVisibility(View.GONE);
                            cityRecyclerView.setVisibility(View.GONE);
                        }

                        // The create footer needs both a logged-in session and the params1 extra
                        // left true.
                        if (SessionManager.isLoggedIn() && autoCreateEnabled) {
                            showCreateCommunityItem(searchKeyword, cities.isEmpty());
                        }

                        if (!TextUtils.isEmpty(searchKeyword)) {
                            // A non-empty match list replaces the results and leaves history mode;
                            // an empty one shows the not-found text through showSearchError.
                            if (communities.size() > 0) {
                                communityResults.clear();
                                communityResults.addAll(communities);
                                if (communityResults.size() > 0) {
                                    communityAdapter.setHistory(false);
                                    communityAdapter.setNewData(communityResults);
                                }
                            } else {
                                showSearchError("");
                            }
                        } else {
                            refreshRecentList();
                        }

                        hideLoading();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The failure message goes to showSearchError, where only the
                        // network-unavailable text offers retry.
                        showResults();
                        hideLoading();
                        showSearchError(msg);
                    }
                });
    }

    private void showResults() {
        if (resultRecyclerView.getVisibility() != View.VISIBLE) {
            resultRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending search so it cannot fire after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public void showLoading() {
        // Loading is shown only while the city list is hidden; scheduleSearch hides that list
        // right before calling this.
        if (loadingView.getVisibility() != View.VISIBLE && cityRecyclerView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps in the results list. In history mode, the last-keyword entry at position 0
     * refills the input and searches at once. Any other tap records the community and
     * returns it to the caller.
     */
    private class ResultClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            boolean isHistory = ((SearchResultAdapter) adapter).isHistory();
            // Positions outside 0..getData().size()-1 are ignored.
            if (position >= 0 && position < communityAdapter.getData().size()) {
                final PoisNearBy poi = communityAdapter.getData().get(position);
                // The last-keyword entry is recognised by its fixed id and only at position 0 in
                // history mode. setText also fires the watcher's 800 ms search, which searchNow
                // then replaces with an immediate one.
                if (isHistory && position == 0 && "TYPE_LAST_SEARCH".equals(poi.getId())) {
                    String keyword = poi.getName();
                    searchInput.setText(keyword);
                    searchInput.setSelection(keyword.length());
                    searchNow();
                } else {
                    // The history update runs inside an Observable composed with
                    // RxHelper.ioToMain, and the result is delivered through onNext.
                    Observable.create(new Observable.OnSubscribe() {
                        @Override
                        public void call(Object subscriber) {
                            emitSelection((Subscriber<? super PoisNearBy>) subscriber);
                        }

                        public void emitSelection(Subscriber<? super PoisNearBy> subscriber) {
                            String keyword = searchInput.getText().toString().trim();
                            // A last-keyword entry is stored only for a non-empty keyword;
                            // otherwise the previous entry stays.
                            if (!keyword.isEmpty()) {
                                PoisNearBy poiLast = new PoisNearBy();
                                poiLast.setId("TYPE_LAST_SEARCH");
                                poiLast.setName(keyword);
                                cacheManager.put(lastSearchKeyWordFile, poiLast);
                            }

                            // move the selected community to the front of the history list
                            List<PoisNearBy> list = loadRecentList();
                            boolean insert = true;
                            int pos = 0;
                            // Entries match by id. Picking B from A, B, C finds position 1,
                            // removes it and gives B, A, C; picking a new D gives D, A, B, C. The
                            // list has no size limit.
                            for (; pos < list.size(); pos++) {
                                if (poi.getId().equals(list.get(pos).getId())) {
                                    insert = false;
                                    break;
                                }
                            }
                            if (insert) {
                                list.add(0, poi);
                            } else {
                                list.remove(pos);
                                list.add(0, poi);
                            }
                            saveRecentList(list);
                            subscriber.onNext(poi);
                            subscriber.onCompleted();
                        }
                    }).compose(RxHelper.ioToMain())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onNext(Object selected) {
                                    // Receives the emitted community and finishes with it.
                                    finishWithResult((PoisNearBy) selected);
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are only logged, so the screen stays open without a
                                    // result.
                                    Logger.e(e.toString());
                                }

                                public void finishWithResult(PoisNearBy poi) {
                                    // The caller receives id, lng, lat and name as extras with
                                    // RESULT_OK.
                                    Intent data = new Intent();
                                    data.putExtra("id", poi.getId());
                                    data.putExtra("lng", poi.getLng());
                                    data.putExtra("lat", poi.getLat());
                                    data.putExtra("name", poi.getName());

                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            });
                }
            }
        }

        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        }
    }
}
