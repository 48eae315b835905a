package com.google.android.gms.internal.wear_companion;

import android.content.Context;

/**
 * Minified helper: text building calls the code makes under this name.
 */
public final class zt {

    private zt() {
    }

    /** The input with every match of the regular expression replaced. */
    public static String f(String regex, CharSequence input, String replacement) {
        return input.toString().replaceAll(regex, replacement);
    }

    /** Appends the string resource, then the separator. */
    public static void p(Context context, int resId, StringBuilder sb, String separator) {
        sb.append(context.getString(resId)).append(separator);
    }
}
