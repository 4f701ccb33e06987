package com.zennevex.agent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.holder.AddFollowUpFirstAddHolder;
import com.zennevex.agent.holder.AddFollowUpWithPhotoHolder;
import com.zennevex.agent.holder.AddFollowUpWithoutPhotoHolder;
import com.zennevex.agent.holder.BaseViewHolder;
import com.zennevex.agent.utils.KeyboardUtils;

import io.swagger.client.model.FollowUpInfo;
import io.swagger.client.model.FollowUpRecord;

import java.util.Collections;
import java.util.List;

/**
 * The follow-up notes of one unit: row 0 is the input row, then one row per record of
 * unit.getFollowUps(), read live, so the records sit at adapter positions 1 and on.
 */
public class FollowUpAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements AddFollowUpFirstAddHolder.OnSubmitListener {

    private static final int TYPE_INPUT = 0;
    private static final int TYPE_WITH_PHOTO = 1;
    private static final int TYPE_WITHOUT_PHOTO = 2;

    private Unit unit;
    // The record rows are shown only while this is true.
    private boolean hasRecords;
    private View inputRow;
    private OnPhotoSelectListener onPhotoSelectListener;
    private OnFollowUpDeleteListener onFollowUpDeleteListener;

    public FollowUpAdapter(Unit unit) {
        this.unit = unit;
    }

    public void setHasRecords(boolean hasRecords) {
        this.hasRecords = hasRecords;
    }

    public void setOnPhotoSelectListener(OnPhotoSelectListener listener) {
        this.onPhotoSelectListener = listener;
    }

    public void setOnFollowUpDeleteListener(OnFollowUpDeleteListener listener) {
        this.onFollowUpDeleteListener = listener;
    }

    private List<FollowUpRecord> records() {
        FollowUpInfo info = unit.getFollowUps();
        return info == null || info.getDocRecordList() == null
                ? Collections.<FollowUpRecord>emptyList() : info.getDocRecordList();
    }

    @Override
    public int getItemCount() {
        return hasRecords ? 1 + records().size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_INPUT;
        }
        List<String> photos = records().get(position - 1).getPhotos();
        return photos != null && !photos.isEmpty() ? TYPE_WITH_PHOTO : TYPE_WITHOUT_PHOTO;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_INPUT:
                inputRow = inflater.inflate(R.layout.holder_add_followup_first_add, parent, false);
                AddFollowUpFirstAddHolder holder = new AddFollowUpFirstAddHolder(inputRow);
                holder.setOnSubmitListener(this);
                return holder;
            case TYPE_WITH_PHOTO:
                return new AddFollowUpWithPhotoHolder(inflater.inflate(R.layout.holder_add_followup_with_photo, parent, false));
            default:
                return new AddFollowUpWithoutPhotoHolder(inflater.inflate(R.layout.holder_add_followup_without_photo, parent, false));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(position == 0 ? unit.getFollowUps() : records().get(position - 1));
    }

    /**
     * The input row's cancel, save and image buttons: save hands the trimmed text on, the image
     * hands its ImageView on to show the picked photo in.
     */
    @Override
    public void onSubmit(View view, String content) {
        int id = view.getId();
        if (id == R.id.holder_add_followup_first_add_tv_save) {
            if (onFollowUpDeleteListener != null) onFollowUpDeleteListener.submitFollowUp(content);
        } else if (id == R.id.holder_add_followup_first_add_iv) {
            if (onPhotoSelectListener != null) onPhotoSelectListener.onSelectPhoto(view);
        } else if (id == R.id.holder_add_followup_first_add_tv_cancel) {
            cancelInput(view);
        }
    }

    /**
     * Empties the input row and hides the keyboard from the given view's window.
     */
    public void cancelInput(View view) {
        clearInput();
        KeyboardUtils.hideKeyboard(view.getContext(), view);
    }

    /**
     * Empties the text and puts the image button back in place of a picked photo.
     */
    public void clearInput() {
        if (inputRow == null) return;
        ((EditText) inputRow.findViewById(R.id.holder_add_followup_first_add_et)).setText("");
        ((ImageView) inputRow.findViewById(R.id.holder_add_followup_first_add_iv)).setImageResource(R.drawable.ic_edit_add_image);
    }

    public interface OnPhotoSelectListener {
        void onSelectPhoto(View view);
    }

    /**
     * Hears the input row's save; the record rows ask for a delete through FollowUpRecordPayload.
     */
    public interface OnFollowUpDeleteListener {
        void submitFollowUp(String content);
    }
}
