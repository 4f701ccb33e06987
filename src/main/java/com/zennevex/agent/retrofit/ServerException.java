package com.zennevex.agent.retrofit;

/**
 * A backend reply whose type is not "ok": the server's error code and the text shown for it.
 */
public class ServerException extends RuntimeException {
    private final int error_code;
    private final String error_msg;

    public ServerException(int error_code, String error_msg) {
        super(error_msg);
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    public int getError_code() { return error_code; }

    public String getError_msg() { return error_msg; }
}
