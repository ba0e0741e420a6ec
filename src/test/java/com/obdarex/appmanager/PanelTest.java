/*
 * Robolectric tests of the T9 panel: opening it from the launcher, a tile or a link, typing on its
 * keys, and acting on search results. Static helpers put apps into the shadow package manager,
 * reload the app cache and open activities. open records each controller in opened, and
 * closeActivities destroys them after every test. Searches finish asynchronously, so helpers poll
 * with TestUtil.waitFor until the panel's top page is a SearchPage with no search in progress,
 * then read names in the grid's order. Started intents are read from the Application's shadow;
 * clearStarted drains earlier ones before an action whose intent is checked.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obdarex.appmanager.ad.lock.AdUnlockActivity;
import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.guide.GuideActivity;
import com.obdarex.appmanager.list.AppListActivity;
import com.obdarex.appmanager.pendant.PendantActivity;
import com.obdarex.appmanager.setting.SettingActivity;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.panel.T9AppItemView;
import com.obdarex.appmanager.t9.panel.MainPanel;
import com.obdarex.appmanager.t9.panel.page.feed.FeedPage;
import com.obdarex.appmanager.t9.panel.page.search.SearchPage;
import com.obdarex.appmanager.t9.panel.theme.editor.ThemeEditActivity;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ObjectBoxManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import freeze.AppDataRefresher;
import quickstart.QuickStartStore;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The T9 panel: started from the launcher, searched by keys, opening apps and deep links. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    /**
     * Package installed with a Chinese label whose initials are reached by pressing key 9 twice.
     */
    static final String WECHAT = "com.tencent.mm";
    /**
     * Package installed as "Calculator"; the letters c, a, l, c sit on keys 2, 2, 5, 2, so it is
     * found by 2252.
     */
    static final String CALC = "org.example.calculator";

    /**
     * The cast holds because Robolectric creates the Application class the manifest names.
     */
    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    static void waitForInit() {
        // init records the version list; AppLock and the loader read what init sets up
        TestUtil.waitFor("App init", () -> !GlobalConfig.getVersionList().isEmpty());
    }

    /** Installs an app with one launcher activity, as the launcher would see it. */
    static void install(String pkg, String label) {
        // nonLocalizedLabel gives the app its label without any string resource, so it is listed
        // under the name passed in.
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = appInfo;
        // Exported so the app can start it from outside its own package.
        activity.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        // A MAIN/LAUNCHER filter makes the activity turn up when launcher activities are queried,
        // as a real launcher entry does.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
        } catch (Exception e) {
            // addIntentFilterForActivity declares a checked exception; wrapping it keeps install
            // free of a throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Rescans the installed apps as the app does, and waits until the entries are ready. */
    static void load() {
        // Taken before starting, so the wait ends only on a load that finished after this call,
        // not on an older one.
        long before = CacheLoader.lastLoadTime;
        CacheLoader.startLoad(true, "test");
        TestUtil.waitFor("apps loaded", () -> CacheLoader.lastLoadTime != before && !CacheLoader.isLoading());
    }

    /** Agreement given; one app named in Chinese, one in Latin letters, both loaded. */
    static void agreeAndInstall() {
        // Checked first, so on other architectures the test is skipped before anything opens the
        // store.
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        // Agreement is given before loading, so panels opened later show their pages rather than
        // the guide.
        GlobalConfig.setUserAgreementAgreed(true);
        install(WECHAT, "微信");
        install(CALC, "Calculator");
        load();
    }

    /** Activities a test opened; closed after it, so no panel of one test hears the loads of the next. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Each controller is recorded in opened so closeActivities can shut it down after the test.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Idling runs the work the activity posted while starting, so its pages and views are
        // ready when it is returned.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static T9PanelActivity openPanel() {
        // A null intent: the panel opens with no link or extras.
        return open(T9PanelActivity.class, null);
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Driven through the rest of its lifecycle in order, pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T> T find(View view, Class<T> type) {
        // Depth-first with the view itself checked first; the first match wins, and null means the
        // tree has none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static MainPanel mainPanel(Activity activity) {
        // Searched from the decor view, which holds the activity's whole window.
        return find(activity.getWindow().getDecorView(), MainPanel.class);
    }

    static View key(Activity activity, String tag) {
        // Keys are found by tag: digits, letters in the 26-key layout, and "clear" and "open" for
        // the two function keys.
        return mainPanel(activity).findViewWithTag(tag);
    }

    static void type(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            // Each character must be the tag of a key; every click edits the keyword as a user's
            // press would.
            key(activity, String.valueOf(c)).performClick();
        }
    }

    static SearchPage searchPage(Activity activity) {
        MainPanel panel = mainPanel(activity);
        // The top page turns into a SearchPage on the first key, but its results are final only
        // once no search is in progress, so both are checked.
        TestUtil.waitFor("search results", () -> panel.getTopPage() instanceof SearchPage
                && !((SearchPage) panel.getTopPage()).searchController.searchInProgress);
        return (SearchPage) panel.getTopPage();
    }

    static SearchPage search(Activity activity, String keys) {
        type(activity, keys);
        return searchPage(activity);
    }

    /** The names in the order the grid shows them. */
    static List<String> shown(SearchPage page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            // Adapter order, not results order: when the grid stacks from the bottom, the best
            // match, results.get(0), is the adapter's last item.
            names.add(((ISearchItem) page.adapter.getItem(i)).getItemName());
        }
        return names;
    }

    static int position(SearchPage page, String name) {
        int position = shown(page).indexOf(name);
        // Fails with every shown name in the message, so a missing entry is easy to trace.
        assertTrue(name + " in " + shown(page), position >= 0);
        return position;
    }

    /** The grid's laid-out cell that shows the name. */
    static View shownCell(SearchPage page, String name) {
        // Idled first so the grid is laid out and its children exist.
        ShadowLooper.idleMainLooper();
        GridView grid = page.appListView;
        // A zero height would mean the grid got no room below the keyword row, so no cell could be
        // tapped.
        assertTrue("grid height " + grid.getHeight(), grid.getHeight() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = ((T9AppItemView) grid.getChildAt(i)).titleView;
            // A title with zero height belongs to a cell that was not laid out, so only a visible
            // cell is returned.
            if (name.equals(title.getText().toString()) && title.getHeight() > 0) return grid.getChildAt(i);
        }
        throw new AssertionError(name + " has no cell on screen");
    }

    /** A finger's tap on the view, inside its parent. */
    static void tap(View parent, View view) {
        // Centre of the view in the parent's coordinates; a view at left 0 and 200 wide gives x =
        // 100.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, well short of the long-press timeout, so the grid takes it as
        // a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the clock by a second so the delayed parts of click handling run before the
        // test checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static void clearStarted() {
        // Each call removes one intent, so the loop ends once none are left.
        while (nextStarted() != null) {
            // drop what earlier steps started
        }
    }

    static void swipe(View view, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        // Down at (10, 10), a move by (dx, dy) 50 ms later, then up at the moved spot at 100 ms,
        // so the key sees one quick swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    static AppEntranceInfo entry(String pkg) {
        // Looked up by component, which matches the activity name install gave, pkg + ".Main".
        return SearchItemRepository.findEntryByComponent(pkg, pkg + ".Main");
    }

    static void clickMenu(String title) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Entries are matched on their string value, so a title must equal the resource text
        // exactly.
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A null view is passed; the menu's item listener only needs the position.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static void longPress(SearchPage page, String name) {
        int position = position(page, name);
        // The grid's long-click listener is called directly with the name's position, without
        // touch timing.
        page.appListView.getOnItemLongClickListener().onItemLongClick(page.appListView, null, position, position);
        // The menu dialog shows once the looper has run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherOpensTheGuideFirstAndAfterAgreeingThePanelOnTheHomeFeed() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launcher activity only forwards: it starts the panel and finishes itself.
        assertTrue(launch.isFinishing());
        Intent toPanel = nextStarted();
        assertEquals(T9PanelActivity.class.getName(), toPanel.getComponent().getClassName());

        // Without agreement the panel starts the guide and finishes itself.
        T9PanelActivity panel = open(T9PanelActivity.class, toPanel);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(panel.isFinishing());

        // The panel is reopened with the same intent, now past the agreement check.
        GlobalConfig.setUserAgreementAgreed(true);
        panel = open(T9PanelActivity.class, toPanel);
        assertFalse(panel.isFinishing());
        FeedPage feed = (FeedPage) mainPanel(panel).getTopPage();
        assertTrue(feed.isShowing());
        // one notice title, though the page is shown twice on opening
        assertEquals(1, feed.titleViewContainer.getChildCount());
    }

    @Test
    public void keysFindAppsByInitialsAndFullPinyinAndATapOpensAndCountsIt() {
        agreeAndInstall();
        T9PanelActivity panel = openPanel();

        // 微信: wx -> 99 by its initials
        SearchPage page = search(panel, "99");
        // The keyword field shows the digits typed, not the letters they stand for.
        assertEquals("99", page.keywordInput.getText().toString());
        assertTrue(shown(page).contains("微信"));
        assertFalse(shown(page).contains("Calculator"));

        // backspace, then Calculator by its full spelling: calc -> 2252
        key(panel, "clear").performClick();
        // One click on clear removes the last digit, so 99 becomes 9; a long press clears
        // everything and brings back the feed.
        assertEquals("9", page.keywordInput.getText().toString());
        key(panel, "clear").performLongClick();
        assertTrue(mainPanel(panel).getTopPage() instanceof FeedPage);
        page = search(panel, "2252");
        assertTrue(shown(page).contains("Calculator"));
        assertFalse(shown(page).contains("微信"));

        // the grid gets the page below the keyword row, and a tap on the shown cell opens the app
        clearStarted();
        // Read before the tap, so the check below counts exactly the one open it causes.
        long count = entry(CALC).openCount;
        tap(page.appListView, shownCell(page, "Calculator"));
        assertEquals(new ComponentName(CALC, CALC + ".Main"), nextStarted().getComponent());
        // The entry is read again from the store by id, so the check sees the persisted count.
        assertEquals(count + 1, ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class).get(entry(CALC).id).openCount);

        // no match: the empty tip
        key(panel, "clear").performLongClick();
        // No installed name matches six presses of key 1, so the adapter ends up empty.
        page = search(panel, "111111");
        assertEquals(0, page.adapter.getCount());
        assertEquals(View.VISIBLE, page.emptyTipView.getVisibility());
        // Idled so the tip is laid out; a positive height shows it really has room on screen.
        ShadowLooper.idleMainLooper();
        assertTrue(page.emptyTipView.getHeight() > 0);
        assertEquals(app().getString(R.string.app_entrance_panel_empty_empty), page.emptyTipView.getText().toString());
    }

    @Test
    public void resultsStackFromTheBottomWithTheBestMatchNearestTheKeysUnlessTurnedOff() {
        agreeAndInstall();
        install("org.example.weibo", "微博");
        load();
        // 微信 (wx) and 微博 (wb) both match 9
        T9PanelActivity panel = openPanel();
        SearchPage page = search(panel, "9");
        // By default the grid stacks from the bottom, so the best match, results.get(0), is the
        // adapter's last item, next to the keys.
        assertTrue(page.appListView.isStackFromBottom());
        ISearchItem best = page.results.get(0);
        assertEquals(best, page.adapter.getItem(page.adapter.getCount() - 1));

        // Turned off, the grid fills from the top and the best match is the first item.
        GlobalConfig.setT9SearchListReverse(false);
        key(panel, "clear").performLongClick();
        page = search(panel, "9");
        assertFalse(page.appListView.isStackFromBottom());
        assertEquals(page.results.get(0), page.adapter.getItem(0));
    }

    @Test
    public void aSearchEndingWhileThePanelIsHiddenLeavesLaterSearchesWorking() {
        agreeAndInstall();
        T9PanelActivity panel = openPanel();
        // The panel just opened is the last controller added to opened.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        type(panel, "99");
        // hidden before the result comes back
        controller.pause().stop();
        // The panel was stopped while the search typed as 99 was still running.
        SearchPage page = (SearchPage) mainPanel(panel).getTopPage();
        TestUtil.waitFor("the search to end", () -> !page.searchController.searchInProgress);
        // A search that ends while the panel is stopped leaves the results empty.
        assertTrue(page.results.isEmpty());

        // After start and resume, a new search still returns results, so the ended search blocked
        // nothing.
        controller.start().resume();
        assertTrue(shown(searchPage(panel)).contains("微信"));
    }

    @Test
    public void t26KeysAndTheSystemKeyboardTypeTheQuery() {
        agreeAndInstall();
        // Input type 1 is the letter keyboard, whose key tags are letters, so "wx" is typed, and
        // shown, as letters.
        GlobalConfig.setT9PanelInputType(1);
        T9PanelActivity panel = openPanel();
        SearchPage page = search(panel, "wx");
        assertEquals("wx", page.keywordInput.getText().toString());
        assertTrue(shown(page).contains("微信"));

        // Input type 2 hides the key drawer and types into a text field; the keyword is
        // lowercased, so "Calc" becomes "calc".
        GlobalConfig.setT9PanelInputType(2);
        panel = openPanel();
        MainPanel main = mainPanel(panel);
        assertEquals(View.GONE, main.keyboardDrawer.getVisibility());
        assertEquals(View.VISIBLE, main.inputView.getVisibility());
        main.inputView.setText("Calc");
        page = searchPage(panel);
        assertEquals("calc", page.keywordInput.getText().toString());
        assertTrue(shown(page).contains("Calculator"));
        // enter opens the first result
        clearStarted();
        // A newline in the field acts as enter and opens the first result.
        main.inputView.append("\n");
        assertEquals(new ComponentName(CALC, CALC + ".Main"), nextStarted().getComponent());
    }

    @Test
    public void rightBottomKeyDeletesOrOpensTheFirstResultAndKeysVibrateOnlyWhenSet() {
        agreeAndInstall();
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        T9PanelActivity panel = openPanel();
        SearchPage page = search(panel, "99");

        // a quick swipe right on the key clears the input, unless it drifts up or down
        swipe(key(panel, "open"), 200, -100);
        // Drifting 100 px upward, the swipe is ignored and the keyword stays.
        assertEquals("99", page.keywordInput.getText().toString());
        // With only 5 px of drift, the input is cleared and the feed returns.
        swipe(key(panel, "open"), 200, 5);
        assertTrue(mainPanel(panel).getTopPage() instanceof FeedPage);
        page = search(panel, "99");

        // type 1 (the default): delete; no vibration unless set
        key(panel, "open").performClick();
        // The right-bottom key deleted one digit, and with vibration unset nothing vibrates.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals("9", page.keywordInput.getText().toString());

        // With vibration on, key 9 vibrates; with type 0, the right-bottom key opens the first
        // result instead of deleting.
        GlobalConfig.setT9Vibration(true);
        GlobalConfig.setRightBottomType(0);
        key(panel, "9").performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // Waits for the search for 99, so the open key acts on its results.
        searchPage(panel);
        clearStarted();
        key(panel, "open").performClick();
        assertEquals(new ComponentName(WECHAT, WECHAT + ".Main"), nextStarted().getComponent());
    }

    @Test
    public void deepLinkIsFoundByItsTagAndOpensItsIntent() {
        agreeAndInstall();
        // A searchable link found through a tag of entrance-name type; saved so the store-backed
        // search can list it.
        DeepLinkItem link = new DeepLinkItem();
        link.setScheme("https://www.baidu.com/s?wd=t9");
        link.setSearchable(true);
        TagInfo tag = new TagInfo();
        tag.type = TagInfo.TYPE_ENTRANCE_NAME;
        tag.name = "百度搜索";
        tag.reload(false);
        link.getTags().add(tag);
        link.save();
        try {
            T9PanelActivity panel = openPanel();
            // bdss -> 2377
            SearchPage page = search(panel, "2377");
            clearStarted();
            int position = position(page, "百度搜索");
            // Clicking its cell starts a view intent whose data is the link's scheme, and raises
            // its stored open count to 1.
            page.appListView.performItemClick(null, position, position);
            Intent started = nextStarted();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse("https://www.baidu.com/s?wd=t9"), started.getData());
            assertEquals(1, ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).get(link.getId()).getOpenCount());
        } finally {
            // Both are deleted in finally so later searches do not list the link.
            link.delete();
            tag.delete();
        }
    }

    @Test
    public void longPressMenuOpensAppInfoEditsTheOpenCountAndHides() {
        agreeAndInstall();
        T9PanelActivity panel = openPanel();
        SearchPage page = search(panel, "99");

        // Each long press opens the item's menu dialog; clickMenu then picks an entry by its
        // title.
        longPress(page, "微信");
        clearStarted();
        // App info opens the system details screen for the app's package.
        clickMenu(app().getString(R.string.open_app_info));
        Intent info = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:" + WECHAT), info.getData());

        longPress(page, "微信");
        clickMenu(app().getString(R.string.entrance_menu_item_clear_open_count));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The surrounding spaces are trimmed, so " 12 " sets the open count to 12.
        find(input.getWindow().getDecorView(), EditText.class).setText(" 12 ");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(12, ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class).get(entry(WECHAT).id).openCount);

        longPress(page, "微信");
        // Hiding asks for confirmation; its positive button adds the entry's key to the hidden
        // apps.
        clickMenu(app().getString(R.string.hide_entrance));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GlobalConfig.getHiddenApps().contains(entry(WECHAT).getKey()));
        SearchPage shownPage = searchPage(panel);
        // The page drops the hidden app only once it refreshes, hence the wait.
        TestUtil.waitFor("hidden app gone", () -> !shown(shownPage).contains("微信"));
    }

    @Test
    public void menuFreezesAnAppAndOpeningItUnfreezesIt() {
        agreeAndInstall();
        // freezing is on and the platform permission is granted
        shadowOf(app()).grantPermissions("android.permission.CHANGE_COMPONENT_ENABLED_STATE");
        GlobalConfig.setFrozenEnable(true);
        T9PanelActivity panel = openPanel();
        SearchPage page = search(panel, "99");

        longPress(page, "微信");
        // Taken before freezing, so the wait below catches the reload the freeze sets off.
        long before = CacheLoader.lastLoadTime;
        clickMenu(app().getString(R.string.frozen_app));
        // Freezing takes effect at once, with the success toast, and the app list then reloads.
        assertTrue(AppDataRefresher.isFrozen(WECHAT));
        assertEquals(app().getString(R.string.frozen_app_success), ShadowToast.getTextOfLatestToast());
        TestUtil.waitFor("reload after freezing", () -> CacheLoader.lastLoadTime != before && !CacheLoader.isLoading());

        // frozen apps stay listed while freezing is on; opening one unfreezes it first
        page = searchPage(panel);
        SearchPage frozenPage = page;
        TestUtil.waitFor("frozen app listed", () -> shown(frozenPage).contains("微信"));
        clearStarted();
        int position = position(page, "微信");
        // Opening a frozen app unfreezes it first, then starts its activity.
        page.appListView.performItemClick(null, position, position);
        assertFalse(AppDataRefresher.isFrozen(WECHAT));
        assertEquals(new ComponentName(WECHAT, WECHAT + ".Main"), nextStarted().getComponent());
    }

    @Test
    public void longPressOnAKeyLaunchesItsQuickStartItem() {
        agreeAndInstall();
        // Key 5 gets the calculator entry as its quick-start item; key 6 is given none.
        QuickStartStore.setItem("5", entry(CALC));
        T9PanelActivity panel = openPanel();
        clearStarted();
        key(panel, "6").performLongClick();
        // A long press on a key with no item starts nothing and leaves the panel open.
        assertNull(nextStarted());
        assertFalse(panel.isFinishing());

        key(panel, "5").performLongClick();
        assertEquals(new ComponentName(CALC, CALC + ".Main"), nextStarted().getComponent());
        // Launching a quick-start item also finishes the panel.
        assertTrue(panel.isFinishing());
    }

    @Test
    public void eachDeepLinkHostReachesItsScreenAndALockedHostTheUnlockScreen() {
        waitForInit();
        // A linked map keeps the routes in insertion order, so they are checked in the order they
        // are listed.
        Map<String, String> open = new LinkedHashMap<>();
        open.put("setting", SettingActivity.class.getName());
        open.put("markdown", MarkDownActivity.class.getName());
        open.put("themeeditor", ThemeEditActivity.class.getName());
        open.put("appmanager", AppListActivity.class.getName());
        open.put("pendant", PendantActivity.class.getName());
        // Every one of these hosts is locked on a fresh install, so each routes to the unlock
        // screen.
        String[] locked = {"sizelayout", "backup", "freeze", "category", "theme", "deeplink", "homeeditor", "quickstart"};
        for (String host : locked) {
            open.put(host, AdUnlockActivity.class.getName());
        }
        // 5 open hosts plus 8 locked ones make 13, so no duplicate host overwrote an entry.
        assertEquals(13, open.size());
        clearStarted();
        for (Map.Entry<String, String> route : open.entrySet()) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smartdrawer://" + route.getKey()));
            Activity dispatcher = open(DispatcherActivity.class, link);
            assertTrue(dispatcher.isFinishing());
            Intent started = nextStarted();
            // The host is the message, so a failure names its route.
            assertNotNull(route.getKey(), started);
            assertEquals(route.getKey(), route.getValue(), started.getComponent().getClassName());
            if (AdUnlockActivity.class.getName().equals(route.getValue())) {
                // The unlock screen is given the host as the name of the lock to open.
                assertEquals(route.getKey(), started.getStringExtra(AdUnlockActivity.EXTRA_LOCK_NAME));
            }
            // Each link starts exactly one activity.
            assertNull(route.getKey(), nextStarted());
        }
    }

    @Test
    public void tileOpensThePanel() throws Exception {
        // setupService creates the service and runs its onCreate.
        T9TileService tile = Robolectric.setupService(T9TileService.class);
        // the system's tile host starts the PendingIntent the tile hands it
        Class<?> host = Class.forName("android.service.quicksettings.IQSService");
        // args[1] is taken as the PendingIntent the tile hands over, and sending it performs the
        // start.
        Object system = Proxy.newProxyInstance(host.getClassLoader(), new Class<?>[]{host}, (proxy, method, args) -> {
            if (method.getName().equals("startActivity")) {
                ((PendingIntent) args[1]).send();
            }
            return null;
        });
        // The tile reaches its host through this field, so the start goes to the proxy.
        ReflectionHelpers.setField(tile, "mService", system);
        clearStarted();
        // A click hands the host a PendingIntent, and sending it starts the panel.
        tile.onClick();
        assertEquals(T9PanelActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
