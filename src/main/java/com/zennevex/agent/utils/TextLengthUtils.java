/*
 * Trims text so that its GB2312-encoded length stays within a byte limit, 32 unless a limit is
 * given, for plain strings and for an EditText's contents. The three wrappers first encode the
 * text and call cutToByteLength only when it is too long. Any exception leaves the text unchanged.
 */
package com.zennevex.agent.utils;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class TextLengthUtils {

    public static void truncateEditTextTo32Bytes(EditText et) {
        try {
            Editable editable = et.getText();
            byte[] bytes = editable.toString().getBytes("GB2312");
            if (bytes.length > 32) {
                // The cursor end is saved before setText and restored afterwards, clamped to the
                // shorter text, so a cursor that was past the cut lands at the new end.
                int selectionEnd = Selection.getSelectionEnd(editable);
                et.setText(cutToByteLength(editable.toString(), 32));
                Editable newText = et.getText();
                Selection.setSelection(newText, selectionEnd > newText.length() ? newText.length() : selectionEnd);
            }
        } catch (Exception e) {
        }
    }

    public static String truncateTo32Bytes(String content) {
        try {
            byte[] bytes = content.getBytes("GB2312");
            if (bytes.length > 32) {
                content = cutToByteLength(content, 32);
            }
        } catch (Exception e) {
        }
        return content;
    }

    public static String truncateToByteLength(String content,int maxLength) {
        try {
            byte[] bytes = content.getBytes("GB2312");
            if (bytes.length > maxLength) {
                content = cutToByteLength(content, maxLength);
            }
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * 截取汉字字符串的一部分，使该部分的GB2312编码不会超过最大长度
     */
    public static String cutToByteLength(String text, int maxLength) {
        int currentIndex = 0;
        try {
            if (text != null && text.getBytes("GB2312").length > maxLength) {
                // Estimates bytes per char instead of re-encoding: chars up to 0x7F count 1 and
                // every other char counts 2. The loop stops at the first char that would exceed
                // maxLength and keeps only the chars before it. For example, with maxLength 4 and
                // 'ab中文c', a=1, b=2 and 中=4; 文 would reach 6, so the result is 'ab中'.
                char[] chars = text.toCharArray();
                int byteCount = 0;
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] >= 0x0000 && chars[i] <= 0x007F) {
                        if ((byteCount + 1) <= maxLength) {
                            byteCount += 1;
                        } else {
                            // 如果遇到不足一个字节的数据了，则直接结束
                            currentIndex = i;
                            break;
                        }
                    } else if (chars[i] >= 0x0080 && chars[i] <= 0x07FF) {
                        if ((byteCount + 2) <= maxLength) {
                            byteCount += 2;
                        } else {
                            // 如果遇到不足一个字节的数据了，则直接结束
                            currentIndex = i;
                            break;
                        }
                    } else {
                        if ((byteCount + 2) <= maxLength) {
                            byteCount += 2;
                        } else {
                            // 如果遇到不足一个字节的数据了，则直接结束
                            currentIndex = i;
                            break;
                        }
                    }
                    if (byteCount > maxLength) {
                        currentIndex = i;
                        break;
                    }
                }
                text = String.valueOf(chars, 0, currentIndex);
            }
        } catch (UnsupportedEncodingException e) {
        }
        return text;
    }

}
