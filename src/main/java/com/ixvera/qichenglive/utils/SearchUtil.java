package com.ixvera.qichenglive.utils;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first, kept in the preferences: a search moves its text to the top,
 * at most MAX_RECORDS are kept.
 */
public class SearchUtil {

    private static final String KEY = "search_history";
    private static final int MAX_RECORDS = 10;

    public static List<String> getSearchRocord() {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(SPUtils.getInstance().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // an unreadable history counts as none
        }
        return list;
    }

    public static void saveSearchRecord(String text) {
        List<String> list = getSearchRocord();
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX_RECORDS) {
            list.remove(list.size() - 1);
        }
        save(list);
    }

    public static void deleteSearchRecord(String text) {
        List<String> list = getSearchRocord();
        list.remove(text);
        save(list);
    }

    private static void save(List<String> list) {
        SPUtils.getInstance().put(KEY, new JSONArray(list).toString());
    }
}
