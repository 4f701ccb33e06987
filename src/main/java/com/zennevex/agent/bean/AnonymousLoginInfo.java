/*
 * Serializable wrapper around a single randomid string, with an empty constructor, a one-argument
 * constructor and a getter and setter.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class AnonymousLoginInfo implements Serializable {

    /**
     * Package-private, so classes in this package can read or write it directly.
     */
    String randomid;
    public AnonymousLoginInfo() {
    }

    public AnonymousLoginInfo(String randomid) {
        this.randomid = randomid;
    }

    public String getRandomid() {
        return randomid;
    }

    public void setRandomid(String randomid) {
        this.randomid = randomid;
    }
}
