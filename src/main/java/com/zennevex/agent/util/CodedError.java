package com.zennevex.agent.util;

/**
 * An error answer of the backend: a code, which ErrorMessages maps to a text, and its message.
 */
public class CodedError {
    private int code;
    private String errmsg;

    public CodedError() {
    }

    public CodedError(int code, String errmsg) {
        this.code = code;
        this.errmsg = errmsg;
    }

    public int getCode() {
        return code;
    }
}
