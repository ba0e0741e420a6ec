/*
 * Robolectric tests of the pendant: its settings screen, driven through the Compose semantics
 * tree; the floating pendant that PendantService adds to the window manager; the drag-in overlay
 * of eight slots; the Lottie preview; the positioners' snap and clamp math; and the engine's
 * choice of animation. setUp grants the overlay and foreground-service permissions, turns on real
 * service binding and pauses the choreographer. With the choreographer paused, frames arrive only
 * when a helper such as waitWithFrames moves the main looper's clock. Helpers walk view trees
 * (find, composeRoot, inWindows) and semantics trees (nodes, texts) and send hand-made touches.
 * Links made by putLink are kept in links, so tearDown can remove them from the ObjectBox store
 * after it stops the service.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.pendant.LottiePreviewActivity;
import com.obdarex.appmanager.pendant.PendantActivity;
import com.obdarex.appmanager.pendant.PendantNotifier;
import com.obdarex.appmanager.pendant.PendantService;
import com.obdarex.appmanager.pendant.dragin.DragInContainerView;
import com.obdarex.appmanager.pendant.dragin.DragInPrefs;
import com.obdarex.appmanager.pendant.themes.PendantTheme;
import com.obdarex.appmanager.pendant.view.PendantView;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.selector.SelectorActivity;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.utils.ObjectBoxManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.log.DensityUtils;
import engine.PendantEngine;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import positioner.EdgeSnapPositioner;
import positioner.FreePositioner;
import quickstart.QuickStartStore;
import server.StandInServer;
import settings.PendantSettings;
import util.PreferenceHelper;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pendant: its settings screen, the float view the service shows, the drag-in overlay and the Lottie preview. */
@RunWith(RobolectricTestRunner.class)
public class PendantTest {
    /**
     * Server path whose requests the first test counts: exactly one request means the downloaded
     * theme was kept and not fetched a second time.
     */
    private static final String THEME_PATH = "/app-manager-web/pendant/pendants/pig_daze.json";
    /** A theme whose animation is the pig in the assets. */
    private static final String ASSET_THEME = "{\"name_en\":\"Asset pig\",\"name_zh\":\"小猪\",\"width_height_ratio\":1.0,"
            + "\"anim_files\":[{\"index\":0,\"path\":\"file:///android_asset/pendant/pig.json\",\"type\":\"lottie\",\"rate\":30}],"
            + "\"anim_segments\":[{\"file_index\":0,\"index\":0,\"frames\":[{\"from\":0,\"to\":29}]}],"
            + "\"anim_events\":[{\"type\":\"daze\",\"anims\":[{\"repeat_type\":\"loop\",\"segments\":[0]}]}]}";

