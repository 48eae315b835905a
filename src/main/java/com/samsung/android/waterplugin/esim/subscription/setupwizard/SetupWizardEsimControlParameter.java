package com.samsung.android.waterplugin.esim.subscription.setupwizard;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.companionservice.oobe.OOBESetupWizardBottomLayout;
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;

/**
 * The state of the setup wizard's eSIM screen: the watch, its setup controller and module data,
 * the views the steps fill (title, bottom buttons, the disclaimer's scroll view), the dialogs on
 * screen and the choices made so far.
 */
public final class SetupWizardEsimControlParameter {
    public String mDeviceID;
    public SetupWizardEsimSetupController mEsimSetupController;
    public EsimDataInterface mEsimModuleData;
    public TextView mSetupTitle;
    public OOBESetupWizardBottomLayout mBottomLayout;
    public ScrollView mScrollSpacetime;
    /** The progress shown while a step waits on the watch or the server; each new step hides it. */
    public View mProgressBarContainer;
    public EsimCommonDialog mESAddressDialog;
    public EsimCommonDialog mConfirmationCodeDialog;
    public EsimCommonDialog mInvalidConfirmationCodeDialog;
    /** The flow was opened from the profile manager rather than the setup wizard. */
    public boolean mIsFromManageProfile;
    public boolean mRetryServiceConfigEnabled;
    public boolean isSkipFromSpacetime;
    public boolean isSkipESDisclaimer;
    /** True until the spacetime disclaimer has been checked once. */
    public boolean isFirstCheckSpacetime = true;
    /** The QR / code screen's check box. */
    public boolean isCheckedStatus;
    public boolean esimTestResult;
}
