/*
 * Checks the broadcast receiver that backs up and restores the watch's favourite face list through
 * a documents provider. setUp roots the provider's document tree in a temporary folder with a
 * "backup" directory, registers the provider under its authority, binds the host service so it
 * starts, and pairs the watch. The main looper is idled after each step so queued work runs. Each
 * test sends a request broadcast whose SAVE_PATH_URIS names document URIs, then uses response to
 * poll the recorded broadcasts for the matching answer. It then checks that RESULT is 0 and that
 * favoriteListBnr.json arrived where expected.
 */
package com.samsung.android.companionservice.watchface.bnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.os.Looper;
import android.provider.DocumentsContract;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import com.samsung.android.smartswitchfileshare.FileShareTest;
import host.AppTestRunner;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Watch faces backup: Smart Switch takes the watch's favourite watch face list into its backup. */
@RunWith(AppTestRunner.class)
public class WatchFaceSmartSwitchBnRReceiverTest {

    /**
     * The backup test uses this address to find the per-watch list file, and the restore test uses
     * it as both the activated device and the watch-face device ID.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:C1";
    /**
     * The node the watch is paired with; the backup request names it in WATCH_DEVICE_ID.
     */
    private static final String NODE = "node-wf";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Watch watch = new Watch(NODE, ADDRESS, "Galaxy Watch");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Smart Switch's document directory (the message backup's stand-in for its provider)
        FileShareTest.SmartSwitchDocuments.Companion.setRoot(tmp.newFolder("smartswitch"));
        // The directory that the document ID "backup" resolves to; the receiver writes
        // favoriteListBnr.json into it.
        new File(FileShareTest.SmartSwitchDocuments.Companion.getRoot(), "backup").mkdirs();
        // The provider is declared exported, with URI grants, and with MANAGE_DOCUMENTS for both
        // reads and writes; URIs built by document under this authority then reach it.
        ProviderInfo info = new ProviderInfo();
        info.authority = FileShareTest.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FileShareTest.SmartSwitchDocuments.class).create(info);
        // the connection companion, which knows the watch's node, starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        // The returned interface is ignored; BIND_AUTO_CREATE is what brings the
                        // service up.
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // Runs the service creation and connection callback queued on the main looper before the
        // watch is paired.
        shadowOf(Looper.getMainLooper()).idle();
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        // Lets the pairing callbacks run so the watch's node is known before a test sends its
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer to Smart Switch, sent from the receiver's background work. */
    private Intent response(String action) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart, for about 5 s in all, because the answer comes from
        // background work that idling the looper does not drive. It returns null if nothing
        // arrives, which assertNotNull then reports.
        for (int i = 0; i < 50; i++) {
            // Iterates a copied array, so broadcasts still being sent in the background do not
            // change the list mid-loop.
            for (Intent sent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
                if (sent != null && action.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Turns a document ID such as "backup" or "restore/favoriteListBnr.json" into a content URI
     * string under the provider's authority, the form the receiver reads from SAVE_PATH_URIS.
     */
    private static String document(String id) {
        return DocumentsContract.buildDocumentUri(FileShareTest.AUTHORITY, id).toString();
    }

    @Test
    public void theKeptListGoesToSmartSwitchsBackup() throws Exception {
        // the favourite list the watch sent, as the watch faces keep it
        File list = WatchFaceFolderUtil.INSTANCE.getWatchfaceListBnrPath(app, ADDRESS);
        // The per-watch folder may not exist yet, and writing the list needs its parent.
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "[{\"className\":\"Face\"}]".getBytes(StandardCharsets.UTF_8));
        // A single target, the backup directory.
        ArrayList<String> into = new ArrayList<>(List.of(document("backup")));

        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_LIST_FOR_WATCH")
                .setPackage(app.getPackageName()).putExtra("WATCH_DEVICE_ID", NODE).putExtra("SOURCE", "SmartSwitch")
                .putStringArrayListExtra("SAVE_PATH_URIS", into));
        // Delivers the broadcast to the receiver's onReceive; the answer itself arrives later.
        shadowOf(Looper.getMainLooper()).idle();

        Intent answer = response("com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_LIST_FOR_WATCH");
        assertNotNull(answer);
        // 0 is the success code in both tests; the default of -1 makes a missing extra fail.
        assertEquals(0, answer.getIntExtra("RESULT", -1));
        // The receiver names the copy favoriteListBnr.json, and its bytes must match the watch's
        // list exactly.
        File backedUp = new File(FileShareTest.SmartSwitchDocuments.Companion.getRoot(), "backup/favoriteListBnr.json");
        assertEquals("[{\"className\":\"Face\"}]", new String(Files.readAllBytes(backedUp.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aRestoredListComesBackForTheConnectedWatch() throws Exception {
        // the watch is connected and is the one the watch faces belong to
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        // The activated device, the watch-face device ID and the connected watch all refer to the
        // same address, so the restore applies to this watch.
        WatchFaceSharedUtil.setDeviceID(app, ADDRESS);
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // Delivers the connection change before the request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        File restored = new File(FileShareTest.SmartSwitchDocuments.Companion.getRoot(), "restore");
        restored.mkdirs();
        // An empty JSON list is enough content for the copy to be checked.
        Files.write(new File(restored, "favoriteListBnr.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));

        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_FOR_WATCH")
                .setPackage(app.getPackageName()).putExtra("SOURCE", "SmartSwitch")
                .putStringArrayListExtra("SAVE_PATH_URIS", new ArrayList<>(List.of(document("restore"), document("restore/favoriteListBnr.json")))));
        shadowOf(Looper.getMainLooper()).idle();

        Intent answer = response("com.samsung.android.intent.action.RESPONSE_RESTORE_WATCHFACE_LIST_FOR_WATCH");
        assertNotNull(answer);
        assertEquals(0, answer.getIntExtra("RESULT", -1));
        // The restored list lands in the shared watch-face folder under the same file name.
        assertTrue(new File(WatchFaceSharedUtil.getWatchFaceFolderPath(app), "favoriteListBnr.json").exists());
    }
}
