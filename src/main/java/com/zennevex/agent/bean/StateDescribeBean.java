package com.zennevex.agent.bean;

import com.google.gson.annotations.JsonAdapter;

import io.swagger.client.HttpResult;

/**
 * The backend's answer: type "ok" with the payload as message, otherwise a CodedError as message.
 */
@JsonAdapter(HttpResult.Factory.class)
public class StateDescribeBean<T> extends HttpResult<T> {
}
