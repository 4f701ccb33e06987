package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class FavoriteAddUnitsInfo implements Serializable {
    private List<String> favoriteIds;
    private String unitId;
    public void setFavoriteIds(List<String> favoriteIds) { this.favoriteIds = favoriteIds; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
}
