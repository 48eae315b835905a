package com.samsung.android.companionapps.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.AppTestRunner;
import host.WatchMessage;

/** The watch asks for the keyboard's user words: the phone copies the files the keyboard lists. */
@RunWith(AppTestRunner.class)
public class HoneyBoardContentsWearableListenerServiceTest {
    private static String listedUri;
    private static MatrixCursor listedRows;
    private final Application app = RuntimeEnvironment.getApplication();
    private HoneyBoardContentsWearableListenerService service;

    /** The keyboard's private data provider: lists one user-words file. */
    public static class KeyboardFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{"uri", "filename"});
            rows.addRow(new Object[]{listedUri, "WordFile.zip"});
            listedRows = rows;
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        File words = File.createTempFile("words", ".zip");
        Files.write(words.toPath(), new byte[]{7, 7, 7});
        listedUri = Uri.fromFile(words).toString();
        Robolectric.setupContentProvider(KeyboardFiles.class,
                "com.samsung.android.honeyboard.provider.KeyboardPrivateDataProvider");
        service = Robolectric.buildService(HoneyBoardContentsWearableListenerService.class).create().get();
    }

    private void installKeyboard(boolean providesPrivateData) {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = "com.samsung.android.honeyboard";
        keyboard.applicationInfo = new ApplicationInfo();
        keyboard.applicationInfo.packageName = keyboard.packageName;
        keyboard.applicationInfo.metaData = new Bundle();
        keyboard.applicationInfo.metaData.putBoolean("support_private_data_provider", providesPrivateData);
        shadowOf(app.getPackageManager()).installPackage(keyboard);
    }

    private void requestUserWords() {
        service.onMessageReceived(WatchMessage.of("/w_module_keyboard_user_contents/userwords", "node1", "key"));
    }

    /** The copy runs in the background; each copied file is reported to the keyboard. */
    private List<String> reportedCopies() throws InterruptedException {
        List<String> copied = new ArrayList<>();
        for (int i = 0; i < 30 && copied.isEmpty(); i++) {
            Thread.sleep(100);
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.samsung.android.honeyboard.provider.status".equals(sent.getAction())
                        && "completed".equals(sent.getStringExtra("copy_status"))) {
                    copied.add(sent.getStringExtra("uriPath"));
                }
            }
        }
        return copied;
    }

    @Test
    public void theListedFileIsCopiedAndReportedToTheKeyboard() throws Exception {
        installKeyboard(true);
        requestUserWords();

        assertTrue(reportedCopies().contains(listedUri));
    }

    @Test
    public void theKeyboardsListIsClosedOnceTheFilesAreCopied() throws Exception {
        installKeyboard(true);
        requestUserWords();

        assertTrue(reportedCopies().contains(listedUri));
        assertTrue(listedRows.isClosed());
    }

    @Test
    public void aKeyboardWithoutThePrivateProviderIsNotAsked() throws Exception {
        installKeyboard(false);
        requestUserWords();

        assertEquals(0, reportedCopies().size());
    }
}
