package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;

import io.swagger.client.model.ErrorModel;

/**
 * The backend's envelope: type "ok" carries the payload T as message; any other type carries an
 * ErrorModel there, which callers cast to.
 */
@JsonAdapter(HttpResult.Factory.class)
public class HttpResult<T> implements Serializable {
    private String type;
    private T message;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public T getMessage() { return message; }
    public void setMessage(T message) { this.message = message; }

    @Override
    public String toString() { return "HttpResult{type=" + type + ", message=" + message + "}"; }

    /** Also reads StateDescribeBean, whose error message is a CodedError. */
    public static class Factory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <R> TypeAdapter<R> create(final Gson gson, TypeToken<R> token) {
            final boolean coded = token.getRawType() == StateDescribeBean.class;
            final Type t = token.getType();
            final Type payload = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            final TypeAdapter<JsonElement> json = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<R>) new TypeAdapter<HttpResult<Object>>() {
                @Override
                public void write(JsonWriter out, HttpResult<Object> r) throws IOException {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", r.type);
                    o.add("message", gson.toJsonTree(r.message));
                    json.write(out, o);
                }

                @Override
                public HttpResult<Object> read(JsonReader in) throws IOException {
                    JsonObject o = json.read(in).getAsJsonObject();
                    HttpResult<Object> r = coded ? new StateDescribeBean<>() : new HttpResult<>();
                    JsonElement type = o.get("type");
                    r.type = type == null || type.isJsonNull() ? null : type.getAsString();
                    r.message = gson.fromJson(o.get("message"), "ok".equals(r.type) ? payload : coded ? CodedError.class : ErrorModel.class);
                    return r;
                }
            }.nullSafe();
        }
    }
}
