/*
 * Binds a DumpstateHiddenFragment and one String to one of nine message actions, so the pair can
 * run later as a Runnable. Case 0 goes to DumpstateHiddenFragment. Cases 1 to 7 and the default go
 * to DumpstateWatchDumpListener, each receiving the same fragment and String.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

public final class DumpstateStringRunRouter implements Runnable {

    public final int index;
    public final DumpstateHiddenFragment fragment;
    /**
     * Captured once in the constructor and read only when run executes; it is forwarded unchanged,
     * null included.
     */
    public final String value;

    public DumpstateStringRunRouter(DumpstateHiddenFragment fragment, String value, int i) {
        this.index = i;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                DumpstateHiddenFragment.showResultMessage(fragment, value);
                break;
            case 1:
                DumpstateWatchDumpListener.showCompletedMessage(fragment, value);
                break;
            case 2:
                DumpstateWatchDumpListener.showChannelMessage(fragment, value);
                break;
            case 3:
                DumpstateWatchDumpListener.showFileNameMessage(fragment, value);
                break;
            case 4:
                DumpstateWatchDumpListener.showStartedMessage(fragment, value);
                break;
            case 5:
                DumpstateWatchDumpListener.showFailureMessage(fragment, value);
                break;
            case 6:
                DumpstateWatchDumpListener.showErrorMessage(fragment, value);
                break;
            case 7:
                DumpstateWatchDumpListener.showProgressMessage(fragment, value);
                break;
            // Any index outside 0 to 7 ends here, so an unexpected index is reported as a transfer
            // failure rather than raising an error.
            default:
                DumpstateWatchDumpListener.showTransferFailure(fragment, value);
                break;
        }
    }
}
