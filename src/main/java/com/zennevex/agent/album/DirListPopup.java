/*
 * Popup that lists image folders, showing a name, preview image and count for each row and
 * highlighting the selected index. The base constructor drives setup: setDefaultPosition finds the
 * list view and builds its adapter, then initViews attaches a click handler. That handler forwards
 * the clicked folder and position to the listener given through setItemClickListener.
 */
package com.zennevex.agent.album;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennevex.agent.R;
import com.zennevex.agent.album.bean.ImageFileInfo;

import java.util.List;

public class DirListPopup extends BasePopupWindow<ImageFileInfo> {

    private ListView listView;
    private int selectedIndex;
    private OnDirClickListener itemClickListener;

    private ViewHolder currentHolder;


    /**
     * contentView must contain a ListView with id id_list_dir, because the base constructor calls
     * setDefaultPosition, which looks it up, before this constructor returns.
     */
    public DirListPopup(int width, int height, List<ImageFileInfo> items, View contentView) {
        super(contentView, width, height, true, items);
    }

    @Override
    public void setDefaultPosition(int position) {
        // Builds a new adapter on each call, so calling this again changes the highlight after the
        // next bind.
        selectedIndex = position;
        listView = (ListView) findView(R.id.id_list_dir);
        listView.setAdapter(new BaseListAdapter<ImageFileInfo>(context, items,
                R.layout.album_list_dir_item) {

            @Override
            public void convert(ViewHolder holder, ImageFileInfo item, int position) {
                currentHolder = holder;
                // getFileName supplies the name, getLabel the image path for the preview, and
                // getSortIndex the count, followed by a suffix.
                holder.setText2(R.id.id_dir_item_name, item.getFileName())
                        .loadImage(R.id.id_dir_item_image, item.getLabel())
                        .setText2(R.id.id_dir_item_count, item.getSortIndex() + "张");
                // currentHolder was just set to this row's holder, so its position is the position
                // being bound; the selected row gets the check mark and a tinted background.
                if (currentHolder.getPosition() == selectedIndex) {
                    holder.setVisible(R.id.iv_choose, true);
                    holder.setBackgroundRes(R.id.item_layout, R.color.little_transparent);
                } else {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setBackgroundRes(R.id.item_layout, R.color.full_transparent);
                }

            }
        });
    }


    public void setItemClickListener(OnDirClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void initViews() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until a listener is set; the highlight is not updated here.
                if (itemClickListener != null) {
                    itemClickListener.onDirClick(items.get(position), position);
                }
            }
        });
    }



    @Override
    public void initListeners() {

    }

    @Override
    protected void setExtraArgs(Object... extra) {

    }

    public interface OnDirClickListener {
        public void onDirClick(ImageFileInfo imageFileInfo, int position);
    }


}
