package com.bumptech.glide.manager;

import android.content.Context;
import android.util.Log;

import com.samsung.android.wallpaper.curation.common.DeviceUtils2;
import com.samsung.android.wallpaper.curation.common.DumpData;
import com.samsung.android.wallpaper.curation.common.PhaseData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Minified helper: the portrait curation's step log. It keeps one log per phase of a run (e is
 * the phase now running: 0 loading, 1 picking) and writes them to files under the app's
 * "curation" folder. It logs only where a is set, on devices that take issue reports.
 */
public final class s {
    private static final String TAG = "CurationLog";

    /** The phase now running. */
    public static int e;

    /** Whether this log keeps anything. */
    public final boolean a;

    private final Context context;
    private final ArrayList<PhaseData> phases = new ArrayList<>();

    public s(Context context, int phaseCount) {
        this.context = context;
        this.a = DeviceUtils2.INSTANCE.isIssueTrackerDevice(context);
        for (int i = 0; i < phaseCount; i++) {
            phases.add(new PhaseData("curation_phase_" + i + ".txt"));
        }
    }

    /** The log of the phase now running. */
    public PhaseData d() {
        return phases.get(Math.max(0, Math.min(e, phases.size() - 1)));
    }

    /** Adds a line to the running phase's log. */
    public void a(String message) {
        if (!a) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        d().getLogData().add(new DumpData(message, time));
    }

    /** Writes every phase's log to its file. */
    public void b() {
        if (!a) {
            return;
        }
        File dir = new File(context.getFilesDir(), "curation");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "no folder for the curation log");
            return;
        }
        for (PhaseData phase : phases) {
            try (FileWriter writer = new FileWriter(new File(dir, phase.getFileName()))) {
                for (DumpData data : phase.getLogData()) {
                    writer.write(data.getDateTime() + " " + data.getMsg() + "\n");
                }
            } catch (IOException ex) {
                Log.w(TAG, "curation log not written: " + ex.getMessage());
            }
        }
    }
}
