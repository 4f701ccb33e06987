/*
 * Bottom dialog listing the contacts of a Unit, one row per contact. With no contacts it shows a
 * single placeholder row that opens HousesEditActivity filled with the unit's data. The
 * constructor sets the layout, configures the window and binds views, fills the container, then
 * wires cancel and dismiss in that order. Dismissing empties the container and nulls the bound
 * fields, so showing the list again needs a new instance.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.holder.DetailSelectionCallDialogItemHolder;

import java.util.ArrayList;

/**
 * Handles its own cancel click and dismiss events.
 */
public class DetailSelectionCallDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.dialog_detail_selection_call_ll_cancel)
    protected LinearLayout mLlCancel;

    @Bind(R.id.dialog_detail_selection_call_ll_container)
    protected LinearLayout mContainer;

    @Bind(R.id.dialog_detail_selection_call_tv_title)
    protected TextView mTvTitle;

    private Context context;

    private Unit unit;

    public DetailSelectionCallDialog(Context context, Unit unit) {
        super(context);
        this.context = context;
        this.unit = unit;
        setContentView(R.layout.dialog_detail_selection_call);
        setupWindow();
        populateContacts();
        bindActions();
    }

    /**
     * set up window
     */
    private void setupWindow() {
        // Full width, content height, anchored to the bottom with the slide animation and a
        // transparent background.
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(wl);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.AnimBottom);
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        ButterKnife.bind(this);
    }

    /**
     * populate contacts
     */
    private void populateContacts() {
        // A null list and an empty list both take the placeholder branch.
        ArrayList<com.zennevex.agent.bean.Contact> contacts = unit.getContacts();
        if (contacts == null || contacts.size() == 0) {
            DetailSelectionCallDialogItemHolder holder = new DetailSelectionCallDialogItemHolder();
            // Passing null makes the holder render its no-contact form.
            holder.setData(null);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All extras are read from the unit when the row is tapped, each through the
                    // unit's visitor property objects.
                    Intent intent = new Intent(context, HousesEditActivity.class);
                    intent.putExtra("unit", unit);
                    intent.putExtra("hasRoomDetail", unit.getHasRoomDetail());
                    intent.putExtra("photos", unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos());
                    intent.putExtra("posLatitude", unit.getCommonProperty().getUnitCommonForVisitor().getLat());
                    intent.putExtra("posLongitude", unit.getCommonProperty().getUnitCommonForVisitor().getLng());
                    intent.putExtra("commuName", unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
                    intent.putExtra("address", unit.getCommonProperty().getUnitCommonForVisitor().getAddress());
                    intent.putExtra("communityId", unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId());
                    // Dismissing first clears the container, but the intent is already built, so
                    // the launch is unaffected.
                    dismiss();
                    context.startActivity(intent);
                }
            });
            mContainer.addView(holder.getView());
        } else {
            // The title changes only when contacts exist; otherwise the layout's own title stays.
            mTvTitle.setText("联系业主");
            for (int i = 0; i < contacts.size(); i++) {
                DetailSelectionCallDialogItemHolder holder = new DetailSelectionCallDialogItemHolder();
                // Rows are added in list order, each rendered by its own holder.
                holder.setData(contacts.get(i));
                mContainer.addView(holder.getView());
            }
        }
    }

    private void bindActions() {
        mLlCancel.setOnClickListener(this);
        // Registers this dialog so onDismiss releases the views.
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_detail_selection_call_ll_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes the listener and the contact rows; after this, mLlCancel and mContainer are
        // null.
        mLlCancel.setOnClickListener(null);
        mLlCancel = null;
        mContainer.removeAllViews();
        mContainer = null;
    }
}
