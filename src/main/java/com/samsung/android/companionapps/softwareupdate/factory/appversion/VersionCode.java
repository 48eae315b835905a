/*
 * Maps a numeric app version code to the behaviour object for the newest listed version not above
 * it. Each constant's threshold is read from its own name, so renaming a constant changes its
 * threshold. of() walks the constants in declaration order through VersionCodeFilter and returns
 * the first whose threshold fits, falling back to v1000.
 */
package com.samsung.android.companionapps.softwareupdate.factory.appversion;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.factory.appversion.version.Initial;
import com.samsung.android.companionapps.softwareupdate.factory.appversion.version.V4107;
import com.samsung.android.companionapps.softwareupdate.factory.appversion.version.V4201;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.stream.Stream;

/**
 * Constants must stay in descending order, because of() takes the first match.
 */
public enum VersionCode {

    v4201(new V4201()),
    v4107(new V4107()),
    v1000(new Initial());

    private final Initial versionInstance;

    VersionCode(@NonNull final Initial versionInstance) {
        this.versionInstance = versionInstance;
    }

    public static boolean isVersionAtMost(final long appVersion, final VersionCode code) {
        return matchesVersion(appVersion, code);
    }

    @NonNull
    public static Initial getInstance(final long appVersionCode) {
        VersionCode code = of(appVersionCode);
        Log.I("" + code);
        return code.versionInstance;
    }

    private static boolean matchesVersion(final long appVersion, final VersionCode code) {
        // Drops the leading letter and parses the rest, e.g. v4107 yields 4107, which passes for
        // appVersion 4150.
        return Long.parseLong(code.toString().substring(1)) <= appVersion;
    }

    @NonNull
    private static VersionCode of(final long appVersionCode) {
        // Example: 4150 fails v4201 and matches v4107; 500 matches nothing and falls back to
        // v1000.
        return (VersionCode) Stream.of(values()).filter(new VersionCodeFilter(0, appVersionCode)).findFirst().orElse(v1000);
    }
}
