/*
 * Helpers for Robolectric tests. waitFor polls a condition while draining the main looper, so
 * callbacks posted from the app's background threads get to run. offMain runs a Callable on a
 * fresh single-thread executor and returns its result. collectSemantics and walkSemantics gather
 * Compose semantics nodes depth first across a view tree.
 */
package com.obdarex.appmanager;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Waits for work that the app does on its own threads, running the main looper meanwhile. */
public final class TestUtil {
    private TestUtil() {
    }

    public static void waitFor(String what, BooleanSupplier done) {
        // The deadline is 15 seconds of wall clock, so a condition that never holds costs the full
        // 15 s before the assertion fails.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs anything posted during the final sleep, and the condition is checked
        // once more, so a success right at the deadline still passes.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Runs work on a thread of its own (Room refuses the main thread) and returns its result. */
    public static <T> T offMain(java.util.concurrent.Callable<T> work) {
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the work ends, and any exception, including the
            // ExecutionException that wraps the work's own failure, is rethrown unchecked.
            return pool.submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            pool.shutdown();
        }
    }

    /** Collects the Compose semantics nodes (unmerged) of every Compose view under view. */
    public static void collectSemantics(android.view.View view, java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            walkSemantics(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Recursing into every child also reaches Compose roots nested inside other views.
            for (int i = 0; i < group.getChildCount(); i++) collectSemantics(group.getChildAt(i), nodes);
        }
    }

    public static void walkSemantics(androidx.compose.ui.semantics.SemanticsNode node, java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes) {
        nodes.add(node);
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) walkSemantics(child, nodes);
    }

    public static boolean isX86() {
        String arch = System.getProperty("os.arch");
        // Only these two strings count, so any other architecture returns false.
        return "amd64".equals(arch) || "x86_64".equals(arch);
    }
}
