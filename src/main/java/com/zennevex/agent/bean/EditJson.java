/*
 * Serializable wrapper around a root list of generated UnitDetailChooseItem models, reachable
 * through the public field or its getter and setter.
 */
package com.zennevex.agent.bean;

import io.swagger.client.model.UnitDetailChooseItem;

import java.io.Serializable;
import java.util.List;

public class EditJson implements Serializable {

    public List<UnitDetailChooseItem> root;

    public EditJson(List<UnitDetailChooseItem> root) {
        this.root = root;
    }

    /**
     * Leaves root null until setRoot is called.
     */
    public EditJson() {
    }

    public List<UnitDetailChooseItem> getRoot() {
        return root;
    }

    public void setRoot(List<UnitDetailChooseItem> root) {
        this.root = root;
    }

}
