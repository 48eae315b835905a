/*
 * setUp builds the device state the backup and restore screens check before they show their
 * content. It sets the manufacturer string, installs the package named in smartSwitch, adds an
 * account of the given type, and marks the active network online with internet and validated
 * capabilities, then connects the companion service client and idles. open() hosts a named
 * fragment in HMSecondFragmentActivity and returns it from fragment_container once the looper is
 * idle. The tests read their results from recorded started intents, the latest dialog, and list
 * rows laid out by hand.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSBackupInfoFragment;
import com.samsung.android.waterplugin.backuprestore.utils.BNRAgreementDialog;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Backup and restore: on a vendor phone with Smart Switch and the vendor account signed in, the
 * backup and restore page shows its menu, and its backup row (the phone online, the account
 * signed in) opens the backup page. On a China model, turning auto backup on first asks for the
 * backup agreement, whose agree button waits for its item to be checked. The restore list's
 * "About backups" page lists what a backup holds.
 */
@RunWith(AppTestRunner.class)
public class BackupRestoreMainTest {
    /**
     * Set afresh in setUp before every test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Shadowing the manufacturer changes what Build reports to the code under test for the
        // rest of the test.
        ShadowBuild.setManufacturer("samsung");
        PackageInfo smartSwitch = new PackageInfo();
        smartSwitch.packageName = "com.sec.android.easyMover";
        // A PackageInfo carrying only a package name is enough for the shadow package manager to
        // report that package as installed.
        shadowOf(app.getPackageManager()).installPackage(smartSwitch);
        // One account of this type is added to the shadow AccountManager.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.osp.app.signin"));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Both capabilities are added, and the result is attached to getActiveNetwork(), so the
        // active network reads as having validated internet.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The connection comes last, after the device state is in place, and the idle lets its
        // posted callbacks run.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The looper is idled before the fragment is fetched, so posted transactions have attached it
     * to fragment_container.
     */
    private Fragment open(Intent page) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void backupRowOpensTheBackupPage() {
        Fragment main = open(new Intent(app, HMSecondFragmentActivity.class).putExtra("class", BackupRestoreMainFragment.class.getName()));

        // The idle after the click runs any work the click posts before the started intent is
        // read.
        main.getView().findViewById(R.id.backup_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the intent it returns and gives null when none was
        // started, hence the non-null check first.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BackupFragment.class.getName(), opened.getStringExtra("class"));
    }

    @Test
    public void chinaAutoBackupAsksForTheAgreement() {
        // The system property is overridden before the page is opened, so it is already in effect
        // when the page sets up.
        ShadowSystemProperties.override("ro.csc.sales_code", "CHN");
        Fragment main = open(new Intent(app, HMSecondFragmentActivity.class).putExtra("class", BackupRestoreMainFragment.class.getName()));

        ((SettingSingleTextWithSwitchItem) main.getView().findViewById(R.id.auto_backup_item)).getSwitch().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cast expects the most recent dialog to be the agreement; any other dialog fails here
        // with a ClassCastException.
        BNRAgreementDialog agreement = (BNRAgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals(app.getString(R.string.bnr_china_tnc_collection_personal_information),
                ((TextView) agreement.findViewById(R.id.bnr_agreement_text1)).getText().toString());
        View agree = agreement.findViewById(R.id.bnr_agreement_dialog_agree_button);
        // The agree button starts disabled until its item is checked.
        assertFalse(agree.isEnabled());
        // Checking the single item enables agree and also checks the all-items box, so this one
        // item is enough for both.
        agreement.findViewById(R.id.bnr_agreement_item_checkbox1).performClick();
        assertTrue(agree.isEnabled());
        assertTrue(((CheckBox) agreement.findViewById(R.id.bnr_agreement_all_item_checkbox)).isChecked());
        // Agreeing dismisses the dialog once the looper has run the posted work.
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreement.isShowing());
    }
    @Test
    public void aboutBackupsListsWhatABackupHolds() {
        // the restore list's status text opens the page as a second-level page (RestoreFragment.onBackupInfoClick)
        Fragment about = open(new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SSBackupInfoFragment.class.getName()));
        // RecyclerView creates no child rows until it is measured and laid out, so the list is
        // given an exact 1080 by 2280 pixel size; without this, getChildAt(0) would be null.
        RecyclerView list = about.getView().findViewById(R.id.ss_backup_item_info_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2280);
        View first = list.getChildAt(0);
        // The first row is the phone entry, with its name and description.
        assertEquals(app.getString(R.string.app_name_phone), ((TextView) first.findViewById(R.id.backup_item_name)).getText().toString());
        assertEquals(app.getString(R.string.app_details_phone_new), ((TextView) first.findViewById(R.id.backup_item_desc)).getText().toString());
    }
}
