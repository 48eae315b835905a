/*
 * Checks that StringTypeConverter turns a list of string maps into one text column and reads it
 * back equal, and that a null or malformed column reads back as an empty list.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Lists of maps (a preference's actions) are stored as one text column. */
public class StringTypeConverterTest {

    @Test
    public void actionListSurvivesTheColumn() {
        Map<String, String> action = new HashMap<>();
        action.put("type", "deeplink");
        action.put("uri", "app://capsule/settings");
        // The two maps differ in size and class, but List.equals compares elements in order and
        // Map.equals compares entries, so the round trip must keep the order and every key and
        // value.
        List<Map<String, String>> actions = Arrays.asList(action, Collections.singletonMap("type", "none"));

        String column = StringTypeConverter.listedMapToString(actions);

        assertEquals(actions, StringTypeConverter.stringToListedMap(column));
    }

    @Test
    public void emptyOrBrokenColumnGivesNoActions() {
        assertTrue(StringTypeConverter.stringToListedMap(null).isEmpty());
        assertTrue(StringTypeConverter.stringToListedMap("{not json").isEmpty());
    }
}
