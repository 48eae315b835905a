/*
 * Exercises the decline-message backup and restore receivers through real broadcasts. Each request
 * goes out with sendBroadcast, and awaitResponse polls the app's sent broadcasts for the matching
 * response action. Two tests send requests with no save location and expect RESULT 1. The
 * round-trip test registers a documents provider over a temporary folder and stores two messages.
 * It backs them up there, empties the repository, restores from the same folder and compares the
 * message lists.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel;
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgRepository;
import com.samsung.android.smartswitchfileshare.FileShareTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.AppTestRunner;

/** Phone migration asks for the decline messages' backup; the answer goes back to Smart Switch. */
@RunWith(AppTestRunner.class)
public class RejectMsgSmartSwitchReceiverTest {
    /**
     * Each test instance gets its own reference to the shared Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Up to 50 rounds 100 ms apart, idling first each round. It scans every broadcast sent so far
     * in the test, not only new ones, and returns the first whose action matches. Backup and
     * restore responses use different actions, so the round trip's two waits never match each
     * other. Throws once about 5 s pass with no match.
     */
    private Intent awaitResponse(String action) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + action);
    }

    @Test
    public void aBackupWithNowhereToSaveAnswersFailureWithTheSession() throws Exception {
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH")
                .putExtra("SOURCE", "SmartSwitch").putExtra("EXPORT_SESSION_TIME", "t1"));

        Intent response = awaitResponse("com.samsung.android.intent.action.RESPONSE_BACKUP_REJECT_MESSAGE_FOR_WATCH");
        // A failed backup gives RESULT 1 and ERR_CODE 3. SOURCE and EXPORT_SESSION_TIME are echoed
        // back unchanged.
        assertEquals(1, response.getIntExtra("RESULT", -1));
        assertEquals(3, response.getIntExtra("ERR_CODE", -1));
        assertEquals("SmartSwitch", response.getStringExtra("SOURCE"));
        assertEquals("t1", response.getStringExtra("EXPORT_SESSION_TIME"));
    }

    @Test
    public void aRestoreWithNoBackupToReadAnswersFailure() throws Exception {
        // Sent with no SAVE_PATH_URIS at all, so there is nothing to read.
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_RESTORE_REJECT_MESSAGE_FOR_WATCH")
                .putExtra("SOURCE", "SmartSwitch"));

        assertEquals(1, awaitResponse("com.samsung.android.intent.action.RESPONSE_RESTORE_REJECT_MESSAGE_FOR_WATCH")
                .getIntExtra("RESULT", -1));
    }

    /**
     * Builds a document URI under the test provider's authority; the id is a path relative to the
     * provider's root.
     */
    private static String document(String id) {
        return DocumentsContract.buildDocumentUri(FileShareTest.AUTHORITY, id).toString();
    }

    /**
     * Keeps only the message text of each row, in the order the repository returns them.
     */
    private static List<String> messages(RejectMsgRepository repository) {
        List<String> out = new ArrayList<>();
        for (RejectMsgModel model : repository.getAllMessages()) {
            out.add(model.message);
        }
        return out;
    }

    @Test
    public void aBackupRestoredOnACleanAppGivesBackTheMessages() throws Exception {
        // Smart Switch's document directory, a documents provider as the platform finds one
        FileShareTest.SmartSwitchDocuments.Companion.setRoot(tmp.newFolder("smartswitch"));
        // The backup subfolder must exist for the document id "backup" to resolve.
        new File(FileShareTest.SmartSwitchDocuments.Companion.getRoot(), "backup").mkdirs();
        // The provider is registered twice. It is built from this info, and it is also added to
        // the package manager with a PROVIDER_INTERFACE filter, so a lookup for documents
        // providers finds it. Reads and writes both require MANAGE_DOCUMENTS.
        ProviderInfo info = new ProviderInfo();
        info.authority = FileShareTest.AUTHORITY;
        info.name = FileShareTest.SmartSwitchDocuments.class.getName();
        info.packageName = app.getPackageName();
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FileShareTest.SmartSwitchDocuments.class).create(info);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        RejectMsgRepository repository = new RejectMsgRepository(app);
        // Cleared first, so messages left by other tests do not enter the comparison.
        repository.deleteAllItems();
        repository.insertNewMessage("Running late");
        repository.insertNewMessage("Can't talk now, text me");
        // Snapshot of the two messages taken before the backup.
        List<String> kept = messages(repository);

        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH")
                .putExtra("SOURCE", "SmartSwitch").putExtra("EXPORT_SESSION_TIME", "t2")
                .putStringArrayListExtra("SAVE_PATH_URIS", new ArrayList<>(Arrays.asList(document("backup")))));
        // RESULT 0 here marks a backup that succeeded.
        assertEquals(0, awaitResponse("com.samsung.android.intent.action.RESPONSE_BACKUP_REJECT_MESSAGE_FOR_WATCH")
                .getIntExtra("RESULT", -1));

        // the new phone's app has none of them
        repository.deleteAllItems();
        // The restore names both the folder and a file rejectmsg_backup.zip inside it.
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_RESTORE_REJECT_MESSAGE_FOR_WATCH")
                .putExtra("SOURCE", "SmartSwitch")
                .putStringArrayListExtra("SAVE_PATH_URIS", new ArrayList<>(Arrays.asList(
                        document("backup"), document("backup/rejectmsg_backup.zip")))));

        assertEquals(0, awaitResponse("com.samsung.android.intent.action.RESPONSE_RESTORE_REJECT_MESSAGE_FOR_WATCH")
                .getIntExtra("RESULT", -1));
        // rows come back by their insert time in ms, so two inserted within one ms may come in either order
        List<String> restored = messages(repository);
        // Both lists are sorted before comparing, which ignores order but still counts duplicates.
        Collections.sort(kept);
        Collections.sort(restored);
        assertEquals(kept, restored);
    }
}
