/*
 * Unit tests of LevenshteinSearch: editDistAbs on whole words, and editDistanceSubstring through
 * find, checking the match's distance and kmpIndex and the result for an empty query.
 */
package com.samsung.android.waterplugin.searchable.engine.algorithm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The typo rule of the settings search: a query matches where the fewest edits turn it into text. */
public class LevenshteinSearchTest {
    /**
     * Passes both strings' full lengths, so the whole text and the whole query are compared.
     */
    private static LevenshteinSearch.Result find(String text, String query) {
        return LevenshteinSearch.editDistanceSubstring(text, query, text.length(), query.length());
    }

    @Test
    public void wholeWordsCountInsertionsSubstitutionsAndSwaps() {
        // kitten to sitting: substitute k with s and e with i, then insert g, 3 edits.
        assertEquals(3, LevenshteinSearch.editDistAbs("kitten", "sitting", 6, 7));
        // "ab" to "ba" counts 1, so swapping two neighbouring letters is one edit, where
        // substitutions alone would take 2.
        assertEquals(1, LevenshteinSearch.editDistAbs("ab", "ba", 2, 2));
    }

    @Test
    public void aQueryMatchesInsideTheTextAndReportsWhereItEnds() {
        LevenshteinSearch.Result missingLetter = find("watch bluetooth settings", "blutooth");
        assertEquals(1, missingLetter.distance);
        // kmpIndex is where the match ends in the text: "watch bluetooth" has 15 characters, so
        // 15.
        assertEquals("watch bluetooth".length(), missingLetter.kmpIndex);

        LevenshteinSearch.Result swapped = find("watch bluetooth settings", "wacth");
        assertEquals(1, swapped.distance);
        // "wacth" matches "watch", which ends at index 5.
        assertEquals(5, swapped.kmpIndex);
    }

    @Test
    public void anEmptyQueryMatchesNothing() {
        LevenshteinSearch.Result none = find("watch bluetooth settings", "");
        // An empty query gets distance 1000, not a match of distance 0.
        assertEquals(1000, none.distance);
    }
}
