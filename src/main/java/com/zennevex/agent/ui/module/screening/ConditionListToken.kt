/*
 * Captures the generic type ArrayList<ScreeningCondition> so Gson can deserialize a JSON list of
 * conditions.
 */
package com.zennevex.agent.ui.module.screening

import com.zennevex.agent.entity.screening.ScreeningCondition
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ConditionListToken : TypeToken<ArrayList<ScreeningCondition>>()
