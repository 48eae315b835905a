/*
 * Adapts the family-watch and backup-and-restore reset listeners onto one FMWResetWatchFragment.
 * Every callback logs its own name through the fragment and then calls one fragment method. The
 * class keeps no state, so what happens, and in what order, is decided by the fragment and by
 * whoever calls these methods.
 */
package com.samsung.android.waterplugin.fmw.resetwatch;

import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.BnRResetProcessListener;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.FamilyWatchResetProcessListener;

public final class ResetWatchCallbacks implements FamilyWatchResetProcessListener, BnRResetProcessListener
{
    public final FMWResetWatchFragment fragment;

    public ResetWatchCallbacks(FMWResetWatchFragment fMWResetWatchFragment) {
        this.fragment = fMWResetWatchFragment;
    }

    @Override
    public void doNotBackupButtonPressed()
    {
        this.fragment.logInfo("doNotBackupButtonPressed() is called.");
        // Declining backup goes straight to the reset process.
        this.fragment.startResetProcess();
    }

    @Override
    public void onFinishedSSInstallationOrUpdate()
    {
        this.fragment.logInfo("onFinishedSSInstallationOrUpdate() is called.");
        // Only records that installation finished; nothing is started from here.
        this.fragment.setSSInstallationFinished(true);
    }

    @Override
    public void onStartResetWithBackup()
    {
        FMWResetWatchFragment fMWResetWatchFragment = this.fragment;
        fMWResetWatchFragment.logInfo("processKidsWatchBackup - onStartResetWithBackup");
        // The with-backup and without-backup starts each map to their own fragment method.
        fMWResetWatchFragment.startResetWithBackup();
    }

    @Override
    public void onStartResetWithoutBackup()
    {
        FMWResetWatchFragment fMWResetWatchFragment = this.fragment;
        fMWResetWatchFragment.logInfo("processKidsWatchBackup - onStartResetWithoutBackup");
        fMWResetWatchFragment.startResetWithoutBackup();
    }

    @Override
    public void onStartedSSAgreementCheck()
    {
        this.fragment.logInfo("onStartedSSAgreementCheck() is called.");
        this.fragment.handleAgreementCheck();
    }
}
