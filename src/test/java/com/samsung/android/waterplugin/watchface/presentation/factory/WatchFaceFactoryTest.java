/*
 * Builds one simple complication face for the customisation target from a settings file written
 * into the app's files directory, then drives WatchFaceFactory with real WatchfaceView instances.
 * The tests check three things. show binds the face to the view and sizes it to the view's layout.
 * A setting change or a default face update posts a redraw only to views still shown. A tap's
 * point reaches the view's click listener as the same item ids the face reports for that point.
 * Redraws are seen through the shadow view's invalidated flag, which is cleared after settling so
 * only the change under test counts.
 */
package com.samsung.android.waterplugin.watchface.presentation.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** The phone's preview: a face shown in a WatchfaceView is redrawn when the editor changes it. */
@RunWith(AppTestRunner.class)
public class WatchFaceFactoryTest {

    /**
     * Created fresh before each test and shared by every view within a test, so one face can back
     * several previews.
     */
    private SimpleComplicationWatchface face;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The settings path is root/package/class/class_settings.xml, and the face is given the
        // same root so the paths agree.
        String root = app.getFilesDir() + File.separator;
        String name = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;
        File settings = new File(root + SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME
                + File.separator + name + File.separator + name + "_settings.xml");
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            // Two settings items, each with a default selection. clocktype defaults to bottom, so
            // selecting top later is a real change, while complication-line offers only none.
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"clocktype\"><Selection id=\"bottom\" default=\"true\"/><Selection id=\"top\"/></Item>"
                    + "<Item name=\"complication-line\"><Selection id=\"none\" default=\"true\"/>"
                    + "</Item>"
                    + "</Settings></WatchFace>");
        }
        InstanceContext instance = new InstanceContext(app, "wf_3", Target.CUSTOMIZATION);
        face = new SimpleComplicationWatchface(instance, Target.CUSTOMIZATION, null, root, 3);
        face.create();
        // The result xml names no public complication: the face itself is drawn, not a screenshot.
        face.setPublicComplicationStatus(false);
    }

    @Test
    public void aShownFaceTakesTheViewsSizeAndAChangeRedrawsTheView() {
        WatchfaceView view = new WatchfaceView(RuntimeEnvironment.getApplication());
        // Laying the view out before show gives it a 450 x 400 size, which show hands on as the
        // face's native size, as asserted below.
        view.layout(0, 0, 450, 400);

        WatchFaceFactory.show(view, face);
        assertSame(face, view.watchface);
        assertEquals(new Size(450, 400), face.getNativeSize());
        // The first frame asks for the next (the face's widgets take the view's scale), and the
        // face asks for no other until that one is drawn: draw it, as the app does on the request.
        Canvas canvas = new Canvas(Bitmap.createBitmap(450, 400, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(canvas);
        // Clearing the flag after the settling frames means only the redraw caused by the
        // selection change can make wasInvalidated true.
        shadowOf(view).clearWasInvalidated();

        // Moves clocktype from its default bottom to top. The redraw is posted rather than
        // immediate, so the looper is idled before checking.
        face.setStylizeSelectionCandidate("clocktype", "top");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void aReleasedPreviewIsNoLongerRedrawnWhenTheFacesAskForIt() {
        // Previews on a screen: a view off the screen takes no posted redraw.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout previews = new LinearLayout(screen);
        screen.setContentView(previews);
        // Both views show the same face and only one is released, so any difference in their
        // redraws comes from release alone.
        WatchfaceView kept = new WatchfaceView(screen);
        WatchfaceView released = new WatchfaceView(screen);
        previews.addView(kept);
        previews.addView(released);
        WatchFaceFactory.show(kept, face);
        WatchFaceFactory.show(released, face);
        WatchFaceFactory.release(released);
        // Idled before clearing, so redraws posted by show run first and are then wiped from the
        // flags.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(kept).clearWasInvalidated();
        shadowOf(released).clearWasInvalidated();

        // The update must reach the view the factory still shows and skip the released one.
        WatchFaceFactory.onDefaultFaceUpdate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(kept).wasInvalidated());
        assertFalse(shadowOf(released).wasInvalidated());
    }

    @Test
    public void aTapOnTheShownFaceNamesTheItemsAtThatPoint() {
        WatchfaceView view = new WatchfaceView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 360, 360);
        WatchFaceFactory.show(view, face);
        // a point on one of the face's items, in the face's 360 x 360 space
        Point on = null;
        List<String> items = null;
        // Scans the face's 360 x 360 space on a 10 pixel grid, (0,0), (10,0) and onwards row by
        // row, and stops at the first point where the face reports any item. The view is laid out
        // at 360 x 360 as well, so view and face coordinates match one to one.
        for (int y = 0; y < 360 && on == null; y += 10) {
            for (int x = 0; x < 360 && on == null; x += 10) {
                List<String> found = face.getPreviewTouchedTabIdList(new Point(x, y));
                if (!found.isEmpty()) {
                    on = new Point(x, y);
                    items = found;
                }
            }
        }
        assertNotNull("no item of the face can be tapped", on);
        List<String> touched = new ArrayList<>();
        // The listener collects whatever ids it is given, so touched equals items only if the view
        // passes on the face's list for the tapped point unchanged.
        view.setOnClickListenerWithPoint(touched::addAll);

        // The view must keep this down event's point for performClick to report it, since the
        // assertion compares against the ids found at that point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, on.x, on.y, 0));
        view.performClick();

        assertEquals(items, touched);
    }
}
