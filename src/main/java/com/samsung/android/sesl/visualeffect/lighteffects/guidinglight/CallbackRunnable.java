/*
 * Wraps an optional Runnable with an int tag and runs it when run() is called.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight;

public final class CallbackRunnable implements Runnable {
    /**
     * The tag is stored but does not change behavior: 0, 1 and every other value run the same
     * callback.
     */
    public final int kind;
    public final Runnable callback;

    public CallbackRunnable(int i, Runnable runnable) {
        this.kind = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        // A null callback makes run() a no-op for every kind instead of throwing.
        switch (this.kind) {
            case 0:
                Runnable runnable = this.callback;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            case 1:
                Runnable runnable2 = this.callback;
                if (runnable2 != null) {
                    runnable2.run();
                }
                return;
            default:
                Runnable runnable3 = this.callback;
                if (runnable3 != null) {
                    runnable3.run();
                }
                return;
        }
    }
}
