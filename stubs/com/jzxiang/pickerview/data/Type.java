// Stand-in for jzxiang TimePickerDialog: which wheels the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH
}
