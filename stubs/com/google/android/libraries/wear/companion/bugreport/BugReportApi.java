// Stand-in for the wear companion SDK (not served): asks the watch for a bug report or a
// screenshot; what the watch sends back is published as the last received one. No watch device is
// attached here, so the requests are recorded and nothing arrives unless a report is delivered
// through onBugReportReceived / onScreenshotReceived.
package com.google.android.libraries.wear.companion.bugreport;

import com.google.android.libraries.wear.companion.common.ObservableValue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BugReportApi {
    private final ObservableValue<BugReport> lastReceivedBugReport = new ObservableValue<>();
    private final ObservableValue<File> lastReceivedScreenshot = new ObservableValue<>();
    private final List<String> pendingRequests = new ArrayList<>();

    public ObservableValue<BugReport> getLastReceivedBugReport() {
        return lastReceivedBugReport;
    }

    public ObservableValue<File> getLastReceivedScreenshot() {
        return lastReceivedScreenshot;
    }

    public synchronized void requestBugReport() {
        pendingRequests.add("bugreport");
    }

    /** Asks the watch of nodeId for its bug report. */
    public synchronized void requestBugReport(String nodeId) {
        pendingRequests.add("bugreport");
    }

    public synchronized void requestScreenshot(String nodeId) {
        pendingRequests.add("screenshot:" + nodeId);
    }

    /** The requests sent and not yet answered, oldest first. */
    public synchronized List<String> getPendingRequests() {
        return new ArrayList<>(pendingRequests);
    }

    /** A watch delivered its bug report. */
    public synchronized void onBugReportReceived(BugReport report) {
        pendingRequests.remove("bugreport");
        lastReceivedBugReport.set(report);
    }

    /** A watch delivered a screenshot. */
    public synchronized void onScreenshotReceived(String nodeId, File screenshot) {
        pendingRequests.remove("screenshot:" + nodeId);
        lastReceivedScreenshot.set(screenshot);
    }
}
