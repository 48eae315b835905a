package com.samsung.android.bixby.companionui.widget.marketplace.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.Toast;

import host.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The UI kit's report text box (bound by the report screen's item): it keeps at most 1000
 * characters, and warns with a toast when the screen asks for it.
 */
@RunWith(AppTestRunner.class)
public class LimitedLengthEditTextTest {

    private Application app;
    private LimitedLengthEditText box;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        box = new LimitedLengthEditText(app);
        box.setItem(null);
    }

    private static String chars(int count) {
        return new String(new char[count]).replace('\0', 'a');
    }

    @Test
    public void textBeyondTheLimitIsCutAndWarnedOfWhenAsked() {
        box.setText(chars(1200));
        assertEquals(1000, box.getText().length());
        assertNull(ShadowToast.getLatestToast());

        box.setShowMaxLengthExceededToast(true);
        box.append("b");

        assertEquals(1000, box.getText().length());
        assertEquals("You can enter up to 1000 characters.", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
