/*
 * Converts between the swagger UnitDetailReturnItem and the app's UnitDetailReturnModel by copying
 * the key, uuid and value one to one. Both directions return a new list, which is empty rather
 * than null for null or empty input, and keep the input order.
 */
package com.zennevex.agent.utils;

import com.zennevex.agent.model.UnitDetailReturnModel;

import io.swagger.client.model.UnitDetailReturnItem;

import java.util.ArrayList;
import java.util.List;

public class UnitDetailConverter {

    /**
     * Builds one model per item in order. A null or empty list gives an empty ArrayList.
     */
    public static ArrayList<UnitDetailReturnModel> toModels(List<UnitDetailReturnItem> items) {
        ArrayList<UnitDetailReturnModel> models = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (UnitDetailReturnItem item : items) {
                UnitDetailReturnModel model = new UnitDetailReturnModel();
                model.setKey(item.getKey());
                model.setUuid(item.getUuid());
                model.setValue(item.getValue());
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Inverse of toModels. It copies the same three fields back into new items.
     */
    public static ArrayList<UnitDetailReturnItem> toItems(List<UnitDetailReturnModel> models) {
        ArrayList<UnitDetailReturnItem> items = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (UnitDetailReturnModel model : models) {
                UnitDetailReturnItem item = new UnitDetailReturnItem();
                item.setKey(model.getKey());
                item.setUuid(model.getUuid());
                item.setValue(model.getValue());
                items.add(item);
            }
        }
        return items;
    }

}
