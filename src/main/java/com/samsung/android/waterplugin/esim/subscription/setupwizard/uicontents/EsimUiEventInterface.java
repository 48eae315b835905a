/*
 * Defines the contract between the setup container and each content layout. The container hands
 * out a layout as this interface, and the caller sets a UiEventListener and then pushes wizard
 * steps or delta types into it; the listener carries clicks, check changes, QR-response state and
 * retry-button state.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.waterplugin.esim.model.UIStep;

public interface EsimUiEventInterface {
    void replaceContentsInUiStep(UIStep uiStep, Bundle args);
    void replaceContentsToDelta(String deltaType);
    void setUiEventListener(EsimUiEventInterface.UiEventListener uiEventListener);

    interface UiEventListener {
        void onClick(View view);
        void onCheckedChanged(View view, boolean isChecked);

        void setResultFromQRCodeResponse(boolean mIsResultFromQRCodeResponse);

        boolean isResultFromQRCodeResponse();

        void setShowRetryButton(boolean mShoRetryButton);
    }
}
