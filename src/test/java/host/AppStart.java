package host;

import org.robolectric.shadows.ShadowLog;

/** What the tests wait for of the app's start. */
public final class AppStart {
    private AppStart() {
    }

    /** The app's start creates the companions on a background pass; the test begins once it is done. */
    public static void awaitCompanions() {
        long end = System.currentTimeMillis() + 20000;
        while (ShadowLog.getLogsForTag("CompanionAppsApplication").stream().noneMatch(l -> "createInSubThread() : end".equals(l.msg))
                && System.currentTimeMillis() < end) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
