/*
 * Serializable set of four strings named type, keyboard, regex and postfix. The fields are public
 * and also have getters and setters, so either way of access reads and writes the same value.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class DisplayObject implements Serializable {

    public String type;
    public String keyboard;
    /**
     * Stored as text only; no Pattern is compiled here, so an invalid expression is not noticed
     * until something compiles it.
     */
    public String regex;
    public String postfix;

    public DisplayObject() {
    }

    /**
     * Arguments follow the order type, keyboard, regex, postfix. All four are String, so passing
     * them in the wrong order still compiles.
     */
    public DisplayObject(String type, String keyboard, String regex, String postfix) {
        this.type = type;
        this.keyboard = keyboard;
        this.regex = regex;
        this.postfix = postfix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }
}
