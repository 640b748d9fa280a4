package com.tordaza.vip.fangdong.http;

import com.google.gson.JsonElement;

/**
 * Envelope of the legacy server paths: status (1 = ok), message, data. data is kept as the JSON
 * tree it arrived as, so getData().toString() gives JSON text that callers parse again with Gson.
 */
public class BaseResponse {

    private int status;
    private String message;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The data part as a JsonElement (null when the answer has none).
     */
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
