// Stand-in for Rong IM (io.rong.message): a voice message (the recording's uri and its length in seconds).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = 3)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    protected VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject json = decodeJson(data);
        String uri = json.optString("uri", null);
        this.uri = uri != null ? Uri.parse(uri) : null;
        duration = json.optInt("duration");
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        return encodeJson("uri", uri != null ? uri.toString() : null, "duration", duration);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri != null ? uri.toString() : null);
        dest.writeInt(duration);
        writeSenderToParcel(dest);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            String uri = ParcelUtils.readFromParcel(in);
            return readSenderFromParcel(in, obtain(uri != null ? Uri.parse(uri) : null, in.readInt()));
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
