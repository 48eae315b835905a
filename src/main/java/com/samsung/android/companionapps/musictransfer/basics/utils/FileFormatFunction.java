/*
 * Function that casts its argument to String and hands it to FileFormat.toPlaceholder, which
 * returns "?" whatever the input.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils;

import java.util.function.Function;

public final class FileFormatFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return MediaContents.FileFormat.toPlaceholder((String) obj);
    }
}
