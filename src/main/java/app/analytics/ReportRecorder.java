package app.analytics;

import java.util.Map;

import xyz.obdarex.actionrepoter.LogReporter;

/**
 * Hands the tracker's events to the log reporter, which stores them for upload.
 */
public class ReportRecorder {
    public void onEvent(String event, Map<String, String> values) {
        LogReporter.INSTANCE.report(event, values);
    }
}
