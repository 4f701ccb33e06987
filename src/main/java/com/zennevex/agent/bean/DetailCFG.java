/*
 * CodedError response carrying version and cfgjson strings, which are public fields and also have
 * getters and setters.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;

import java.io.Serializable;

public class DetailCFG extends CodedError implements Serializable {

    public String version;
    /**
     * Kept as a String; nothing in this class parses it.
     */
    public String cfgjson;

    public DetailCFG() {
    }

    public DetailCFG(String version, String cfgjson) {
        this.version = version;
        this.cfgjson = cfgjson;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCfgjson() {
        return cfgjson;
    }

    public void setCfgjson(String cfgjson) {
        this.cfgjson = cfgjson;
    }

}
