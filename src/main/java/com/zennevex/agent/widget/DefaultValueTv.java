/*
 * A TextView that remembers a default string, can reset its text to it and can report whether the
 * text still equals it. It also carries a config item, a root title and a picker list for callers,
 * with no behaviour of its own.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import io.swagger.client.model.UnitConfigItem;

import java.util.List;

public class DefaultValueTv extends TextView {
    private String defaultValue;
    private UnitConfigItem unitConfigItem;
    private String rootTitle;
    private List<UnitConfigItem> pickerList;

    public DefaultValueTv(Context context, String defalutValue) {
        super(context);
        this.defaultValue = defalutValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * A null or empty default is normalised to "", so setText never receives null and later
     * getDefaultValue returns "".
     */
    public void applyDefaultValue(){
        if(TextUtils.isEmpty(defaultValue)){
            defaultValue = "";
        }
        setText(defaultValue);
    }

    /**
     * TextUtils.equals accepts null, so a null default never matches, because getText() returns a
     * value that is never null; after applyDefaultValue has run on a null default, both sides are
     * "" and the result is true.
     */
    public boolean isDefaultValue(){
        return TextUtils.equals(defaultValue, getText().toString());
    }

    public UnitConfigItem getUnitConfigItem() {
        return unitConfigItem;
    }

    public void setUnitConfigItem(UnitConfigItem unitConfigItem) {
        this.unitConfigItem = unitConfigItem;
    }

    public String getRootTitle() {
        return rootTitle;
    }

    public void setRootTitle(String rootTitle) {
        this.rootTitle = rootTitle;
    }

    public List<UnitConfigItem> getPickerList() {
        return pickerList;
    }

    public void setPickerList(List<UnitConfigItem> pickerList) {
        this.pickerList = pickerList;
    }
}
