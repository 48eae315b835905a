package app.entry.point.access;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Minified helper: getEntryPoint(context, type) fetches a Hilt entry point from the application's
 * component, which is EntryPointAccessors.fromApplication.
 */
public final class PutAppToSleepState {
    private PutAppToSleepState() {
    }

    public static <T> T getEntryPoint(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
