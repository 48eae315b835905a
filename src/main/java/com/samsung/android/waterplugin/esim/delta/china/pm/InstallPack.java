package com.samsung.android.waterplugin.esim.delta.china.pm;

/**
 * One carrier app to install: its package name and the path of its extracted package file.
 * reinstall marks a package that must be installed again over the one on the phone (its shared
 * user id changed).
 */
public class InstallPack {
    private final String packName;
    private final String path;
    private boolean reinstall;

    public InstallPack(String packName, String path) {
        this.packName = packName;
        this.path = path;
    }

    public String getPackName() {
        return packName;
    }

    public String getPath() {
        return path;
    }

    public boolean isReinstall() {
        return reinstall;
    }

    public void setReinstall(boolean reinstall) {
        this.reinstall = reinstall;
    }

    @Override
    public String toString() {
        return "InstallPack{" + packName + ", " + path + ", reinstall=" + reinstall + "}";
    }
}
