/*
 * An image-and-text message with a title, a link, an optional body, an image link, action text, a
 * message id and a native link, built on BaseCustomMessage for sender and mention handling.
 * encodeContent writes the content keys only when the title and link are both non-empty.
 * initContentFromJson reads each key only if present. The parcel form holds the seven strings
 * followed by the base user and mention info, and the parcel constructor reads them back in that
 * order.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;
import android.support.annotation.NonNull;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

@MessageTag(value = "FJK:ImgTextMsg", flag = 3)
public class SystemMessage extends BaseCustomMessage
{
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String IMAGE_URL = "imageUrl";
    private static final String URL = "url";
    private static final String ACTION_TEXT = "actionText";
    private static final String MSG_ID = "msgId";
    private static final String NATIVE_URL = "nativeUrl";

    public static final Creator<SystemMessage> CREATOR = new Creator<SystemMessage>()
    {
        @Override
        public SystemMessage createFromParcel(Parcel source)
        {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size)
        {
            return new SystemMessage[size];
        }
    };

    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String actionText;
    private String msgId;
    private String nativeUrl;

    /**
     * Create <tt>SystemMessage</tt> instance.
     * 
     * @param title             title of the message
     * @param url               link to jump if user tap a message to see more
     * @return                  return a new instance of {@link SystemMessage}
     */
    public static SystemMessage obtain(@NonNull String title, @NonNull String url)
    {
        // The title and link set here are the two fields checkFields requires before encodeContent
        // writes anything.
        SystemMessage systemMessage = new SystemMessage();
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIM.getInstance().getCurrentUserId());
        systemMessage.setTitle(title).setUrl(url).setUserInfo(userInfo);
        return systemMessage;
    }

    protected SystemMessage() {}

    public SystemMessage(byte[] data)
    {
        // Decoding happens in BaseCustomMessage, which calls initContentFromJson. These fields
        // have no initializers, so the parsed values are kept.
        super(data);
    }

    public SystemMessage(Parcel in)
    {
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setImageUrl(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
        setActionText(ParcelUtils.readFromParcel(in));
        setMsgId(ParcelUtils.readFromParcel(in));
        setNativeUrl(ParcelUtils.readFromParcel(in));
        // Base info comes after the seven strings, matching writeToParcel.
        initBaseContentFromParcel(in);
    }

    @Override
    protected void initContentFromJson(JSONObject jsonObj) throws Exception
    {
        if (jsonObj.has(TITLE))
        {
            // The title and url are read with getString and the others with optString. A failure
            // in any read skips the remaining keys and the base user and mention keys, because the
            // base constructor's catch wraps them all.
            setTitle(jsonObj.getString(TITLE));
        }
        if (jsonObj.has(CONTENT))
        {
            setContent(jsonObj.optString(CONTENT));
        }
        if (jsonObj.has(IMAGE_URL))
        {
            setImageUrl(jsonObj.optString(IMAGE_URL));
        }
        if (jsonObj.has(URL))
        {
            setUrl(jsonObj.getString(URL));
        }
        if (jsonObj.has(ACTION_TEXT))
        {
            setActionText(jsonObj.optString(ACTION_TEXT));
        }
        if (jsonObj.has(MSG_ID))
        {
            setMsgId(jsonObj.optString(MSG_ID));
        }
        if (jsonObj.has(NATIVE_URL))
        {
            setNativeUrl(jsonObj.optString(NATIVE_URL));
        }
    }

    @Override
    protected void encodeContent(JSONObject jsonObj) throws Exception
    {
        // If the title or link is empty, no content key is written, yet encode still returns bytes
        // carrying only the base keys.
        if (checkFields())
        {
            jsonObj.put(TITLE, title);
            // putOpt leaves out null values, so unset optional fields are absent from the JSON and
            // decode back as null.
            jsonObj.putOpt(CONTENT, content);
            jsonObj.putOpt(IMAGE_URL, imageUrl);
            jsonObj.put(URL, url);
            jsonObj.putOpt(ACTION_TEXT, actionText);
            jsonObj.putOpt(MSG_ID, msgId);
            jsonObj.putOpt(NATIVE_URL, nativeUrl);
        }
    }

    private boolean checkFields()
    {
        // Example: title "A" with url "" fails the check, so encodeContent writes nothing.
        return title != null && !title.isEmpty() && url != null && !url.isEmpty();
    }
    

    public String getTitle()
    {
        return title;
    }

    public SystemMessage setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public String getContent()
    {
        return content;
    }

    public SystemMessage setContent(String content)
    {
        this.content = content;
        return this;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public SystemMessage setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getUrl()
    {
        return url;
    }

    public SystemMessage setUrl(String url)
    {
        this.url = url;
        return this;
    }

    public String getActionText()
    {
        return actionText;
    }

    public SystemMessage setActionText(String actionText)
    {
        this.actionText = actionText;
        return this;
    }

    public String getMsgId()
    {
        return msgId;
    }

    public SystemMessage setMsgId(String msgId)
    {
        this.msgId = msgId;
        return this;
    }

    public String getNativeUrl()
    {
        return nativeUrl;
    }

    public SystemMessage setNativeUrl(String nativeUrl)
    {
        this.nativeUrl = nativeUrl;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format and must match SystemMessage(Parcel).
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.imageUrl);
        ParcelUtils.writeToParcel(dest, this.url);
        ParcelUtils.writeToParcel(dest, this.actionText);
        ParcelUtils.writeToParcel(dest, this.msgId);
        ParcelUtils.writeToParcel(dest, this.nativeUrl);
        writeBaseContentToParcel(dest, flags);
    }
}
