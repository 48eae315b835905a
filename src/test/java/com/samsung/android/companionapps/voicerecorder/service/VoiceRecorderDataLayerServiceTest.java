/*
 * Simulates the end of a file transfer channel from the watch and checks what happens to the
 * partial file. setUp names the recording, creates its folder and writes a three-byte partial copy
 * under a dot-prefixed name. Each test then calls onInputClosed with a stub channel. A normal
 * close on the file transfer path is expected to turn the partial file into the named one; a
 * disconnect or another path leaves it in place.
 */
package com.samsung.android.companionapps.voicerecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import host.AppTestRunner;

/** A recording the watch sends is kept under its own name once its channel's input closes. */
@RunWith(AppTestRunner.class)
public class VoiceRecorderDataLayerServiceTest {
    private VoiceRecorderDataLayerService service;
    private File partial;

    @Before
    public void setUp() throws Exception {
        service = Robolectric.buildService(VoiceRecorderDataLayerService.class).create().get();
        VoiceRecorderUtils.Companion.getInstance().setFileName("Voice 001.m4a");
        String folder = VoiceRecorderUtils.Companion.getInstance().getParentPath();
        new File(folder).mkdirs();
        // Paths are joined to getParentPath() by plain concatenation, as the saved file's path is
        // in the first test.
        partial = new File(folder + ".Voice 001.m4a");
        Files.write(partial.toPath(), new byte[]{1, 2, 3});
    }

    /**
     * A minimal Channel stub that supplies the node id and path.
     */
    private static ChannelClient.Channel channel(String path) {
        return new ChannelClient.Channel() {
            @Override public String getNodeId() { return "watch"; }
            @Override public String getPath() { return path; }
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) { }
        };
    }

    @Test
    public void theReceivedFileGetsItsName() {
        // Close reason 0 is the normal close and the error code is 0; the length check of 3 shows
        // the bytes were kept through the move to the final name.
        service.onInputClosed(channel("/w_voicerecorder/file_transfer"), 0, 0);

        File saved = new File(VoiceRecorderUtils.Companion.getInstance().getParentPath() + "Voice 001.m4a");
        assertTrue(saved.exists());
        assertFalse(partial.exists());
        assertEquals(3, saved.length());
    }

    @Test
    public void aTransferCutOffLeavesThePartialFile() {
        service.onInputClosed(channel("/w_voicerecorder/file_transfer"),
                ChannelClient.ChannelCallback.CLOSE_REASON_DISCONNECTED, 0);

        assertTrue(partial.exists());
    }

    @Test
    public void anotherChannelClosingLeavesThePartialFile() {
        service.onInputClosed(channel("/w_voicerecorder/other"), 0, 0);

        assertTrue(partial.exists());
    }
}
