/*
 * Drives EdgeComplicationManager the way the dynamic font face does, for the CUSTOMIZATION target.
 * Each test builds a DynamicFontWatchface for its InstanceContext and creates a manager with an
 * EdgeComplicationListener. It then gives a slot a style with setSlotConfig and picks content by
 * key through contentFromKey and setContent. slotItems maps each Position to the item built there,
 * and the listener gets the items the manager adds to and removes from the face, which some tests
 * record in shown. setContent schedules an update on the main looper, which tests drain when they
 * check what is shown, and loadSlotData feeds complication data into a slot.
 */
package com.samsung.android.watch.watchface.edgecomplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.wear.watchface.complications.data.RangedValueComplicationData;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.EdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CalendarScheduleText;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watchfaces.dynamicfont.DynamicFontWatchface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * The edge complications of a face (the dynamic font face's left and right edges): the content
 * picked for an edge is built in its slot, as the face's onCreate asks for it (the face's own
 * clock needs images this tree lacks, so the manager is driven as the face drives it).
 */
@RunWith(AppTestRunner.class)
public class EdgeComplicationManagerTest {

    @Test
    public void theCalendarPickedForTheLeftEdgeIsBuiltInThatSlotOnly() {
        Context app = RuntimeEnvironment.getApplication();
        InstanceContext context = new InstanceContext(app, "wf_6", Target.CUSTOMIZATION);
        // Only its construction matters here; the result is not kept.
        new DynamicFontWatchface(context, Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 6);
        // This listener ignores adds and removes, since the test reads only slotItems.
        EdgeComplicationManager manager = new EdgeComplicationManager(context, Target.CUSTOMIZATION, new EdgeComplicationListener() {
            @Override
            public void addFaceItem(Position position, FaceItem item) {
            }

            @Override
            public void removeFaceItem(Position position, FaceItem item) {
            }
        });
        // Only LEFT gets a style; RIGHT is never configured, and the test expects it to stay
        // empty.
        manager.setSlotConfig(Position.LEFT, new EdgeComplicationStyle(-1, -1, new int[]{-1}));

        manager.setContent(EdgeComplicationManager.contentFromKey("edge_calendar"), Position.LEFT);

        assertTrue(manager.slotItems.get(Position.LEFT) instanceof CalendarScheduleText);
        assertNull(manager.slotItems.get(Position.RIGHT));
    }

    @Test
    public void theBreatheEdgeIsReadOutByItsName() {
        Context app = RuntimeEnvironment.getApplication();
        InstanceContext context = new InstanceContext(app, "wf_6", Target.CUSTOMIZATION);
        new DynamicFontWatchface(context, Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 6);
        EdgeComplicationManager manager = new EdgeComplicationManager(context, Target.CUSTOMIZATION, new EdgeComplicationListener() {
            @Override
            public void addFaceItem(Position position, FaceItem item) {
            }

            @Override
            public void removeFaceItem(Position position, FaceItem item) {
            }
        });
        manager.setSlotConfig(Position.LEFT, new EdgeComplicationStyle(-1, -1, new int[]{-1}));

        manager.setContent(EdgeComplicationManager.contentFromKey("edge_breathe"), Position.LEFT);

        // The label is expected to equal the breathe name string, read through the same context
        // that built the item.
        assertEquals(context.getString(EdgeComplicationStringIds.compl_name_breathe),
                ((EdgeComplicationData) manager.slotItems.get(Position.LEFT)).getLabel());
    }

    @Test
    public void theEdgeItemsStayOnTheFaceAfterTheirScheduledUpdate() {
        Context app = RuntimeEnvironment.getApplication();
        InstanceContext context = new InstanceContext(app, "wf_6", Target.CUSTOMIZATION);
        new DynamicFontWatchface(context, Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 6);
        List<FaceItem> shown = new ArrayList<>();
        // The listener keeps shown as a mirror of what is on the face: add appends an item and
        // remove takes it back out.
        EdgeComplicationManager manager = new EdgeComplicationManager(context, Target.CUSTOMIZATION, new EdgeComplicationListener() {
            @Override
            public void addFaceItem(Position position, FaceItem item) {
                shown.add(item);
            }

            @Override
            public void removeFaceItem(Position position, FaceItem item) {
                shown.remove(item);
            }
        });
        manager.setSlotConfig(Position.LEFT, new EdgeComplicationStyle(-1, -1, new int[]{-1}));
        manager.setSlotConfig(Position.RIGHT, new EdgeComplicationStyle(-1, -1, new int[]{-1}));
        manager.setContent(EdgeComplicationManager.contentFromKey("edge_calendar"), Position.LEFT);
        // an empty edge: a slot a complication can feed
        manager.setContent(EdgeComplicationManager.contentFromKey("none"), Position.RIGHT);

        // the update that setContent schedules runs
        shadowOf(Looper.getMainLooper()).idle();

        // Expects exactly the two slot items' views, left then right, in the order the update adds
        // them; the listener receives the views, not the slot items themselves.
        assertEquals(List.of(((EdgeComplicationData) manager.slotItems.get(Position.LEFT)).view,
                ((EdgeComplicationData) manager.slotItems.get(Position.RIGHT)).view), shown);
    }

    @Test
    public void theDataAComplicationFeedsToAnEmptyEdgeIsShownThere() {
        Context app = RuntimeEnvironment.getApplication();
        InstanceContext context = new InstanceContext(app, "wf_6", Target.CUSTOMIZATION);
        new DynamicFontWatchface(context, Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 6);
        List<FaceItem> shown = new ArrayList<>();
        EdgeComplicationManager manager = new EdgeComplicationManager(context, Target.CUSTOMIZATION, new EdgeComplicationListener() {
            @Override
            public void addFaceItem(Position position, FaceItem item) {
                shown.add(item);
            }

            @Override
            public void removeFaceItem(Position position, FaceItem item) {
                shown.remove(item);
            }
        });
        manager.setSlotConfig(Position.RIGHT, new EdgeComplicationStyle(-1, -1, new int[]{-1}));
        // The empty edge is set up as in the previous test, but no looper drain follows, so the
        // update setContent scheduled has not run when the data arrives.
        manager.setContent(EdgeComplicationManager.contentFromKey("none"), Position.RIGHT);

        // the slot's complication sends a value of 40 out of 100
        manager.loadSlotData(Position.RIGHT.getSlotId(), new RangedValueComplicationData(40, 0, 100, null, null, null));

        // One shown item: loading the data is expected to put a ranged value viewer on the face at
        // once.
        assertEquals(1, shown.size());
        // 40 in a range of 0 to 100, compared as a double with zero tolerance.
        assertEquals(40, ((RangedValueComplicationViewer) shown.get(0)).currentValue, 0);
    }
}
