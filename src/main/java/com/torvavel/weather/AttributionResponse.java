/*
 * Gson-bound model of the attribution reply; the accessors return 0 or null when the data object
 * is absent, so callers need no null check of their own.
 */
package com.torvavel.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The attribution URL's reply: {"code":0,"data":{"status":200,"channel":..,"channel_sub":..}}.
 */
public final class AttributionResponse {
    public int code;
    public Data data;

    public static final class Data {
        public int status;
        public String channel;
        /**
         * Maps the JSON key channel_sub to the camel-case field.
         */
        @SerializedName("channel_sub")
        public String channelSub;
    }

    public int statusCode() {
        return data == null ? 0 : data.status;
    }

    public String channel() {
        return data == null ? null : data.channel;
    }

    public String channelSub() {
        return data == null ? null : data.channelSub;
    }
}
