/*
 * Plain, non-Realm holder of a type code, title, content text and colour.
 */
package com.zennevex.agent.dao;

public class DeleteFollowItem {

    public int type;
    public String title;
    public String content;
    public int color;

}
