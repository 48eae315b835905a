// Stand-in for the wear companion SDK (not served): a bug report file received from a watch.
package com.google.android.libraries.wear.companion.bugreport;

import java.io.File;

public final class BugReport {
    private final String name;
    private final File bugReport;

    public BugReport(String name, File bugReport) {
        this.name = name;
        this.bugReport = bugReport;
    }

    public String getName() {
        return name;
    }

    public File getBugReport() {
        return bugReport;
    }
}
