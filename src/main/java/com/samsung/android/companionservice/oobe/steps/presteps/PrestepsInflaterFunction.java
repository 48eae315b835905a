/*
 * Maps one argument to the result of a static factory, chosen by a mode fixed at construction, so
 * one class can serve as many different one-argument Kotlin functions. Modes 0 to 25 each call an
 * inflation factory on one setup fragment class. Modes 26 to 28 forward a wearable DataItem, and
 * every other value treats the argument as a Kotlin Pair. The value the chosen factory returns is
 * passed back from invoke unchanged.
 */
package com.samsung.android.companionservice.oobe.steps.presteps;

import com.samsung.android.companionservice.oobe.steps.samsungaccount.SamsungAccountSetupFragment;
import com.samsung.android.companionservice.oobe.steps.wallet.WalletLockscreenSetupFragment;
import com.samsung.android.companionservice.oobe.steps.wallet.WalletSetupFragment;
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupFragment;
import com.samsung.android.companionservice.oobe.steps.watchupdate.WatchUpdateSetupFragment;
import com.samsung.android.companionservice.oobe.steps.wrist.WristPreferenceSetupFragment;
import com.samsung.android.companionservice.quicklaunch.QuickLaunchDataSender;

import kotlin.Pair;

/**
 * Implements the raw Function1, so the argument and result are plain Object and every type check
 * happens in the casts inside invoke.
 */
public final class PrestepsInflaterFunction implements kotlin.jvm.functions.Function1 {
    // Selects which static factory this shared function calls.
    public final int mode;

    /**
     * The mode has no range check, so a value outside 0 to 28 is accepted here and later routes to
     * the Pair branch.
     */
    public PrestepsInflaterFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object object) {
        // Each branch casts the argument to the type its factory expects before the call. For
        // example, passing a DataItem with mode 3 throws ClassCastException at the cast before the
        // factory runs.
        switch (this.mode) {
            // Modes 0 to 25 need a LayoutInflater. The content and footer factories for one screen
            // mostly sit on adjacent modes, such as 1 and 2 for SAVerificationSetupFragment, while
            // mode 0 has only a footer factory.
            case 0:
                return IntroduceKidWatchSetupFragment.inflateFooter((android.view.LayoutInflater) object);
            case 1:
                return SAVerificationSetupFragment.inflateContent((android.view.LayoutInflater) object);
            case 2:
                return SAVerificationSetupFragment.inflateFooter((android.view.LayoutInflater) object);
            case 3:
                return SelectWhoToUseSetupFragment.inflateContent((android.view.LayoutInflater) object);
            case 4:
                return SelectWhoToUseSetupFragment.inflateFooter((android.view.LayoutInflater) object);
            case 5:
                return com.samsung.android.companionservice.oobe.steps.privacydisclosure.PrivacyDisclosureSetupFragment.inflateContent((android.view.LayoutInflater) object);
            case 6:
                return com.samsung.android.companionservice.oobe.steps.privacydisclosure.PrivacyDisclosureSetupFragment.inflateFooter((android.view.LayoutInflater) object);
            case 7:
                return SamsungAccountSetupFragment.inflateContentBinding((android.view.LayoutInflater) object);
            case 8:
                return SamsungAccountSetupFragment.inflateFooterBinding((android.view.LayoutInflater) object);
            case 9:
                // Mode 9 is the only entry for this fragment, and it has no paired footer mode in
                // this switch.
                return com.samsung.android.companionservice.oobe.steps.secure.UsingWatchSecurelySetupFragment.inflateBinding((android.view.LayoutInflater) object);
            case 10:
                // The SOS fragment uses four modes. The X2 content and footer variants sit on 10
                // and 12, and the plain footer and content binding sit on 11 and 13.
                return com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment.inflateContentX2((android.view.LayoutInflater) object);
            case 11:
                return com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment.inflateFooter((android.view.LayoutInflater) object);
            case 12:
                return com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment.inflateFooterX2((android.view.LayoutInflater) object);
            case 13:
                return com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment.inflateContentBinding((android.view.LayoutInflater) object);
            case 14:
                return com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaSecondaryFunctionFragment.inflateContent((android.view.LayoutInflater) object);
            case 15:
                return com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaSecondaryFunctionFragment.inflateFooter((android.view.LayoutInflater) object);
            case 16:
                return WalletLockscreenSetupFragment.inflateContentBinding((android.view.LayoutInflater) object);
            case 17:
                return WalletLockscreenSetupFragment.inflateFooterBinding((android.view.LayoutInflater) object);
            case 18:
                return WalletSetupFragment.inflateContentBinding((android.view.LayoutInflater) object);
            case 19:
                return WalletSetupFragment.inflateFooterBinding((android.view.LayoutInflater) object);
            case 20:
                return WatchAppPermissionSetupFragment.inflateContentBinding((android.view.LayoutInflater) object);
            case 21:
                return WatchAppPermissionSetupFragment.inflateFooterBinding((android.view.LayoutInflater) object);
            case 22:
                // Modes 22 and 23 pair the update screen binding with its footer binding.
                return WatchUpdateSetupFragment.inflateWatchUpdateBinding((android.view.LayoutInflater) object);
            case 23:
                return WatchUpdateSetupFragment.inflateFooterBinding((android.view.LayoutInflater) object);
            case 24:
                return WristPreferenceSetupFragment.inflateContent((android.view.LayoutInflater) object);
            case 25:
                return WristPreferenceSetupFragment.inflateFooter((android.view.LayoutInflater) object);
            // Modes 26 to 28 take a DataItem instead of an inflater and
            // forward it to QuickLaunchDataSender callbacks.
            case 26:
                return QuickLaunchDataSender.onPackageNameSent((com.google.android.gms.wearable.DataItem) object);
            case 27:
                return QuickLaunchDataSender.onExerciseSent((com.google.android.gms.wearable.DataItem) object);
            case 28:
                return QuickLaunchDataSender.onQuickLaunchOnSent((com.google.android.gms.wearable.DataItem) object);
            default:
                // This branch is reached by any mode outside 0 to 28, such as 29 or -1, and the
                // argument must then be a Kotlin Pair or the cast throws.
                return com.samsung.android.companionservice.sos.helpers.SosListUtils.pairFirstKeyOther((Pair) object);
        }
    }
}
