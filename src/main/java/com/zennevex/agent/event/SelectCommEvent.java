package com.zennevex.agent.event;

/**
 * A community or keyword picked in SelectCommFragment for the unit list of the given type.
 */
public class SelectCommEvent implements Payload {
    public String text;
    public int type;
    public String code;

    public SelectCommEvent(String text, int type, String code) {
        this.text = text;
        this.type = type;
        this.code = code;
    }
}
