package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

/**
 * Runnable carrying one string into a WatchDumpHiddenFragment listener handler. The string is
 * captured when the runnable is built.
 */
public final class WatchDumpStringRunRouter implements Runnable {

    public final int index;
    public final WatchDumpHiddenFragment fragment;
    public final String value;

    public WatchDumpStringRunRouter(WatchDumpHiddenFragment fragment, String value, int i) {
        this.index = i;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        // Each number maps to one event of the watch dump. Creators hard-code them, so reordering
        // cases shows the wrong message.
        switch (index) {
            case 0:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showWatchDumpError(fragment, value);
                break;
            case 1:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showChannelStart(fragment, value);
                break;
            case 2:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showChannelFailure(fragment, value);
                break;
            case 3:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showChannelMessage(fragment, value);
                break;
            case 4:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showP2PFailure(fragment, value);
                break;
            case 5:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showFileNameReceived(fragment, value);
                break;
            case 6:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showWatchDumpCompleted(fragment, value);
                break;
            // Index 7 and any unmatched value report the dump as started, so an out-of-range index
            // produces that message rather than an error.
            default:
                WatchDumpHiddenFragment$runWatchDump$watchDumpListener$1.showWatchDumpStarted(fragment, value);
                break;
        }
    }
}
