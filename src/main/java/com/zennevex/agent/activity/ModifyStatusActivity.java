/*
 * Lets the user pick one of seven status rows for the Unit passed in the "unit" intent extra, type
 * a price where that row calls for one, and save. onCreate hides rows by unit type and wires every
 * row to onClick. onClick stores the chosen code in status, moves the check mark and shows the
 * matching price field. saveStatus reads whichever price field is visible, writes state, time and
 * price onto the unit, syncs it through UnitManager and posts a UnitStatePayload before closing.
 * The two input filters limit digits and decimals as the user types.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.presenter.PlainView;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.UnitManager;
import com.orhanobut.logger.Logger;

/**
 * Implements PlainView only to receive messages, which onMessage logs.
 */
public class ModifyStatusActivity extends BaseActivity implements View.OnClickListener, PlainView {

    private TextView saveButton;
    private EditText editPrice;
    private EditText editRentPrice;
    private ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4, checkIcon5, checkIcon6, checkIcon7;
    private Unit unit;
    /**
     * Status code written to the unit on save. It is 0 until a row is tapped. Rows map to codes as
     * 1 to 3, 2 to 4, 3 to 5, 4 to 6, 5 to 7, 6 to 8 and 7 to 9.
     */
    private int status;
    /**
     * Only reassigned when a price field is visible. A save with status 5, 6 or 9 writes the
     * current value, which is 0 in a fresh activity.
     */
    private double price;
    private String TAG = "ModifyStatusActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_status);

        unit = (Unit) getIntent().getSerializableExtra("unit");

        TextView cancelButton = (TextView) findViewById(R.id.cancel);
        saveButton = (TextView) findViewById(R.id.save);

        LinearLayout layoutStatus1 = (LinearLayout) findViewById(R.id.layout_status_1);
        LinearLayout layoutStatus2 = (LinearLayout) findViewById(R.id.layout_status_2);
        LinearLayout layoutStatus3 = (LinearLayout) findViewById(R.id.layout_status_3);
        LinearLayout layoutStatus4 = (LinearLayout) findViewById(R.id.layout_status_4);
        LinearLayout layoutStatus5 = (LinearLayout) findViewById(R.id.layout_status_5);
        LinearLayout layoutStatus6 = (LinearLayout) findViewById(R.id.layout_status_6);
        LinearLayout layoutStatus7 = (LinearLayout) findViewById(R.id.layout_status_7);

        editPrice = (EditText) findViewById(R.id.edit_price);
        editRentPrice = (EditText) findViewById(R.id.edit_rent_price);

        checkIcon1 = (ImageView) findViewById(R.id.check1);
        checkIcon2 = (ImageView) findViewById(R.id.check2);
        checkIcon3 = (ImageView) findViewById(R.id.check3);
        checkIcon4 = (ImageView) findViewById(R.id.check4);
        checkIcon5 = (ImageView) findViewById(R.id.check5);
        checkIcon6 = (ImageView) findViewById(R.id.check6);
        checkIcon7 = (ImageView) findViewById(R.id.check7);

        // Stays disabled until a status row is tapped, so saveStatus cannot run with the default
        // status of 0.
        saveButton.setEnabled(false);

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        layoutStatus1.setOnClickListener(this);
        layoutStatus2.setOnClickListener(this);
        layoutStatus3.setOnClickListener(this);
        layoutStatus4.setOnClickListener(this);
        layoutStatus5.setOnClickListener(this);
        layoutStatus6.setOnClickListener(this);
        layoutStatus7.setOnClickListener(this);


