package com.zennevex.agent.utils.converter;

import com.zennevex.agent.bean.ChatUserInfo;
import com.zennevex.agent.dao.ChatUserInfoRm;

/**
 * Converts a chat user between the server model, the stored record and the app's bean.
 */
public class ChatUserInfoConverter {

    public static ChatUserInfoRm toRealmObject(io.swagger.client.model.ChatUserInfo info) {
        return new ChatUserInfoRm().setUserId(info.getChatUserId()).setName(info.getName()).setAvatar(info.getAvatar());
    }

    /** Null for a null record. */
    public static ChatUserInfo toBean(ChatUserInfoRm rm) {
        if (rm == null) return null;
        return new ChatUserInfo(rm.getUserId(), rm.getName(), rm.getAvatar()).setPhone(rm.getPhone()).setUrl(rm.getUrl()).setState(rm.getState());
    }
}
