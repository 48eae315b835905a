package com.samsung.android.bixby.companionui.widget.marketplace.capsule;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog;

/**
 * Maps {@link CapsuleStateDialog.DialogType} ordinals to the case labels of the capsule state
 * dialog: 1 blocked devices, 2 not supported devices, 3 built-in devices, 4 removal confirmation;
 * NONE keeps 0, which matches no case.
 */
public abstract class CapsuleDialogTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$bixby$companion$marketplace$capsule$CapsuleStateDialog$DialogType;

    static {
        int[] ordinals = new int[CapsuleStateDialog.DialogType.values().length];
        try {
            ordinals[CapsuleStateDialog.DialogType.ENABLE_DIALOG_FOR_BLOCKED_DEVICES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CapsuleStateDialog.DialogType.ENABLE_DIALOG_FOR_NOT_SUPPORTED_DEVICES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CapsuleStateDialog.DialogType.DISABLE_DIALOG_FOR_BUILT_IN_DEVICES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CapsuleStateDialog.DialogType.DISABLE_DIALOG_FOR_CONFIRMATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$bixby$companion$marketplace$capsule$CapsuleStateDialog$DialogType = ordinals;
    }
}
