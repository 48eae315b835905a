/*
 * Carries two Strings and a GoogleHiddenFragment into a Runnable that later calls one of two
 * saved-result handlers. The three values are passed in the order the constructor received them.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

public final class GoogleRegisterRunRouter implements Runnable {

    public final int index;
    public final String value;
    public final GoogleHiddenFragment fragment;
    public final String extra;

    /**
     * The index comes last. Because value and extra are both Strings, swapping them at the call
     * site compiles and reaches the handler swapped.
     */
    public GoogleRegisterRunRouter(String value, GoogleHiddenFragment fragment, String extra, int i) {
        this.index = i;
        this.value = value;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                GoogleHiddenFragment.showScreenshotSavedResult(value, fragment, extra);
                break;
            default:
                GoogleHiddenFragment.showBugReportSavedResult(value, fragment, extra);
                break;
        }
    }
}
