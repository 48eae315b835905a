package com.samsung.android.sdk.smp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.preference.PreferenceStore;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore;

import java.util.List;
import java.util.Set;

public class SmpPrefProvider extends ContentProvider {
    /**
     * Wraps one value as a one-row cursor whose single column is "value". A null value gives a
     * null cursor rather than an empty one, so callers see a missing entry as no cursor at all.
     */
    public static MatrixCursor toCursor(Object value) {
        if (value == null) {
            return null;
        }
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"value"}, 1);
        matrixCursor.newRow().add(value);
        return matrixCursor;
    }

    // Maps the first path segment to a request code; -1 for a foreign authority or an unknown path.
    public static int resolveUriCode(Context context, Uri uri) {
        // The authority must equal the app's own package name plus ".smp.provider"; a package
        // named p accepts only the authority "p.smp.provider".
        if (!(context.getPackageName() + ".smp.provider").equals(uri.getAuthority())) {
            g_2.i("SmpPrefProvider", "Error : invalid authority");
            return -1;
        } else {
            List<String> pathSegments = uri.getPathSegments();
            // Segment 0 names the operation and segment 1 is the key. Segment 2, when present,
            // carries the default for boolean reads or the item for string-set deletes.
            if (2 == pathSegments.size() || 3 == pathSegments.size()) {
                int index;
                switch (pathSegments.get(0)) {
                    case "pref_boolean":
                        index = 0;
                        break;
                    case "pref_long":
                        index = 1;
                        break;
                    case "variable_delete_string_set":
                        index = 2;
                        break;
                    case "variable_string_set":
                        index = 3;
                        break;
                    case "variable_integer":
                        index = 4;
                        break;
                    case "pref_integer":
                        index = 5;
                        break;
                    case "pref_delete":
                        index = 6;
                        break;
                    case "pref_string":
                        index = 7;
                        break;
                    case "variable_boolean":
                        index = 8;
                        break;
                    default:
                        index = -1;
                        break;
                }
                // Maps the name index to the request code used by query, update and delete: 1
                // string pref, 2 boolean pref, 3 integer pref, 4 long pref, 5 pref delete, 6
                // string-set variable, 7 string-set item delete, 8 boolean variable, 9 integer
                // variable. For example, "pref_long" gets index 1 and returns 4.
                switch (index) {
                    case 0:
                        return 2;
                    case 1:
                        return 4;
                    case 2:
                        return 7;
                    case 3:
                        return 6;
                    case 4:
                        return 9;
                    case 5:
                        return 3;
                    case 6:
                        return 5;
                    case 7:
                        return 1;
                    case 8:
                        return 8;
                    default:
                        return -1;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * Supports only code 5, which removes a preference key, and code 7, which removes one item
     * from a shared string set. Both return 1 without checking whether anything existed; a missing
     * context, a null URI or any other code returns 0.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Context context = getContext();
        if (context == null) {
            g_2.i("SmpPrefProvider", "delete error : context is null");
            return 0;
        } else if (uri == null) {
            g_2.i("SmpPrefProvider", "delete error : uri is null");
            return 0;
        } else {
            int resolveUriCode = resolveUriCode(context, uri);
            if (resolveUriCode == 5) {
                String key = uri.getPathSegments().get(1);
                PreferenceStore preferenceStore = PreferenceStore.getInstance(getContext());
                // The removal holds the store's lock, so it cannot interleave with the locked
                // string read in query. apply() writes to disk asynchronously.
                synchronized (preferenceStore) {
                    ((SharedPreferences) preferenceStore.prefs).edit().remove(key).apply();
                }
                return 1;
            } else if (resolveUriCode != 7) {
                g_2.i("SmpPrefProvider", "delete error : not supported uri - " + uri.toString());
                return 0;
            } else {
                // Segment 1 names the set and segment 2 the item; for example,
                // .../variable_delete_string_set/tags/a drops "a" from the set "tags".
                SharedVariableStore.getInstance().removeStringSetItem(uri.getPathSegments().get(1), uri.getPathSegments().get(2));
                return 1;
            }
        }
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public final String getType(Uri uri) {
        return null;
    }

    /**
     * Insertion is not supported and returns null for every URI; writes go through update.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * Nothing is prepared here; each call fetches the stores it needs.
     */
    @Override
    public final boolean onCreate() {
        return true;
    }

    /**
     * Returns a cursor holding the stored value for codes 1–4, 6, 8 and 9. It returns null when
     * the context, URI or code is invalid, or when the value is absent.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Object value;
        Context context = getContext();
        if (context == null) {
            g_2.i("SmpPrefProvider", "query error : context is null");
            return null;
        } else if (uri == null) {
            g_2.i("SmpPrefProvider", "query error : uri is null");
            return null;
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            int resolveUriCode = resolveUriCode(context, uri);
            if (resolveUriCode != 1) {
                if (resolveUriCode == 2) {
                    // Segment 2 is the default value: only the exact text "true" gives true, and
                    // any other text gives false.
                    boolean equals = "true".equals(uri.getPathSegments().get(2));
                    return toCursor(preferenceStore.getBoolean(uri.getPathSegments().get(1), equals));
                } else if (resolveUriCode == 3) {
                    // -99999999 is used as an absent marker. A stored value equal to it cannot be
                    // told apart from a missing key, and both come back as a null cursor.
                    Integer valueOf2 = preferenceStore.getInteger(-99999999, uri.getPathSegments().get(1));
                    if (valueOf2.intValue() == -99999999) {
                        valueOf2 = null;
                    }
                    return toCursor(valueOf2);
                } else if (resolveUriCode == 4) {
                    // Uses the same absent-marker scheme as the integer case, in long form.
                    Long valueOf = preferenceStore.getLong(-99999999L, uri.getPathSegments().get(1));
                    if (valueOf.longValue() == -99999999L) {
                        valueOf = null;
                    }
                    return toCursor(valueOf);
                } else if (resolveUriCode == 6) {
                    // A missing set gives a null cursor. Otherwise each member becomes its own
                    // row, so an empty set yields a cursor with zero rows.
                    Set<String> stringSet = SharedVariableStore.getInstance().getStringSet(uri.getPathSegments().get(1));
                    if (stringSet == null) {
                        return null;
                    }
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{"value"}, 1);
                    for (String item : stringSet) {
                        matrixCursor.newRow().add(item);
                    }
                    return matrixCursor;
                } else if (resolveUriCode == 8) {
                    boolean equals2 = "true".equals(uri.getPathSegments().get(2));
                    return toCursor(SharedVariableStore.getInstance().getBoolean(uri.getPathSegments().get(1), equals2));
                } else if (resolveUriCode != 9) {
                    g_2.i("SmpPrefProvider", "query error : not supported uri - " + uri.toString());
                    return null;
                } else {
                    // The shared integer uses -1 as its default and returns it as a real value, so
                    // a missing entry reads as -1 rather than as a null cursor.
                    return toCursor(SharedVariableStore.getInstance().getInteger(-1, uri.getPathSegments().get(1)));
                }
            } else {
                String key = uri.getPathSegments().get(1);
                // The string is read straight from the backing SharedPreferences under the store's
                // lock, with null as the default. A null key also gives a null cursor, through
                // toCursor.
                synchronized (preferenceStore) {
                    if (key != null) {
                        value = ((SharedPreferences) preferenceStore.prefs).getString(key, null);
                    } else {
                        value = null;
                    }
                }
                return toCursor(value);
            }
        }
    }

    /**
     * The key comes from the ContentValues entry "key", not from the URI path, and the value from
     * "value". Returns 1 once a write is made and 0 otherwise. Typed codes 2, 3, 4, 8 and 9 skip
     * the write when "value" is missing or cannot be converted, and then fall through to the
     * unsupported-URI log.
     */
    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Context context = getContext();
        if (context == null) {
            g_2.i("SmpPrefProvider", "update error : context is null");
            return 0;
        } else if (uri == null) {
            g_2.i("SmpPrefProvider", "update error : uri is null");
            return 0;
        } else if (contentValues == null) {
            g_2.i("SmpPrefProvider", "update error : values are null");
            return 0;
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            String asString = contentValues.getAsString("key");
            int resolveUriCode = resolveUriCode(context, uri);
            if (resolveUriCode != 1) {
                if (resolveUriCode == 2) {
                    Boolean asBoolean = contentValues.getAsBoolean("value");
                    if (asBoolean != null) {
                        preferenceStore.putBoolean(asString, asBoolean);
                        return 1;
                    }
                } else if (resolveUriCode == 3) {
                    Integer asInteger = contentValues.getAsInteger("value");
                    if (asInteger != null) {
                        // The integer put methods take the value first and the key second, unlike
                        // the boolean and long ones.
                        preferenceStore.putInteger(asInteger, asString);
                        return 1;
                    }
                } else if (resolveUriCode == 4) {
                    Long asLong = contentValues.getAsLong("value");
                    if (asLong != null) {
                        preferenceStore.putLong(asString, asLong);
                        return 1;
                    }
                } else if (resolveUriCode == 6) {
                    String asString2 = contentValues.getAsString("value");
                    // This string-set write goes ahead even when "value" is absent, passing null
                    // on.
                    SharedVariableStore.getInstance().putStringSet(asString, asString2);
                    return 1;
                } else if (resolveUriCode == 8) {
                    Boolean asBoolean2 = contentValues.getAsBoolean("value");
                    if (asBoolean2 != null) {
                        SharedVariableStore.getInstance().putBoolean(asString, asBoolean2);
                        return 1;
                    }
                } else if (resolveUriCode == 9) {
                    Integer asInteger2 = contentValues.getAsInteger("value");
                    if (asInteger2 != null) {
                        SharedVariableStore.getInstance().putInteger(asInteger2, asString);
                        return 1;
                    }
                }
            } else {
                // Code 1 writes the string with no null check on either the key or the value.
                String asString3 = contentValues.getAsString("value");
                preferenceStore.putString(asString, asString3);
                return 1;
            }
            // Reached for unknown codes and for typed writes whose value was missing or
            // unconvertible.
            g_2.i("SmpPrefProvider", "update error : not supported uri - " + uri.toString());
            return 0;
        }
    }
}