        // Rows are hidden by unit type. Null or 0 hides rows 4 to 6, 1 hides rows 1 to 3, and any
        // other type leaves all seven shown. Without an owned property nothing is hidden. The null
        // check comes first because switching on a null Integer unboxes it and throws a
        // NullPointerException.
        if (unit.getOwnedProperty() != null) {
            Integer unitType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
            if (unitType == null) {
                layoutStatus4.setVisibility(View.GONE);
                layoutStatus5.setVisibility(View.GONE);
                layoutStatus6.setVisibility(View.GONE);
            } else
                switch (unitType) {
                    case 0:
                        layoutStatus4.setVisibility(View.GONE);
                        layoutStatus5.setVisibility(View.GONE);
                        layoutStatus6.setVisibility(View.GONE);
                        break;
                    case 1:
                        layoutStatus1.setVisibility(View.GONE);
                        layoutStatus2.setVisibility(View.GONE);
                        layoutStatus3.setVisibility(View.GONE);
                        break;
                }
        }
        // Both filters are installed whatever row is chosen later; visibility alone decides which
        // field saveStatus reads.
        initRentPriceInput();
        initPriceInput();
    }

    @Override
    public void onClick(View v) {
        // Each row case enables save, shows only its own check mark and sets status. Rows 1 and 2
        // show editPrice, rows 5 and 6 show editRentPrice, and rows 3, 4 and 7 hide both so no
        // price is read. Tapping another row overwrites the previous choice. The row 4 case sits
        // last but maps to 6.
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                saveStatus();
                break;
            case R.id.layout_status_1:
                saveButton.setEnabled(true);
                checkIcon1.setVisibility(View.VISIBLE);
                checkIcon2.setVisibility(View.INVISIBLE);
                checkIcon3.setVisibility(View.INVISIBLE);
                checkIcon4.setVisibility(View.INVISIBLE);
                checkIcon5.setVisibility(View.INVISIBLE);
                checkIcon6.setVisibility(View.INVISIBLE);
                checkIcon7.setVisibility(View.INVISIBLE);
                editRentPrice.setVisibility(View.GONE);
                editPrice.setVisibility(View.VISIBLE);
                status = 3;
                break;
            case R.id.layout_status_2:
                saveButton.setEnabled(true);
                checkIcon2.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.INVISIBLE);
                checkIcon3.setVisibility(View.INVISIBLE);
                checkIcon4.setVisibility(View.INVISIBLE);
                checkIcon5.setVisibility(View.INVISIBLE);
                checkIcon6.setVisibility(View.INVISIBLE);
                checkIcon7.setVisibility(View.INVISIBLE);
                editRentPrice.setVisibility(View.GONE);
                editPrice.setVisibility(View.VISIBLE);
                status = 4;
                break;
            case R.id.layout_status_3:
                saveButton.setEnabled(true);
                checkIcon3.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.INVISIBLE);
                checkIcon2.setVisibility(View.INVISIBLE);
                checkIcon4.setVisibility(View.INVISIBLE);
                checkIcon5.setVisibility(View.INVISIBLE);
                checkIcon6.setVisibility(View.INVISIBLE);
                checkIcon7.setVisibility(View.INVISIBLE);
                editPrice.setVisibility(View.GONE);
                editRentPrice.setVisibility(View.GONE);
                status = 5;
                break;
            case R.id.layout_status_5:
                saveButton.setEnabled(true);
                checkIcon5.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.INVISIBLE);
                checkIcon2.setVisibility(View.INVISIBLE);
                checkIcon3.setVisibility(View.INVISIBLE);
                checkIcon4.setVisibility(View.INVISIBLE);
                checkIcon6.setVisibility(View.INVISIBLE);
                checkIcon7.setVisibility(View.INVISIBLE);
                editRentPrice.setVisibility(View.VISIBLE);
                editPrice.setVisibility(View.GONE);
                status = 7;
                break;
            case R.id.layout_status_6:
                saveButton.setEnabled(true);
                checkIcon6.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.INVISIBLE);
                checkIcon2.setVisibility(View.INVISIBLE);
                checkIcon3.setVisibility(View.INVISIBLE);
                checkIcon4.setVisibility(View.INVISIBLE);
                checkIcon5.setVisibility(View.INVISIBLE);
                checkIcon7.setVisibility(View.INVISIBLE);
                editRentPrice.setVisibility(View.VISIBLE);
                editPrice.setVisibility(View.GONE);
                status = 8;
                break;
            case R.id.layout_status_7:
                saveButton.setEnabled(true);
                checkIcon7.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.INVISIBLE);
                checkIcon2.setVisibility(View.INVISIBLE);
                checkIcon3.setVisibility(View.INVISIBLE);
                checkIcon4.setVisibility(View.INVISIBLE);
                checkIcon5.setVisibility(View.INVISIBLE);
                checkIcon6.setVisibility(View.INVISIBLE);
                editRentPrice.setVisibility(View.GONE);
                editPrice.setVisibility(View.GONE);
                status = 9;
                break;
            case R.id.layout_status_4:
                saveButton.setEnabled(true);
                checkIcon4.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.INVISIBLE);
                checkIcon2.setVisibility(View.INVISIBLE);
                checkIcon3.setVisibility(View.INVISIBLE);
                checkIcon5.setVisibility(View.INVISIBLE);
                checkIcon6.setVisibility(View.INVISIBLE);
                checkIcon7.setVisibility(View.INVISIBLE);
                editRentPrice.setVisibility(View.GONE);
                editPrice.setVisibility(View.GONE);
                status = 6;
                break;
        }
    }

    private void saveStatus() {
        if (unit != null) {
            unit.getOwnedProperty().getUnitOwnedForVisitor().setState(status);
            // The source is chosen by visibility, editPrice first. Text typed into a field that a
            // later tap hid is ignored. What an empty field parses to is decided by
            // StringUtils.parseDouble.
            if (editPrice.getVisibility() == View.VISIBLE)
                price = StringUtils.parseDouble(editPrice.getText().toString().trim());
            else if (editRentPrice.getVisibility() == View.VISIBLE)
                price = StringUtils.parseDouble(editRentPrice.getText().toString().trim());
            // Whole seconds since the epoch, truncated to int; for example 1234567 ms becomes
            // 1234.
            unit.getOwnedProperty().getUnitOwnedForVisitor().setStateModifyTime((int) (System.currentTimeMillis() / 1000));
            unit.getOwnedProperty().getUnitOwnedForVisitor().setDealPrice(price);

            // Cleared before syncing, so the unit handed to syncUnit carries no local top time.
            unit.localMakeTopTime = null;
            UnitManager.getInstance().syncUnit(unit);

            UnitStatePayload payload = new UnitStatePayload();
            payload.unit = unit;
            // selected is true for every status except 2.
            payload.selected = status != 2;
            EventBusHelper.post(payload);

            // Only reached inside the null check, so with no unit the screen stays open.
            finish();
        }
    }

    @Override
    public void onMessage(String message) {
        // Messages are only logged under TAG and are never shown to the user.
        Logger.e(TAG, message);
    }


    /**
     * Rent field filter: at most six integer digits and two decimals.
     */
    public void initRentPriceInput() {
        editRentPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning null keeps the typed text, returning "" drops it, and returning "0." replaces
        // it. Every rule tests the whole current text dest, not the insertion point.
        InputFilter AgeFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Example: typing "." into an empty field gives "0.", and a second "0" after "0"
                // is dropped.
                if (source.equals(".") && dest.toString().length() == 0)
                    return "0.";

                else if (source.equals("0") && dest.toString().equals("0"))
                    return "";

                else if (dest.toString().equals("999999"))
                    return "";

                else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String dStr = dest.toString().substring(index);
                    // Substring from the dot, so a length of 3 means two decimals already exist.
                    // For example, "12.34" gives ".34" and blocks further input, while "12.3"
                    // still accepts one more character.
                    if (dStr.length() == 3)
                        return "";
                    return null;
                } else if (dest.toString().length() == "999999".length() && !source.equals("."))
                    return "";

                // Reached when there is no dot and the text is shorter than six characters, or
                // when it is six characters and the typed text is a dot. For example, "123456"
                // plus "." becomes "123456.", but "999999" was already stopped by the earlier
                // rule.
                return null;
            }
        };
        editRentPrice.setFilters(new InputFilter[]{AgeFilter});
    }

    /**
     * Same rules as the rent filter, but with a five-digit integer limit. For example, "12345"
     * accepts only a dot, and "99999" accepts nothing more.
     */
    public void initPriceInput() {
        editPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter AgeFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0)
                    return "0.";

                else if (source.equals("0") && dest.toString().equals("0"))
                    return "";

                else if (dest.toString().equals("99999"))
                    return "";

                else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String dStr = dest.toString().substring(index);
                    if (dStr.length() == 3)
                        return "";
                    return null;
                } else if (dest.toString().length() == "99999".length() && !source.equals("."))
                    return "";

                return null;
            }
        };
        // Replaces any filters set on the field, so this is the only one applied to editPrice.
        editPrice.setFilters(new InputFilter[]{AgeFilter});
    }
}
