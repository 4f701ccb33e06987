/*
 * Orders strings so that runs of digits compare by their numeric value, putting "file2" before
 * "file10". Both inputs are wrapped in CharBuffers and walked in lockstep. readChunk narrows each
 * buffer's position and limit to one run of digits or non-digits, compareChunks compares the two
 * runs, and skipChunk moves past them. Without a Collator, digits are ASCII 0-9 and text compares
 * by char code; with one, Character.isDigit and the collator's rules apply. If every chunk ties,
 * the longer input sorts later, so "a01" sorts after "a1".
 */
package com.zennevex.agent.utils;

import java.nio.Buffer;
import java.nio.CharBuffer;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NaturalOrderComparator implements Comparator<Object> {
    private final Collator collator;

    public NaturalOrderComparator() {
        this.collator = null;
    }

    public NaturalOrderComparator(Locale locale) {
        this(Collator.getInstance(locale));
    }

    public NaturalOrderComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The arguments must be CharSequences; any other type throws ClassCastException.
        return compareNatural((CharSequence) o1, (CharSequence) o2);
    }

    public int compareNatural(CharSequence a, CharSequence b) {
        CharBuffer s1 = CharBuffer.wrap(a);
        CharBuffer s2 = CharBuffer.wrap(b);

        int result;
        while (s1.hasRemaining() && s2.hasRemaining()) {
            readChunk(s1);
            readChunk(s2);
            result = compareChunks(s1, s2);
            if (result != 0) {
                return result;
            }
            skipChunk(s1);
            skipChunk(s2);
        }
        result = a.length() - b.length();
        return result;
    }

    /**
     * end advances while chars keep the same digit-ness as the first char. In a digit run, a
     * leading '0' is skipped whenever another digit follows it, so "007" reads as "7" but "0"
     * stays "0".
     */
    private void readChunk(CharBuffer s) {
        int start = s.position();
        int end = s.position();
        boolean isDigit = isDigit(s.get(start));
        while (end < s.limit() && isDigit == isDigit(s.get(end))) {
            end++;
            if (isDigit
                    && start + 1 < s.limit()
                    && isZero(s.get(start))
                    && isDigit(s.get(end))) {
                start++;
            }
        }
        ((Buffer) s).position(start).limit(end);
    }

    private int compareChunks(CharBuffer s1, CharBuffer s2) {
        if (isDigitChunk(s1) && isDigitChunk(s2)) {
            return compareNumericChunks(s1, s2);
        } else {
            return compareTextChunks(s1, s2);
        }
    }

    /**
     * charAt is relative to the buffer's position, so this tests the chunk's first char; the chunk
     * is never empty here.
     */
    private boolean isDigitChunk(CharBuffer s1) {
        return isDigit(s1.charAt(0));
    }

    private boolean isDigit(char s) {
        if (collator == null) {
            return (s >= '0' && s <= '9');
        } else {
            return Character.isDigit(s);
        }
    }

    private int compareNumericChunks(CharBuffer s1, CharBuffer s2) {
        int result;
        // After leading zeros are stripped, the longer digit run is the larger number, e.g. "12"
        // against "9" gives 2 - 1 = 1. Runs of equal length are then compared digit by digit.
        int length = s1.length() - s2.length();
        if (length == 0) {
            for (int i = 0; i < s1.remaining() && i < s2.remaining(); i++) {
                length = s1.charAt(i) - s2.charAt(i);
                if (length != 0) {
                    return length;
                }
            }

            result = 0;
        } else {
            result = length;
        }
        return result;
    }


    private void skipChunk(CharBuffer s1) {
        ((Buffer) s1).position(s1.limit()).limit(s1.capacity());
    }

    private int compareTextChunks(CharBuffer s1, CharBuffer s2) {
        int result;
        if (collator == null) {
            result = s1.toString().compareTo(s2.toString());
        } else {
            result = collator.compare(s1.toString(), s2.toString());
        }
        return result;
    }

    private boolean isZero(char s) {
        return s == '0';
    }
}
