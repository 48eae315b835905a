/*
 * Callback receiving a package name and integer status after install or uninstall.
 */
package com.samsung.android.waterplugin.esim.delta.china.pm;

public interface OnstatusReturned {
    void packageInstalled(String packageName, int status);

    void packageUninstalled(String packageName, int status);
}
