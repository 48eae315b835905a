/*
 * Static helpers for list screens. They turn byte counts into whole megabytes or gigabytes, take a
 * filename's lowercase extension and check it against the supported formats, turn a List of Long
 * into a long array, and replace unknown labels with a localized text.
 */
package com.samsung.android.companionapps.musictransfer.utils;

import android.content.Context;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class UiUtils {
    private static final StringBuilder sFormatBuilder = new StringBuilder();
    private static HashSet<String> supportedExtensionSet;

    public static long convertToGB(long j) {
        // Integer division truncates at each step: 1610612736 bytes (1.5 GiB) gives 1.
        return ((j / 1024) / 1024) / 1024;
    }

    public static long convertToMB(long j) {
        return (j / 1024) / 1024;
    }

    public static String getExtension(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        int lastIndexOf = str.lastIndexOf(".");
        // A value below 1 covers no dot (-1) and a leading dot (0), so ".mp3" yields an empty
        // extension while "Song.MP3" yields "mp3".
        if (lastIndexOf < 1) {
            return "";
        }
        return str.substring(lastIndexOf + 1).toLowerCase();
    }

    public static boolean isSupportType(String str) {
        if (supportedExtensionSet == null) {
            // Built on the first call from the supported format list. Lookups use the lowercased
            // extension, so only lowercase entries can ever match.
            supportedExtensionSet = new HashSet<>(Arrays.asList(MediaContents.FileFormat.SUPPORT_SELECTION_ARGS));
        }
        return supportedExtensionSet.contains(getExtension(str));
    }

    public static long[] toArray(List<Long> list) {
        // An empty list gives an empty array; a null element throws NullPointerException when it
        // is unboxed.
        long[] jArr = new long[list.size()];
        Iterator<Long> iterator = list.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            jArr[i] = iterator.next().longValue();
            i++;
        }
        return jArr;
    }

    public static String transUnknownString(Context context, String str) {
        // Both null and the literal "<unknown>" become the localized unknown text wrapped in angle
        // brackets; any other value, including an empty string, is returned as is.
        return (str == null || "<unknown>".equals(str)) ? "<" + context.getResources().getString(R.string.unknown) + ">" : str;
    }
}
