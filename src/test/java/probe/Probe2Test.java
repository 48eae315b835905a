package probe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class Probe2Test {
    @Test public void a() throws Exception {
        android.content.pm.ActivityInfo ai = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
            new android.content.ComponentName(RuntimeEnvironment.getApplication(), "com.samsung.android.companionapps.calendar.common.account.CalendarSettingActivity"), 0);
        java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/probe-b-theme.txt"), "PROBE theme " + Integer.toHexString(ai.theme) + " " + (ai.theme != 0 ? RuntimeEnvironment.getApplication().getResources().getResourceName(ai.theme) : ""));
    }
}
