/*
 * Wraps one of nine static callbacks behind a single Function1, chosen by $r8$classId and fixed at
 * construction. The stored f$0 is cast to the type the chosen target expects, so the caller must
 * pair each id with a value of the matching type, and invoke casts its argument the same way. Ids
 * 0 to 3 pass f$0 and the argument to dump, calendar and settings handlers. Id 4 and above treat
 * the argument as an IWatchFaceEventListener and f$0 as the payload sent to it.
 */
package com.samsung.android.companionservice.service;

import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.protogen.manager.SettingResult;
import com.samsung.android.companionservice.aidl.settings.ISTFCallback;
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType;
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;
import com.samsung.android.companionservice.watchface.model.WatchFaceEventRequest;

import java.util.List;

// Passes a captured value, cast per class id, together with the argument to its target.
public final class ArgInvoker implements kotlin.jvm.functions.Function1 {
    public final Object f$0;
    public final int $r8$classId;

    public ArgInvoker(Object capturedValue, int classId) {
        this.$r8$classId = classId;
        this.f$0 = capturedValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any id above 7, or a negative one, falls to the default branch, so an unknown id is
        // treated as an order type notification rather than rejected.
        switch (this.$r8$classId) {
            case 0:
                return WatchDumpCompanion.reportCallError((String) obj, (kotlin.jvm.functions.Function1) this.f$0);
            case 1:
                return CalSyncCompanion.onCalendarSyncResult((Watch) this.f$0, (SettingResult) obj);
            case 2:
                // Unboxing throws NullPointerException if the argument is null; the settings
                // callback receives a primitive flag.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return SettingsCompanion.notifyCallbackResult((ISTFCallback) this.f$0, booleanValue);
            case 3:
                return WatchDumpCompanion.forwardWatchDumpError((WatchDumpCompanion) this.f$0, (String) obj);
            case 4:
                return WatchFaceCompanion.dispatchEventRequest((WatchFaceEventRequest) this.f$0, (IWatchFaceEventListener) obj);
            case 5:
                return WatchFaceCompanion.deliverPermissions((List) this.f$0, (IWatchFaceEventListener) obj);
            case 6:
                return WatchFaceCompanion.notifyPhotoInfo((DWFPhotoInfo) this.f$0, (IWatchFaceEventListener) obj);
            case 7:
                return WatchFaceCompanion.notifyEditingState((SECEditingState) this.f$0, (IWatchFaceEventListener) obj);
            default:
                return WatchFaceCompanion.notifyOrderTypeChanged((WatchFaceOrderType) this.f$0, (IWatchFaceEventListener) obj);
        }
    }
}
