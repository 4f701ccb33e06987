/*
 * Placeholder message with no content fields of its own. Its JSON form carries only the base user
 * and mention keys. Its parcel form is empty in both directions, so user and mention info do not
 * survive parceling.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * Message without content; its provider hides it in the conversation.
 */
@MessageTag(value = EmptyMessage.OBJECT_NAME, flag = 1)
public class EmptyMessage extends BaseCustomMessage
{
    public static final String OBJECT_NAME = "FJK:EmptyMsg";

    public static final Creator<EmptyMessage> CREATOR = new Creator<EmptyMessage>()
    {
        @Override
        public EmptyMessage createFromParcel(Parcel source)
        {
            return new EmptyMessage(source);
        }

        @Override
        public EmptyMessage[] newArray(int size)
        {
            return new EmptyMessage[size];
        }
    };

    public static EmptyMessage obtain()
    {
        return new EmptyMessage();
    }

    protected EmptyMessage() {}

    public EmptyMessage(byte[] data)
    {
        super(data);
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected EmptyMessage(Parcel in) {}

    protected void initContentFromJson(JSONObject jsonObj) throws Exception {}

    protected void encodeContent(JSONObject jsonObj) throws Exception {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
