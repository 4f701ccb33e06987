// Stand-in for VasDolly's channel reader (com.leon.channel): reads the channel written into the APK signing block, or null when the APK has none.
package com.leon.channel.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long eocd = apk.length() - 22;
            for (; eocd >= 0; eocd--) {
                apk.seek(eocd);
                if (Integer.reverseBytes(apk.readInt()) == 0x06054b50) break;
            }
            if (eocd < 0) return null;
            apk.seek(eocd + 16);
            long centralDirectory = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
            apk.seek(centralDirectory - 24);
            long blockSize = Long.reverseBytes(apk.readLong());
            byte[] magic = new byte[16];
            apk.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            apk.seek(centralDirectory - blockSize);
            while (apk.getFilePointer() < centralDirectory - 24) {
                long length = Long.reverseBytes(apk.readLong());
                int id = Integer.reverseBytes(apk.readInt());
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) length - 4];
                    apk.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                apk.seek(apk.getFilePointer() + length - 4);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
