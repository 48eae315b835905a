/*
 * Declares two yes-or-no checks, each asked about one package name.
 */
package com.samsung.android.companionservice.budscontroller.util;

public interface IsSupportedPackageApi {
    boolean isSupportedPackage(String packageName);

    boolean isBgSwitchingSupport(String packageName);
}
