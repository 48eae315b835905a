package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

/**
 * Runnable that carries one string to a message handler. The value is captured at construction, so
 * the text shown is fixed before it runs.
 */
public final class DumpstateStringRunRouter implements Runnable {

    public final int index;
    public final DumpstateHiddenFragment fragment;
    public final String value;

    public DumpstateStringRunRouter(DumpstateHiddenFragment fragment, String value, int i) {
        this.index = i;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        // Case 0 is the phone dump's result; cases 1 to 7 and the default show the watch's answers.
        switch (index) {
            case 0:
                DumpstateHiddenFragment.showResultMessage(fragment, value);
                break;
            case 1:
                DumpstateHiddenFragment.showCompletedMessage(fragment, value);
                break;
            case 2:
                DumpstateHiddenFragment.showChannelMessage(fragment, value);
                break;
            case 3:
                DumpstateHiddenFragment.showFileNameMessage(fragment, value);
                break;
            case 4:
                DumpstateHiddenFragment.showStartedMessage(fragment, value);
                break;
            case 5:
                DumpstateHiddenFragment.showFailureMessage(fragment, value);
                break;
            case 6:
                DumpstateHiddenFragment.showErrorMessage(fragment, value);
                break;
            case 7:
                DumpstateHiddenFragment.showProgressMessage(fragment, value);
                break;
            // Index 8 and any unmatched value report a transfer failure, so a wrong index shows
            // that message with the given text.
            default:
                DumpstateHiddenFragment.showTransferFailure(fragment, value);
                break;
        }
    }
}
