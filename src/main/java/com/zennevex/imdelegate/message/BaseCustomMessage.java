/*
 * Shared base for custom chat messages that handles the parts every type carries: sender user info
 * and mention info. The byte-array constructor decodes UTF-8 JSON and hands the whole object to
 * the subclass's initContentFromJson. It then reads the "user" and "mentionedInfo" keys. encode
 * does the reverse through encodeContent. Subclasses that parcel themselves call
 * writeBaseContentToParcel and initBaseContentFromParcel at the same position in their own field
 * order, so both sides stay aligned.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

public abstract class BaseCustomMessage extends MessageContent
{
    private static final String KEY_USER = "user";
    private static final String KEY_MENTIONED_INFO = "mentionedInfo";
    
    protected BaseCustomMessage() {}

    /**
     * Any decoding or parsing failure is printed and swallowed, so the object is left partly or
     * wholly unset instead of the constructor throwing. initContentFromJson runs before the
     * subclass's field initializers, so a subclass field with an initializer would overwrite what
     * it parsed.
     */
    public BaseCustomMessage(byte[] data)
    {
        try
        {
            String jsonStr  = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            initContentFromJson(jsonObj);
            if(jsonObj.has(KEY_USER))
            {
                UserInfo userInfo = parseJsonToUserInfo(jsonObj.getJSONObject(KEY_USER));
                this.setUserInfo(userInfo);
            }
            if(jsonObj.has(KEY_MENTIONED_INFO))
            {
                MentionedInfo mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject(KEY_MENTIONED_INFO));
                this.setMentionedInfo(mentionedInfo);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads user info and then mention info, the same order writeBaseContentToParcel writes them.
     */
    protected void initBaseContentFromParcel(Parcel in)
    {
        UserInfo userInfo = ParcelUtils.readFromParcel(in, UserInfo.class);
        this.setUserInfo(userInfo);
        MentionedInfo mentionedInfo = ParcelUtils.readFromParcel(in, MentionedInfo.class);
        this.setMentionedInfo(mentionedInfo);
    }

    /**
     * Returns null instead of throwing if encodeContent or JSON building fails. The user and
     * mention keys are put after encodeContent, so they replace any same-named keys a subclass
     * wrote.
     */
    @Override
    public byte[] encode()
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            encodeContent(jsonObj);
            if (getJSONUserInfo() != null)
            {
                jsonObj.putOpt(KEY_USER, getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null)
            {
                jsonObj.putOpt(KEY_MENTIONED_INFO, getJsonMentionInfo());
            }
            return jsonObj.toString().getBytes("UTF-8");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * An exception thrown here skips the rest of decoding, so the user and mention info are then
     * left unset.
     */
    protected abstract void initContentFromJson(JSONObject jsonObj) throws Exception;
    
    protected abstract void encodeContent(JSONObject jsonObj) throws Exception;

    protected void writeBaseContentToParcel(Parcel dest, int flags)
    {
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }
}
