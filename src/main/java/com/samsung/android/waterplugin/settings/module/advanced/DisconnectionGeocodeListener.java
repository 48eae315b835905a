/*
 * Forwards the address list from a Geocoder lookup to DisconnectionAlertsFragment.onGeocodeResult,
 * along with the fragment captured at construction.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.location.Geocoder;

import java.util.List;

public final class DisconnectionGeocodeListener implements Geocoder.GeocodeListener {
    public final DisconnectionAlertsFragment f$0;

    public DisconnectionGeocodeListener(DisconnectionAlertsFragment disconnectionAlertsFragment) {
        this.f$0 = disconnectionAlertsFragment;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List list) {
        // The raw list passes through unchanged, and nothing here checks it for null or emptiness.
        DisconnectionAlertsFragment.onGeocodeResult(this.f$0, list);
    }
}
