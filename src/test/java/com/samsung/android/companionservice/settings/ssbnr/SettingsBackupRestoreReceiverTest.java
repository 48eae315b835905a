/*
 * Sends the backup app's restore and backup request broadcasts to the plug-in and checks the
 * response broadcast and what ends up in files or in the linker. setUp binds the host-manager
 * service so the settings companion exists, marks ADDRESS activated, and makes the cache directory
 * that every request names as SAVE_PATH. Responses come from a background coroutine, so response
 * polls the recorded broadcasts instead of expecting them after one looper idle. The backup test
 * also registers a documents provider rooted in a temporary folder and pairs node-51, whose stored
 * TalkBack value is what gets written out.
 */
package com.samsung.android.companionservice.settings.ssbnr;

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
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.linker.SettingsCompanionLinker;
import com.samsung.android.companionservice.settings.SettingsPreferences;
import com.samsung.android.companionservice.settings.dataitem.Accessibility;
import com.samsung.android.companionservice.settings.dataitem.data.ValueType;
import com.samsung.android.companionservice.settings.util.WearUriKt;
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

/** Settings sync: Smart Switch hands the watch's settings back to the plug-in, or asks for them. */
@RunWith(AppTestRunner.class)
public class SettingsBackupRestoreReceiverTest {

    /**
     * The watch marked activated in setUp and, in the backup test, paired as node-51.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:51";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The SAVE_PATH directory; the no-data test expects nothing written into it.
     */
    private File saved;

    /**
     * Deleted after each test, along with the provider's document root made under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // the settings companion starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // Activated before any request is sent, since the requests name no address.
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        saved = new File(app.getCacheDir(), "ssm");
        saved.mkdirs();
    }

    /**
     * Limited to this package; EXPORT_SESSION_TIME is "t1" so the test can check it comes back in
     * the answer.
     */
    private Intent request(String action) {
        return new Intent(action).setPackage(app.getPackageName())
                .putExtra("SAVE_PATH", saved.getPath()).putExtra("SOURCE", "SmartSwitch").putExtra("EXPORT_SESSION_TIME", "t1");
    }

    /** The answer to Smart Switch, sent from a background coroutine. */
    private Intent response(String action) throws InterruptedException {
        // Up to 50 rounds of 100 ms, about 5 seconds; null when no matching broadcast was
        // recorded.
        for (int i = 0; i < 50; i++) {
            // Reads a copy because the coroutine may add broadcasts while the loop runs; null
            // entries are skipped.
            for (Intent sent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
                if (sent != null && action.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aRestoredFileBecomesTheRestoredSettingsList() throws Exception {
        // The restore reads bnr_watch_settings.json from SAVE_PATH: a JSON array with one item
        // holding uri, key, value and valueType.
        Files.write(new File(saved, "bnr_watch_settings.json").toPath(),
                ("[{\"uri\":\"/w_module_sec_watch_setting/display\",\"key\":\"font\",\"value\":\"Roboto\",\"valueType\":\"String\"}]")
                        .getBytes(StandardCharsets.UTF_8));

        app.sendBroadcast(request("com.samsung.android.intent.action.REQUEST_RESTORE_SETTINGS_FOR_WATCH"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent answer = response("com.samsung.android.intent.action.RESPONSE_RESTORE_SETTINGS_FOR_WATCH");
        assertNotNull(answer);
        // RESULT 0 is what a finished restore answers.
        assertEquals(0, answer.getIntExtra("RESULT", -1));
        assertEquals("t1", answer.getStringExtra("EXPORT_SESSION_TIME"));
        // The linker is one object for the whole process, so the test reads the newest entry, at
        // the end, rather than the first.
        java.util.List<SettingsBackupItem> list = SettingsCompanionLinker.INSTANCE.getRestoredSettingsItemList().get();
        SettingsBackupItem restored = list.get(list.size() - 1);
        assertEquals("font", restored.getKey());
        assertEquals("Roboto", restored.getValue());
    }

    @Test
    public void theWatchsKeptSettingsGoToSmartSwitchsBackup() throws Exception {
        // Smart Switch's document directory (the message backup's stand-in for its provider)
        FileShareTest.SmartSwitchDocuments.Companion.setRoot(tmp.newFolder("smartswitch"));
        // The "backup" document the request points at must exist as a directory under the
        // provider's root.
        new File(FileShareTest.SmartSwitchDocuments.Companion.getRoot(), "backup").mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = FileShareTest.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        // Reading and writing need MANAGE_DOCUMENTS, as a documents provider's do.
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        // Registers the provider under AUTHORITY with these settings so document URIs for that
        // authority reach it.
        Robolectric.buildContentProvider(FileShareTest.SmartSwitchDocuments.class).create(info);
        // The request's WATCH_DEVICE_ID is node-51, so the watch must be paired under that node
        // with ADDRESS.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-51", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // TalkBack on, as the watch reported it
        SettingsPreferences.INSTANCE.saveValue(app, WearUriKt.WearUri("node-51", Accessibility.TALKBACK.getUriPath()).toString(),
                ValueType.Boolean, true);

        app.sendBroadcast(request("com.samsung.android.intent.action.REQUEST_BACKUP_SETTINGS_FOR_WATCH").putExtra("WATCH_DEVICE_ID", "node-51")
                .putStringArrayListExtra("SAVE_PATH_URIS",
                        new ArrayList<>(List.of(DocumentsContract.buildDocumentUri(FileShareTest.AUTHORITY, "backup").toString()))));
        shadowOf(Looper.getMainLooper()).idle();

        Intent answer = response("com.samsung.android.intent.action.RESPONSE_BACKUP_SETTINGS_FOR_WATCH");
        assertNotNull(answer);
        assertEquals(0, answer.getIntExtra("RESULT", -1));
        // The backup lands as backup/bnr_watch_settings.json under the provider's root.
        String backedUp = new String(Files.readAllBytes(
                new File(FileShareTest.SmartSwitchDocuments.Companion.getRoot(), "backup/bnr_watch_settings.json").toPath()), StandardCharsets.UTF_8);
        SettingsBackupItem talkBack = SettingsBackupItemList.INSTANCE.createFrom(backedUp).get(0);
        assertEquals(Accessibility.TALKBACK.getUriPath(), talkBack.getUri());
        // The stored Boolean is written out as the string "true".
        assertEquals("true", talkBack.getValue());
    }

    @Test
    public void aBackupOfAWatchWithNothingKeptAnswersNoData() throws Exception {
        // Nothing is stored for node-51 here and no SAVE_PATH_URIS are given.
        app.sendBroadcast(request("com.samsung.android.intent.action.REQUEST_BACKUP_SETTINGS_FOR_WATCH").putExtra("WATCH_DEVICE_ID", "node-51"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent answer = response("com.samsung.android.intent.action.RESPONSE_BACKUP_SETTINGS_FOR_WATCH");
        assertNotNull(answer);
        // RESULT 1 together with ERR_CODE 3 is the answer expected when there is nothing to back
        // up.
        assertEquals(1, answer.getIntExtra("RESULT", -1));
        assertEquals(3, answer.getIntExtra("ERR_CODE", -1));
        // No file may be left in SAVE_PATH when the backup had no data.
        assertTrue(saved.list().length == 0);
    }
}
