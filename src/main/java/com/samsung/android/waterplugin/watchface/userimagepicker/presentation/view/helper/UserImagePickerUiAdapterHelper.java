package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper;

import kotlin.jvm.functions.Function1;

/**
 * The image picker adapter's list test as the merged predicate (DispatchPredicate case 9) calls
 * it: the function object decides, and its answer must be a Boolean.
 */
public final class UserImagePickerUiAdapterHelper {
    private UserImagePickerUiAdapterHelper() {
    }

    public static boolean matchesHandler(Function1<Object, Object> test, Object item) {
        return (Boolean) test.invoke(item);
    }
}
