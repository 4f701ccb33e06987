/*
 * Full-screen choice dialog with three create options. Any option tap closes it, and the photo and
 * map options are reported as 0 and 1 to an optional CreateOptionListener.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

public class CreateHouseDialog extends Dialog {

    private Context context;

    public CreateHouseDialog(Context context) {
        super(context, R.style.Dialog_Black);
        // The title feature has to be requested before setContentView, so this call comes before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int screenHeight = DisplayUtils.getScreenHeight(context);

        // The window is full width; its height is the screen height, or MATCH_PARENT when
        // DisplayUtils reports 0.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);

        setContentView(R.layout.dialog_create_house);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.rl_create_photo, R.id.rl_create_map, R.id.rl_create_house})
    public void onClick(View view) {
        // Dismissing first means the dialog closes even when no listener is set or when the house
        // option is chosen.
        dismiss();

        switch (view.getId()) {
            case R.id.rl_create_photo:
                if (listener != null) {
                    listener.onOptionSelected(0);
                }
                break;
            case R.id.rl_create_map:
                if (listener != null) {
                    listener.onOptionSelected(1);
                }

                break;
            case R.id.rl_create_house:
                // The house option only closes the dialog and reports nothing.
                break;
        }
    }


    public interface CreateOptionListener {
        void onOptionSelected(int option);
    }

    private CreateOptionListener listener;

    public void setListener(CreateOptionListener listener) {
        this.listener = listener;
    }
}
