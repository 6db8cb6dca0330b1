/*
 * Turns a JSON object into a map of its top-level keys to their values as text, and returns an
 * empty map on any failure.
 */
package com.peltatra.framework.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonParser {
    /**
     * A JSON object's values as text. Null, empty or invalid text gives an empty map.
     */
    public static Map<String, String> parse(String json) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns non-string values into text, so 2 becomes "2" and a nested
                // object becomes its JSON text.
                map.put(key, object.getString(key));
            }
        } catch (Exception e) {
            // Clearing drops keys read before the failure, so callers get either every key or
            // none.
            map.clear();
        }
        return map;
    }
}
