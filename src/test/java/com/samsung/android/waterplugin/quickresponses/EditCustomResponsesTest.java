/*
 * Robolectric tests that open EditCustomResponsesActivity for device "watch-1" and compare it with
 * the list CompanionServiceClient returns for that device. The first test checks that the screen's
 * list has one row per kept response. The second lays the list out, runs one move of row 0 onto
 * row 1 through a new ReorderItemTouchCallback, and presses back. It then reads the client's list
 * again and expects the first two ids swapped. setUp connects the client and drains the main
 * looper before either test reads from the client.
 */
package com.samsung.android.waterplugin.quickresponses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem;
import com.samsung.android.waterplugin.quickresponses.activity.ReorderItemTouchCallback;
import java.util.List;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.quickresponses.activity.EditCustomResponsesActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's quick responses: the edit screen lists the ones the companion service keeps for the
 * watch, and a new order the user drags is saved for the watch when the screen is left.
 */
@RunWith(AppTestRunner.class)
public class EditCustomResponsesTest {
    /**
     * The Robolectric application, used as the context for connect and for the intents that open
     * the screen.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Runs whatever is queued on the main looper, so work that connect posts there has run
        // before a test queries the client.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editScreenListsTheWatchsQuickResponses() {
        // The count is taken from the client before the screen opens, so the adapter's count can
        // be checked against it.
        int kept = CompanionServiceClient.instance.getQuickMessageList("watch-1").size();
        assertTrue(kept > 0); // a watch with none saved has the predefined ones

        Intent open = new Intent(app, EditCustomResponsesActivity.class).putExtra("deviceId", "watch-1");
        // setup() drives the activity through create, start and resume, so its list and adapter
        // exist when they are read.
        EditCustomResponsesActivity screen = Robolectric.buildActivity(EditCustomResponsesActivity.class, open).setup().get();

        RecyclerView list = screen.findViewById(com.samsung.android.heartplugin.R.id.quick_message_list);
        assertEquals(kept, list.getAdapter().getItemCount());
    }

    @Test
    public void reorderedResponsesAreSavedForTheWatchOnBack() {
        List<QuickMessageItem> before = CompanionServiceClient.instance.getQuickMessageList("watch-1");
        // The first two ids must differ; with equal ids the swap checks below would pass even if
        // nothing moved.
        assertNotEquals(before.get(0).getStringDID(), before.get(1).getStringDID());
        Intent open = new Intent(app, EditCustomResponsesActivity.class).putExtra("deviceId", "watch-1");
        EditCustomResponsesActivity screen = Robolectric.buildActivity(EditCustomResponsesActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(com.samsung.android.heartplugin.R.id.quick_message_list);
        // The RecyclerView binds view holders only once measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null for the move below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);

        // the user drags the first response onto the second
        new ReorderItemTouchCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0)
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // The new order is read back from the client only after the back press, the step at which
        // the screen is expected to save it.
        screen.onBackPressed();

        List<QuickMessageItem> after = CompanionServiceClient.instance.getQuickMessageList("watch-1");
        assertEquals(before.size(), after.size());
        // With ids [A, B, …] before the move, the saved list must be [B, A, …] and keep its
        // length.
        assertEquals(before.get(0).getStringDID(), after.get(1).getStringDID());
        assertEquals(before.get(1).getStringDID(), after.get(0).getStringDID());
    }
}
