/*
 * Carries a request code and permission names into one of seven static handlers on
 * UserImagePickerUiPermissionHelper when invoked as a Kotlin function with a Long. The request
 * code and array are fixed at construction, so the same captured values reach whichever handler
 * the kind selects, and the Long supplied at call time is the only per-call input.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserImagePickerPermissionCallback implements Function1 {
    // Selects which helper handler the value is dispatched to.
    public final int kind;
    public final UserImagePickerUiPermissionHelper helper;
    public final int requestCode;
    /**
     * The array reference is stored as given, so any later change the caller makes to its elements
     * is seen by the handlers.
     */
    public final String[] permissions;

    public UserImagePickerPermissionCallback(UserImagePickerUiPermissionHelper helper, int requestCode, String[] permissions, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    @Override
    public final Object invoke(Object obj) {
        String[] permissions = this.permissions;
        // 0 to 5 pick the first through sixth handlers and any other value goes to the seventh;
        // every branch casts the argument to Long, so only a Long or null is accepted.
        switch (this.kind) {
            case 0:
                UserImagePickerUiPermissionHelper.handleFirstPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
            case 1:
                UserImagePickerUiPermissionHelper.handleSecondPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
            case 2:
                UserImagePickerUiPermissionHelper.handleThirdPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
            case 3:
                UserImagePickerUiPermissionHelper.handleFourthPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
            case 4:
                UserImagePickerUiPermissionHelper.handleFifthPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
            case 5:
                UserImagePickerUiPermissionHelper.handleSixthPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
            default:
                UserImagePickerUiPermissionHelper.handleSeventhPermissionRequest(this.helper, this.requestCode, permissions, (Long) obj);
                return Unit.INSTANCE;
        }
    }
}
