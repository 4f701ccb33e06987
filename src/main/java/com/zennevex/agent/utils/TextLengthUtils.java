package com.zennevex.agent.utils;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class TextLengthUtils {

    /**
     * If the GB2312 form is over 32 bytes, the text is replaced by its cut prefix and the cursor
     * is restored, clamped to the new length. setText fires text watchers again, but that second
     * pass is within the limit and changes nothing. Encoding errors leave the text unchanged.
     */
    public static void truncateEditTextTo32Bytes(EditText et) {
        try {
            Editable editable = et.getText();
            byte[] strBuff = editable.toString().getBytes("GB2312");
            if (strBuff.length > 32) {
                int selectionEnd = Selection.getSelectionEnd(editable);
                et.setText(cutToByteLength(editable.toString(), 32));
                Editable editable2 = et.getText();
                Selection.setSelection(editable2, selectionEnd > editable2.length() ? editable2.length() : selectionEnd);
            }
        } catch (Exception e) {
        }
    }

    public static String truncateTo32Bytes(String content) {
        try {
            byte[] strBuff = content.getBytes("GB2312");
            if (strBuff.length > 32) {
                content = cutToByteLength(content, 32);
            }
        } catch (Exception e) {
        }
        return content;
    }

    public static String truncateToByteLength(String content,int maxLength) {
        try {
            byte[] strBuff = content.getBytes("GB2312");
            if (strBuff.length > maxLength) {
                content = cutToByteLength(content, maxLength);
            }
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * 截取汉字字符串的一部分，使该部分的GB2312编码不会超过最大长度
     */
    public static String cutToByteLength(String str, int maxL) {
        int currentIndex = 0;
        try {
            if (str != null && str.getBytes("GB2312").length > maxL) {
                char[] tempChar = str.toCharArray();
                int lI = 0;
                for (int i = 0; i < tempChar.length; i++) {
                    if (tempChar[i] >= 0x0000 && tempChar[i] <= 0x007F) {
                        if ((lI + 1) <= maxL) {
                            lI += 1;
                        } else {
                            // 如果遇到不足一个字节的数据了，则直接结束
                            currentIndex = i;
                            break;
                        }
                    } else if (tempChar[i] >= 0x0080 && tempChar[i] <= 0x07FF) {
                        if ((lI + 2) <= maxL) {
                            lI += 2;
                        } else {
                            // 如果遇到不足一个字节的数据了，则直接结束
                            currentIndex = i;
                            break;
                        }
                    } else {
                        if ((lI + 2) <= maxL) {
                            lI += 2;
                        } else {
                            // 如果遇到不足一个字节的数据了，则直接结束
                            currentIndex = i;
                            break;
                        }
                    }
                    if (lI > maxL) {
                        currentIndex = i;
                        break;
                    }
                }
                str = String.valueOf(tempChar, 0, currentIndex);
            }
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

}
