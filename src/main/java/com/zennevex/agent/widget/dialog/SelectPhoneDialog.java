/*
 * Dialog that shows a list of phone numbers and reports the chosen one through
 * OnPhoneSelectedListener. Callers must call setPhones and setListener before the dialog is first
 * shown, because onCreate reads both only once to build the PhoneSelectAdapter. Later calls do not
 * reach the adapter. The cancel text view simply dismisses the dialog.
 */
package com.zennevex.agent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.PhoneSelectAdapter;

import java.util.List;

public class SelectPhoneDialog extends Dialog {

    @Bind(R.id.tv_select_phone_cancel)
    TextView tvCancelView;

    @Bind(R.id.rv_select_phone_list)
    RecyclerView recyclerView;


    private PhoneSelectAdapter adapter;

    private OnPhoneSelectedListener listener;

    private List<String> phones;

    private Context context;

    public void setListener(OnPhoneSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor stores the context that onCreate uses for the list's LinearLayoutManager.
     */
    public SelectPhoneDialog(@NonNull Context context) {
        this(context, R.style.custom_dialog);
        this.context = context;
    }

    public SelectPhoneDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_phone_dialog);
        // Binding must follow setContentView, since the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the list and listener as they are at this moment.
        adapter = new PhoneSelectAdapter(phones, listener);
        recyclerView.setAdapter(adapter);
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    @OnClick(R.id.tv_select_phone_cancel)
    public void onClick(View view) {
        dismiss();
    }

    public interface OnPhoneSelectedListener {
        void onPhoneSelected(String phone);
    }
}
