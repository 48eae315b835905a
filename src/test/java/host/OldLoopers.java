package host;

import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Each start of the app (each test) starts its own handler threads, which in the tests' one JVM
 * outlive their test, and Robolectric wakes every looper at each step of the test clock: late in
 * the run a step (an animation's frame) woke thousands of them. After each test, of the background
 * loopers of one thread name all but the newest (the one that a JVM-wide object may hold) no longer
 * follow the clock: an earlier test's work left on them waits, as their process's end would have
 * ended it, and a post to them (an earlier app's object may still be told of a change) still runs.
 * A background looper whose thread died (an earlier app's work, run once that app was gone) takes
 * posts and drops them, as on a phone, rather than throwing into the test that posts.
 */
public final class OldLoopers {
    private OldLoopers() {
    }

    public static void unhook() throws ClassNotFoundException {
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        Class<?> listener = Class.forName(ShadowPausedSystemClock.class.getName() + "$Listener");
        Map<String, Looper> newest = new HashMap<>();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper == Looper.getMainLooper()) continue;
            Looper kept = newest.put(looper.getThread().getName(), looper);
            if (kept == null) continue;
            Looper older = kept.getThread().getId() < looper.getThread().getId() ? kept : looper;
            newest.put(looper.getThread().getName(), older == kept ? looper : kept);
            Object clock = ReflectionHelpers.getField(Shadow.extract(older.getQueue()), "clockListener");
            ReflectionHelpers.callStaticMethod(ShadowPausedSystemClock.class, "removeListener", ClassParameter.from(listener, clock));
        }
    }
}
