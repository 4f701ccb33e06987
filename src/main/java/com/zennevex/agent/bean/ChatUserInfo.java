/*
 * Adapts a chat user to UserInfoSource by wrapping an io.rong UserInfo built from id, name and
 * image, and adds a phone, a url and a state bit mask.
 */
package com.zennevex.agent.bean;

import android.net.Uri;

import com.zennevex.imdelegate.UserInfoSource;

import io.rong.imlib.model.UserInfo;

public class ChatUserInfo implements UserInfoSource {

    private UserInfo userInfo;

    private String phone;
    private String url;
    private Integer state = 0;

    public ChatUserInfo(String id, String name, String image) {
        this.userInfo = new UserInfo(id, name, Uri.parse(image));
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The setters return this so calls can be chained after the constructor.
     */
    public ChatUserInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ChatUserInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null state reads as 0, so the bit tests below never unbox null.
     */
    public Integer getState() {
        return state == null ? 0 : state;
    }

    public ChatUserInfo setState(Integer state) {
        this.state = state;
        return this;
    }

    @Override
    public UserInfo userInfo() {
        return userInfo;
    }

    /**
     * Bit value 2 blocks replies: state 3 gives 3 & 2 = 2, so false; state 1 gives 0, so true.
     */
    public boolean canReply() {
        return (getState() & 2) != 2;
    }

    /**
     * Bit value 1 blocks deleting the conversation: state 1 or 3 gives false, state 0 or 2 gives
     * true.
     */
    public boolean canConversationDelete() {
        return (getState() & 1) != 1;
    }
}
