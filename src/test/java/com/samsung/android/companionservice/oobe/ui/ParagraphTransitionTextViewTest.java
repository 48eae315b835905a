/*
 * Builds the animated text view, measures it and lays it out at 500 by 100 pixels, highlights one
 * word and runs the animation for two simulated seconds, then checks that the text is unchanged.
 */
package com.samsung.android.companionservice.oobe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import host.AppTestRunner;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The animated text view: its highlighted words animate. */
@RunWith(AppTestRunner.class)
public class ParagraphTransitionTextViewTest {

    @Test
    public void highlightedWordsAnimateWithTheDistortionLeftOff() {
        ParagraphTransitionTextView view = new ParagraphTransitionTextView(RuntimeEnvironment.getApplication());
        view.setText("Hello watch");
        // Measuring and laying out first gives the view a real size before the highlight and the
        // animation work on it.
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 100);
        view.setHighlight(Collections.singletonList("watch"), 10f, 0.2f);

        view.startHighlightAnimation();
        // Moves the paused main looper's clock ahead by two seconds, which runs the animation
        // frames queued in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The only check is that the text comes through the animation unchanged.
        assertEquals("Hello watch", view.getText().toString());
    }
}
