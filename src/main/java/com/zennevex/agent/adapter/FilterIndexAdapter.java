/*
 * Shows filter entries as normal rows (type 0) or title rows (type 1), and implements
 * SectionIndexer so that a normal row which is the first for its letter shows that letter as a
 * section header. A section is the upper-cased first character of an item's sortLetters, and
 * sections exist only when sortMode is not 0. Taps on normal rows pass the item name to the
 * listener.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.FilterItemBean;

import java.util.ArrayList;

public class FilterIndexAdapter extends BaseMultiItemQuickAdapter<FilterItemBean, BaseViewHolder> implements SectionIndexer {
    private FilterClickListener listener;

    private int sortMode;

    public FilterIndexAdapter(ArrayList<FilterItemBean> data) {
        super(data);
        addItemType(0, R.layout.item_search_filter);
        addItemType(1, R.layout.item_search_filter_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterItemBean item) {
        ((TextView) helper.getView(R.id.filter_tv_title)).setText(item.name);
        helper.setText(R.id.filter_tv_num, "" + item.unitNum);
        helper.setVisible(R.id.v_divider2, true);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title rows (itemType 1) never report a selection, even with a listener set.
                if (listener != null && item.itemType != 1) {
                    listener.onFilterSelected(item.name);
                }
            }
        });

        if (item.itemType == 0) {
            int section = getSectionForPosition(helper.getAdapterPosition());
            TextView tvSection = helper.getView(R.id.tv_section);
            // A row heads its section only when it is the first position whose letter matches its
            // own. With sortMode 0 both lookups return -1, so every row takes the else branch and
            // hides its header.
            if (helper.getAdapterPosition() == getPositionForSection(section)) {
                if (!TextUtils.isEmpty(item.sortLetters)) {
                    tvSection.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.v_divider1, true);
                    tvSection.setText(item.sortLetters.substring(0, 1));
                }
            } else {
                helper.setVisible(R.id.v_divider1, false);
                tvSection.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first index whose upper-cased first letter equals the
        // section code, so section 'B' matches an item with sortLetters "bei". A null sortLetters
        // met during the scan ends it with -1.
        if (sortMode != 0)
            for (int i = 0; i < mData.size(); i++) {
                String sortStr = mData.get(i).sortLetters;
                if (sortStr == null) {
                    return -1;
                }
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sortMode != 0) {
            // Returns the upper-cased first character as its code, or 0 when there are no sort letters.
            return mData.get(position).sortLetters != null ? mData.get(position).sortLetters.toUpperCase().charAt(0) : 0;
        } else {
            return -1;
        }
    }

    public void setListener(FilterClickListener listener) {
        this.listener = listener;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public interface FilterClickListener {
        void onFilterSelected(String name);
    }
}
