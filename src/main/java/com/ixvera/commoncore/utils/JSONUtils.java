package com.ixvera.commoncore.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans and back (fastjson: the JSON names are the beans' property names). The
 * parsers answer null for text they can't read.
 */
public class JSONUtils {

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The value under key in a JSON object: an object or array as JSON text, a string as it is,
     * "" when it is absent or null or the text is no JSON object.
     */
    public static String getNoteJson(String json, String key) {
        Object value;
        try {
            value = JSON.parseObject(json).get(key);
        } catch (RuntimeException e) {
            return "";
        }
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
