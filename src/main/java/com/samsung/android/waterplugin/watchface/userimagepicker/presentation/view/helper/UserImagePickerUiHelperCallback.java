/*
 * Lets a Kotlin function receiving a Response be served by one of four static handlers on
 * UserImagePickerUiHelper, chosen by the kind given at construction, with the helper passed as the
 * first argument.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class UserImagePickerUiHelperCallback implements Function1 {
    // Selects which helper handler the response is dispatched to.
    public final int kind;
    public final UserImagePickerUiHelper helper;

    public UserImagePickerUiHelperCallback(UserImagePickerUiHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object response) {
        // 0, 1 and 2 select the first three handlers and any other value goes to the fourth; each
        // branch returns Unit.INSTANCE, so the caller gets no result from the handler.
        switch (this.kind) {
            case 0:
                UserImagePickerUiHelper.onFirstResponse(this.helper, (Response) response);
                return kotlin.Unit.INSTANCE;
            case 1:
                UserImagePickerUiHelper.onSecondResponse(this.helper, (Response) response);
                return kotlin.Unit.INSTANCE;
            case 2:
                UserImagePickerUiHelper.onThirdResponse(this.helper, (Response) response);
                return kotlin.Unit.INSTANCE;
            default:
                UserImagePickerUiHelper.onFourthResponse(this.helper, (Response) response);
                return kotlin.Unit.INSTANCE;
        }
    }
}
