/*
 * Computes edit distances where a substitution, insertion, deletion or swap of two adjacent
 * characters each cost 1. editDistAbs compares whole strings, while editDistanceSubstring finds
 * how cheaply the whole query matches any part of the text and where that match ends. Both fill an
 * (m+1) by (n+1) table row by row through updateData, with m and n the lengths of text and query.
 */
package com.samsung.android.waterplugin.searchable.engine.algorithm;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;

class LevenshteinSearch {
    private static final int SUBSTITUTION_COST = 1;
    private static final int TOGGLE_COST = 1;

    public static class Result {
        int distance;
        int kmpIndex;

        @Override
        @NonNull
        public String toString() {
            return "kmpIndex = " + this.kmpIndex + ", distance = " + this.distance;
        }
    }

    public LevenshteinSearch() {
    }

    /**
     * Worked example: "ab" against "ba" fills d[1][1]=1, d[1][2]=1, d[2][1]=1, and d[2][2] takes
     * the swap branch, min(0,1,1)+1 = 1, so the result is 1, not 2.
     */
    public static int editDistAbs(String text, String query, int m, int n) {
        int[][] d = (int[][]) Array.newInstance(int.class, m + 1, n + 1);
        for (int i = 0; i <= m; i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= n; j++) {
            d[0][j] = j;
        }
        int i = 1;
        while (i <= m) {
            char charAt = text.charAt(i - 1);
            for (int j = 1; j <= n; j++) {
                updateData(charAt, query.charAt(j - 1), d, i, j, text, query);
            }
            i++;
        }
        return d[m][n];
    }

    /**
     * Returns distance 1000 and kmpIndex m if the text is empty, since no row is then filled.
     */
    public static Result editDistanceSubstring(String text, String query, int m, int n) {
        Result result = new Result();
        result.distance = 1000;
        result.kmpIndex = m;
        int[][] d = (int[][]) Array.newInstance(int.class, m + 1, n + 1);
        for (int i = 0; i <= m; i++) {
            // A zero first column lets a match start at any text position free of charge, which
            // makes this a substring search rather than a whole-string one.
            d[i][0] = 0;
        }
        for (int j = 0; j <= n; j++) {
            d[0][j] = j;
        }
        int i = 1;
        while (i <= m) {
            char charAt = text.charAt(i - 1);
            for (int j = 1; j <= n; j++) {
                updateData(charAt, query.charAt(j - 1), d, i, j, text, query);
                // The last column holds the cost of matching the whole query ending at text
                // position i; the strict less-than keeps the earliest end on ties, e.g. "wter" in
                // "water" gives distance 1 with kmpIndex 5.
                if (j == n) {
                    int distance = d[i][j];
                    if (distance < result.distance) {
                        result.distance = distance;
                        result.kmpIndex = i;
                    }
                }
            }
            i++;
        }
        return result;
    }

    /**
     * Fills cell d[i][j] from cells already computed above and to the left, so the callers'
     * row-by-row order is required.
     */
    public static void updateData(int ci, int cj, int[][] d, int i, int j, String text, String query) {
        if (ci == cj) {
            d[i][j] = d[i - 1][j - 1];
        } else if (i > 1 && j > 1) {
            int prevJ = j - 2;
            if (ci == query.charAt(prevJ)) {
                int prevI = i - 2;
                if (cj == text.charAt(prevI)) {
                    // Transposition of two adjacent characters
                    int min = Math.min(d[i - 1][j], d[i][j - 1]);
                    // When the last two characters of text and query are crossed, the cell takes
                    // one plus the smallest of the cell two steps back diagonally, the cell above
                    // and the cell to the left.
                    d[i][j] = Math.min(d[prevI][prevJ], min) + 1;
                    return;
                }
            }
            int[] row = d[i];
            int[] prevRow = d[i - 1];
            int left = j - 1;
            // Otherwise the usual minimum of substitution (diagonal), insertion (left) and
            // deletion (above), each plus one.
            row[j] = Math.min(prevRow[left] + SUBSTITUTION_COST, Math.min(row[left] + 1, prevRow[j] + 1));
        } else {
            int[] row = d[i];
            int[] prevRow = d[i - 1];
            int left = j - 1;
            row[j] = Math.min(prevRow[left] + SUBSTITUTION_COST, Math.min(row[left] + 1, prevRow[j] + 1));
        }
    }
}
