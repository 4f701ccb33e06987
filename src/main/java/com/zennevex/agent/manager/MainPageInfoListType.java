/*
 * Captures the generic type List<MainPageInfo> so Gson can deserialize JSON arrays into that list.
 */
package com.zennevex.agent.manager;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.model.MainPageInfo;

import java.util.List;

final class MainPageInfoListType extends TypeToken<List<MainPageInfo>> {
}
