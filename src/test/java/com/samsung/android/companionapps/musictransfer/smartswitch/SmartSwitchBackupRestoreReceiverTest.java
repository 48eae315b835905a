/*
 * Tests run the receiver only through its broadcasts. A backup request carrying ACTION 0, a
 * session key and security level 1 must leave an encrypted copy of the app's preferences under
 * playlistTempBackup in the data directory, and ACTION 2 must remove that copy. The restore test
 * writes a settings file encrypted with EncryptionUtils into a folder served by its own documents
 * provider, broadcasts the document URIs, and polls the sent broadcasts for the response. setUp
 * seeds the preferences the backup must carry: auto transfer on and a playlist count of 2.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository;
import host.AppStart;
import host.AppTestRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone-migration app's playlist backup: the music transfer settings (the watch's auto-sync
 * playlists) are copied, encrypted with the session key it sends, for it to take; and its restore:
 * the backed-up settings it hands over (as documents, encrypted with its session key) are
 * decrypted and applied, and it is answered.
 */
@RunWith(AppTestRunner.class)
public class SmartSwitchBackupRestoreReceiverTest {
    /**
     * The authority RestoredDocuments is registered under; every document URI of the restore is
     * built on it.
     */
    private static final String DOCS = "com.sec.android.easyMover.test.documents";
    private static final String SETTINGS = "playlist_backup_preference_file.xml";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The path where the backup copy is expected, set in setUp from the app's data directory.
     */
    private File backup;

    /** The migration app's restored documents: one folder holding the settings file; taken ones are deleted. */
    public static class RestoredDocuments extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test hands it the
         * folder through this field before registering it.
         */
        static File folder;
        /**
         * Document ids received through METHOD_DELETE_DOCUMENT, in order of arrival. The restore
         * test clears the list first.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Document ids look like "backup/<name>", and stripping the prefix maps the id onto a
            // file in folder. For example, "backup/playlist_backup_preference_file.xml" opens the
            // settings file there. The file is opened read-only.
            String id = DocumentsContract.getDocumentId(uri);
            return ParcelFileDescriptor.open(new File(folder, id.substring("backup/".length())), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Deletions arrive here rather than in delete, because
            // DocumentsContract.deleteDocument goes through the provider's call method and puts
            // the document URI in EXTRA_URI.
            if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
                deleted.add(DocumentsContract.getDocumentId(extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class)));
            }
            return null;
        }
        /**
         * The other operations answer null or zero; the tests depend only on openFile and call.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // commit writes synchronously, so the preference file is on disk before any backup request
        // is broadcast.
        app.getSharedPreferences("com.samsung.android.companionapps.musictransfer", 0).edit()
                .putBoolean("music_auto_transfer_enabled", true).putInt("music_auto_transfer_playlists_size", 2).commit();
        backup = new File(app.getApplicationInfo().dataDir, "playlistTempBackup/playlist_backup_preference_file.xml");
    }

    /** ACTION 0 starts a backup, 2 cancels it. */
    private void requestBackup(int action, String sessionKey) {
        // SESSION_KEY and SECURITY_LEVEL choose how the copy is encrypted. The backup test later
        // decrypts with the same pair, level 1 and "session-key".
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_PLAYLIST_FOR_WATCH")
                .putExtra("ACTION", action).putExtra("SESSION_KEY", sessionKey).putExtra("SECURITY_LEVEL", 1)
                .putExtra("WATCH_DEVICE_ID", "watch-1"));
        // Idling the main looper delivers the broadcast, so the receiver has run when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSettingsAreBackedUpEncryptedWithTheSessionKey() throws Exception {
        requestBackup(0, "session-key");

        assertTrue(backup.exists());
        // ISO-8859-1 maps every byte to one char, so the encrypted bytes can be searched as text
        // without decoding errors.
        String stored = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.ISO_8859_1);
        // The preference name must not appear in clear, which shows the file was encrypted rather
        // than copied.
        assertFalse(stored.contains("music_auto_transfer_enabled"));
        File plain = new File(app.getCacheDir(), "plain.xml");
        // Decrypting with the same level and key must give back the preference XML seeded in
        // setUp.
        EncryptionUtils.INSTANCE.decrypt(backup.getPath(), plain.getPath(), 1, "session-key");
        String decrypted = new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8);
        assertTrue(decrypted, decrypted.contains("<boolean name=\"music_auto_transfer_enabled\" value=\"true\" />"));
    }

    @Test
    public void aCancelledBackupLeavesNoCopyBehind() {
        requestBackup(0, "session-key");
        assertTrue(backup.exists());

        requestBackup(2, "session-key");
        // The cancel removes the temporary copy the start created.
        assertFalse(backup.exists());
    }

    @Test
    public void theBackedUpAutoSyncIsRestoredAndTheMigrationAppAnswered() throws Exception {
        // The settings file written into this folder under SETTINGS is what the document id
        // "backup/" + SETTINGS opens.
        RestoredDocuments.folder = new File(app.getCacheDir(), "migration");
        RestoredDocuments.folder.mkdirs();
        RestoredDocuments.deleted.clear();
        String settings = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <boolean name=\"music_auto_transfer_enabled\" value=\"true\" />\n</map>\n";
        // Bytes written to this stream end up encrypted with level 1 and the session key. The
        // stream is closed before the provider is registered, so the file is complete when the
        // receiver reads it.
        try (OutputStream out = EncryptionUtils.INSTANCE.encryptStream(
                new FileOutputStream(new File(RestoredDocuments.folder, SETTINGS)), 1, "session-key")) {
            out.write(settings.getBytes(StandardCharsets.UTF_8));
        }
        Robolectric.buildContentProvider(RestoredDocuments.class).create(DOCS);
        // the watch supports auto sync, which is off on this phone
        PreferenceRepository.get(app).setSupportAutoSync(true);
        // Auto sync starts off, so only the restored true value can turn it on.
        PreferenceRepository.get(app).setAutoSync(false);

        // The list holds the folder document "backup/" and the settings document. The end of the
        // test expects only the settings document to be deleted.
        ArrayList<String> documents = new ArrayList<>();
        documents.add(DocumentsContract.buildDocumentUri(DOCS, "backup/").toString());
        documents.add(DocumentsContract.buildDocumentUri(DOCS, "backup/" + SETTINGS).toString());
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_RESTORE_PLAYLIST_FOR_WATCH")
                .putExtra("SESSION_KEY", "session-key").putExtra("SECURITY_LEVEL", 1)
                .putExtra("WATCH_DEVICE_ID", "watch-1").putExtra("SOURCE", "SmartSwitch")
                .putStringArrayListExtra("SAVE_PATH_URIS", documents));
        // The restore finishes off the main thread, so this polls up to 100 times at 50 ms each
        // (about five seconds), idling the main looper each round. If no response arrives, answer
        // stays null and the SOURCE check throws.
        Intent answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(app).getBroadcastIntents().stream()
                    .filter(b -> "com.samsung.android.intent.action.RESPONSE_RESTORE_PLAYLIST_FOR_WATCH".equals(b.getAction()))
                    .findFirst().orElse(null);
        }

        assertTrue(PreferenceRepository.get(app).isAutoSync());
        // Only the settings document taken is deleted, not the folder.
        assertEquals(List.of("backup/" + SETTINGS), RestoredDocuments.deleted);
        assertEquals("SmartSwitch", answer.getStringExtra("SOURCE"));
        // Once the settings are applied, the decrypted copy in the restore directory is gone.
        assertFalse(new File(PlayListBackupRestoreUtil.Companion.getRestoreDirPath(app), SETTINGS).exists());
    }
}
