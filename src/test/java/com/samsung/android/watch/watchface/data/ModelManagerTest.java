package com.samsung.android.watch.watchface.data;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** The data models a running face's items take from the shared ModelManager. */
@RunWith(AppTestRunner.class)
public class ModelManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100);
    }

    @Before
    public void setUp() {
        app.sendStickyBroadcast(battery(40));
        RealTimeInfo face = new SimpleComplicationWatchface(new InstanceContext(app, "wf_7", Target.NORMAL),
                Target.NORMAL, null, app.getFilesDir() + File.separator, 7);
        face.create();
        face.setVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBatteryModelStartsFromTheLastStateAndFollowsTheBroadcasts() {
        DataModel2 model = ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        assertEquals(40, ((BatteryModel2) model).level);

        List<Integer> percents = new ArrayList<>();
        model.addListener(DataSourceType.BATTERY_PERCENT, (key, value) -> percents.add(value.intValue));
        DataModel2.beginChangeNotify(model, Target.NORMAL);
        app.sendBroadcast(battery(57));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(57), percents);
    }
}
