/*
 * Builds SQL selection clauses and short log summaries from id collections, and converts booleans
 * to the 0/1 integers stored in SQL columns.
 */
package com.samsung.android.companionapps.message.common.util;

import android.text.TextUtils;

import java.util.Iterator;

public class SqlUtil {
    public static final int SQL_VALUE_FALSE = 0;
    public static final int SQL_VALUE_TRUE = 1;

    public static int convertBooleanToInt(boolean val) {
        return val ? SQL_VALUE_TRUE : SQL_VALUE_FALSE;
    }

    /**
     * Values are joined using their string form, separated by commas. Example: "_id" with [3, 7]
     * gives "_id IN (3,7)"; an empty array gives "_id IN ()".
     */
    public static String getSelectionIdsIn(String columnName, Object[] idArray) {
        return columnName + " IN (" + TextUtils.join(",", idArray) + ")";
    }

    public static String getSelectionIdsNotIn(String columnName, Object[] idArray) {
        return columnName + " NOT IN (" + TextUtils.join(",", idArray) + ")";
    }

    /**
     * Unlike the other overloads, a null collection here yields "col IN ()" instead of reaching
     * TextUtils.join.
     */
    public static String getSelectionIdsIn(String columnName, Iterable<?> idArray) {
        return columnName + " IN (" + ((idArray != null) ? TextUtils.join(",", idArray) : "") + ")";
    }

    public static String getSelectionIdsNotIn(String columnName, Iterable<?> idArray) {
        return columnName + " NOT IN (" + TextUtils.join(",", idArray) + ")";
    }

    /**
     * Wraps each value in double quotes: ["a","b"] gives col IN ("a","b"), and an empty collection
     * gives col IN ("").
     */
    public static String getSelectionStringIn(String columnName, Iterable<?> idArray) {
        return columnName + " IN (\"" + TextUtils.join("\",\"", idArray) + "\")";
    }

    public static String getSelectionStringNotIn(String columnName, Iterable<?> idArray) {
        return columnName + " NOT IN (\"" + TextUtils.join("\",\"", idArray) + "\")";
    }

    /**
     * Returns "" for null or empty input, otherwise "[ a, b ]". index counts ids appended; when
     * the tenth is appended, " ... " is added and the loop stops, even if no ids remain, so
     * exactly ten ids also end with " ... ".
     */
    public static String getSummaryIdString(Iterable<?> targetList) {
        if (targetList == null) {
            return "";
        }

        Iterator<?> it = targetList.iterator();

        if (!it.hasNext()) {
            return "";
        }

        // at most 10 ids are listed
        int index = 1;
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(it.next());

        while (it.hasNext()) {
            sb.append(", ");
            sb.append(it.next());
            index++;
            if (index >= 10) {
                sb.append(" ... ");
                break;
            }
        }

        sb.append(" ]");
        return sb.toString();
    }

    /**
     * Only strictly positive ids are valid; 0 and negatives are not.
     */
    public static boolean isValidId(long id) {
        if (id > 0) {
            return true;
        }

        return false;
    }
}
