/*
 * Binds a WatchDumpHiddenFragment and one String to one of eight RunWatchDumpListener message
 * handlers, so the pair can run later as a Runnable. The String is fixed at construction and
 * passed through untouched; the index alone decides which handler receives it.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

public final class WatchDumpStringRunRouter implements Runnable {

    public final int index;
    public final WatchDumpHiddenFragment fragment;
    /**
     * Read only inside run, after construction, and forwarded as is, so a null reaches the chosen
     * handler.
     */
    public final String value;

    public WatchDumpStringRunRouter(WatchDumpHiddenFragment fragment, String value, int i) {
        this.index = i;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                RunWatchDumpListener.showWatchDumpError(fragment, value);
                break;
            case 1:
                RunWatchDumpListener.showChannelStart(fragment, value);
                break;
            case 2:
                RunWatchDumpListener.showChannelFailure(fragment, value);
                break;
            case 3:
                RunWatchDumpListener.showChannelMessage(fragment, value);
                break;
            case 4:
                RunWatchDumpListener.showP2PFailure(fragment, value);
                break;
            case 5:
                RunWatchDumpListener.showFileNameReceived(fragment, value);
                break;
            case 6:
                RunWatchDumpListener.showWatchDumpCompleted(fragment, value);
                break;
            // Any index outside 0 to 6 reports the dump as started, so a wrong index shows a start
            // message instead of failing.
            default:
                RunWatchDumpListener.showWatchDumpStarted(fragment, value);
                break;
        }
    }
}
