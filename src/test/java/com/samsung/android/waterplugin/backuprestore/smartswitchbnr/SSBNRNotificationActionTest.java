/*
 * tap() sends a broadcast with the given action explicitly to the receiver class named in
 * BnRConstants, idles, and returns the activity intent that the receiver started. Each test then
 * checks that intent's component, or its "class" extra, which tells HMSecondFragmentActivity which
 * fragment to host. The replace-backup test first seeds the companion service's backup device
 * list, then builds the page it opened and reads the name shown on each row.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants;
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity.SSBNRTransparentActivity;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment;
import host.AppTestRunner;
import host.Taps;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Backup and restore: the taps on the companion service's Smart Switch backup notifications,
 * sent to the receiver it names, open the screen each action names; the backup details page lists
 * the companion service's backups.
 */
@RunWith(AppTestRunner.class)
public class SSBNRNotificationActionTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(String action) {
        // setClassName makes the broadcast explicit, so only that receiver class gets it.
        app.sendBroadcast(new Intent(action).setClassName(app, BnRConstants.SS_BNR_BROADCAST_RECEIVER_CLASS));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // A tap that starts no activity fails here, before any caller reads the intent.
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void restoreTapOpensTheRestorePage() {
        Intent opened = tap(BnRConstants.ACTION_OPEN_SS_RESTORE_PAGE);
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SSRestoreFragment.class.getName(), opened.getStringExtra("class"));
    }

    @Test
    public void permissionTapOpensTheTransparentRequestScreenWithTheAction() throws Exception {
        Intent opened = tap(BnRConstants.ACTION_OPEN_SS_BNR_PERMISSION_PAGE);
        assertEquals(SSBNRTransparentActivity.class.getName(), opened.getComponent().getClassName());
        // getActivityInfo throws NameNotFoundException for a component the package does not
        // declare, so an undeclared screen fails the test here.
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        assertEquals(BnRConstants.ACTION_OPEN_SS_BNR_PERMISSION_PAGE, opened.getStringExtra("action"));
    }

    /**
     * Builds a backup entry where only the type varies; the id is derived from it, so "CLOUD"
     * gives "backup-CLOUD", and the time and size are the same for every entry.
     */
    private static SSBackupItem backup(String type) {
        SSBackupItem item = new SSBackupItem();
        item.setBackupId("backup-" + type);
        item.setType(type);
        item.setCreatedTime(1700000000000L);
        item.setSize(2048);
        return item;
    }

    @Test
    public void replaceBackupTapOpensTheBackupDetailsListingTheBackups() throws Exception {
        // The list is seeded as CLOUD and then SSM_V2, and rows 0 and 1 show the cloud text and
        // then the phone text, so each row's text follows that entry's type.
        CompanionServiceClient.INSTANCE.getService().setBackupDeviceList(List.of(backup("CLOUD"), backup("SSM_V2")));
        Intent opened = tap(BnRConstants.ACTION_OPEN_REPLACE_BACKUP_PAGE);
        assertEquals(BackupDetailsInfoFragment.class.getName(), opened.getStringExtra("class"));

        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is found by its type, not by an id.
        RecyclerView list = Taps.first(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView(), RecyclerView.class);
        assertEquals(app.getString(R.string.backed_up_to_samsung_cloud_on), shownName(list, 0));
        assertEquals(app.getString(R.string.backed_up_to_your_phone_on), shownName(list, 1));
    }

    /** The name on the list's row at position, scrolled into view. */
    private static String shownName(RecyclerView list, int position) {
        // Scrolling first and then measuring and laying out makes the row at that position exist;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2280);
        // The view holder is taken for the adapter position, so the right row is read even after
        // scrolling has shifted the child indices.
        TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.backup_app_name);
        return name.getText().toString();
    }
}
