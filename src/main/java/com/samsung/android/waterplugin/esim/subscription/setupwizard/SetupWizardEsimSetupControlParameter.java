package com.samsung.android.waterplugin.esim.subscription.setupwizard;

import android.content.Context;

import com.samsung.android.waterplugin.esim.model.EsimDataInterface;

/**
 * The state of one eSIM setup run that SetupWizardEsimSetupController and its utilities share: the
 * watch, the module data the flow steps through, the screen it reports to, and the flags and error
 * of the run.
 */
public final class SetupWizardEsimSetupControlParameter {
    public IEsimControllerListener mIEsimControllerListener;
    public EsimDataInterface mEsimModuleData;
    public Context mContext;
    public String mDeviceID;
    public String mFrom;
    /** Set once the profile is active; the end of the run reads it. */
    public boolean mIsActivationCompleted;
    /** True when the screen is closed on purpose, so its end is not taken for a failure. */
    public boolean mIsExpectedDestroy;
    public boolean mIsNeedToModemOn;
    public boolean mShowRetryButton;
    public boolean doneWaitTimetoWebview;
    public boolean isResultFromQRCodeResponse;
    public boolean isReceivedBatteryLevel;
    /** -1 while no error has been reported. */
    public int mErrorCode = -1;
    public String mErrorCodeText;
}
