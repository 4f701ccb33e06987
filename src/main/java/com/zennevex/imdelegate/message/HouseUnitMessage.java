/*
 * A card message carrying a title, a link, an optional description and an optional image link,
 * plus sender and mention info. It extends MessageContent directly, so it does its own JSON and
 * parcel handling instead of using BaseCustomMessage. Locally built instances come from obtain,
 * since the title and link setters are private and encode throws without both. Incoming bytes are
 * decoded field by field, each only when its key is present. MessageLongClickHandler adds a
 * copy-link action for this type that reads getMessageUrl.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

/**
 * Can be used as house card.
 */
@MessageTag(value = "FJK:HouseMsg", flag = 3)
public class HouseUnitMessage extends MessageContent
{
    /**
     * These JSON keys are shared by encode and the byte-array constructor, so renaming one changes
     * the wire format for both ends.
     */
    public static final String TITLE = "messageTitle";
    public static final String URL = "messageUrl";
    public static final String IMAGE_URL = "messageImageUrl";
    public static final String DESCRIPTION = "messageDescription";

    public static final Creator<HouseUnitMessage> CREATOR = new Creator<HouseUnitMessage>()
    {
        @Override
        public HouseUnitMessage createFromParcel(Parcel source)
        {
            return new HouseUnitMessage(source);
        }

        @Override
        public HouseUnitMessage[] newArray(int size)
        {
            return new HouseUnitMessage[size];
        }
    };

    private String messageTitle;
    private String messageDescription;
    private String messageImageUrl;
    private String messageUrl;

    /**
     * Attaches the current user's info, looked up through the user info manager, as sender info.
     */
    public static HouseUnitMessage obtain(@NonNull String title, @NonNull String messageUrl)
    {
        HouseUnitMessage houseUnitMessage = new HouseUnitMessage();
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIM.getInstance().getCurrentUserId());
        houseUnitMessage.setUserInfo(userInfo);
        return houseUnitMessage.setMessageTitle(title).setMessageUrl(messageUrl);
    }
    
    protected HouseUnitMessage() {}

    /**
     * Reads four strings, then user and mention info. The order must match writeToParcel exactly,
     * or every later field shifts.
     */
    public HouseUnitMessage(Parcel in)
    {
        messageTitle = ParcelUtils.readFromParcel(in);
        messageDescription = ParcelUtils.readFromParcel(in);
        messageImageUrl = ParcelUtils.readFromParcel(in);
        messageUrl = ParcelUtils.readFromParcel(in);

        UserInfo user = ParcelUtils.readFromParcel(in, UserInfo.class);
        setUserInfo(user);
        MentionedInfo mentionedInfo = ParcelUtils.readFromParcel(in, MentionedInfo.class);
        setMentionedInfo(mentionedInfo);
    }

    public HouseUnitMessage(byte[] data)
    {
        // This is MessageContent's byte-array constructor, not BaseCustomMessage's; all fields are
        // parsed below.
        super(data);
        String jsonStr = null;
        try
        {
            jsonStr = new String(data, "UTF-8");

            JSONObject jsonObject = new JSONObject(jsonStr);
            // An absent key leaves its field null. A parse failure stops reading at that point and
            // is only printed.
            if (jsonObject.has(TITLE))
            {
                messageTitle = jsonObject.optString(TITLE);
            }
            if (jsonObject.has(DESCRIPTION))
            {
                messageDescription = jsonObject.optString(DESCRIPTION);
            }
            if (jsonObject.has(IMAGE_URL))
            {
                messageImageUrl = jsonObject.optString(IMAGE_URL);
            }

            if (jsonObject.has(URL))
            {
                messageUrl = jsonObject.optString(URL);
            }
            if (jsonObject.has("user"))
            {
                UserInfo userInfo = parseJsonToUserInfo(jsonObject.getJSONObject("user"));
                setUserInfo(userInfo);
            }
            if (jsonObject.has("mentionedInfo"))
            {
                MentionedInfo mentionedInfo = parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo"));
                setMentionedInfo(mentionedInfo);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode()
    {
        // Throws when the title or link is null or empty; any other failure returns null.
        if(!checkFieldNotNull())
        {
            throw new IllegalStateException("must set the title and the url of message ");
        }
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(TITLE, messageTitle).put(URL, messageUrl);

            // Optional fields are written only when non-empty, so an empty description is sent as
            // absent and read back as null.
            if (!TextUtils.isEmpty(messageDescription))
            {
                jsonObject.put(DESCRIPTION, messageDescription);
            }

            if (!TextUtils.isEmpty(messageImageUrl))
            {
                jsonObject.put(IMAGE_URL, messageImageUrl);
            }

            // Sender and mention info use the same "user" and "mentionedInfo" keys the byte-array
            // constructor reads.
            if (this.getJSONUserInfo() != null)
            {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }

            if (this.getJsonMentionInfo() != null)
            {
                jsonObject.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
            return jsonObject.toString().getBytes("UTF-8");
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

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order is the parcel format; HouseUnitMessage(Parcel) reads fields in the same
        // sequence.
        ParcelUtils.writeToParcel(dest, messageTitle);
        ParcelUtils.writeToParcel(dest, messageDescription);
        ParcelUtils.writeToParcel(dest, messageImageUrl);
        ParcelUtils.writeToParcel(dest, messageUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * True only when both the title and the link are non-empty.
     */
    private boolean checkFieldNotNull()
    {
        return (!TextUtils.isEmpty(messageTitle) && !TextUtils.isEmpty(messageUrl));
    }

    public String getMessageTitle()
    {
        return messageTitle;
    }

    /**
     * Private, like setMessageUrl, so the title and link can only come from obtain, a parcel or
     * decoded bytes.
     */
    private HouseUnitMessage setMessageTitle(String messageTitle)
    {
        this.messageTitle = messageTitle;
        return this;
    }

    public String getMessageDescription()
    {
        return messageDescription;
    }

    public HouseUnitMessage setMessageDescription(String messageDescription)
    {
        this.messageDescription = messageDescription;
        return this;
    }

    public String getMessageImageUrl()
    {
        return messageImageUrl;
    }

    public HouseUnitMessage setMessageImageUrl(String messageImageUrl)
    {
        this.messageImageUrl = messageImageUrl;
        return this;
    }

    public String getMessageUrl()
    {
        return messageUrl;
    }

    private HouseUnitMessage setMessageUrl(String messageUrl)
    {
        this.messageUrl = messageUrl;
        return this;
    }
}
