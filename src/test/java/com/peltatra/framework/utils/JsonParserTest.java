/*
 * Checks that JsonParser turns an object's values into text and gives an empty map for null,
 * empty, truncated or non-object input.
 */
package com.peltatra.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    @Test
    public void parsesAnObjectAndGivesAnEmptyMapForBadText() {
        Map<String, String> map = JsonParser.parse("{\"title\":\"New level\",\"count\":2}");
        assertEquals(2, map.size());
        assertEquals("New level", map.get("title"));
        // The number 2 comes back as the text "2" because every value is read with getString.
        assertEquals("2", map.get("count"));

        // Null and empty text both fail in the JSONObject constructor and give an empty map.
        assertTrue(JsonParser.parse(null).isEmpty());
        assertTrue(JsonParser.parse("").isEmpty());
        assertTrue(JsonParser.parse("{\"title\":").isEmpty());
        // A JSON array is valid JSON but not an object, so it also gives an empty map.
        assertTrue(JsonParser.parse("[1,2]").isEmpty());
    }
}
