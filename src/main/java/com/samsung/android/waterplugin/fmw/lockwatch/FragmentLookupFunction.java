/*
 * Serves as one reusable zero-argument Kotlin function for many screens. Each instance pairs an
 * owner object with an index, and invoke() runs the helper that index selects on that owner and
 * returns its result. Most helpers build a view-model factory or another value for the owner; one
 * reloads a repository's lists and one performs an action. Nothing is cached, so every invoke()
 * calls the helper again.
 */
package com.samsung.android.waterplugin.fmw.lockwatch;

import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchFragment;
import com.samsung.android.waterplugin.fmw.security.FMWSetSecurityFragment;
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAppDetailFragmentWatch7;
import com.samsung.android.waterplugin.nowbar.repository.NowBarDataRepository;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment;
import com.samsung.android.waterplugin.settings.module.advanced.howtouse.HowToUseFragment;
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment;
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake.ShakeFragment;
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment;
import com.samsung.android.waterplugin.sos.common.features.deletecontact.SOSDeleteContactFragment;
import com.samsung.android.waterplugin.sos.common.features.editcontact.SOSEditContactFragment;
import com.samsung.android.waterplugin.sos.common.features.kidscreatecontact.KidsCreateContactFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SOSKidsDetailedContactFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidseditcontact.SOSKidsEditContactFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientFragment;
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;
import com.samsung.android.waterplugin.sos.v3.detectfalls.SOSDetectFallsFragmentV3;
import com.samsung.android.waterplugin.sos.v3.makecallto.SOSMakeCallToFragmentV3;
import com.samsung.android.waterplugin.sos.v3.sendsoses.SOSSendSosesFragmentV3;
import com.samsung.android.waterplugin.sos.v4.detectfalls.SOSDetectFallsFragmentV4;
import com.samsung.android.waterplugin.sos.v4.dfcountdown.SOSFDCountDownFragmentV4;
import com.samsung.android.waterplugin.sos.v4.dfemergencycall.SOSDFEmergencyCallFragmentV4;
import com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4;
import com.samsung.android.waterplugin.sos.v4.sendsoses.SOSSendSosesFragmentV4;
import com.samsung.android.waterplugin.sos.v4.sscountdown.SSCountDownFragmentV4;
import com.samsung.android.waterplugin.sos.v4.ssemergencycall.SSEmergencyCallFragmentV4;
import com.samsung.android.waterplugin.sos.v4.whentodetectfalls.SOSDFWhenToDetectFallsFragmentV4;

public final class FragmentLookupFunction implements kotlin.jvm.functions.Function0
{
    /**
     * Indexes 0 to 28 each name one helper. Any other value, such as 29 or -1, runs the default
     * branch.
     */
    public final int index;
    /**
     * Typed Object because the owners differ: index 4 expects a NowBarDataRepository, and the rest
     * expect fragments.
     */
    public final Object fragment;

    /**
     * fragment must be an instance of the class that index maps to. A mismatch throws
     * ClassCastException on the first invoke(), not here.
     */
    public FragmentLookupFunction(Object fragment, int index) {
        this.index = index;
        // Both fields are final, so one instance always runs the same helper on the same owner. A
        // new pairing needs a new instance.
        this.fragment = fragment;
    }

