/*
 * Writes a small file under the app's files directory and asks WearMessageFileProvider for its
 * content uri. It checks that the uri carries the file authority and that opening it through the
 * resolver yields the same bytes.
 */
package com.samsung.android.companionapps.message.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * An attachment the watch sent is handed to the messaging app as a content uri of the message
 * file provider, which serves the file's bytes.
 */
@RunWith(AppTestRunner.class)
public class WearMessageFileProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MessageStart.await(app);
    }

    @Test
    public void anAttachmentIsServedByItsContentUri() throws Exception {
        File attachment = new File(app.getFilesDir(), "recv/photo.jpg");
        // The recv subdirectory is created first; Files.write throws if the parent directory does
        // not exist.
        attachment.getParentFile().mkdirs();
        Files.write(attachment.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));

        Uri uri = WearMessageFileProvider.getContentFileUri(attachment);

        // This authority differs from the message companion provider's own.
        assertEquals("com.samsung.android.heartplugin.file", uri.getAuthority());
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("jpeg bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
