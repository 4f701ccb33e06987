/*
 * Describes one screening filter, with its label, selection rules, grid span count, option strings
 * and a code.
 */
package com.zennevex.agent.entity.screening

import java.util.ArrayList

data class ScreeningCondition(
        val name: String,
        val isMultiple: Boolean,
        val spanCount: Int,
        val isNecessary: Boolean,
        val code: String,
        val list: ArrayList<String>
) {
    /**
     * Known values for a condition's code field.
     */
    companion object {
        val CODE_PRICE = "price"
        val CODE_AREA = "usingArea"
        val CODE__RENT_PRICE = "rentPrice"
    }
}
