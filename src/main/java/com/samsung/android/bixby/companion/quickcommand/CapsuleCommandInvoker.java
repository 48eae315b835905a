/*
 * A Kotlin one-argument function that binds a target and a type code: type 0 converts a device
 * hint list through a GetCapsuleCommandsUseCase target, and any other type filters a list by a
 * QuickCommandRecipeCategory target.
 */
package com.samsung.android.bixby.companion.quickcommand;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * CapsuleCommandInvoker
 * Forwards DeviceHintList to GetCapsuleCommandsUseCase or QuickCommandRecipeCategory filter.
 */
public final class CapsuleCommandInvoker implements Function1<Object, Object> {
    public final Object target;
    public final int type;

    public CapsuleCommandInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object invoke(Object deviceHint) {
        // The target's runtime class must match the type, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return GetCapsuleCommandsUseCase.convertDeviceHints((GetCapsuleCommandsUseCase) this.target, (DeviceHintList) deviceHint);
            default:
                return QuickCommandRecipeModel.filterByCategory((QuickCommandRecipeCategory) this.target, (List) deviceHint);
        }
    }
}
