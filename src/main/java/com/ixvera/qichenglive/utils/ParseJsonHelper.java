package com.ixvera.qichenglive.utils;

import com.alibaba.fastjson.JSON;

public class ParseJsonHelper {

    /**
     * A JSON array as a List of cls, a JSON object as a cls; null when the text can't be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getEntity(String json, Class<?> cls) {
        try {
            return (T) (json.trim().startsWith("[") ? JSON.parseArray(json, cls) : JSON.parseObject(json, cls));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
