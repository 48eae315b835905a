// Stand-in for the vendor platform's process listener (the platform nests it in ActivityManager,
// which a stand-in cannot add to): hears a process's foreground activities change and its death.
// A stock platform has no process listener registry, so nothing calls it here.
package android.app;

public interface SemProcessListener {
    void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities);

    void onProcessDied(int pid, int uid);
}
