/*
 * Forwards a Long to AllTrackRepository.maskId as a one-argument Kotlin function; a non-Long
 * argument throws ClassCastException.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class TrackSizeMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AllTrackRepository.maskId((Long) obj);
    }
}