    /**
     * The application under test, cast to App; setUp waits for its init before each test.
     */
    private App app;
    /**
     * Every DeepLinkItem that putLink stored, so tearDown can remove each from the box; tests add
     * to it only through putLink.
     */
    private final List<DeepLinkItem> links = new ArrayList<>();

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Blocks until App reports it is initialised, since the tests read its stores and settings
        // right away.
        TestUtil.waitFor("App init", App::isInited);
        // Lets the pendant's overlay windows be added and its special-use foreground service be
        // started under Robolectric.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_SPECIAL_USE");
        // Robolectric binds the real PendantService only when asked to
        System.setProperty("robolectric.bindRealServices", "true");
        // frames come only when the test moves the clock: the pendant's animation loops for good
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Undoes setUp's property so that later test classes do not bind real services.
        System.clearProperty("robolectric.bindRealServices");
        // Stops the service and clears its static instance, so the next test's wait on
        // PendantService.instance starts from null.
        PendantNotifier.INSTANCE.stopService();
        PendantService.instance = null;
        // Removes only the links this test stored; other contents of the store stay.
        for (DeepLinkItem link : links) {
            ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).remove(link);
        }
    }

    /**
     * Stores a searchable deep link whose scheme is the given uri and records it for tearDown; the
     * slot and selector checks later compare it by fingerprint.
     */
    private DeepLinkItem putLink(String uri) {
        DeepLinkItem link = new DeepLinkItem();
        link.setScheme(uri);
        link.setSearchable(true);
        ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).put(link);
        links.add(link);
        return link;
    }

    /** Runs the main looper with its clock moving, so that frames, animations and Compose run. */
    private static void waitWithFrames(String what, BooleanSupplier done) {
        // Each poll advances the paused main looper's clock by 50 ms, which runs due frames and
        // posted work, and then checks done; TestUtil.waitFor repeats the poll until done holds.
        TestUtil.waitFor(what, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /**
     * Pops the next intent the app started and fails if there is none, so each check consumes the
     * intent it reads.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects every node under the first Compose root in the activity's window, unmerged, so each
     * Text and Switch keeps its own node and actions.
     */
    private static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        return nodes;
    }

    /**
     * Same depth-first walk as find, but it stops at the first view that implements
     * ViewRootForTest, the Compose host that exposes the semantics owner.
     */
    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order walk: each node is added before its children, so "first" in the helpers below
     * means first in this order.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, into);
    }

    /**
     * Gathers the plain text of every node that carries the Text property; one node may hold
     * several AnnotatedStrings, and each one is added.
     */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(s.getText());
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static void clickFirstSwitch(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no switch");
    }

    @SuppressWarnings("unchecked")
    private static void slide(Activity activity, float value) {
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetProgress())) {
                ((AccessibilityAction<Function1<Float, Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getSetProgress())).getAction().invoke(value);
                return;
            }
        }
        throw new AssertionError("no slider");
    }

    @Test
    public void settingsDownloadTheThemeOnceAndSetSwitchSizeAndSlots() throws Exception {
        // Skips on hosts other than x86_64, where the slots cannot read the ObjectBox store.
        assumeTrue("the drag-in slots read the ObjectBox store (x86_64 only)", TestUtil.isX86());
        DeepLinkItem link = putLink("https://example.com/slot");
        QuickStartStore.setItem("drag_in_0", link);
        // Drops any saved theme so that the screen must download one.
        PreferenceHelper.getPreferences().edit().remove("pendant_theme").commit();
        // Port 0 lets the server pick a free port; its base URL reaches the app through the
        // server.base property, which the finally block clears again even when an assertion fails.
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            ActivityController<PendantActivity> controller = Robolectric.buildActivity(PendantActivity.class).setup();
            PendantActivity activity = controller.get();
            waitWithFrames("the theme's name", () -> texts(activity).contains("Dazing pig"));
            assertNotNull(PendantSettings.defaultTheme());

            clickFirstSwitch(activity);
            assertTrue(PendantSettings.isSwitchOn());
            slide(activity, 80f);
            assertEquals(80, PendantSettings.windowSize());

            // the eight slots: the filled one is cleared, an empty one is set through the selector
            GridView grid = find(activity.getWindow().getDecorView(), DragInContainerView.class).getGridView();
            // The grid always has eight cells, filled or not; slot 0 holds the link stored above.
            assertEquals(8, grid.getAdapter().getCount());
            // getView builds a fresh cell for position 0; clicking its delete view clears that
            // slot's stored item.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.deleteView).performClick();
            assertNull(QuickStartStore.getItem("drag_in_0"));
            // Clicking an empty slot starts SelectorActivity; its intent is taken and the activity
            // is built from it.
            grid.getAdapter().getView(3, null, grid).findViewById(R.id.itemDragInView).performClick();
            SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class, nextStarted()).setup().get();
            ListView choices = selector.findViewById(R.id.list_view);
            // Looks for the row whose item has the stored link's fingerprint; the link must be
            // among the choices for the click below to work.
            int position = -1;
            for (int i = 0; i < choices.getAdapter().getCount(); i++) {
                if (link.getFingerPrint().equals(((ISearchItem) choices.getAdapter().getItem(i)).getFingerPrint())) position = i;
            }
            choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
            // Picking the row stores the item in slot 3, and the settings grid's adapter shows it
            // as well.
            assertEquals(link.getFingerPrint(), QuickStartStore.getItem("drag_in_3").getFingerPrint());
            assertEquals(link.getFingerPrint(), ((ISearchItem) grid.getAdapter().getItem(3)).getFingerPrint());

            // the theme is kept: a second visit sends no second download
            controller.pause().stop().destroy();
            Robolectric.buildActivity(PendantActivity.class).setup();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(1, StandInServer.requests(THEME_PATH).size());
        } finally {
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @Test
    public void seedingTheSlotsFillsAsManyAsThereAreItems() {
        assumeTrue("the items come from the ObjectBox store (x86_64 only)", TestUtil.isX86());
        putLink("https://example.com/seed");
        // Seeding fills empty slots from the searchable items; the link stored above ensures there
        // is at least one item.
        DragInPrefs.INSTANCE.initDefaultItems();
        int filled = 0;
        for (int i = 0; i < 8; i++) {
            if (QuickStartStore.getItem("drag_in_" + i) != null) filled++;
        }
        // Filled slots equal the item count capped at eight: three items fill three slots, and
        // twenty fill eight.
        assertEquals(Math.min(8, SearchItemRepository.getAllItems().size()), filled);
    }

    /**
     * Every view added to the window manager, as Robolectric's shadow records it, including
     * activity windows as well as overlays.
     */
    private static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews();
    }

    /** The view of the type in the overlay windows (the float views' roots), not in the activities' windows. */
    private static <T extends View> T inWindows(Class<T> type) {
        for (View window : windows()) {
            // Only roots from the float-view library's package count, which skips the activities'
            // decor views.
            if (!window.getClass().getName().startsWith("xyz.obdarex.libfloatview")) continue;
            T found = find(window, type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Builds a one-off MotionEvent with the current uptime as both down time and event time,
     * dispatches it directly to the root and recycles it.
     */
    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Centre of the view's global visible rectangle, used as the drop point.
     */
    private static Point center(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new Point(rect.centerX(), rect.centerY());
    }

    /** Drags the pendant onto the target in the drag-in overlay that the drag opens. */
    private static void dragOnto(View pendantRoot, int targetId, int slot) {
        touch(pendantRoot, MotionEvent.ACTION_DOWN, 5, 5);
        touch(pendantRoot, MotionEvent.ACTION_MOVE, 5, 200);
        waitWithFrames("the drag-in overlay", () -> inWindows(DragInContainerView.class) != null
                && inWindows(DragInContainerView.class).getGridView().getChildCount() == 8);
        View overlay = inWindows(DragInContainerView.class).getRootView();
        // focusable, so that the back key reaches the overlay
        assertEquals(0, ((WindowManager.LayoutParams) overlay.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // A negative slot means the target id is looked up in the whole overlay, as for the hide
        // area; otherwise it is looked up in that grid cell.
        View target = slot < 0 ? overlay.findViewById(targetId)
                : inWindows(DragInContainerView.class).getGridView().getChildAt(slot).findViewById(targetId);
        Point p = center(target);
        // The move and the release still go to the pendant's root, where the drag began, not to
        // the overlay.
        touch(pendantRoot, MotionEvent.ACTION_MOVE, p.x, p.y);
        touch(pendantRoot, MotionEvent.ACTION_UP, p.x, p.y);
        waitWithFrames("the overlay gone", () -> inWindows(DragInContainerView.class) == null);
    }

    @Test
    public void leavingSettingsShowsThePendantWhoseGesturesOpenPanelSettingsSlotAndHide() throws Exception {
        assumeTrue("the drag-in slots read the ObjectBox store (x86_64 only)", TestUtil.isX86());
        // An asset-based theme, so this test needs no download.
        PendantSettings.saveTheme(new Gson().fromJson(ASSET_THEME, PendantTheme.class));
        PendantSettings.setSwitchOn(true);
        PendantSettings.setPendantSize(60);
        DeepLinkItem link = putLink("https://example.com/dropped");
        QuickStartStore.setItem("drag_in_0", link);
        // Pausing and stopping the settings screen, with the switch on, is what starts the
        // service.
        ActivityController<PendantActivity> settings = Robolectric.buildActivity(PendantActivity.class).setup().pause().stop();
        waitWithFrames("the service", () -> PendantService.instance != null && PendantService.instance.isRunning());
        // back on the screen before the monitor saw this app: the service stops, and a later
        // foreground event shows nothing
        settings.restart().resume();
        // the usage events tell the monitor that this app is in the foreground
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(app.getPackageName(), System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Three seconds of looper time give the monitor time to see the foreground event; the
        // pendant must still be absent.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(inWindows(PendantView.class));

        // Leaving the settings screen again brings the pendant up, now that the monitor has run.
        settings.pause().stop();
        waitWithFrames("the pendant", () -> inWindows(PendantView.class) != null);
        PendantView pendant = inWindows(PendantView.class);
        View root = pendant.getRootView();
        // The window height is the size of 60 set above, converted to pixels for the test density.
        assertEquals(DensityUtils.toPx(60), ((WindowManager.LayoutParams) root.getLayoutParams()).height);
        // Drops the intents started so far, so that nextStarted below sees only those caused by
        // the gestures.
        shadowOf(app).clearNextStartedActivities();

        // dropping on a slot opens its item
        dragOnto(root, R.id.itemDragInView, 0);
        // The slot's item opens as an intent whose data is the stored link's uri.
        assertEquals("https://example.com/dropped", nextStarted().getDataString());

        // a tap opens the panel, and only the panel (the last drop is not fired again)
        touch(root, MotionEvent.ACTION_DOWN, 5, 5);
        touch(root, MotionEvent.ACTION_UP, 5, 5);
        ShadowLooper.idleMainLooper();
        assertEquals(T9PanelActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Nothing more is queued: the tap started the panel alone.
        assertNull(shadowOf(app).getNextStartedActivity());
        // a long press opens the pendant settings
        pendant.performLongClick();
        assertEquals(PendantActivity.class.getName(), nextStarted().getComponent().getClassName());

        // dropping on "hide" hides it and posts the notification, whose link shows it again
        dragOnto(root, R.id.hidePendantView, -1);
        assertNull(inWindows(PendantView.class));
        // The hide action is expected to post notification 2002; its content intent carries the
        // deep link that shows the pendant again.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2002);
        Intent link2 = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("smartdrawer://pendant?msg=check_show", link2.getDataString());
        // Passing that link to DispatcherActivity is enough to bring the pendant back.
        Robolectric.buildActivity(DispatcherActivity.class, link2).setup();
        waitWithFrames("the pendant again", () -> inWindows(PendantView.class) != null);
    }

    @Test
    public void lottiePreviewShowsTheThemesAnimationWithItsFrameSlider() {
        PendantTheme theme = new Gson().fromJson(ASSET_THEME, PendantTheme.class);
        // start only builds and starts the intent; the activity is then built from that intent.
        LottiePreviewActivity.Companion.start(app, theme);
        Activity preview = Robolectric.buildActivity(LottiePreviewActivity.class, nextStarted()).setup().get();
        SeekBar bar = preview.findViewById(R.id.seekBar);
        // The test takes an enabled seek bar as the sign that the animation has loaded.
        waitWithFrames("the animation", bar::isEnabled);
        LottieAnimationView animation = preview.findViewById(R.id.animationView);
        // The bar's range is the animation's max frame, cut to an int.
        assertEquals((int) animation.getMaxFrame(), bar.getMax());
        bar.setProgress(20);
        assertEquals(20, animation.getFrame());
        // The label reads the frame, a slash and the float max frame, so it ends in the float's
        // text form.
        assertEquals("20 / " + animation.getMaxFrame(), preview.<TextView>findViewById(R.id.textView).getText().toString());
    }

    @Test
    public void positionersSnapToTheNearerEdgeAndPullTheViewInside() {
        Rect bounds = new Rect(0, 0, 1080, 1920);
        // A 100x100 view centred at x=300 is nearer the left edge (300 < 1080-300) and goes to x=0
        // with its y kept; one centred at 700 goes right to 1080-100=980. Views that stick out are
        // pulled in: (1000, 1900) ends at (980, 1920-100=1820), and (-50, -80) ends at (0, 0).
        assertEquals(new Point(0, 500), EdgeSnapPositioner.snapTarget(bounds, new Rect(250, 500, 350, 600)));
        assertEquals(new Point(980, 500), EdgeSnapPositioner.snapTarget(bounds, new Rect(650, 500, 750, 600)));
        assertEquals(new Point(980, 1820), EdgeSnapPositioner.snapTarget(bounds, new Rect(1000, 1900, 1100, 2000)));
        assertEquals(new Point(0, 0), EdgeSnapPositioner.snapTarget(bounds, new Rect(-50, -80, 50, 20)));

        // A view already inside keeps its place; otherwise its top left corner moves just far
        // enough, so (1050, -30) becomes (980, 0).
        assertEquals(new Point(300, 500), FreePositioner.clampInto(bounds, new Rect(300, 500, 400, 600)));
        assertEquals(new Point(980, 0), FreePositioner.clampInto(bounds, new Rect(1050, -30, 1150, 70)));
        // a view larger than the bounds keeps its top left corner at theirs
        assertEquals(new Point(0, 0), FreePositioner.clampInto(new Rect(0, 0, 50, 50), new Rect(20, 20, 120, 120)));
    }

    @Test
    public void engineTakesAnEventsAnimsInTurn() {
        // The engine comes from a fresh PendantView, so no event has been played yet.
        PendantEngine engine = new PendantView(app).getPendantEngine();
        PendantTheme.Anim first = new PendantTheme.Anim();
        PendantTheme.Anim second = new PendantTheme.Anim();
        PendantTheme.AnimEvent click = new PendantTheme.AnimEvent();
        click.type = PendantTheme.AnimEvent.TYPE_CLICK;
        click.anims = Arrays.asList(first, second);
        PendantTheme.AnimEvent daze = new PendantTheme.AnimEvent();
        daze.type = PendantTheme.AnimEvent.TYPE_DAZE;
        daze.anims = Arrays.asList(second, first);

        // Each event type keeps its own turn: click's first call gives first; daze's first call
        // gives second, its own first anim; click's next calls go on to second and then wrap round
        // to first.
        assertSame(first, engine.chooseAnim(click));
        assertSame(second, engine.chooseAnim(daze));
        assertSame(second, engine.chooseAnim(click));
        assertSame(first, engine.chooseAnim(click));
        // an event without anims plays nothing
        daze.anims = new ArrayList<>();
        assertNull(engine.chooseAnim(daze));
    }
}
