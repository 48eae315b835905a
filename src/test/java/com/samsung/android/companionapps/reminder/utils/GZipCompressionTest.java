package com.samsung.android.companionapps.reminder.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.AppTestRunner;

/** Reminder data sent to and from the watch comes back from compression as it went in. */
@RunWith(AppTestRunner.class)
public class GZipCompressionTest {

    @Test
    public void multiLineTextSurvivesCompressionUnchanged() throws Exception {
        String text = "{\"title\":\"Shopping\",\n\"memo\":\"milk\r\neggs\"}\n";

        assertEquals(text, GZipCompression.decompress(GZipCompression.compress(text)));
    }
}
