/*
 * Wraps thirty RxJava mapping steps in one Function class. The id given at construction chooses
 * which static helper on HistoryModel, DiscoveryModel, CapsuleModel, CapsulePreferenceModel or
 * CapsuleStateUseCase receives the stored function together with the incoming item. apply adds no
 * logic beyond the cast: it narrows the function to the type that helper needs and returns the
 * helper's result, so results and errors come from the helper or from the cast. Ids are grouped by
 * owner: 0 to 2 history, 3 to 6 discovery, 7 to 18 capsule model, 19 and 20 preferences, and 21
 * and up capsule state.
 */
package com.samsung.android.bixby.companion.conversationhistory;

import androidx.room.e_2;
import androidx.room.k;

import com.samsung.android.bixby.companion.discovery.DiscoveryModel;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleDialogParamsHandler;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleDialogResultHandler;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleModel;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleModelFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleMultiFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateInvoker;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateUseCase;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ModelApplyFunction implements Function {
    /**
     * Positional: each value is tied to one case below, so renumbering the cases changes what
     * every existing id does.
     */
    public final int id;
    /**
     * Stored as a plain Function1 and cast in each case to the handler type its helper takes.
     */
    public final Function1 function;

    /**
     * function must have the concrete type that the chosen case casts to; a mismatch throws
     * ClassCastException only when apply runs, not here.
     */
    public ModelApplyFunction(int id, Function1 function) {
        // id is not range-checked, so any int is accepted and an unknown value ends up in the
        // default branch.
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function1 = this.function;
        switch (id) {
            case 0:
                // Cases 0 and 1 accept any Function1; every later case needs a narrower type.
                return HistoryModel.applyFlatMapper(function1, obj);
            case 1:
                return HistoryModel.applyHistoryMapper((Function1) function1, obj);
            case 2:
                return HistoryModel.applyDeviceMapper((k) function1, obj);
            case 3:
                // Among the discovery steps, 3 to 5 need a k but 6 needs an e_2, so the same
                // function cannot serve all four.
                return DiscoveryModel.mapHints((k) function1, obj);
            case 4:
                return DiscoveryModel.mapCapsules((k) function1, obj);
            case 5:
                return DiscoveryModel.mapGuideWebUrl((k) function1, obj);
            case 6:
                return DiscoveryModel.mapUrlBuilder((e_2) function1, obj);
            case 7:
                // Cases 7 to 18 mostly take a CapsuleModelFunction; 13, 16 and 17 take a k
                // instead.
                return CapsuleModel.applyPermissionSource((CapsuleModelFunction) function1, obj);
            case 8:
                return CapsuleModel.applyPermissions((CapsuleModelFunction) function1, obj);
            case 9:
                return CapsuleModel.applyTransactionActivities((CapsuleModelFunction) function1, obj);
            case 10:
                return CapsuleModel.applyCapsuleState((CapsuleModelFunction) function1, obj);
            case 11:
                return CapsuleModel.applyPreferenceProposals((CapsuleModelFunction) function1, obj);
            case 12:
                return CapsuleModel.applyCapsuleDetail((CapsuleModelFunction) function1, obj);
            case 13:
                return CapsuleModel.applyBuildCapsule((k) function1, obj);
            case 14:
                return CapsuleModel.applyDevices((CapsuleModelFunction) function1, obj);
            case 15:
                return CapsuleModel.applyEnableCompletable((CapsuleModelFunction) function1, obj);
            case 16:
                return CapsuleModel.applyFlattenPermissions((k) function1, obj);
            case 17:
                return CapsuleModel.applyReportParams((k) function1, obj);
            case 18:
                return CapsuleModel.applyPreferences((CapsuleModelFunction) function1, obj);
            case 19:
                // The two preference steps differ in type: 19 takes a CapsuleMultiFunction and 20
                // an e_2.
                return CapsulePreferenceModel.invokeUserCapsulePreferenceGroup((CapsuleMultiFunction) function1, obj);
            case 20:
                return CapsulePreferenceModel.invokeUserCapsulePreference((e_2) function1, obj);
            case 21:
                // From 21 on, every step is a CapsuleStateUseCase helper, and the receiver types
                // vary case by case, so check the cast before reusing an id.
                return CapsuleStateUseCase.applyDetailsMapping((k) function1, obj);
            case 22:
                return CapsuleStateUseCase.applyEnableCompletionStep((CapsuleStateInvoker) function1, obj);
            case 23:
                return CapsuleStateUseCase.applyDialogParamsStep((CapsuleDialogParamsHandler) function1, obj);
            case 24:
                return CapsuleStateUseCase.applyFilterMapping((CapsuleDialogResultHandler) function1, obj);
            case 25:
                return CapsuleStateUseCase.applyPermissionControlStep((CapsuleMultiFunction) function1, obj);
            case 26:
                return CapsuleStateUseCase.applyPermissionDialogStep((CapsuleStateInvoker) function1, obj);
            case 27:
                return CapsuleStateUseCase.applyEnableResultMapping((CapsuleDialogResultHandler) function1, obj);
            case 28:
                return CapsuleStateUseCase.applyDisableDialogStep((CapsuleDialogParamsHandler) function1, obj);
            default:
                // Catches 29 and every other unmatched id, negatives included, and runs the
                // dialog-result mapping, so a wrong id fails only if the function is not a
                // CapsuleDialogResultHandler.
                return CapsuleStateUseCase.applyDialogResultMapping((CapsuleDialogResultHandler) function1, obj);
        }
    }
}
