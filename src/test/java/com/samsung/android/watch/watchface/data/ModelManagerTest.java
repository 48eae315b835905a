/*
 * Exercises the shared ModelManager while a real face runs. setUp clears the manager instance,
 * sends a sticky battery broadcast at level 40, then creates and shows a
 * SimpleComplicationWatchface and drains the looper. listenToBattery does what a face item does.
 * send broadcasts an intent and drains the looper so the model's receiver has run. The tests read
 * the percents the listener collected, the model's level, the effect of the manager's cleanup and
 * the TIME model's week dates.
 */
package com.samsung.android.watch.watchface.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.AppTestRunner;

/** The data models a running face's items take from the shared ModelManager. */
@RunWith(AppTestRunner.class)
public class ModelManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private final List<Integer> percents = new ArrayList<>();
    /**
     * Collects each delivered battery percent in order, and the tests compare the whole list.
     */
    private final DataListener listener = (key, value) -> percents.add(value.intValue);

    private static Intent battery(int level) {
        // Defaults the scale to 100, so level is already the percent.
        return battery(level, 100);
    }

    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale);
    }

    /** What a face item does: takes the model, listens to its percent and asks for changes. */
    private DataModel2 listenToBattery() {
        DataModel2 model = ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        model.addListener(DataSourceType.BATTERY_PERCENT, listener);
        DataModel2.beginChangeNotify(model, Target.NORMAL);
        return model;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // One manager per process: each test's process starts without one.
        ModelManager.instance = null;
        // Sent as sticky so that the battery model, created later, gets the last state when it
        // registers; the first test expects its level of 40 to come from this.
        app.sendStickyBroadcast(battery(40));
        RealTimeInfo face = new SimpleComplicationWatchface(new InstanceContext(app, "wf_7", Target.NORMAL),
                Target.NORMAL, null, app.getFilesDir() + File.separator, 7);
        face.create();
        face.setVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBatteryModelStartsFromTheLastStateAndFollowsTheBroadcasts() {
        DataModel2 model = listenToBattery();
        assertEquals(40, ((BatteryModel2) model).level);

        send(battery(57));

        // The list holds only 57: the listener is added after the model took 40, and the test
        // expects no callback for that starting value.
        assertEquals(List.of(57), percents);
    }

    @Test
    public void thePercentRoundsHalfUpStaysInRangeAndIsZeroWithoutAScale() {
        listenToBattery();

        // 57 of 200 is 28.5, which rounds half up to 29. 150 of 100 is capped at 100. A scale of 0
        // gives 0 instead of a division by zero.
        send(battery(57, 200));
        send(battery(150, 100));
        send(battery(30, 0));

        assertEquals(List.of(29, 100, 0), percents);
    }

    @Test
    public void aModelNobodyListensToIsDestroyedAndHearsNoMore() {
        DataModel2 model = listenToBattery();
        model.removeListener(DataSourceType.BATTERY_PERCENT, listener);

        // With no listener left, cleanUp is expected to destroy the model and drop its receiver,
        // so the broadcast adds nothing and the next getOrCreateModel builds a new model.
        ModelManager.instance.cleanUp();
        send(battery(57));

        assertTrue(percents.isEmpty());
        assertNotSame(model, ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default"));
    }

    /** Egypt's week starts on Saturday: on Monday the 15th the week's dates run from the 13th. */
    @Test
    @Config(qualifiers = "en-rEG")
    public void theWeekDatesStartOnTheFirstDayOfTheLocalesWeek() {
        List<int[]> weeks = new ArrayList<>();
        TimeModel2 time = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Cloned so that a later change to the same array cannot alter what was recorded.
        time.addListener(DataSourceType.THIS_WEEK_DAY, (key, value) -> weeks.add(((int[]) value.objectValue).clone()));
        DataModel2.beginChangeNotify(time, Target.NORMAL);
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.JANUARY, 14, 12, 0, 0);

        // the face's ticks: Sunday the 14th, then Monday the 15th
        time.updateTime(day.getTimeInMillis(), true);
        // Adding 86,400,000 ms, which is 24 hours, moves the tick one day forward.
        time.updateTime(day.getTimeInMillis() + 86400000L, true);

        // With Saturday as the first day, Monday the 15th goes back two days to 13, and seven
        // consecutive days run to 19.
        assertArrayEquals(new int[] {13, 14, 15, 16, 17, 18, 19}, weeks.get(weeks.size() - 1));
    }
}
