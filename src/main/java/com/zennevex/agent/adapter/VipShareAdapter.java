/*
 * Lists share recipients in two modes switched by setMultiSelect. In single mode, each row's share
 * button sends just that user to the SelectionListener, and a row tap offers to remove the number.
 * In multi-select mode the button is hidden and row taps toggle users into selectedList. selectAll
 * and clearSelection change that list in bulk. A key passed to addExcludedKey makes matching rows
 * unselectable: they are greyed out, their share button is disabled, and they are kept out of the
 * selection.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.image.ImageLoader;
import com.zennevex.agent.widget.CircleImageView;
import com.zennevex.agent.widget.bottom.BottomPushDialog;

import io.swagger.client.model.ShareUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VipShareAdapter extends BaseQuickAdapter<ShareUserInfo,BaseViewHolder> {
    /**
     * Holds the selected users in the order they were added. getSelectedList returns this same
     * list, and clearSelection empties it in place.
     */
    private List<ShareUserInfo> selectedList = new ArrayList<>();
    private boolean multiSelectMode;
    /**
     * selectAll sets this flag, and clearSelection or any row tap in multi mode clears it. While
     * it is set, every selectable row binds as ticked.
     */
    private boolean selectAll;

    public VipShareAdapter(List<ShareUserInfo> data) {
        super(R.layout.item_vip_share, data);
    }

    public void setMultiSelect(boolean isMulti) {
        this.multiSelectMode = isMulti;
        notifyDataSetChanged();
    }

    //已添加过的电话号码或编号
    private HashSet<String> addedKeys = new HashSet<>();

    @Override
    protected void convert(final BaseViewHolder holder, final ShareUserInfo model) {
        final CircleImageView imageView = holder.getView(R.id.civ_avatar);
        String avatarId = model.getAgentId();
        String avatarUrl = model.getHeadPhoto();
        ImageLoader.getInstance().loadWithPrefix(imageView,avatarId,avatarUrl);

        // The shown number prefers the phone and falls back to the agent code. For example, an
        // empty phone with code "A1" shows "A1".
        String phone = model.getAgentCode();
        if(!TextUtils.isEmpty(model.getPhone())){
            phone = model.getPhone();
        }
        // 号码·描述
        String phoneText = phone;
        // With a description, the text is the number, a middle dot and the description; otherwise
        // it is just the number.
        if (!TextUtils.isEmpty(model.getDesc())) {
            phoneText = phone + " · " + model.getDesc();
        }

        //玻璃蒙板背景
        ImageView background = holder.getView(R.id.civ_avatar_background);
        final TextView copyView = holder.getView(R.id.tv_share_btn);
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(model.getNickName());
        final TextView phoneView = holder.getView(R.id.tv_phone);
        phoneView.setText(phoneText);
        final ImageView selectView = holder.getView(R.id.iv_multi_select);

        // Selectability is computed once per bind and drives both modes: the tick in multi mode
        // and the share button state in single mode.
        final boolean isSelect=isSelectable(model);
        if(multiSelectMode){
            selectView.setVisibility(View.VISIBLE);
            copyView.setVisibility(View.GONE);
            //未添加过的用户可选择，已添加过的不可选择
            if(isSelect){
                // While select-all is on, every selectable row is ticked. Otherwise the tick
                // mirrors membership in selectedList.
                if(selectAll){
                    selectView.setSelected(true);
                }else{
                    selectView.setSelected(selectedList.contains(model));
                }
                background.setVisibility(View.INVISIBLE);
                selectView.setImageResource(selectView.isSelected()?R.drawable.ic_vipshare_select:R.drawable.ic_vipshare_unselect);
                textView.setTextColor(textView.getResources().getColor(R.color.text_dark_primary));
                phoneView.setTextColor(phoneView.getResources().getColor(R.color.text_dark_secondary));
            }else{
                // An unselectable row shows the glass mask, hides the tick and dims both texts.
                background.setVisibility(View.VISIBLE);
                selectView.setVisibility(View.INVISIBLE);
                textView.setTextColor(textView.getResources().getColor(R.color.color_33000000));
                phoneView.setTextColor(phoneView.getResources().getColor(R.color.color_33000000));
            }
            //同步选中列表
            updateSelection(selectView.isSelected(),model);
        }else{
            selectView.setVisibility(View.GONE);
            copyView.setVisibility(View.VISIBLE);
            background.setVisibility(View.INVISIBLE);
            holder.addOnClickListener(R.id.tv_share_btn);
            // An excluded user's share button is disabled and shows the already-copied label.
            setCopyButtonState(copyView,isSelect);
            textView.setTextColor(textView.getResources().getColor(R.color.text_dark_primary));
            phoneView.setTextColor(phoneView.getResources().getColor(R.color.text_dark_secondary));
        }
        // phone is reassigned above, so the anonymous listeners below need this effectively final
        // copy.
        final String shownNumber = phone;
        //整个条目点击
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // In multi mode a tap turns off select-all, flips this row's tick and rebinds all
                // rows. It then records the new state in selectedList and calls onSelectAll.
                if (multiSelectMode) {
                    selectAll = false;
                    selectView.setSelected(!selectView.isSelected());
                    notifyDataSetChanged();
                    updateSelection(selectView.isSelected(),model);
                    if (listener != null) listener.onSelectAll();
                } else {
                    // In single mode a tap opens a bottom dialog titled with the name and number.
                    // Its one danger option passes the number to onRemove.
                    String name = model.getNickName() + "·" + shownNumber;
                    BottomPushDialog.Builder builder = new BottomPushDialog.Builder(mContext);
                    builder.setTitle(name);
                    builder.addDangerOption("从列表中删除", new BottomPushDialog.OptionClickListener() {
                            @Override public void onSelected() {
                                if (listener != null) listener.onRemove(shownNumber);
                            }
                        })
                        .build()
                        .show();
                }
            }
        });
        //分享按钮
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share button sends a one-element list that holds just this row's user.
                List<ShareUserInfo> shareList = new ArrayList<>();
                shareList.add(model);
                if (listener != null) listener.onShare(shareList);
            }
        });
    }
    /**
     * A row is selectable when its phone or its agent code is non-empty and neither is excluded.
     * If both are empty, the row is not selectable.
     */
    private boolean isSelectable(ShareUserInfo model){
        // For example, an empty phone with agent code "A1" is selectable unless "A1" has been
        // passed to addExcludedKey.
        return (!TextUtils.isEmpty(model.getPhone())||!TextUtils.isEmpty(model.getAgentCode()))
        &&!addedKeys.contains(model.getPhone())&&!addedKeys.contains(model.getAgentCode());
    }
    //更新可选择的数据
    private  void  updateSelection(boolean selected,ShareUserInfo model){
        // Unselectable users are always removed. A key excluded later therefore drops its user
        // from the selection at that row's next bind.
        if(isSelectable(model)){
            if(selected){
                if(!selectedList.contains(model))
                selectedList.add(model);
            }else{
                if(selectedList.contains(model)){
                    selectedList.remove(model);
                }
            }
        }else{
            if(selectedList.contains(model)){
                selectedList.remove(model);
            }
        }
    }
    private void setCopyButtonState(TextView view, boolean canCopy) {
        // A selectable row shows the copy label and stays enabled. An excluded row shows the
        // already-copied label and is disabled.
        String text = canCopy ? view.getContext().getString(R.string.unit_copy) : view.getContext().getString(R.string.unit_copyed);
        view.setText(text);
        view.setEnabled(canCopy);
    }

    /**
     * Adds every selectable row. Unselectable rows are skipped.
     */
    public void selectAll() {
        // The flag makes rebound rows show as ticked. The loop adds to selectedList directly, so
        // rows that are off screen are included too.
        selectAll=true;
        for (ShareUserInfo info : getData()) {
            if (isSelectable(info) && !selectedList.contains(info)) {
                selectedList.add(info);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection(){
        // The list is cleared in place through the getter, so a caller holding the reference from
        // getSelectedList sees it empty.
        selectAll=false;
        getSelectedList().clear();
        notifyDataSetChanged();
    }

    public void addExcludedKey(String key) {
        // This takes effect only on the next bind, because no refresh is triggered here.
        addedKeys.add(key);
    }

    public List<ShareUserInfo> getSelectedList() {
        return selectedList;
    }

    public interface SelectionListener {
        void onShare(List<ShareUserInfo> list);

        void onSelectAll();

        void onRemove(String number);
    }

    /**
     * Holds one listener. Every callback is skipped while it is null.
     */
    private SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
