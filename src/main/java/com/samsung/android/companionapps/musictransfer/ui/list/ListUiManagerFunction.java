/*
 * Implements a no-argument Kotlin function that passes the stored ListUiManager to a static
 * ListUiManager method chosen by caseIndex. That method's result is returned as Object.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class ListUiManagerFunction implements Function0 {
    public final int caseIndex;
    public final ListUiManager manager;

    public ListUiManagerFunction(ListUiManager listUiManager, int i) {
        this.caseIndex = i;
        this.manager = listUiManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects createLogger. Any other index, for example 1 or -2, goes to
        // createDataChangedAction.
        switch (this.caseIndex) {
            case 0:
                return ListUiManager.createLogger(this.manager);
            default:
                return ListUiManager.createDataChangedAction(this.manager);
        }
    }
}
