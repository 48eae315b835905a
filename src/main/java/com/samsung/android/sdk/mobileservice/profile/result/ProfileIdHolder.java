/*
 * Immutable holder that carries one profile ID string, as given.
 */
package com.samsung.android.sdk.mobileservice.profile.result;

public final class ProfileIdHolder {
    public final String profileId;
    public ProfileIdHolder(String profileId) {
        this.profileId = profileId;
    }
}
