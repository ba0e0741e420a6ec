/*
 * Starts the app once under Robolectric and reports what ends up on screen. It turns -Dstart.link
 * into a starting intent, then follows a chain of at most five activity starts, building and
 * setting up each one and taking the intent it started as the next step. The last activity that is
 * not finishing is the screen reported. After the main looper has been idled for a while, the
 * texts in its view tree and in any showing dialog are printed, both from plain TextViews and from
 * Compose semantics. Both views are then drawn into one bitmap, which is written as a PNG.
 * server.base is settled before the first activity is built.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of a start: Robolectric creates App, this driver starts LaunchActivity, or the deep
 * link / activity class given as -Dstart.link, follows the activities that it starts, prints what the
 * screen shows and saves it as a PNG (target/start/screen.png). Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String link = System.getProperty("start.link", "").trim();
        // the app's server: the stand-in on a free loopback port, unless -Dserver.base names one
        if (System.getProperty("server.base", "").isEmpty()) {
            System.setProperty("server.base", StandInServer.start(0));
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        // An empty link means the launcher start; a link containing "://" is a deep link that
        // still has to be resolved; anything else is taken as an activity class name in this
        // package.
        if (link.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(pkg, "com.obdarex.appmanager.LaunchActivity");
        } else if (link.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else {
            intent = new Intent().setClassName(pkg, link);
        }
        Activity shown = null;
        // Each activity may start the next, for example a dispatch activity that starts another
        // and finishes. The cap of five hops stops a cycle of starts from looping forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            ComponentName cn = intent.getComponent();
            if (cn == null) {
                // An implicit deep-link intent has no component until it is resolved against the
                // package manager. An unresolved intent yields null, which ends the walk just
                // below.
                cn = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            }
            // Only activities of this package can be built here, so a start that resolves to
            // another package is only printed.
            if (cn == null || !cn.getPackageName().equals(pkg)) {
                System.out.println("start: leaves the app with " + intent);
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            // setup() drives the activity through create, start, resume and visible. Idling the
            // looper afterwards runs what those steps posted, so a finish() or startActivity made
            // in a posted task is seen before the checks.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            ShadowLooper.idleMainLooper();
            Activity activity = controller.get();
            System.out.println("start: " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
            // A finishing activity only forwards to the next one; the last one still alive is the
            // screen that gets reported.
            if (!activity.isFinishing()) {
                shown = activity;
            }
            // The next start is looked for on the activity first and then on the application,
            // because starts made through the application context are recorded there. Null on both
            // ends the loop.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        if (shown == null) {
            System.out.println("start: no activity shown");
            return;
        }
        // let the screen's own loading (images, lists) settle
        for (int i = 0; i < 50; i++) {
            // Each pass runs the tasks posted so far, then sleeps so background work can post
            // more. 50 passes of 20 ms give roughly one second.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName() + " title=" + shown.getTitle());
        printTexts(root);
        // getLatestDialog returns the last dialog created in the run, which may already be
        // dismissed, so isShowing decides whether it belongs to the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("dialog:");
            printTexts(dialogView);
        }
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        // A decor view that was never laid out has zero size; a 1080×1920 bitmap is used then so
        // it can still be created.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogView != null) {
            // Dims the screen with black at alpha 0x99 (about 60%), then draws the dialog centred
            // on it. For example, a 1080-wide canvas and an 800-wide dialog give an x offset of
            // (1080 − 800) / 2 = 140.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dialogView.getWidth()) / 2f, (h - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen saved: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints non-empty TextView texts. An invisible or gone view ends the
     * walk for its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        // A Compose host view has no TextView children; its text lives in the semantics tree,
        // which is read unmerged so each node's own text is printed.
        if (view instanceof ViewRootForTest) {
            printSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Prints every text value of a node before those of its children. A single node may hold
     * several values.
     */
    private static void printSemantics(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            List<AnnotatedString> texts = node.getConfig().get(SemanticsProperties.INSTANCE.getText());
            for (AnnotatedString s : texts) {
                System.out.println("  text: " + s.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            printSemantics(child);
        }
    }
}
