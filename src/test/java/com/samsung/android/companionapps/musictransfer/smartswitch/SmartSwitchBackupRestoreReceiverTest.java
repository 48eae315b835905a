package com.samsung.android.companionapps.musictransfer.smartswitch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import host.AppStart;
import host.AppTestRunner;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone-migration app's playlist backup: the music transfer settings (the watch's auto-sync
 * playlists) are copied, encrypted with the session key it sends, for it to take.
 */
@RunWith(AppTestRunner.class)
public class SmartSwitchBackupRestoreReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File backup;

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        app.getSharedPreferences("com.samsung.android.companionapps.musictransfer", 0).edit()
                .putBoolean("music_auto_transfer_enabled", true).putInt("music_auto_transfer_playlists_size", 2).commit();
        backup = new File(app.getApplicationInfo().dataDir, "playlistTempBackup/playlist_backup_preference_file.xml");
    }

    /** ACTION 0 starts a backup, 2 cancels it. */
    private void requestBackup(int action, String sessionKey) {
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_PLAYLIST_FOR_WATCH")
                .putExtra("ACTION", action).putExtra("SESSION_KEY", sessionKey).putExtra("SECURITY_LEVEL", 1)
                .putExtra("WATCH_DEVICE_ID", "watch-1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSettingsAreBackedUpEncryptedWithTheSessionKey() throws Exception {
        requestBackup(0, "session-key");

        assertTrue(backup.exists());
        String stored = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(stored.contains("music_auto_transfer_enabled"));
        File plain = new File(app.getCacheDir(), "plain.xml");
        EncryptionUtils.INSTANCE.decrypt(backup.getPath(), plain.getPath(), 1, "session-key");
        String decrypted = new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8);
        assertTrue(decrypted, decrypted.contains("<boolean name=\"music_auto_transfer_enabled\" value=\"true\" />"));
    }

    @Test
    public void aCancelledBackupLeavesNoCopyBehind() {
        requestBackup(0, "session-key");
        assertTrue(backup.exists());

        requestBackup(2, "session-key");
        assertFalse(backup.exists());
    }
}
