package com.zennevex.agent.bean;

/**
 * A unit shown in a favorites folder; the item type picks its row layout in the folder list.
 */
public class FavoriteUnit extends Unit {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
