/*
 * Binds DeleteFollowItem entries to rows of the item_delete_followup layout, with each title shown
 * in one label. A tap on a label is passed, with that row's item, to the single registered
 * ItemClickListener, and nothing happens if no listener is set.
 */
package com.zennevex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.dao.DeleteFollowItem;

import java.util.List;

public class DeleteFollowupAdapter extends BaseQuickAdapter<DeleteFollowItem,BaseViewHolder> {

   /**
    * This holds one callback. The click handler reads it at tap time, so a listener set after rows
    * are bound still receives their taps.
    */
   private ItemClickListener listener;

    public DeleteFollowupAdapter(List<DeleteFollowItem> data) {
        super(R.layout.item_delete_followup, data);

    }

    @Override protected void convert(BaseViewHolder holder, final DeleteFollowItem item) {
        TextView textView=holder.getView(R.id.tv_label);
        textView.setText(item.title);
        // A color of 0 means no color was given, so the label falls back to black. Setting the
        // color in both branches keeps a recycled row from keeping the previous item's color.
        if(item.color!=0){
            textView.setTextColor(item.color);
        }else{
            textView.setTextColor(textView.getResources().getColor(R.color.black));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(item);
                }
            }
        });
    }
    public  interface ItemClickListener{
        void onItemClick(DeleteFollowItem item);
    }

    public  void  setOnItemClickListener(ItemClickListener listener){
        this.listener=listener;
    }
}
