package com.samsung.android.companionservice.esimmanager.util;

/**
 * An entitlement server version such as "1.13" or "5.00", compared number by number the way Maven
 * compares artifact versions ("4.00" equals "4.0", "1.9" is below "1.13").
 */
public class DefaultArtifactVersion extends org.apache.maven.artifact.versioning.DefaultArtifactVersion {
    public DefaultArtifactVersion(String version) {
        super(version);
    }
}
