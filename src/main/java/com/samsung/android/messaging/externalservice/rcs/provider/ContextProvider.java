/*
 * Mutable holder that exposes one Android Context through a public field.
 */
package com.samsung.android.messaging.externalservice.rcs.provider;

import android.content.Context;

public final class ContextProvider {
    public Context context;
}
