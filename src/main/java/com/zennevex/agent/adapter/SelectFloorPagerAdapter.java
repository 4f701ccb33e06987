/*
 * Provides four fixed pages for a floor selection dialog, one per holder; each holder is created
 * when first needed and then reused. The holders are public fields, so callers can reach each
 * page's state after it is created. instantiateItem adds the holder's view to the container and
 * returns that view as the page key, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.zennevex.agent.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.holder.ReportHolder;
import com.zennevex.agent.holder.SelectFloorDialogFirstHolder;
import com.zennevex.agent.holder.SelectFloorDialogFourthHolder;
import com.zennevex.agent.holder.SelectFloorDialogSecondHolder;
import com.zennevex.agent.holder.SelectFloorDialogThirdHolder;

public class SelectFloorPagerAdapter extends PagerAdapter {

    private String communityId;
    private UnitLocateCommu locateInfo;

    public SelectFloorDialogFirstHolder firstHolder;
    public SelectFloorDialogSecondHolder secondHolder;
    public SelectFloorDialogThirdHolder thirdHolder;
    public SelectFloorDialogFourthHolder fourthHolder;
    private Context context;

    public SelectFloorPagerAdapter(Context context, String communityId, UnitLocateCommu locateInfo) {
        this.communityId = communityId;
        this.locateInfo = locateInfo;
        this.context = context;
    }

    @Override
    public int getCount() {
        return 4;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When a page is instantiated again after destroyItem, the same holder and therefore the
        // same view is reused, because destroyItem detaches the view but keeps the holder.
        ReportHolder holder = getHolder(position);
        View view = holder.getView();

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the container. The holder field stays set and is returned by the
        // next getHolder call for this position.
        container.removeView((View) object);
    }

    /**
     * Each page is seeded from a different part of the locate info: position 0 gets the building
     * name, 1 the cell name, 2 the floor number and 3 the room number.
     */
    public ReportHolder getHolder(int position) {
        ReportHolder holder = null;


        // communityId and locateInfo are applied only when a holder is created. A null locateInfo
        // passes null to each page. Positions outside 0 to 3 return null.
        switch (position) {
            case 0:
                if (null == firstHolder) {
                    firstHolder = new SelectFloorDialogFirstHolder(context);
                    firstHolder.setPendingFloor(locateInfo != null ? locateInfo.getBuildName() : null);
                    firstHolder.setCommunityId(communityId);
                }
                holder = firstHolder;
                break;
            case 1:
                if (null == secondHolder) {
                    secondHolder = new SelectFloorDialogSecondHolder(context);
                    secondHolder.setPendingText(locateInfo != null ? locateInfo.getCellName() : null);
                    secondHolder.setCommunityId(communityId);
                }
                holder = secondHolder;
                break;
            case 2:
                if (null == thirdHolder) {
                    thirdHolder = new SelectFloorDialogThirdHolder(context);
                    thirdHolder.setPendingText(locateInfo != null ? locateInfo.getFloorNum() : null);
                    thirdHolder.setCommunityId(communityId);
                }
                holder = thirdHolder;
                break;

            case 3:
                if (null == fourthHolder) {
                    fourthHolder = new SelectFloorDialogFourthHolder(context);
                    fourthHolder.setPendingFloor(locateInfo != null ? locateInfo.getRoomNum() : null);
                    fourthHolder.setCommunityId(communityId);
                }

                holder = fourthHolder;
                break;
        }

        return holder;
    }
}
