/*
 * Checks CategoryRuleData.getTagsOfType, which is expected to gather the tag names of every
 * CategoryTagData entry whose type equals the given one. The tags helper builds an entry with
 * score 1.0 and a set of names. The test expects the union across entries, case-sensitive matching
 * of the type, and a returned set the caller may change freely.
 */
package com.samsung.android.wallpaper.curation.data.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class CategoryRuleDataTest {

    private static CategoryTagData tags(String type, String... names) {
        return new CategoryTagData(type, 1.0f, new HashSet<>(Arrays.asList(names)));
    }

    @Test
    public void collectsTheTagsOfOneTypeAcrossEntries() {
        ArrayList<CategoryTagData> list = new ArrayList<>(Arrays.asList(
                tags("scene", "beach", "sky"),
                tags("object", "dog"),
                tags("scene", "sky", "mountain")));
        CategoryRuleData rule = new CategoryRuleData(list, 0.1f, 0.2f, 1, 0f, 1f, 0f, 1f, 1, 0, 5, 0.1f, 0.2f, 0.3f, true, 60000L);

        // sky appears in two scene entries but only once in the result, since the result is a set.
        assertEquals(new HashSet<>(Arrays.asList("beach", "sky", "mountain")), rule.getTagsOfType("scene"));
        assertTrue(rule.getTagsOfType("Scene").isEmpty());
        // The result is the caller's own: changing it leaves the rule's tags alone.
        rule.getTagsOfType("object").add("cat");
        assertEquals(new HashSet<>(Arrays.asList("dog")), rule.getTagsOfType("object"));
    }
}
