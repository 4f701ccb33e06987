/*
 * Wraps one UnitOwnedForVisitor so a Unit reaches a listing's own price, state and photos through
 * this holder; the wrapped object is null after the no-arg constructor.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class UnitOwned implements Serializable {
    private UnitOwnedForVisitor unitOwnedForVisitor;

    public UnitOwned() {

    }

    public UnitOwned(UnitOwnedForVisitor unitOwnedForVisitor) {
        this.unitOwnedForVisitor = unitOwnedForVisitor;
    }

    public UnitOwnedForVisitor getUnitOwnedForVisitor() {
        return unitOwnedForVisitor;
    }

    public void setUnitOwnedForVisitor(UnitOwnedForVisitor unitOwnedForVisitor) {
        this.unitOwnedForVisitor = unitOwnedForVisitor;
    }

}
