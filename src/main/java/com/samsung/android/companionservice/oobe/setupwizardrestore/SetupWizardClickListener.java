/*
 * Serves as the one click listener class for many setup wizard screens; each instance pairs a
 * target object with a code. On a click, it casts the target to the class that code expects and
 * calls one static handler with the target and the clicked view. Codes 0 through 28 each map to
 * one handler, and every other code goes to
 * WatchAppPermissionDetailSetupFragment.onBackButtonClick. The code and the target must be chosen
 * together when the listener is built, because nothing checks them before a click.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSThirdPartyAccessNoticeFragment;
import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSWatchPermissionNoticeFragment;
import com.samsung.android.companionservice.oobe.steps.b2b.B2BSetupFragment;
import com.samsung.android.companionservice.oobe.steps.chinaservice.ChinaServiceAccessNoticeItemViewHolder;
import com.samsung.android.companionservice.oobe.steps.chinaservice.ChinaServiceAccessNoticeUIEventListener;
import com.samsung.android.companionservice.oobe.steps.galaxyai.SuggestedReplySetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleFRPSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.energyscroe.EnergyScoreSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.runningcoach.RunningCoachSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.vascular.VascularSetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter1SetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter3SetupFragment;
import com.samsung.android.companionservice.oobe.steps.presteps.IntroduceKidWatchSetupFragment;
import com.samsung.android.companionservice.oobe.steps.presteps.SAVerificationSetupFragment;
import com.samsung.android.companionservice.oobe.steps.privacydisclosure.PrivacyDisclosureSetupFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardAutoUpdateGWDetailFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardAutoUpdateWatchDetailFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardDiagnosticDataDetailFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardPermissionsDetailFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.TnCEulaDetailSetupFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.TnCPrivacyDetailSetupFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.TncItemModel;
import com.samsung.android.companionservice.oobe.steps.tnc.TncOptionalItemAdapter;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaCollectionFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaRegistrationFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaTncDetailsFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaDeltaFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.TncModelChina;
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModelUs;
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionDetailSetupFragment;

public final class SetupWizardClickListener implements View.OnClickListener {
    // Selects which callback runs and what the target is
    public final int type;
    /**
     * Declared as Object so that any screen can use this class. Its real type is fixed only by the
     * code, and a target that doesn't match fails with ClassCastException at click time, not when
     * the listener is constructed.
     */
    public final Object target;

    public SetupWizardClickListener(Object t, int i) {
        this.type = i;
        this.target = t;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch returns right after its call, so exactly one handler runs per click and no
        // case falls through to the next.
        switch (this.type) {
            case 0:
                OOBEFamilyWatchNoBackupFragment.onNextButtonClicked((OOBEFamilyWatchNoBackupFragment) this.target, view);
                return;
            case 1:
                OOBESetupWizardNoBackupFragment.onNextButtonClicked((OOBESetupWizardNoBackupFragment) this.target, view);
                return;
            case 2:
                SetupWizardSOSThirdPartyAccessNoticeFragment.onBackButtonClicked((SetupWizardSOSThirdPartyAccessNoticeFragment) this.target, view);
                return;
            case 3:
                SetupWizardSOSWatchPermissionNoticeFragment.onBackButtonClicked((SetupWizardSOSWatchPermissionNoticeFragment) this.target, view);
                return;
            case 4:
                B2BSetupFragment.onButtonClick((B2BSetupFragment) this.target, view);
                return;
            // The target here is a ChinaServiceAccessNoticeUIEventListener, while the handler is a
            // static method of ChinaServiceAccessNoticeItemViewHolder, so the object to pass is
            // the event listener, not a view holder.
            case 5:
                ChinaServiceAccessNoticeItemViewHolder.onCheckboxClick((ChinaServiceAccessNoticeUIEventListener) this.target, view);
                return;
            // Codes 6 and 8 through 14 are next handlers whose method names vary between
            // onNextClicked and handleNextClick, so each new code must be matched to its screen's
            // exact static method.
            case 6:
                SuggestedReplySetupFragment.onNextClicked((SuggestedReplySetupFragment) this.target, view);
                return;
            case 7:
                GoogleFRPSetupFragment.onCancelClicked((GoogleFRPSetupFragment) this.target, view);
                return;
            case 8:
                EnergyScoreSetupFragment.handleNextClick((EnergyScoreSetupFragment) this.target, view);
                return;
            case 9:
                RunningCoachSetupFragment.handleNextClick((RunningCoachSetupFragment) this.target, view);
                return;
            case 10:
                VascularSetupFragment.onNextClicked((VascularSetupFragment) this.target, view);
                return;
            case 11:
                KidsChapter1SetupFragment.onNextClicked((KidsChapter1SetupFragment) this.target, view);
                return;
            case 12:
                KidsChapter3SetupFragment.onNextClicked((KidsChapter3SetupFragment) this.target, view);
                return;
            case 13:
                IntroduceKidWatchSetupFragment.onNextClicked((IntroduceKidWatchSetupFragment) this.target, view);
                return;
            case 14:
                SAVerificationSetupFragment.onNextClicked((SAVerificationSetupFragment) this.target, view);
                return;
            case 15:
                PrivacyDisclosureSetupFragment.onAgreeClick((PrivacyDisclosureSetupFragment) this.target, view);
                return;
            // Codes 16 to 21 and 23 to 25 all go to back handlers of detail screens. Their names
            // differ from class to class (onBackButtonClick, handleBackClick, onBackClick,
            // onBackClicked, onBackButtonClicked), so check the exact method when you add a
            // screen.
            case 16:
                SetupWizardAutoUpdateGWDetailFragment.onBackButtonClick((SetupWizardAutoUpdateGWDetailFragment) this.target, view);
                return;
            case 17:
                SetupWizardAutoUpdateWatchDetailFragment.onBackButtonClick((SetupWizardAutoUpdateWatchDetailFragment) this.target, view);
                return;
            case 18:
                SetupWizardDiagnosticDataDetailFragment.handleBackClick((SetupWizardDiagnosticDataDetailFragment) this.target, view);
                return;
            case 19:
                SetupWizardPermissionsDetailFragment.handleBackClick((SetupWizardPermissionsDetailFragment) this.target, view);
                return;
            case 20:
                TnCEulaDetailSetupFragment.onBackClick((TnCEulaDetailSetupFragment) this.target, view);
                return;
            case 21:
                TnCPrivacyDetailSetupFragment.onBackClick((TnCPrivacyDetailSetupFragment) this.target, view);
                return;
            // The target is a single TncItemModel.TncOptionalItem, which is handed to a static
            // method of TncOptionalItemAdapter, so one listener instance is tied to one item.
            case 22:
                TncOptionalItemAdapter.onDetailsClicked((TncItemModel.TncOptionalItem) this.target, view);
                return;
            case 23:
                ChinaDeltaCollectionFragment.onBackClicked((ChinaDeltaCollectionFragment) this.target, view);
                return;
            case 24:
                ChinaDeltaRegistrationFragment.onBackButtonClicked((ChinaDeltaRegistrationFragment) this.target, view);
                return;
            case 25:
                ChinaTncDetailsFragment.onBackButtonClicked((ChinaTncDetailsFragment) this.target, view);
                return;
            case 26:
                SetupWizardChinaDeltaFragment.onNextButtonClicked((SetupWizardChinaDeltaFragment) this.target, view);
                return;
            // Codes 27 and 28 take model objects, TncModelChina and TncModelUs, instead of
            // fragments, and each handler is a static method of that same model class.
            case 27:
                TncModelChina.onViewClicked((TncModelChina) this.target, view);
                return;
            case 28:
                TncModelUs.onPrivacyPolicyClick((TncModelUs) this.target, view);
                return;
            // Reached by 29 and by any code outside 0 to 28, negatives included, so a new case
            // numbered above 28 would take over callers that now pass that number and land here.
            default:
                WatchAppPermissionDetailSetupFragment.onBackButtonClick((WatchAppPermissionDetailSetupFragment) this.target, view);
                return;
        }
    }
}
