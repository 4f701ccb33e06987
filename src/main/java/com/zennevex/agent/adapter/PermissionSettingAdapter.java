/*
 * Lists permission settings as title rows (type 1) and tip rows (type 2); other types are left
 * unbound. A title row shows its subtitle, and when the item is not selected it also shows a
 * highlighted hint and an arrow, and a tap opens a settings screen chosen by the item's hint. Tip
 * rows only show their detail text.
 */
package com.zennevex.agent.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.manager.PermissionManager;
import com.zennevex.agent.model.ListItem;

import java.util.List;

public class PermissionSettingAdapter extends BaseMultiItemQuickAdapter<ListItem, BaseViewHolder> {

    public PermissionSettingAdapter(List<ListItem> data) {
        super(data);
        addItemType(1, R.layout.item_permission_setting_title);
        addItemType(2, R.layout.item_permission_setting_tip);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListItem item) {
        if (item.getItemType() == 1) {
            bindTitleItem(helper, item);
        } else if (item.getItemType() == 2) {
            bindTipItem(helper, item);
        }

    }

    private void bindTipItem(BaseViewHolder helper, ListItem item) {
        // Tip text goes into the same view id that title rows use, and it comes from item.detail
        // rather than item.title.
        helper.setText(R.id.tv_permission_title, item.detail);
    }

    private void bindTitleItem(final BaseViewHolder helper, final ListItem item) {
        helper.setText(R.id.tv_permission_title, item.title);
        TextView tvRightHint = helper.getView(R.id.tv_permission_right_hint);
        tvRightHint.setText(item.subtitle);
        // Selected items use the secondary text color; unselected ones use the highlight color.
        tvRightHint.setTextColor(item.selected ? helper.itemView.getResources().getColor(R.color.text_dark_secondary) :
                helper.itemView.getResources().getColor(R.color.text_highlight_primary));

        ImageView ivRightArrow = helper.getView(R.id.iv_permission_right_arrow);
        ivRightArrow.setVisibility(item.selected ? View.GONE : View.VISIBLE);
        helper.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected items ignore taps. The row's context must be an Activity,
                        // because it is cast before each call. A hint of "net" or "notice" opens
                        // the system settings; any other hint, including null, opens the
                        // permission settings.
                        if (!item.selected) {
                            if ("net".equals(item.hint)) {
                                PermissionManager.getInstance().openSystemSettings((Activity) helper.itemView.getContext());
                            } else if ("notice".equals(item.hint)) {
                                PermissionManager.getInstance().openSystemSettings((Activity) helper.itemView.getContext());
                            } else {
                                PermissionManager.getInstance().openPermissionSettings((Activity) helper.itemView.getContext());
                            }
                        }
                    }
                }
        );
    }
}
