/*
 * Finds approximate text matches and spelling suggestions using the edit distances from
 * LevenshteinSearch. searchUnordered scores each item's lowercased text by how closely the query
 * fits inside it and keeps close fits, and search then sorts them with ResultComparator.
 * findSuggestionsListFromQuery and isTypoMatchedWords take a one-edit difference as a typo, unless
 * the query word is part of one localized string resource.
 */
package com.samsung.android.waterplugin.searchable.engine.algorithm;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.WaterPluginApplication;
import com.samsung.android.waterplugin.searchable.engine.datainterface.SearchResultAdapter;
import com.samsung.android.waterplugin.searchable.engine.model.ResultWrapper;
import com.samsung.android.waterplugin.searchable.model.SearchQuerySuggestionViewItemData;
import com.samsung.android.waterplugin.searchable.utils.SearchLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FuzzySearch {
    private static final String TAG = "FuzzySearch";

    /**
     * Builds a set holding only the lowercased backup-settings string, then reports whether the
     * query equals it or is a substring of it; an empty query is a substring of any string and so
     * gives TRUE.
     */
    private static Boolean containsWordFromMultipleWordSet(String query) {
        HashSet hashSet = new HashSet();
        WaterPluginApplication application = WaterPluginApplication.instance;
        hashSet.add(AppResourcesHolder.getContext().getString(R.string.backup_settings).toLowerCase(Locale.ROOT));
        if (hashSet.contains(query)) {
            return Boolean.TRUE;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).contains(query)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Returns an empty list when the dictionary is null or no query word is a one-edit typo of a
     * dictionary word.
     */
    public static List<SearchQuerySuggestionViewItemData> findSuggestionsListFromQuery(String query, HashSet<String> dictionaryWords) {
        ArrayList arrayList = new ArrayList();
        if (dictionaryWords != null) {
            SearchLog.iw(TAG, "findSuggestionsListFromQuery() dictionary word list size: " + dictionaryWords.size());
            // Splits on single spaces, so two spaces in a row give an empty word, which the length
            // check then skips.
            String[] split = query.toLowerCase().split(" ");
            ArrayList candidates = new ArrayList();
            boolean suggestionFound = false;
            for (String word : split) {
                int length = word.length();
                // Words of one or two characters are ignored, so a query of only short words never
                // yields suggestions.
                if (length > 2) {
                    // Only the first matching dictionary word is taken for each query word
                    Iterator<String> it = dictionaryWords.iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        // A substring hit is kept as a candidate but does not set suggestionFound,
                        // so on its own it produces no output.
                        if (next.contains(word)) {
                            candidates.add(new SearchQuerySuggestionViewItemData(next));
                            break;
                        }
                        // Arguments run dictionary word first, query word second, the same order
                        // isTypoMatchedWords uses; e.g. "watr" against "water" gives distance 1
                        // and counts as a typo.
                        if (LevenshteinSearch.editDistAbs(next, word, next.length(), length) == 1
                                && !containsWordFromMultipleWordSet(word)) {
                            candidates.add(new SearchQuerySuggestionViewItemData(next));
                            suggestionFound = true;
                            break;
                        }
                    }
                }
            }
            // Once any word has a typo hit, every candidate goes out, including substring hits for
            // other words; iteration order over the HashSet decides which dictionary word wins for
            // each query word.
            if (suggestionFound) {
                arrayList.addAll(candidates);
                SearchLog.iw(TAG, "findSuggestionsListFromQuery() isSuggestionFound: true, querySuggestionList size: " + arrayList.size());
            }
        }
        return arrayList;
    }

    /**
     * The lengths must equal the lengths of the two strings, because editDistAbs indexes its table
     * by them.
     */
    public static boolean isTypoMatchedWords(String queryWord, String actualWord, int queryLength, int wordLength) {
        SearchLog.d(TAG, "isTypoMatchedWords() enter.");
        return LevenshteinSearch.editDistAbs(actualWord, queryWord, wordLength, queryLength) == 1 && !containsWordFromMultipleWordSet(queryWord).booleanValue();
    }

    /**
     * Sorts in place the list built by searchUnordered, so the caller gets the same list object
     * back, ordered best first.
     */
    public static <T> List<ResultWrapper<T>> search(String query, Collection<T> data, SearchResultAdapter<T> toStringFunction) {
        List<ResultWrapper<T>> searchUnordered = searchUnordered(query, data, toStringFunction);
        searchUnordered.sort(new ResultComparator<>(0));
        return searchUnordered;
    }

    /**
     * Scores each item by the cheapest edit distance of the whole query against any substring of
     * its lowercased text; returned items keep the order of the collection.
     */
    public static <T> List<ResultWrapper<T>> searchUnordered(String query, Collection<T> data, SearchResultAdapter<T> toStringFunction) {
        ArrayList arrayList = new ArrayList();
        int length = query.length();
        String lowerCase = query.toLowerCase();
        for (T t : data) {
            String dataString = toStringFunction.convertToString(t).toLowerCase();
            int dataLength = dataString.length();
            LevenshteinSearch.Result result = null;
            // Queries shorter than three characters are never scored, so they return no results.
            if (length >= 3) {
                result = LevenshteinSearch.editDistanceSubstring(dataString, lowerCase, dataLength, length);
                SearchLog.d(TAG, "searchUnordered() query: " + lowerCase + " queryLen: " + length + " dataString" + dataString + " LevenshteinSearch.Result: " + result);
            }
            if (result != null) {
                int distance = result.distance;
                // Distance 1 is always accepted; otherwise the ratio must stay below 0.2, so for a
                // 10-letter query distance 2 (0.2) is rejected, for an 11-letter query distance 2
                // (about 0.18) is accepted, and distance 0 always passes.
                if (distance == 1 || ((float) distance) / length < 0.2d) {
                    arrayList.add(new ResultWrapper(t, dataString, distance, result.kmpIndex));
                }
            }
        }
        return arrayList;
    }

    /**
     * Orders results by distance, then by kmpIndex (an earlier end of the match wins), then by the
     * text of toString.
     */
    public static class ResultComparator<T> implements Comparator<ResultWrapper<T>> {
        private ResultComparator() {
        }

        /**
         * The int argument is ignored; every ResultComparator sorts the same way.
         */
        public ResultComparator(int i) {
            this();
        }

        @Override // java.util.Comparator
        public int compare(ResultWrapper<T> resultWrapper, ResultWrapper<T> resultWrapper2) {
            int compare = Integer.compare(resultWrapper.getDistance(), resultWrapper2.getDistance());
            if (compare == 0) {
                compare = Integer.compare(resultWrapper.getKMPIndex(), resultWrapper2.getKMPIndex());
                if (compare == 0) {
                    // ResultWrapper.toString starts with the stored string, so this last tie-break
                    // in effect compares the lowercased item texts.
                    return resultWrapper.toString().compareTo(resultWrapper2.toString());
                }
            }
            return compare;
        }
    }
}
