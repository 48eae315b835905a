/*
 * Runnable that defers work on a settings fragment: kind 0 calls the load method and any other
 * kind the refresh method, each given the fragment.
 */
package com.samsung.android.waterplugin.settings.module;

public final class SettingsFragmentRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final int kind;
    
    public SettingsFragmentRunnable(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: SettingsFragment.loadSettings(fragment);
            break;
            default: SettingsFragment.refreshSettings(fragment);
        }
    }
}
