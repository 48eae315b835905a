/*
 * Adapts a pre-bound Kotlin function into an RxJava Function so it can serve as a stream operator.
 * apply hands the delegate and the stream item to one static helper on a capsule,
 * device-capability, quick command or recipe model, picked by the type code. The delegate is
 * stored as a plain Function1 and is cast to the concrete class each branch expects, so whoever
 * creates it must pair each type code with a delegate of that class.
 */
package com.samsung.android.bixby.companion.quickcommand;

import androidx.room.k;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * ModelFunctionDispatcher
 * Dispatches function calls to pre-bound Kotlin function targets during stream processing.
 */
public final class ModelFunctionDispatcher implements Function<Object, Object> {
    /**
     * Cast per branch, so a delegate of the wrong class for the type fails with ClassCastException
     * when apply runs, not at construction.
     */
    public final Function1<Object, Object> delegate;
    /**
     * Codes 0 to 22 select named branches; every other value, negatives included, falls to the
     * default branch.
     */
    public final int type;

    /**
     * The type code comes first here, unlike the invokers, which take it last.
     */
    public ModelFunctionDispatcher(int i, Function1<Object, Object> function1) {
        this.type = i;
        this.delegate = function1;
    }

    @Override
    public Object apply(Object arg) {
        // For example, type 7 with a ModelQueryInvoker delegate calls
        // QuickCommandModel.toDuplicateList(delegate, item); the same delegate class is also
        // expected by codes 13, 14 and 17.
        switch (this.type) {
            case 0:
                return GetCapsulesUseCase.CapsulePaging.invokeMapper((CommandDispatcher) this.delegate, arg);
            case 1:
                return DeviceCapabilityModel.invokeCapabilityCheck((QuickCommandInvoker) this.delegate, arg);
            case 2:
                return GetCapsuleCommandsUseCase.invokeMapper((CapsuleCommandInvoker) this.delegate, arg);
            case 3:
                return GetDeviceTypeDataUseCase.invokeMapper((k) this.delegate, arg);
            case 4:
                return QuickCommandModel.errorSingleSource((k) this.delegate, arg);
            case 5:
                return QuickCommandModel.createSource((CommandDispatcher) this.delegate, arg);
            case 6:
                return QuickCommandModel.toBooleanObservable((k) this.delegate, arg);
            case 7:
                return QuickCommandModel.toDuplicateList((ModelQueryInvoker) this.delegate, arg);
            case 8:
                return QuickCommandModel.findQuickCommand((QuickCommandInvoker) this.delegate, arg);
            case 9:
                return QuickCommandModel.toFilteredList((QuickCommandInvoker) this.delegate, arg);
            case 10:
                return QuickCommandModel.flatMapEdit((androidx.room.support.c) this.delegate, arg);
            case 11:
                return QuickCommandModel.completableMapper((k) this.delegate, arg);
            case 12:
                return QuickCommandModel.checkDuplicationSource((QuickCommandInvoker) this.delegate, arg);
            case 13:
                return QuickCommandModel.toRequestList((ModelQueryInvoker) this.delegate, arg);
            case 14:
                return QuickCommandModel.convertRequestList((ModelQueryInvoker) this.delegate, arg);
            case 15:
                return QuickCommandModel.toIntegerSingle((k) this.delegate, arg);
            case 16:
                return QuickCommandModel.toDuplicateKeywordList((CommandDispatcher) this.delegate, arg);
            case 17:
                return QuickCommandModel.filterDuplicates((ModelQueryInvoker) this.delegate, arg);
            case 18:
                return QuickCommandModel.toBooleanSingle((k) this.delegate, arg);
            case 19:
                return QuickCommandRecipeModel.invokeSyncListFunction((k) this.delegate, arg);
            case 20:
                return QuickCommandRecipeModel.mapRecipes((QuickCommandInvoker) this.delegate, arg);
            case 21:
                return QuickCommandRecipeModel.mapRecipeSource((QuickCommandInvoker) this.delegate, arg);
            case 22:
                return QuickCommandRecipeModel.invokeCategoriesFunction((k) this.delegate, arg);
            default:
                // Reached for 23 and any unlisted code, so the delegate must then be a
                // CapsuleCommandInvoker.
                return QuickCommandRecipeModel.mapCategoryRecipes((CapsuleCommandInvoker) this.delegate, arg);
        }
    }
}
