/*
 * Shows a fixed panel of fourteen tag labels and a delete icon, and reports taps to a
 * TagSelectedListener as a position and a text. The constructors inflate the panel, bind its
 * views, set its three rows to one width taken from the screen, and route every tap to onClick.
 * Tags 1 to 13 report their own number and label, and the delete icon greys itself out and reports
 * position 0 with empty text. Tag 14 opens a dialog, and text typed there is reported with
 * position 100. The panel keeps no selection state; the host decides what each position means.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.KeyboardUtils;

public class HouesTagSelected extends LinearLayout implements View.OnClickListener {

    /**
     * The number in each name is the position onClick reports for that label, except tagText14,
     * which opens the input dialog instead.
     */
    private TextView tagText1, tagText2, tagText3, tagText4, tagText5, tagText6, tagText7, tagText8, tagText9;
    private TextView tagText10, tagText11, tagText12, tagText13, tagText14;
    private ImageView deleteImage;

    /**
     * Rows that hold the tags; bindViews gives all three the same LayoutParams object, so they
     * share one fixed width.
     */
    private LinearLayout tagRow1, tagRow2, tagRow3;

    private TagSelectedListener listener;

    public HouesTagSelected(Context context) {
        super(context);
        initView(context);
    }

    public HouesTagSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflated with no parent, so the layout's root layout_ attributes are dropped and addView
     * gives it this LinearLayout's default params. Views are bound before listeners are set, since
     * setClickListeners uses every bound field.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popupwindow_gallery_lsabel, null);

        bindViews(view);

        setClickListeners();

        addView(view);
    }

    private void bindViews(View view) {
        tagRow1 = (LinearLayout) view.findViewById(R.id.ll_lsabel_1);
        tagRow2 = (LinearLayout) view.findViewById(R.id.ll_lsabel_2);
        tagRow3 = (LinearLayout) view.findViewById(R.id.ll_lsabel_3);

        tagText1 = (TextView) view.findViewById(R.id.tv_tag_1);
        tagText2 = (TextView) view.findViewById(R.id.tv_tag_2);
        tagText3 = (TextView) view.findViewById(R.id.tv_tag_3);
        tagText4 = (TextView) view.findViewById(R.id.tv_tag_4);
        tagText5 = (TextView) view.findViewById(R.id.tv_tag_5);
        tagText6 = (TextView) view.findViewById(R.id.tv_tag_6);
        tagText7 = (TextView) view.findViewById(R.id.tv_tag_7);
        tagText8 = (TextView) view.findViewById(R.id.tv_tag_8);
        tagText9 = (TextView) view.findViewById(R.id.tv_tag_9);
        tagText10 = (TextView) view.findViewById(R.id.tv_tag_10);
        tagText11 = (TextView) view.findViewById(R.id.tv_tag_11);
        tagText12 = (TextView) view.findViewById(R.id.tv_tag_12);
        tagText13 = (TextView) view.findViewById(R.id.tv_tag_13);
        tagText14 = (TextView) view.findViewById(R.id.tv_tag_14);

        deleteImage = (ImageView) view.findViewById(R.id.im_delete);

        // Screen width less 30dp. For example, 1080 px at density 3 gives 1080 - 90 = 990 px.
        int tagAreaWidth =
                (int) (DisplayUtils.getScreenWidth(view.getContext()) - DisplayUtils.getDensity() * 30.0F);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(tagAreaWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        tagRow1.setLayoutParams(params);
        tagRow2.setLayoutParams(params);
        tagRow3.setLayoutParams(params);
    }

    private void setClickListeners() {
        tagText1.setOnClickListener(this);
        tagText2.setOnClickListener(this);
        tagText3.setOnClickListener(this);
        tagText4.setOnClickListener(this);
        tagText5.setOnClickListener(this);
        tagText6.setOnClickListener(this);
        tagText7.setOnClickListener(this);
        tagText8.setOnClickListener(this);
        tagText9.setOnClickListener(this);
        tagText10.setOnClickListener(this);
        tagText11.setOnClickListener(this);
        tagText12.setOnClickListener(this);
        tagText13.setOnClickListener(this);
        tagText14.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for the delete icon, whose case only greys the icon, so a delete tap reaches the
        // listener as position 0.
        int position = 0;
        switch (v.getId()) {
            case R.id.tv_tag_1:
                position = 1;
                break;
            case R.id.tv_tag_2:
                position = 2;
                break;
            case R.id.tv_tag_3:
                position = 3;
                break;
            case R.id.tv_tag_4:
                position = 4;
                break;
            case R.id.tv_tag_5:
                position = 5;
                break;
            case R.id.tv_tag_6:
                position = 6;
                break;
            case R.id.tv_tag_7:
                position = 7;
                break;
            case R.id.tv_tag_8:
                position = 8;
                break;
            case R.id.tv_tag_9:
                position = 9;
                break;
            case R.id.tv_tag_10:
                position = 10;
                break;
            case R.id.tv_tag_11:
                position = 11;
                break;
            case R.id.tv_tag_12:
                position = 12;
                break;
            case R.id.tv_tag_13:
                position = 13;
                break;
            case R.id.tv_tag_14:
                // Negative so the check below sends this tag to the input dialog instead of to the
                // listener.
                position = -1;
                break;

            case R.id.im_delete:
                setDeleteImage(false);
        }

        // Positions 1 to 13 pass the tapped label's text; position 0 passes an empty string.
        if (position >= 0 && listener != null) {
            String text = "";
            if (position > 0) {
                text = ((TextView) v).getText().toString();
            }

            listener.onTagSelected(position, text);
        } else {
            showTagInputDialog(v.getContext());
        }
    }

    /**
     * Builds a new one-field dialog on each call. Its result arrives later through the positive
     * button, not as a return value, and the EditText is final so both anonymous listeners can
     * read it.
     */
    private void showTagInputDialog(final Context context) {
        View inputView = LayoutInflater.from(context).inflate(R.layout.input_houes_tag, null);
        final EditText input = (EditText) inputView.findViewById(R.id.et_houes_tag_input);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("输入照片标签");

        builder.setView(inputView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    String text = input.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // 100 keeps typed text apart from the 0 to 13 range of the fixed tags.
                        // Empty input sends nothing, but the dialog still closes.
                        listener.onTagSelected(100, text);
                    }
                }

                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        // Only the buttons close the dialog; a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        // Focus and the keyboard are requested in onShow, once the field belongs to a window that
        // is on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                input.requestFocus();
                KeyboardUtils.showKeyboard(context, input);
            }
        });

        dialog.show();
    }

    public void setTagSelectedListener(TagSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * true shows the active delete drawable and false the disabled one. onClick calls this with
     * false after each delete tap, and nothing happens when the layout has no im_delete view.
     */
    public void setDeleteImage(boolean editable) {
        if (deleteImage != null) {
            deleteImage.setImageResource(editable
                    ? R.drawable.ic_phototag_delete
                    : R.drawable.ic_phototag_delete_disabled);
        }
    }

    /**
     * Receives 0 for a delete tap, 1 to 13 with the tapped tag's label, or 100 with the text typed
     * in the dialog.
     */
    public interface TagSelectedListener {
        /**
         * @param position tag position
         * @param text     tag text
         */
        void onTagSelected(int position, String text);
    }
}
