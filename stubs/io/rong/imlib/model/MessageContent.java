// Stand-in for Rong IM (io.rong.imlib.model): the body of a message; subclasses encode it to bytes and decode it in a (byte[]) constructor.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    protected MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) json.put("portrait", userInfo.getPortraitUri().toString());
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id");
        String portrait = json.optString("portrait", null);
        return id.isEmpty() ? null : new UserInfo(id, json.optString("name", null), portrait != null ? Uri.parse(portrait) : null);
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("type", mentionedInfo.getType().ordinal());
            json.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList() != null ? mentionedInfo.getMentionedUserIdList() : new ArrayList<String>()));
            json.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) ids.add(array.optString(i));
        MentionedInfo.MentionedType[] types = MentionedInfo.MentionedType.values();
        int type = json.optInt("type");
        return new MentionedInfo(type >= 0 && type < types.length ? types[type] : MentionedInfo.MentionedType.NONE, ids, json.optString("mentionedContent", null));
    }

    /** Reads the JSON body of one of Rong's own messages, taking its sender and mentions; an unreadable body reads as empty. */
    protected JSONObject decodeJson(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            if (json.has("mentionedInfo")) setMentionedInfo(parseJsonToMentionInfo(json.getJSONObject("mentionedInfo")));
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /** The JSON body of the given keys and values, with the sender and mentions added. */
    protected byte[] encodeJson(Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) json.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
            return json.putOpt("user", getJSONUserInfo()).putOpt("mentionedInfo", getJsonMentionInfo()).toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected void writeSenderToParcel(Parcel dest) {
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    protected static <T extends MessageContent> T readSenderFromParcel(Parcel in, T message) {
        message.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        message.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        return message;
    }
}
