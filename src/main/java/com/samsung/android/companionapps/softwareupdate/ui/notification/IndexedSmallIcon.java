/*
 * Maps a fixed index to a SmallIcon helper: 0 connecting, 1 postpone, 2 completion and 3 fail. Any
 * other value, including a negative one, maps to completion-or-fail.
 */
package com.samsung.android.companionapps.softwareupdate.ui.notification;

public final class IndexedSmallIcon implements SmallIcon {

    public final int index;

    public IndexedSmallIcon(int index) {
        this.index = index;
    }

    @Override
    public final int getSmallIcon() {
        switch (index) {
            case 0: return SmallIcon.connectingIcon();
            case 1: return SmallIcon.postponeIcon();
            case 2: return SmallIcon.completionIcon();
            case 3: return SmallIcon.failIcon();
            default: return SmallIcon.completionOrFailIcon();
        }
    }
}
