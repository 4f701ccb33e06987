package com.zennevex.agent.bean;

/**
 * The backend's answer: type "ok" with the payload as message, otherwise a CodedError as message.
 */
public class StateDescribeBean<T> {
    private String type;
    private T message;

    public String getType() {
        return type;
    }

    public T getMessage() {
        return message;
    }
}
