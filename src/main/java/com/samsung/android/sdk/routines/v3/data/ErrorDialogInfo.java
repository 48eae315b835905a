/*
 * Immutable title and message for an error dialog, which toBundle turns into a Bundle keyed by
 * ExtraKey values.
 */
package com.samsung.android.sdk.routines.v3.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.routines.v3.internal.ExtraKey;

public final class ErrorDialogInfo {
    public final String title;
    public final String message;
    public ErrorDialogInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The message is stored every time, even when it is null.
        bundle.putString(ExtraKey.ERROR_DIALOG_MESSAGE.getValue(), message);
        // A null or empty title is left out of the Bundle, so readers find no title key at all.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString(ExtraKey.ERROR_DIALOG_TITLE.getValue(), title);
        }
        return bundle;
    }
}
