// Stand-in for the vendor platform's com.samsung.android.view.SemWindowManager (not served by any
// registry): the fold-state part of it. A plain device has no hinge, so it never reads as folded
// and no fold change is ever reported; registered listeners are kept until unregistered.
package com.samsung.android.view;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();

    private final List<FoldStateListener> foldStateListeners = new ArrayList<>();

    private SemWindowManager() {
    }

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isFolded() {
        return false;
    }

    public synchronized void registerFoldStateListener(FoldStateListener listener, Handler handler) {
        if (listener != null && !foldStateListeners.contains(listener)) {
            foldStateListeners.add(listener);
        }
    }

    public synchronized void unregisterFoldStateListener(FoldStateListener listener) {
        foldStateListeners.remove(listener);
    }

    public interface FoldStateListener {
        void onFoldStateChanged(boolean isFolded);

        void onTableModeChanged(boolean isTableMode);
    }
}
