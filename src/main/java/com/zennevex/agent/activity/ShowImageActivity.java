/*
 * Full-screen photo viewer that pages through a list of media passed in the launching intent. It
 * shows a horizontal tag strip and a "current/total" counter, and keeps both in step with the
 * pager. Setup runs from a runnable posted to the root layout in a fixed order: loadIntentData
 * builds the fragments and tags, setupTagList shows them, and setupViewPager wires the pager that
 * uses those fragments. Each page change updates currentPosition, the counter, the selected tag,
 * the EXIF popup and the view-original button together. The view-original button is only
 * considered while the EXIF popup is not showing.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.PhotoTagAdapter;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.bean.PhotoExifInfo;
import com.zennevex.agent.bean.PhotoMedia;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.util.ACache;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.fragment.ImageDetailFragment;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.ImageCacheUtils;
import com.zennevex.agent.widget.HackyViewPager;
import com.zennevex.agent.widget.PhotoExifPopupWindow;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity {

    /**
     * Unit from the intent, used only to format the distance text shown in the EXIF popup.
     */
    private Unit unit;
    private RelativeLayout rootLayout;
    /**
     * Index of the shown page. It is -1 when the intent has no position extra; then the pager is
     * not moved and no popup or button is set up at start.
     */
    private int currentPosition;
    private List<PhotoMedia> mediaList = new ArrayList<>();
    /**
     * One prebuilt fragment per media item, at the same index as mediaList and tagList.
     */
    private List<ImageDetailFragment> fragments;
    private List<String> tagList;
    /**
     * Replaced by a new popup each time it is opened; null until the first true-photo page is
     * shown.
     */
    private PhotoExifPopupWindow exifPopup;
    private String agentId;
    /**
     * Cache where URLs the user chose to view in original are recorded.
     */
    private ACache mediaHelper;
    private HackyViewPager viewPager;
    private TextView viewOriginalText;
    private TextView extraText;
    private LinearLayoutManager layoutManager;
    private RecyclerView tagRecyclerView;
    private TextView positionText;
    private PhotoTagAdapter tagAdapter;
    private PhotoPagerAdapter pagerAdapter;

    private void bindViews() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewOriginalText = (TextView) findViewById(R.id.tv_view_original);
        extraText = (TextView) findViewById(R.id.tv_extra);
        positionText = (TextView) findViewById(R.id.tv_position);
        tagRecyclerView = (RecyclerView) findViewById(R.id.rcv_tag);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_shaw_image_root);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate and setContentView,
        // because requestWindowFeature must be called before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        bindViews();
        initAfterLayout();
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (exifPopup != null && exifPopup.isShowing()) {
            exifPopup.dismiss();
        }
        super.onDestroy();
    }

    private void initAfterLayout() {
        // Posting to rootLayout defers setup until the view is attached, so showExifPopup can
        // anchor the popup window to rootLayout.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                loadIntentData();
                setupTagList();
                setupViewPager();
            }
        });
    }

    /**
     * The button appears only for media of type 1 whose URL is not yet in the cache and when the
     * wifi device setting check returns true. A click records the URL, so later visits to that
     * page keep the button hidden.
     */
    private void showViewOriginalButton(final int position) {
        final PhotoMedia media = mediaList.get(position);
        boolean onlyConnectWifi = MessageResolver.DeviceSettings.isWifiEnabled(this);
        boolean result = ImageCacheUtils.hasImageUrl(mediaHelper, media.getUrl());
        if (media.getType() == 1 && !result && onlyConnectWifi) {
            viewOriginalText.setVisibility(View.VISIBLE);
            viewOriginalText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageCacheUtils.addImageUrl(mediaHelper, media.getUrl());
                    // getItem returns the fragment stored at this index in fragments, and creates
                    // a new one only when that slot is null.
                    ImageDetailFragment fragment = (ImageDetailFragment) pagerAdapter.getItem(position);
                    fragment.loadImage();
                    viewOriginalText.setVisibility(View.GONE);
                }
            });
        } else {
            viewOriginalText.setVisibility(View.GONE);
        }
    }

    /**
     * A media item is a true photo when getTruePhoto is above 0. For a true photo, the popup is
     * opened at the top of the root with the extra and original views hidden, or refreshed in
     * place if it is already open. For example, paging from one true photo to another keeps the
     * same popup and calls updateExif. Any other page closes the popup and shows extraText.
     */
    private void showExifPopup(int position) {
        PhotoMedia media = mediaList.get(position);
        PhotoExifInfo exif = media.getPhotoExif();
        boolean isTruePhoto = media.getTruePhoto() > 0;

        if (isTruePhoto) {
            if (exifPopup == null || !exifPopup.isShowing()) {
                String distanceText = UnitHelper.getDistanceText(unit, exif);
                exifPopup = new PhotoExifPopupWindow(exif, distanceText, true);

                exifPopup.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
                extraText.setVisibility(View.GONE);
                viewOriginalText.setVisibility(View.GONE);
            } else {
                String distanceText = UnitHelper.getDistanceText(unit, exif);
                exifPopup.updateExif(exif, distanceText);
            }
        } else {
            if (exifPopup != null && exifPopup.isShowing()) {
                exifPopup.dismiss();
            }
            extraText.setVisibility(View.VISIBLE);
        }
    }

    private void setupTagList() {
        updatePositionText();
        // 设置为固定大小
        tagRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        // 设置为水平滚动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new PhotoTagAdapter(tagList);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.selectPosition(currentPosition);
        tagRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tag index past the pager's item count.
                if (pagerAdapter.getCount() > position) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    private void updatePositionText() {
        // For example, currentPosition 2 with 5 media shows "3/5"; with -1 it shows "0/5".
        positionText.setText((currentPosition + 1) + "/" + mediaList.size());
    }

    private void setupViewPager() {
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), mediaList, fragments);
        viewPager.setAdapter(pagerAdapter);

        if (currentPosition != -1) {
            viewPager.setCurrentItem(currentPosition);
            showExifPopup(currentPosition);
            if (exifPopup == null || !exifPopup.isShowing()) {
                showViewOriginalButton(currentPosition);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                updatePositionText();
                viewPager.setCurrentItem(position);
                tagAdapter.selectPosition(position);
                Logger.d("onPageSelected:"+position);
                showExifPopup(position);
                if (exifPopup == null || !exifPopup.isShowing()) {
                    showViewOriginalButton(position);
                }
                // Keeps the selected tag visible, 200 pixels in from the strip's start edge.
                layoutManager.scrollToPositionWithOffset(position,200);
            }
        });
    }

    /**
     * The "key_media_list" extra must be present, because the loop iterates it directly. A null
     * tag becomes an empty string so tagList stays index-aligned with mediaList.
     */
    private void loadIntentData() {
        mediaHelper = ACache.get(this);
        unit = (Unit) getIntent().getSerializableExtra("key_unit");
        agentId = getIntent().getStringExtra("key_agent_id");
        currentPosition = getIntent().getIntExtra("key_unit_photo_position", -1);
        mediaList = (List<PhotoMedia>) getIntent().getSerializableExtra("key_media_list");
        fragments = new ArrayList<>();
        tagList = new ArrayList<>();
        for (PhotoMedia media : mediaList) {
            String pureTag = media.getTag();
            if (pureTag == null) {
                pureTag = "";
            }
            String photoTag = pureTag;
            fragments.add(new ImageDetailFragment().newInstance(media, agentId));
            tagList.add(photoTag);
        }
    }

    /**
     * Page count follows medias; pages come from the prebuilt fragments list, with a fresh
     * fragment only for a missing slot.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public List<PhotoMedia> medias;
        private List<ImageDetailFragment> fragments;

        public PhotoPagerAdapter(FragmentManager fm, List<PhotoMedia> medias, List<ImageDetailFragment> fragments) {
            super(fm);
            this.medias = medias;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return medias == null ? 0 : medias.size();
        }

        @Override
        public Fragment getItem(int position) {
            PhotoMedia media = medias.get(position);
            if (fragments == null || fragments.get(position) == null) {
                return ImageDetailFragment.newInstance(media,agentId);
            } else {
                return fragments.get(position);
            }
        }
    }
}
