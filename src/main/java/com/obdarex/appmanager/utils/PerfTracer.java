/*
 * Collects startup timings, all held in static fields: a fixed tree of named TimeSpans built in
 * the static block, an extra set of standalone spans, and a list of timestamped log lines. Callers
 * mark each span's edges with stop() and start(), add text with log or logWithOwner, and finally
 * call dump(). dump() renders the tree, the extra spans and the log into one string. The disabled
 * flag turns off span recording and both log methods, while enabled is read only by logWithOwner.
 */
package com.obdarex.appmanager.utils;

import app.log.CollectionUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 启动耗时功能。
 * 追踪启动过程中的各个阶段所消耗的时间。
 */
public abstract class PerfTracer {

    public static final TimeSpan startupSpan;
    public static final TimeSpan moduleLoadSpan;
    public static final TimeSpan appLoadSpan;
    public static final TimeSpan entryLoadSpan;
    public static final TimeSpan systemDataSpan;
    public static final TimeSpan databaseReadSpan;
    public static final TimeSpan mergeSpan;
    public static final TimeSpan rebuildSpan;
    public static final TimeSpan databaseUpdateSpan;
    public static final TimeSpan sortSpan;

    public static long markTime;
    public static Set<TimeSpan> spans;
    public static List<LogEntry> logs;

    public static boolean enabled = true;
    public static boolean disabled;

    static {
        // The tree has startupSpan at the root with three children, and entryLoadSpan has six
        // data-loading phases beneath it. formatSpan walks the children in the order they are
        // added here.
        startupSpan = new TimeSpan("启动时间");
        moduleLoadSpan = new TimeSpan("加载其他模块");
        appLoadSpan = new TimeSpan("应用加载时间");
        entryLoadSpan = new TimeSpan("应用入口加载时间");

        startupSpan.addChild(moduleLoadSpan);
        startupSpan.addChild(appLoadSpan);
        startupSpan.addChild(entryLoadSpan);

        systemDataSpan = new TimeSpan("从系统中读取数据");
        databaseReadSpan = new TimeSpan("从数据库中读取数据");
        mergeSpan = new TimeSpan("合并数据");
        rebuildSpan = new TimeSpan("重建数据");
        databaseUpdateSpan = new TimeSpan("更新系统数据到数据库");
        sortSpan = new TimeSpan("排序时间");

        entryLoadSpan.addChild(systemDataSpan);
        entryLoadSpan.addChild(databaseReadSpan);
        entryLoadSpan.addChild(mergeSpan);
        entryLoadSpan.addChild(rebuildSpan);
        entryLoadSpan.addChild(databaseUpdateSpan);
        entryLoadSpan.addChild(sortSpan);

        // The LinkedList keeps log lines in insertion order, but spans is a HashSet, so dump()
        // lists its members in no fixed order.
        logs = new LinkedList<>();
        spans = new HashSet<>();
    }

    /**
     * 获取此工具是否不可用的状态。
     *
     * @return 如果此工具不可用则返回true
     */
    public static boolean isDisabled() {
        return disabled;
    }

    public static void log(String log) {
        if (disabled) {
            return;
        }
        logs.add(new LogEntry(log));
    }

    public static void logWithOwner(Object owner, String log) {
        if (!PerfTracer.enabled) {
            return;
        }
        if (disabled) {
            return;
        }
        // With an owner, the text is prefixed by the owner's simple class name and hash code. For
        // example, an owner of class Loader with hash 12345 and log "done" gives "Loader:12345
        // done".
        String txt = owner == null ? log : (owner.getClass().getSimpleName() + ":" + owner.hashCode() + " " + log);
        logs.add(new LogEntry(txt));
    }

    public static String dump() {
        // The output is the indented span tree, then a blank line, then one "name:Nms" line per
        // entry in spans, then the log lines.
        StringBuilder str = new StringBuilder(formatSpan(0, startupSpan));
        str.append("\n");
        str.append("\n");
        for (TimeSpan span : spans) {
            str.append(span.name);
            str.append(":");
            str.append(span.elapsedMillis());
            str.append("ms");
            str.append("\n");
        }
        DateFormat df = new SimpleDateFormat("[HH:mm:ss:SSS]", Locale.getDefault());
        for (LogEntry entry : logs) {
            str.append("\n");
            // Each log line is prefixed with its offset from startupSpan's start, rendered through
            // the [HH:mm:ss:SSS] pattern, and followed directly by the text.
            str.append(df.format(new Date(entry.timestamp - startupSpan.startTime)));
            str.append(entry.text);
        }
        return str.toString();
    }

    public static void mark() {
        PerfTracer.markTime = System.currentTimeMillis();
    }

    public static String formatSpan(int level, TimeSpan span) {
        StringBuilder indent = new StringBuilder();
        // Times are shown relative to the start of startupSpan, so they are meaningful only after
        // startupSpan.stop(), which begins it.
        long baseTime = startupSpan.startTime;
        for (int i = 0; i < level; i++) {
            // Each level adds two tabs, so a child of entryLoadSpan (level 2) is indented by four
            // tabs.
            indent.append("\t\t");
        }
        StringBuilder str = new StringBuilder();
        str.append(indent);
        str.append(span.name);
        str.append("  ");
        str.append(span.elapsedMillis());
        str.append("ms");
        str.append("   (");
        // A span begun 100 ms after startup began and ended at 350 ms reads "name  250ms   (100ms
        // - 350ms)".
        str.append(span.startTime - baseTime);
        str.append("ms - ");
        str.append(span.endTime - baseTime);
        str.append("ms)");
        str.append("\n");
        if (!CollectionUtils.isEmpty(span.children)) {
            for (TimeSpan child : span.children) {
                // The recursion depth follows the tree, and the static tree is three levels deep.
                str.append(formatSpan(level + 1, child));
            }
        }
        return str.toString();
    }

    public static class TimeSpan {

        public String name;
        public long startTime;
        public long endTime;
        public List<TimeSpan> children = new ArrayList<>();

        public TimeSpan(String name) {
            this.name = name;
        }

        /**
         * 将一个TimeSpan添加为当前TimeSpan的子时间段。
         * <p>TimeSpan会用层级关系来生成{@link PerfTracer#dump()}结果。</p>
         *
         * @param child 子时间段
         */
        public void addChild(TimeSpan child) {
            children.add(child);
        }

        /**
         * Ends the span; callers call stop() where a span begins and start() where it ends.
         */
        public void start() {
            if (isDisabled()) {
                return;
            }
            // Only the first call is recorded, so the span ends at the earliest start call.
            if (endTime <= 0) {
                endTime = System.currentTimeMillis();
            }
        }

        /**
         * Begins the span.
         */
        public void stop() {
            if (isDisabled()) {
                return;
            }
            // Only the first call is recorded; later calls are ignored until startTime is reset
            // to 0.
            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
        }

        /**
         * If only stop() has run, endTime is still 0 and the result is the negated start
         * timestamp. If only start() has run, the result is the raw end timestamp.
         */
        public long elapsedMillis() {
            return endTime - startTime;
        }
    }

    public static class LogEntry {
        public String text;
        public long timestamp;

        /**
         * The timestamp is taken at construction, which is when log or logWithOwner is called.
         */
        public LogEntry(String text) {
            this.text = text;
            this.timestamp = System.currentTimeMillis();
        }
    }
}
