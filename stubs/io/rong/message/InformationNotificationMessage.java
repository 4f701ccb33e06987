// Stand-in for Rong IM (io.rong.message): a notice shown in a conversation (stored, not counted as unread).
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = 1)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = message;
        return m;
    }

    protected InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        message = decodeJson(data).optString("message", null);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return encodeJson("message", message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, message);
        writeSenderToParcel(dest);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel in) {
            return readSenderFromParcel(in, obtain(ParcelUtils.readFromParcel(in)));
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
