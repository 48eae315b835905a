package androidx.work.impl;

import android.content.ContentValues;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Map;

/** Minified helper of the project: small map, bundle and text helpers. */
public final class e_2 {
    private e_2() {
    }

    /** One step of a generated hashCode: (hash + value's hash) * multiplier. */
    public static int b(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Names two complication slots: each setting name maps to its slot id. */
    public static void w(int firstId, Map<String, Integer> ids, String firstName, int secondId, String secondName) {
        ids.put(firstName, firstId);
        ids.put(secondName, secondId);
    }

    /** Appends a value, a separator, a second value and a closing text, and returns the whole. */
    public static String p(StringBuilder sb, Object first, String separator, Object second, String end) {
        return sb.append(first).append(separator).append(second).append(end).toString();
    }

    /** A new row of content values holding one text column. */
    public static ContentValues e(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /** A text, a separator and a number joined: (3, "tex", "#") gives "tex#3". */
    public static String l(int number, String text, String separator) {
        return text + separator + number;
    }

    /** A new bundle holding one text value. */
    public static Bundle f(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * A Room table's last column goes into its column map; the table's (empty) foreign key set is
     * returned, sized as given.
     */
    public static <V> HashSet u(Map<String, V> columns, String name, V column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet(foreignKeyCount);
    }
}
