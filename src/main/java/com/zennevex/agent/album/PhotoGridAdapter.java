/*
 * Grid adapter with sticky date headers for choosing photos. It reads and changes the shared
 * AlbumManager.selectedImages list. Each bind loads the thumbnail with Glide, and a selected photo
 * is dimmed and shows its order number, cover label and tag. Tapping a cell toggles selection up
 * to maxSelect and reports back through OnPhotoSelectListener. A header's select-all button adds
 * the following photos with the same headerId until the limit is reached. Displayed numbers and
 * the limit in the dialog are shifted by numberOffset. Tapping a cell calls the listener without a
 * null check, so setListener must be called first.
 */
package com.zennevex.agent.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.album.bean.ImageItem;
import com.zennevex.agent.widget.stickygridheaders.StickyGridHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter implements
        StickyGridHeadersAdapter {
    private List<ImageItem> imageItems;
    private Context context;
    /**
     * Refers to the list object AlbumManager.selectedImages held when this adapter was created;
     * adds through either name reach the same list.
     */
    private ArrayList<ImageItem> selectedItems = AlbumManager.selectedImages;
    private OnPhotoSelectListener listener;
    /**
     * Added to every displayed number other than a cover's, and to the limit shown in the dialog.
     */
    private int numberOffset;
    /**
     * Set to true after an add and false after a removal or a refused add; passed to
     * onItemSelected.
     */
    private boolean selectionChanged = false;

    /**
     * When true, the first selected photo becomes the cover.
     */
    private boolean showCover;

    /**
     * The largest size selectedItems may reach through this adapter.
     */
    private int maxSelect;


    public PhotoGridAdapter(List<ImageItem> imageItems, Context context, int maxSelect, boolean showCover,
                            int numberOffset) {
        super();
        this.imageItems = imageItems;
        this.context = context;
        this.maxSelect = maxSelect;
        this.showCover = showCover;
        this.numberOffset = numberOffset;
    }


    @Override
    public int getCount() {
        return imageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return imageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ImageItem imageItem = imageItems.get(position);
        final ItemHolder itemHolder;
        // Inflates and looks up the child views only for a new cell; recycled cells get their
        // ItemHolder back from the tag.
        if (convertView == null) {
            itemHolder = new ItemHolder();
            convertView = View.inflate(context, R.layout.grid_item_photo_choose,
                    null);
            itemHolder.photoView = (ImageView) convertView
                    .findViewById(R.id.iv_item_photo);
            /* 设置GridView每一个对象的宽、高相同 */
            adjustItemSize(itemHolder.photoView, context);
            itemHolder.chooseButton = (ImageView) convertView
                    .findViewById(R.id.iv_choose_button);
            itemHolder.chooseLayout = (FrameLayout) convertView
                    .findViewById(R.id.fl_chooseLayout);
            itemHolder.selectNum = (TextView) convertView
                    .findViewById(R.id.tv_select_num);
            itemHolder.tagText = (TextView) convertView
                    .findViewById(R.id.tv_tag);
            itemHolder.coverText = (TextView) convertView
                    .findViewById(R.id.tv_cover);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        // Records which path this possibly recycled view now shows.
        itemHolder.photoView.setTag(R.id.image_tag, imageItem.imagePath);

        itemHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Loads on every bind, because a recycled view still shows its previous image.
        Glide.with(context).load(imageItem.imagePath).centerCrop().dontAnimate().into(itemHolder.photoView);

        // Membership is tested with contains and indexOf, so it follows ImageItem's equals.
        if (!selectedItems.contains(imageItem)) {
            itemHolder.selectNum.setVisibility(View.GONE);
            itemHolder.coverText.setVisibility(View.GONE);
            itemHolder.tagText.setVisibility(View.GONE);
            itemHolder.photoView.setColorFilter(context.getResources().getColor(R.color.transparent));
        } else {
            itemHolder.selectNum.setVisibility(View.VISIBLE);

            // The number is index + 1 + numberOffset. Example: index 2 with offset 1 shows 4,
            // while a cover always shows 1.
            int index = selectedItems.indexOf(imageItem);
            if (selectedItems.get(index).isCover) {
                itemHolder.selectNum.setText("1");
            } else {
                itemHolder.selectNum.setText((index + 1 + numberOffset) + "");
            }

            itemHolder.photoView.setColorFilter(context.getResources().getColor(R.color.transparent_70));

            // Shows the cover label if the item is already flagged as cover. Otherwise the first
            // selected item becomes the cover when showCover is set, and any other item has its
            // flag cleared. Binding therefore changes isCover.
            if (selectedItems.get(index).isCover && showCover) {
                itemHolder.coverText.setVisibility(View.VISIBLE);
            } else if (selectedItems.get(index).isCover) {
                itemHolder.coverText.setVisibility(View.VISIBLE);
            } else if (selectedItems.indexOf(imageItem) == 0 && showCover) {
                imageItem.isCover = true;
                itemHolder.coverText.setVisibility(View.VISIBLE);
            } else {
                imageItem.isCover = false;
                itemHolder.coverText.setVisibility(View.GONE);
            }

            // The item is in the list here, so findSelected returns the list's equal element,
            // whose tag text is shown.
            String tagString = findSelected(imageItem).getTagText();
            if (!TextUtils.isEmpty(tagString)) {
                itemHolder.tagText.setVisibility(View.VISIBLE);
                itemHolder.tagText.setText(tagString);
            } else {
                itemHolder.tagText.setVisibility(View.GONE);
            }

        }

        // A new listener is attached on each bind and captures this position, item and holder.
        itemHolder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedItems.contains(imageItems.get(position))) {
                    // On add, the number shown is the size before adding + 1 + offset, and
                    // setSelected stores the zero-based order. Example: with two selected and
                    // offset 0, it shows 3 and stores 2.
                    if (selectedItems.size() < maxSelect) {
                        itemHolder.selectNum.setVisibility(View.VISIBLE);
                        itemHolder.selectNum.setText("" + (selectedItems.size() + 1 + numberOffset));
                        imageItem.setSelected(selectedItems.size());
                        selectionChanged = true;
                        AlbumManager.selectedImages.add(imageItem);
                        // 通过这里进行的添加操作,选择封面
                        itemHolder.photoView.setColorFilter(context.getResources()
                                .getColor(R.color.transparent_70));
                        if (selectedItems.indexOf(imageItem) == 0
                                && showCover) {
                            imageItem.isCover = true;
                            itemHolder.coverText.setVisibility(View.VISIBLE);
                        } else {
                            imageItem.isCover = false;
                            itemHolder.coverText.setVisibility(View.GONE);
                        }
                    } else {
                        // At the limit nothing is added; the dialog shows maxSelect + numberOffset
                        // as the total allowed.
                        int maxCount = (maxSelect + numberOffset);
                        AlbumUtils.showAddPhotoDialog(context, maxCount);
                        selectionChanged = false;
                    }
                } else {
                    // On removal, selected items with a higher stored order move down by one and
                    // lose their cover flag. Example: orders 0, 1, 2 with 1 removed leave 0 and 1.
                    // The grid is then refreshed so every cell's number is rebound from its new
                    // index.
                    for (ImageItem selectedItem : selectedItems) {
                        if (selectedItem.getSelected() > imageItem.getSelected()) {
                            selectedItem
                                    .setSelected(selectedItem.getSelected() - 1);
                            selectedItem.isCover = false;
                        }
                    }
                    imageItem.isCover = false;
                    imageItem.setSelected(0);
                    AlbumManager.selectedImages.remove(imageItem);
                    itemHolder.selectNum.setVisibility(View.GONE);
                    selectionChanged = false;
                    itemHolder.coverText.setVisibility(View.GONE);
                    itemHolder.tagText.setVisibility(View.GONE);
                    itemHolder.photoView.setColorFilter(context.getResources().getColor(R.color.transparent));
                    notifyDataSetChanged();
                }

                // Reports every tap, including a refused add, with the latest selectionChanged
                // value.
                listener.onItemSelected(itemHolder.selectNum, position,
                        selectionChanged);
            }
        });

        return convertView;
    }

    /**
     * Consecutive items with the same headerId share one header; an empty list gives 0.
     */
    @Override
    public long getHeaderId(int position) {
        return imageItems != null && !imageItems.isEmpty() ?
                imageItems.get(position).headerId : 0;
    }

    @Override
    public View getHeaderView(final int position, View convertView,
                              ViewGroup parent) {
        HeaderHolder headerHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_photo_header,
                    null);
            headerHolder = new HeaderHolder();
            headerHolder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_time);
            headerHolder.selectAllButton = (TextView) convertView
                    .findViewById(R.id.tv_select_all);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }

        // Items with an empty addTime get a hidden header.
        if (TextUtils.isEmpty(imageItems.get(position).addTime)) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            headerHolder.timeText.setText(imageItems.get(position).addTime);
            headerHolder.selectAllButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Walks forward from position while headerId matches the item at
                            // position. It stops at the first different id, or after showing the
                            // dialog at the limit. Items already selected are skipped.
                            for (int i = position; i < imageItems.size(); i++) {
                                ImageItem item = imageItems.get(i);
                                if (item.headerId != imageItems.get(position).headerId) {
                                    break;
                                } else {
                                    if (!selectedItems.contains(item)) {
                                        if (selectedItems.size() < maxSelect) {
                                            item.setSelected(selectedItems.size());
                                            selectionChanged = true;
                                            AlbumManager.selectedImages.add(item);
                                        } else {
                                            int maxCount = (maxSelect + numberOffset);
                                            AlbumUtils.showAddPhotoDialog(context, maxCount);
                                            selectionChanged = false;
                                            break;
                                        }
                                    }
                                }
                            }

                            // This path sets no cover flags; the rebind triggered here lets
                            // getView flag the first selected item when showCover is set.
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onSelectionChanged();
                            }
                        }
                    });
        }

        return convertView;
    }

    private class HeaderHolder {
        public TextView timeText;
        public TextView selectAllButton;
    }

    private class ItemHolder {
        public ImageView photoView;
        public ImageView chooseButton;
        public FrameLayout chooseLayout;
        public TextView selectNum;
        public TextView tagText;
        public TextView coverText;
    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    public static interface OnPhotoSelectListener {
        public void onItemSelected(TextView select, int position, boolean selectionChanged);

        public void onSelectionChanged();
    }

    /* 设置GridView每一个对象的宽、高相同 */
    public void adjustItemSize(ImageView photoView, Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 用于设置相对布局的参数
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        // Makes each cell a square one quarter of the display width, for example 270 px on a 1080
        // px display. The image view's layout params must be RelativeLayout params for the cast to
        // work.
        params.height = params.width = wm.getDefaultDisplay().getWidth() / 4;
        photoView.setLayoutParams(params);
    }

    /**
     * Returns null for an item that is not selected; otherwise returns the list's element equal to
     * it.
     */
    public ImageItem findSelected(ImageItem imageItem) {
        if (!selectedItems.contains(imageItem)) {
            return null;
        } else {
            int index = selectedItems.indexOf(imageItem);
            return selectedItems.get(index);
        }
    }

    /**
     * Affects later taps only; an existing selection larger than the new value is kept.
     */
    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }
}
