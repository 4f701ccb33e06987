/*
 * Drives a KeyboardView as an on-screen keypad that edits one EditText. The constructor loads a
 * key layout and registers keyListener, and each press then arrives in onKey. onKey inserts or
 * deletes text at the cursor, moves the cursor, toggles shift or symbol mode, or passes the
 * confirm and close keys to the KeyboardCallback. Its digit and decimal-point checks read the
 * inputType and maxValue fields, so setInputType and setMaxValue should be called before typing
 * starts. toggleShift edits the shared Keyboard's keys in place, and onKey re-installs that
 * Keyboard so the view redraws.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CustomKeyboardHelper {

    private Context context;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    public boolean isSymbolMode = false;
    public boolean isShifted = false;
    private EditText editText;
    private KeyboardCallback callback;
    /**
     * Chooses which checks onKey applies: 1 caps the length, 2 allows a decimal number up to
     * maxValue, and any other value, including this -1 default, inserts keys unchecked. The
     * constructor's inputType argument does not set this field.
     */
    private int inputType = -1;
    private int maxValue = 99999;

    /**
     * Receives the confirm key (code -3) and the close key (code -1) from onKey; with no callback
     * set, those keys do nothing.
     */
    public interface KeyboardCallback {
        void onConfirm();
        void onClose();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * Maps a size code to a bound: 1 gives 9999, 2 gives 99999 and 3 gives 999999. Any other code
     * keeps the current maxValue, which starts at 99999.
     */
    public void setMaxValue(int inputType) {
        switch (inputType) {
            case 1:
                maxValue = 9999;
                break;
            case 2:
                maxValue = 99999;
                break;
            case 3:
                maxValue = 999999;
                break;
            default:
                break;
        }
    }

    /**
     * Loads R.xml.symbols when inputType is 2 and R.xml.symbols_no otherwise. A failure while
     * configuring the view is only logged.
     */
    public CustomKeyboardHelper(Context context, EditText editText, KeyboardView keyboardView, int inputType) {
        this.context = context;
        this.editText = editText;
        if (inputType == 2) {
            this.keyboard = new Keyboard(context, R.xml.symbols);
        } else {
            this.keyboard = new Keyboard(context, R.xml.symbols_no);
        }

        try {
            this.keyboardView = keyboardView;
            this.keyboardView.setKeyboard(keyboard);
            this.keyboardView.setEnabled(true);
            this.keyboardView.setPreviewEnabled(false);
            this.keyboardView.setOnKeyboardActionListener(keyListener);
        } catch (Exception ex) {
            Log.e("keyboardView", "keyboardView init failed!");
        }
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        public void onKey(int primaryCode, int[] keyCodes) {
            // Text and cursor are read once, before the key is dispatched, and every branch
            // inserts, deletes or moves relative to this start position.
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();

            if (primaryCode == -3) { // 确认
                if (callback != null) {
                    callback.onConfirm();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) { // 回退键
                // Removes the one character before the cursor. At position 0 or on empty text
                // nothing happens, and the selection end is ignored.
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == -1) {
                if (callback != null) {
                    callback.onClose();
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                toggleShift();  // 切换ABC/abc
                keyboardView.setKeyboard(keyboard);
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // Entering symbol mode only sets the flag; leaving it also re-installs the
                // keyboard.
                if (isSymbolMode) {
                    isSymbolMode = false;
                    keyboardView.setKeyboard(keyboard);
                } else {
                    isSymbolMode = true;
                }
            } else if (primaryCode == 57419) { // 左移
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) { // 右移
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
            } else if (primaryCode == 46) { // 添加小数点
                try {
                    String old = editText.getText().toString();
                    if (inputType == 2 && !old.contains(".")) {
                        StringBuilder sb = new StringBuilder(old);
                        sb.insert(start, Character.toString((char) primaryCode));

                        Double result = Double.parseDouble(sb.toString());
                        // With maxValue 99999, '12' becomes '12.' (12.0) and the dot is inserted.
                        // '99999' would give 99999.0, equal to maxValue, so it is refused, as is
                        // any text longer than 7 characters.
                        if (result != maxValue && old.length() <= 7) {
                            editable.insert(start, Character.toString((char) primaryCode));
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            } else {
                String old = editText.getText().toString();

                switch (inputType) {
                    case 1:
                        // Length-only rule: characters are added until the text holds 7.
                        if (old.length() < 7) {
                            editable.insert(start, Character.toString((char) primaryCode));
                        }
                        break;
                    case 2:
                        StringBuilder sb = new StringBuilder(old);
                        sb.insert(start, Character.toString((char) primaryCode));
                        String input = sb.toString();

                        if (!TextUtils.isEmpty(input)) {
                            Double result = Double.parseDouble(input);
                            // Over the bound nothing is inserted; with maxValue 9999, typing 5
                            // after '9999' gives 99995 and is dropped.
                            if (result <= maxValue) {
                                if (old.contains(".")) {
                                    //是否带了小数
                                    int pointIndex = old.indexOf(".");
                                    int decimalLength = old.length() - pointIndex;//小数长度
                                    // decimalLength includes the dot, so a value above 2 means two
                                    // decimals are already there, and then insertions at or after
                                    // the dot's index are dropped. For '3.14' (dot at 1),
                                    // positions 1 to 4 are refused, while position 0 gives
                                    // '93.14'.
                                    if (decimalLength > 2 && start >= pointIndex) {
                                        break;
                                    }
                                }
                                String value = Character.toString((char) primaryCode);
                                // With more than one decimal digit and at least 10 characters, the
                                // key is dropped at any cursor position.
                                if (old.contains(".") && ((old.length() - 1 - old.indexOf(".")) > 1 && old.length() >= (old.contains(".") ? 10 : 7))) {
                                    //后面位数超过默认长度
                                    break;
                                }
                                editable.insert(start, value);
                            }
                        } else {
                            if (old.contains(".")) {
                                int pointIndex = old.indexOf(".");
                                int decimalLength = old.length() - pointIndex;//小数长度
                                if (decimalLength > 2 ) {
                                    break;
                                }
                            }
                            if (old.contains(".") && ((old.length() - 1 - old.indexOf(".")) > 1 && old.length() >= (old.contains(".") ? 10 : 7))) {
                                //后面位数超过默认长度
                                break;
                            }
                            editable.insert(start, Character.toString((char) primaryCode));
                        }

                        break;
                    default:
                        // Other input types insert the key's character with no check.
                        editable.insert(start, Character.toString((char) primaryCode));
                        break;
                }
            }
        }
    };

    /**
     * For each key whose label is a letter, switches the label's case and moves codes[0] by 32,
     * the ASCII gap between lower and upper case, so the code sent follows the label. isShifted
     * records which case is current.
     */
    private void toggleShift() {
        List<Keyboard.Key> keys = keyboard.getKeys();

        if(isShifted){
            isShifted = false;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        }else{
            isShifted = true;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    /**
     * Only a hidden or gone view is changed; a visible one is left alone.
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lower-cases the label and searches for it in the alphabet, so 'A' and 'a' both match.
     */
    private boolean isLetter(String label) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        if (wordStr.indexOf(label.toLowerCase()) > -1) {
            return true;
        }
        return false;
    }
}
