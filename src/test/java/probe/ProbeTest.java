package probe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ProbeTest {
    private void open(String name) throws Exception {
        try {
            Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(name)).setup();
            System.out.println("PROBE OK " + name);
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + name); try (java.io.PrintStream ps = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/probe-b-" + name.substring(name.lastIndexOf(".") + 1) + ".txt"))) { t.printStackTrace(ps); }
            t.printStackTrace(System.out);
        }
    }
    @Test public void a() throws Exception { open("com.samsung.android.companionapps.voicerecorder.ui.VoiceRecorderSubSettingActivity"); }
    @Test public void b() throws Exception { open("com.samsung.android.companionapps.gallery.view.GalleryAlbumListActivity"); }
    @Test public void c() throws Exception { open("com.samsung.android.companionapps.gallery.view.SAGalleryTransferSendActivity"); }
    @org.robolectric.annotation.Config(sdk = 34) @Test public void d() throws Exception { open("com.samsung.android.companionapps.calendar.common.account.CalendarSettingActivity"); }
}
