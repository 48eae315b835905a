/*
 * Immutable result wrapper exposing one Profile through a public final field, stored as passed.
 */
package com.samsung.android.sdk.mobileservice.profile.result;

import com.samsung.android.sdk.mobileservice.profile.Profile;

public final class ProfileResult {
    public final Profile profile;
    public ProfileResult(Profile profile) {
        this.profile = profile;
    }
}
