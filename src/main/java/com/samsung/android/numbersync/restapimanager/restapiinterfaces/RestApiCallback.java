package com.samsung.android.numbersync.restapimanager.restapiinterfaces;

import com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse;

/**
 * Result of a twinning REST call: the converted data on success, or the server's or the
 * transport's error.
 */
public interface RestApiCallback<T> {
    void onSuccess(T data);

    void onFailure(ErrorResponse errorResponse);
}
