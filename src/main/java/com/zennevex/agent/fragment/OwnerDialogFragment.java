/*
 * A bottom-anchored dialog for editing a Unit's owner contacts as rows of name/phone DoubleEdit
 * fields. The Unit comes from the "params1" argument. Its first contact fills the row already in
 * the layout, and each further contact gets an added row with a delete control. The add link stays
 * visible only while the row container has fewer than three children. On save, rows are read back
 * in order, rows with both fields empty are dropped, the unit's contacts are replaced and passed
 * to the OnSaveListener if one is set, and the dialog closes.
 */
package com.zennevex.agent.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.Contact;
import com.zennevex.agent.bean.OwnerBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.widget.DoubleEdit;

import java.util.ArrayList;

public class OwnerDialogFragment extends DialogFragment {

    private LinearLayout rootLayout;
    /**
     * The unit comes from the arguments and has its contact list replaced in place when the user
     * saves.
     */
    private Unit unit;
    private Context context;
    /**
     * The listener is optional; saving still updates the unit and closes the dialog when it is
     * null.
     */
    private OnSaveListener saveListener;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The dialog must be created with an arguments bundle holding a Unit under "params1".
        unit = (Unit) getArguments().getSerializable("params1");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootLayout = (LinearLayout) inflater.inflate(R.layout.popup_owner, container, false);
        return rootLayout;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is requested as soon as the view exists, before the rows are filled.
        KeyboardUtils.showKeyboard(context);
        setupViews(rootLayout);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start re-styles the window: full width with wrapped height, a transparent
        // background, slide animation, bottom gravity, and ADJUST_RESIZE so the keyboard shrinks
        // the window instead of covering the rows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.AnimBottom);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
    }

    private void setupViews(View view) {
        TextView saveView = (TextView) view.findViewById(R.id.tv_owner_complete);
        TextView addView = (TextView) view.findViewById(R.id.tv_add_phone);
        DoubleEdit doubleEdit = (DoubleEdit) view.findViewById(R.id.de_owner);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.layout_add_scroll);
        final LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.layout_add_parent);

        // With null or empty contacts no rows are prefilled, and the add link keeps the visibility
        // set in the layout.
        ArrayList<Contact> contacts = unit.getContacts();
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                final OwnerBean bean = new OwnerBean();
                bean.setName(contacts.get(i).getName());
                bean.setPhone(contacts.get(i).getPhone());
                // Index 0 goes into the layout's own row. Every later contact gets a new deletable
                // row.
                if (i == 0) {
                    doubleEdit.setOwnerBean(bean);
                } else {
                    DoubleEdit extraRow = new DoubleEdit(context);
                    extraRow.setShowDel(true);
                    parentLayout.addView(extraRow);
                    extraRow.setOwnerBean(bean);

                    // After a delete, the listener recomputes the add link's visibility from the
                    // current child count.
                    extraRow.setOnDelListener(new DoubleEdit.DelListener() {
                        @Override public void onDelete() {
                            addView.setVisibility(parentLayout.getChildCount() < 3 ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }
            // The add link is shown while there are fewer than three children: a count of 2 shows
            // it, and a count of 3 hides it.
            addView.setVisibility(parentLayout.getChildCount() < 3 ? View.VISIBLE : View.GONE);
        }
        addView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A new row starts empty and can be deleted, so an untouched row is dropped on
                // save.
                DoubleEdit newRow = new DoubleEdit(context);
                newRow.setShowDel(true);
                newRow.setOnDelListener(new DoubleEdit.DelListener() {
                    @Override public void onDelete() {
                        addView.setVisibility(parentLayout.getChildCount() < 3 ? View.VISIBLE : View.GONE);
                    }
                });
                parentLayout.addView(newRow);
                // scroll down to see new added phone line
                scrollView.post(new Runnable() {
                    @Override public void run() {
                        scrollView.smoothScrollTo(0, Integer.MAX_VALUE);
                    }
                });
                addView.setVisibility(parentLayout.getChildCount() < 3 ? View.VISIBLE : View.GONE);
            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The keyboard is hidden before the rows are read and the dialog is dismissed.
                KeyboardUtils.hideKeyboard(context, doubleEdit);
                // The unit's existing list is reused and cleared, and a new list is made only when
                // it is null.
                ArrayList<Contact> list = unit.getContacts();
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.clear();
                // Every child of layout_add_parent must be a DoubleEdit, or this cast throws.
                for (int i = 0; i < parentLayout.getChildCount(); i++) {
                    DoubleEdit row = (DoubleEdit) parentLayout.getChildAt(i);
                    OwnerBean bean = row.getOwnerBean();
                    Contact contact = new Contact();
                    // Only non-empty fields are copied, and a contact is kept if either field is
                    // set. For example, an empty name with phone "123" keeps a phone-only contact,
                    // while a row with both fields empty is skipped.
                    if (!TextUtils.isEmpty(bean.getName())) {
                        contact.setName(bean.getName());
                    }
                    if (!TextUtils.isEmpty(bean.getPhone())) {
                        contact.setPhone(bean.getPhone());
                    }
                    if (!TextUtils.isEmpty(bean.getName()) || !TextUtils.isEmpty(bean.getPhone())) {
                        list.add(contact);
                    }
                }
                // This is set again because the list may be a new instance when the unit had no
                // contacts.
                unit.setContacts(list);
                if (saveListener != null) {
                    // The listener receives the same list object now stored on the unit.
                    saveListener.onSave(unit, list);
                }
                // The dialog closes after the listener returns, even when no listener is set.
                dismiss();
            }
        });
    }

    public void setSaveListener(OnSaveListener listener) {
        this.saveListener = listener;
    }

    /**
     * onSave is called once per save click, with the unit and its new contact list.
     */
    public interface OnSaveListener {
        void onSave(Unit unit, ArrayList<Contact> list);
    }
}