    /**
     * Returns Object, so the caller casts the result to what the chosen helper yields, for example
     * a view-model factory for index 0.
     */
    @Override
    public final Object invoke()
    {
        switch (this.index)
        {
            // Indexes 0 to 2 serve the lock-watch, reset-watch and set-security fragments.
            case 0:
                return FMWLockWatchFragment.createViewModelFactory((FMWLockWatchFragment) this.fragment);
            case 1:
                return FMWResetWatchFragment.provideValue((FMWResetWatchFragment) this.fragment);
            case 2:
                return FMWSetSecurityFragment.createViewModelFactory((FMWSetSecurityFragment) this.fragment);
            case 3:
                return NotificationAppDetailFragmentWatch7.provideValue((NotificationAppDetailFragmentWatch7) this.fragment);
            // Index 4 passes a repository rather than a fragment and returns whatever
            // reloadAppLists gives back.
            case 4:
                return NowBarDataRepository.reloadAppLists((NowBarDataRepository) this.fragment);
            case 5:
                // Indexes 5 to 8 serve the settings screen and its advanced and gesture subpages,
                // each returning provideValue's result.
                return SettingsFragment.provideValue((SettingsFragment) this.fragment);
            case 6:
                return RemoteConnectionFragment.provideValue((RemoteConnectionFragment) this.fragment);
            case 7:
                return HowToUseFragment.provideValue((HowToUseFragment) this.fragment);
            case 8:
                return DoublePinchFragment.provideValue((DoublePinchFragment) this.fragment);
            // Index 9 only performs an action, calling uncheckSwitchBar on the ShakeFragment, so
            // it returns Unit.INSTANCE as the Function0 result.
            case 9:
                ShakeFragment.uncheckSwitchBar((ShakeFragment) this.fragment);
                return kotlin.Unit.INSTANCE;
            // Indexes 10 to 17 serve the SOS contact screens: creating, deleting and editing
            // contacts, the kids variants, and the recipient screens.
            case 10:
                return SosCreateContactFragment.provideValue((SosCreateContactFragment) this.fragment);
            case 11:
                return SOSDeleteContactFragment.provideValue((SOSDeleteContactFragment) this.fragment);
            case 12:
                return SOSEditContactFragment.provideValue((SOSEditContactFragment) this.fragment);
            case 13:
                return KidsCreateContactFragment.provideValue((KidsCreateContactFragment) this.fragment);
            case 14:
                return SOSKidsDetailedContactFragment.createViewModelFactory((SOSKidsDetailedContactFragment) this.fragment);
            case 15:
                return SOSKidsEditContactFragment.provideValue((SOSKidsEditContactFragment) this.fragment);
            case 16:
                return SOSKidsRecipientFragment.provideValue((SOSKidsRecipientFragment) this.fragment);
            case 17:
                return SOSRecipientFragment.provideValue((SOSRecipientFragment) this.fragment);
            // Index 18 is the one case that calls an instance method on the owner instead of a
            // static helper that takes it.
            case 18:
                return ((SOSMainFragment) this.fragment).buildDeviceArgs();
            // Indexes 19 to 21 serve the v3 SOS screens. Indexes 22 to 28 and the default branch
            // serve their v4 counterparts.
            case 19:
                return SOSDetectFallsFragmentV3.createWatchFactory((SOSDetectFallsFragmentV3) this.fragment);
            case 20:
                return SOSMakeCallToFragmentV3.createFactory((SOSMakeCallToFragmentV3) this.fragment);
            case 21:
                return SOSSendSosesFragmentV3.provideValue((SOSSendSosesFragmentV3) this.fragment);
            case 22:
                return SOSDetectFallsFragmentV4.provideValue((SOSDetectFallsFragmentV4) this.fragment);
            case 23:
                return SOSFDCountDownFragmentV4.provideValue((SOSFDCountDownFragmentV4) this.fragment);
            case 24:
                return SOSDFEmergencyCallFragmentV4.createFactory((SOSDFEmergencyCallFragmentV4) this.fragment);
            case 25:
                return SOSMainFragmentV4.createFactory((SOSMainFragmentV4) this.fragment);
            case 26:
                return SOSSendSosesFragmentV4.provideValue((SOSSendSosesFragmentV4) this.fragment);
            case 27:
                return SSCountDownFragmentV4.createViewModelFactory((SSCountDownFragmentV4) this.fragment);
            case 28:
                return SSEmergencyCallFragmentV4.createViewModelFactory((SSEmergencyCallFragmentV4) this.fragment);
            // Reached by index 29 and by every other unlisted value. An out-of-range index paired
            // with a different owner therefore fails here with ClassCastException instead of being
            // rejected.
            default:
                return SOSDFWhenToDetectFallsFragmentV4.makeFactory((SOSDFWhenToDetectFallsFragmentV4) this.fragment);
        }
    }
}
