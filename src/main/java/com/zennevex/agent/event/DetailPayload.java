/*
 * Groups text fields, a URL, a status number and a flag, all assigned directly.
 */
package com.zennevex.agent.event;

public class DetailPayload implements Payload {
    public String name;
    public String url;
    public String title;
    public String content;
    public String remark;
    public int status;
    public boolean flagged;
}
