package com.samsung.android.waterplugin.esim.delta.china.pm;

/**
 * Installs the extracted carrier packages (MnoEsimPackageControllerFactory gives the one in use).
 * Each result comes to the observer's packageInstalled with a PackageInstaller status.
 */
public interface IInstaller {
    void installPackage(InstallPack pack, OnstatusReturned observer);

    /** The status a package gets when the phone has no room for it. */
    int getStorageErrorCode();
}
