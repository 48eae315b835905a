/*
 * Wraps WatchfaceModuleView.handleDeviceListResult as a two-argument Kotlin function, casting the
 * first argument to String and the second to List and returning the handler's result.
 */
package com.samsung.android.waterplugin.maininfo.views.module;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class WatchfaceRegistrationCallback implements Function2 {
    public final int classId;
    public final WatchfaceModuleView moduleView;

    public WatchfaceRegistrationCallback(WatchfaceModuleView moduleView, int classId) {
        this.classId = classId;
        this.moduleView = moduleView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with the same casts, so the selector value does not
        // change the outcome; a null for either argument passes through the casts and reaches the
        // handler.
        switch (this.classId) {
            case 0:
                String str = (String) obj;
                List list = (List) obj2;
                return WatchfaceModuleView.handleDeviceListResult(this.moduleView, str, list);
            default:
                String resultString = (String) obj;
                List resultList = (List) obj2;
                return WatchfaceModuleView.handleDeviceListResult(this.moduleView, resultString, resultList);
        }
    }
}
