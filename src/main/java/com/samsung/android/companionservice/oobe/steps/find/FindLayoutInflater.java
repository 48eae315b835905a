/*
 * Single Function1 that inflates view bindings for many setup steps: the constant kind chosen at
 * construction picks one static inflate method, which receives the caller's LayoutInflater, and
 * its binding is returned as Object. It holds no fragment or other state, so one instance per kind
 * can be shared, and the caller must cast the result back to the binding type that kind produces.
 * The argument is cast to LayoutInflater, so passing anything else throws ClassCastException.
 */
package com.samsung.android.companionservice.oobe.steps.find;

import android.view.LayoutInflater;

import com.samsung.android.companionservice.oobe.steps.font.FontSizeSetupFragment;
import com.samsung.android.companionservice.oobe.steps.galaxyai.SuggestedReplySetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleAccountWaitingSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleBluetoothPermissionSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleFRPSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleWatchConnectSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.energyscroe.EnergyScoreSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.runningcoach.RunningCoachSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.sleep.SleepSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.vascular.VascularSetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter1SetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter2SetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter3SetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter4SetupFragment;
import com.samsung.android.companionservice.oobe.steps.presteps.IntroduceKidWatchSetupFragment;

import kotlin.jvm.functions.Function1;

public final class FindLayoutInflater implements Function1 {
    /**
     * Fixed at construction; kinds 0 to 28 map to specific steps and every other value to the kid
     * watch introduction.
     */
    public final int kind;

    public FindLayoutInflater(int kind) {
        this.kind = kind;
    }

    // Inflates the binding of the setup step selected by kind
    @Override
    public final Object invoke(Object layoutInflater) {
        // Most steps use two adjacent kinds, content first and footer second, e.g. kind 17 reaches
        // SleepSetupFragment.inflateContent and kind 18 its footer; because kinds 6 to 12 fill an
        // odd number of slots, content kinds are even before 13 and odd from 13 on.
        switch (this.kind) {
            case 0:
                return FindSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 1:
                return FindSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 2:
                return FontSizeSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 3:
                return FontSizeSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 4:
                return SuggestedReplySetupFragment.inflateContentBinding((LayoutInflater) layoutInflater);
            case 5:
                return SuggestedReplySetupFragment.inflateFooterBinding((LayoutInflater) layoutInflater);
            // Account waiting takes three slots: normal footer at 6, content at 7 and a separate
            // kids footer at 8, so its content kind sits between its two footers.
            case 6:
                return GoogleAccountWaitingSetupFragment.inflateNormalFooterBinding((LayoutInflater) layoutInflater);
            case 7:
                return GoogleAccountWaitingSetupFragment.inflateContentBinding((LayoutInflater) layoutInflater);
            case 8:
                return GoogleAccountWaitingSetupFragment.inflateKidsFooterBinding((LayoutInflater) layoutInflater);
            // Kinds 9 and 12 each inflate a single binding, with no content/footer split.
            case 9:
                return GoogleBluetoothPermissionSetupFragment.inflateBlankBinding((LayoutInflater) layoutInflater);
            case 10:
                return GoogleFRPSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 11:
                return GoogleFRPSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 12:
                return GoogleWatchConnectSetupFragment.inflateBinding((LayoutInflater) layoutInflater);
            case 13:
                return EnergyScoreSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 14:
                return EnergyScoreSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 15:
                return RunningCoachSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 16:
                return RunningCoachSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 17:
                return SleepSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 18:
                return SleepSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 19:
                return VascularSetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 20:
                return VascularSetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            // Kinds 21 to 28 cover the four kids chapters in order, chapter n using content 19 +
            // 2n and footer 20 + 2n; for chapter 3 that gives 25 and 26.
            case 21:
                return KidsChapter1SetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 22:
                return KidsChapter1SetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 23:
                return KidsChapter2SetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 24:
                return KidsChapter2SetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 25:
                return KidsChapter3SetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 26:
                return KidsChapter3SetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            case 27:
                return KidsChapter4SetupFragment.inflateContent((LayoutInflater) layoutInflater);
            case 28:
                return KidsChapter4SetupFragment.inflateFooter((LayoutInflater) layoutInflater);
            // Only a content binding is inflated here, so any unlisted kind, including 29 or a
            // negative, yields the kid watch introduction content.
            default:
                return IntroduceKidWatchSetupFragment.inflateContent((LayoutInflater) layoutInflater);
        }
    }
}
