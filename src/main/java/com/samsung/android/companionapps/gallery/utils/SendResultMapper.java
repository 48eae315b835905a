/*
 * Forwards its argument to SAGallerySendMessages.onWelcomeMessageSent and returns that call's
 * result.
 */
package com.samsung.android.companionapps.gallery.utils;

import kotlin.jvm.functions.Function1;

public final class SendResultMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SAGallerySendMessages.onWelcomeMessageSent(obj);
    }
}
