/*
 * Robolectric tests for the home feed's cards, the registry that maps card infos to cards, and the
 * panel's other screens: category pages, card lists, web pages and the search-engine manager.
 * prepare sets a shared starting state: app init done, AppManager reset, category tags removed,
 * config flags set, Alpha and Beta installed and the app list loaded. Screens are saved to
 * GlobalConfig before openPanel, and every activity from start is kept in started so tearDown
 * destroys it. Clicks are checked through the queue of started intents, which drainStarted empties
 * beforehand, and Compose screens are driven through semantics nodes after composeSettle has
 * measured them.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.obdarex.appmanager.ad.lock.AdUnlockActivity;
import com.obdarex.appmanager.card.adcards.leftpic.AdPosterCard;
import com.obdarex.appmanager.card.adcards.leftpic.AdPosterCardInfo;
import com.obdarex.appmanager.card.adcards.poster.AdLeftPicCard;
import com.obdarex.appmanager.card.adcards.poster.AdLeftPicCardInfo;
import com.obdarex.appmanager.card.base.BaseCard;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.card.cards.alertinfo.AlertCard;
import com.obdarex.appmanager.card.cards.alertinfo.AlertCardInfo;
import com.obdarex.appmanager.card.cards.category.AppCategoryCard;
import com.obdarex.appmanager.card.cards.category.AppCategoryCardInfo;
import com.obdarex.appmanager.card.cards.divider.DividerCard;
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo;
import com.obdarex.appmanager.card.cards.favorite.FavoriteCard;
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardInfo;
import com.obdarex.appmanager.card.cards.loading.AppInfoLoadingCard;
import com.obdarex.appmanager.card.cards.loading.AppInfoLoadingCardInfo;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCard;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardInfo;
import com.obdarex.appmanager.card.cards.newapp.NewAppCard;
import com.obdarex.appmanager.card.cards.newapp.NewAppCardInfo;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngine;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCard;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardInfo;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineManagerActivity;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCard;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCard;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCardInfo;
import com.obdarex.appmanager.card.cards.toolbox.ToolboxItemView;
import com.obdarex.appmanager.card.widget.CardRecyclerView;
import com.obdarex.appmanager.setting.SettingActivity;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.MainViewModel;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.panel.T9AppItemView;
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen;
import com.obdarex.appmanager.t9.panel.page.feed.CategoryScreen;
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreen;
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen;
import com.obdarex.appmanager.t9.panel.page.feed.ui.CardListScreenFragment;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.ads.AdConfigManager;
import app.log.JsonUtils;
import card.CardRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import server.StandInServer;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

/** The home feed's cards and the panel's other screens (every test opens ObjectBox). */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    // ---- helpers shared with FeedEditTest ----

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String str(int res) {
        return app().getString(res);
    }

    /** Installs a launchable app in the platform's package list. */
    static void installApp(String pkg, String label, long installTime) {
        // Registers a package with one enabled, exported activity named pkg + '.Main' and a
        // launcher ResolveInfo for it, so launcher queries list the app.
        ShadowPackageManager spm = Shadows.shadowOf(app().getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        // Both install and update times are set, so new-app checks can compare either against a
        // check time.
        pi.firstInstallTime = installTime;
        pi.lastUpdateTime = installTime;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.enabled = true;
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        ai.name = pkg + ".Main";
        ai.nonLocalizedLabel = label;
        ai.applicationInfo = pi.applicationInfo;
        ai.enabled = true;
        ai.exported = true;
        pi.activities = new ActivityInfo[]{ai};
        spm.installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = ai;
        ri.nonLocalizedLabel = label;
        // entry looks the app up by the same pkg + '.Main' component name.
        spm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /**
     * App.init runs on its own thread for each test's App; until it has pointed AppContextHolder at
     * this test's App, preferences still go to the last test's (App.isInited stays true across tests).
     */
    static void waitForInit() {
        TestUtil.waitFor("App init", () -> appcontext.AppContextHolder.get() == app() && GlobalConfig.getLastVersion() > 0);
    }

    /** The user has agreed, the two apps Alpha and Beta are installed long ago and the app list is loaded. */
    static void prepare(String... extraApps) {
        // Skips the test off x86 before anything touches ObjectBox.
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        // the app registry keeps the package manager it first met: let it meet this test's
        com.obdarex.appmanager.manager.AppManager.instance = null;
        // categories left by other tests
        com.obdarex.appmanager.utils.ObjectBoxManager.getStore().boxFor(TagInfo.class).query()
                .equal(com.obdarex.appmanager.t9.tag.TagInfo_.type, TagInfo.TYPE_CATEGORY).build().remove();
        GlobalConfig.setUserAgreementAgreed(true);
        GlobalConfig.setAllAppsPermissionNotifyShow(true);
        // Stamping the alert as closed now and the permission notice as shown keeps the alert card
        // out of the default feed; alertCardShowsThePermissionNoticeAndCloses turns the notice
        // back on.
        GlobalConfig.setQueryAllAppAlertClosed(System.currentTimeMillis());
        installApp("com.example.alpha", "Alpha", 1000);
        installApp("com.example.beta", "Beta", 1000);
        for (String pkg : extraApps) {
            // Each extra app is labelled with the last package segment, e.g. 'com.example.gamma'
            // becomes 'gamma', the name the favorites test expects.
            installApp(pkg, pkg.substring(pkg.lastIndexOf('.') + 1), 1000);
        }
        loadApps();
    }

    static void loadApps() {
        // A one-slot array lets the callback lambda set the flag that waitFor polls.
        boolean[] done = {false};
        CacheLoader.startLoadWithCallback(true, "test", () -> done[0] = true);
        TestUtil.waitFor("app list", () -> done[0]);
    }

    static AppEntranceInfo entry(String pkg) {
        // Returns the entry for the component installApp created; it is null if the app is not
        // installed or the list was not reloaded.
        return SearchItemRepository.findEntryByComponent(pkg, pkg + ".Main");
    }

    static void saveScreens(FeedScreen... screens) {
        GlobalConfig.saveFeedScreens(new ArrayList<>(Arrays.asList(screens)));
    }

    static CardListScreen home(CardInfo... cards) {
        // A home screen named '首页' at index 0, holding the given cards in order, under a fresh
        // UUID.
        return new CardListScreen(new ArrayList<>(Arrays.asList(cards)), "首页", UUID.randomUUID(), 0, true);
    }

    static T9PanelActivity openPanel() {
        return start(T9PanelActivity.class, null);
    }

    /**
     * Static, so it outlives a single test; destroyActivities clears it after each one.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity; it is destroyed after the test, so its listeners leave the message bus. */
    static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup runs create, start and resume; settle then runs what they posted before the
        // activity is returned.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    @After
    public void tearDown() {
        destroyActivities();
    }

    static void destroyActivities() {
        // Pausing, stopping and destroying each activity lets it unregister its listeners before
        // the next test starts.
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        started.clear();
    }

    static void settle() {
        // Ten rounds of 50 ms give the main looper 500 ms of time for posted and delayed work.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Lays a list out tall enough to hold all its items, so every card is drawn. */
    static <T extends View> T tall(T view) {
        // Exact 1080 x 6000 specs force a full measure and layout without a window, so lists
        // create views for all their items.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    static <T> List<T> findAll(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        collect(root, cls, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> cls, List<T> found) {
        // A view that is not VISIBLE is skipped together with its children, so GONE and INVISIBLE
        // subtrees are never returned.
        if (view.getVisibility() != View.VISIBLE) return;
        if (cls.isInstance(view)) found.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), cls, found);
        }
    }

    static <T> T find(View root, Class<T> cls) {
        List<T> all = findAll(root, cls);
        // When nothing matches, the view tree is written into the failure message to show what was
        // on screen.
        if (all.isEmpty()) {
            StringBuilder tree = new StringBuilder();
            dump(root, "", tree);
            throw new AssertionError("no " + cls.getSimpleName() + " shown in\n" + tree);
        }
        return all.get(0);
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // One space of indent per level; hidden views are marked and TextViews show their text.
        out.append(indent).append(view.getClass().getSimpleName()).append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + " ", out);
        }
    }

    static TextView findText(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            // contentEquals compares against any CharSequence, so styled text matches too; returns
            // the first visible match in depth-first order, or null.
            if (text.contentEquals(view.getText())) return view;
        }
        return null;
    }

    /** The view that handles a click on this one: itself or the nearest ancestor with a listener. */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The home feed's list, laid out in full. */
    static CardRecyclerView feed(T9PanelActivity panel) {
        // The list is laid out tall so every card it holds is drawn and findable.
        return tall(find(decor(panel), CardRecyclerView.class));
    }

    static List<String> feedCardNames(T9PanelActivity panel) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's card list directly, so cards count even when their views are not
        // laid out.
        RecyclerView list = find(decor(panel), CardRecyclerView.class);
        for (CardInfo card : ((cards.CardAdapter) list.getAdapter()).cards) names.add(card.getCardName());
        return names;
    }

    static T9AppItemView appView(View root, String label) {
        for (T9AppItemView view : findAll(root, T9AppItemView.class)) {
            // Views without data are skipped; the label is compared with the item's shown name.
            if (view.getData() != null && label.equals(view.getData().getItemName())) return view;
        }
        throw new AssertionError("no app view for " + label);
    }

    /** The next activity started anywhere in the app, or null. */
    static Intent nextStarted() {
        // Each call takes one recorded start off the queue, so a start can be seen only once.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void drainStarted() {
        // Empties the queue so the next nextStarted returns a start caused after this point.
        while (nextStarted() != null) {
            // drop earlier starts
        }
    }

    static Intent startedWithData(String prefix) {
        // Starts before the match are taken off the queue and lost; throws once the queue is
        // empty.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getData() != null && intent.getData().toString().startsWith(prefix)) return intent;
        }
        throw new AssertionError("nothing started for " + prefix);
    }

    static Intent startedFor(Class<?> cls) {
        // Consumes starts until one names the class; intents without a component are skipped.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** Clicks the entry of the popup menu that the app showed last. */
    static void clickPopupItem(Activity activity, String title) {
        settle();
        // Windows are searched from the last added, where a popup would be, down to the activity's
        // own; each is laid out first so its list has rows to search.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        List<View> windows = wm.getViews();
        for (int w = windows.size() - 1; w >= 0; w--) {
            tall(windows.get(w));
            TextView item = findText(windows.get(w), title);
            if (item == null) continue;
            View row = item;
            while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            settle();
            return;
        }
        throw new AssertionError("no popup item " + title);
    }

    static TagInfo category(String name) {
        // Saves an enabled category tag; prepare removes all category tags at the start of the
        // next test.
        TagInfo tag = new TagInfo();
        tag.name = name;
        tag.type = TagInfo.TYPE_CATEGORY;
        tag.enable = true;
        tag.save();
        return tag;
    }

    static void tagApp(String pkg, TagInfo tag) {
        // The tag is added and the entry saved, so later queries see the app in that category.
        AppEntranceInfo entry = entry(pkg);
        entry.addTag(tag);
        entry.save();
    }

    // ---- compose semantics, for the search-engine manager ----

    /** Lets compose measure what changed (nothing draws the window here, which is where it would). */
    static void composeSettle(Activity activity) {
        // Three rounds of idling and measureAndLayoutForTest on each Compose host, since changes
        // may take more than one pass to show.
        for (int i = 0; i < 3; i++) {
            settle();
            for (ViewRootForTest root : findAll(decor(activity), ViewRootForTest.class)) root.measureAndLayoutForTest();
        }
    }

    static SemanticsNode node(Activity activity, String text) {
        composeSettle(activity);
        // Searches Compose hosts in view order and each tree depth-first, returning the first node
        // whose texts include an exact match.
        for (ViewRootForTest root : findAll(decor(activity), ViewRootForTest.class)) {
            SemanticsNode found = nodeIn(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode nodeIn(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = nodeIn(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static void clickNode(Activity activity, String text) {
        SemanticsNode node = node(activity, text);
        assertNotNull("no " + text, node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        composeSettle(activity);
    }

    @SuppressWarnings("unchecked")
    static void scrollListTo(Activity activity, int index) {
        composeSettle(activity);
        // Scrolls the first node found with a ScrollToIndex action, in any Compose host, so items
        // past the first screen get composed.
        for (ViewRootForTest root : findAll(decor(activity), ViewRootForTest.class)) {
            SemanticsNode list = withAction(root.getSemanticsOwner().getUnmergedRootSemanticsNode());
            if (list == null) continue;
            AccessibilityAction<Function1<Integer, Boolean>> scroll = list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex());
            scroll.getAction().invoke(index);
            composeSettle(activity);
            return;
        }
        throw new AssertionError("no list");
    }

    private static SemanticsNode withAction(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withAction(child);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static void typeInto(Activity activity, String label, String text) {
        SemanticsNode node = node(activity, label);
        assertNotNull("no " + label, node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) node = node.getParent();
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // The new text is plain, with empty span lists.
        set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        composeSettle(activity);
    }

    // ---- tests ----

    @Test
    public void cardRegistryMapsEveryCardTypeToItsCardAndBack() throws Exception {
        // The panel serves as the context cards are created with.
        prepare();
        T9PanelActivity panel = openPanel();
        Object[][] types = {
                {new ToolBoxCardInfo(), ToolBoxCard.class},
                {new DividerCardInfo(), DividerCard.class},
                {new AppCategoryCardInfo(), AppCategoryCard.class},
                {new SearchItemsCardInfo(), SearchItemsCard.class},
                {new AppInfoLoadingCardInfo(), AppInfoLoadingCard.class},
                {new AlertCardInfo(), AlertCard.class},
                {new NewAppCardInfo(), NewAppCard.class},
                {new MarqueeTextCardInfo("跑马灯", 50, 0.5f, 18, -1), MarqueeTextCard.class},
                {new SearchEngineCardInfo(), SearchEngineCard.class},
                {new FavoriteCardInfo(), FavoriteCard.class},
                {new AdPosterCardInfo(), AdPosterCard.class},
                {new AdLeftPicCardInfo(), AdLeftPicCard.class},
        };
        for (Object[] type : types) {
            CardInfo info = (CardInfo) type[0];
            // the type key is the card's class name, stored in the feed JSON
            assertEquals(((Class<?>) type[1]).getSimpleName(), info.getCardName());
            BaseCard<?> card = CardRegistry.createCardFromInfo(panel, info);
            assertSame(type[1], card.getClass());
            // The card is created three ways: from the info, by the hash of the info's class, and
            // after a JSON round trip; each must give the same class.
            assertSame(type[1], CardRegistry.createCardByHash(panel, info.getClass().hashCode()).getClass());
            CardInfo back = CardRegistry.parseCardInfoFromJson(new JSONObject(JsonUtils.toJson(info)));
            assertSame(info.getClass(), back.getClass());
            assertFalse(CardRegistry.getCardTitle(info.getCardName()).isEmpty());
        }
        assertEquals(str(R.string.card_name_new_app), CardRegistry.getCardTitle("NewAppCard"));
        // An unknown name yields null from both JSON parsers and an empty title, rather than an
        // exception.
        assertNull(CardRegistry.parseCardInfoFromJson(new JSONObject("{\"name\":\"NoSuchCard\"}")));
        assertNull(CardRegistry.createCardFromJson(panel, JsonParser.parseString("{\"name\":\"NoSuchCard\"}").getAsJsonObject()));
        assertEquals("", CardRegistry.getCardTitle("NoSuchCard"));
    }

    @Test
    public void homeFeedShowsTheDefaultScreensCards() {
        prepare();
        T9PanelActivity panel = openPanel();
        MainViewModel model = new ViewModelProvider(panel).get(MainViewModel.class);
        // first run: the home screen and an example screen, as GlobalConfig creates them
        assertEquals(2, model.getScreenList().size());
        assertEquals(str(R.string.home), model.getScreenList().get(0).getScreenName());
        List<String> example = new ArrayList<>();
        for (CardInfo card : ((CardListScreen) model.getScreenList().get(1)).getCards()) example.add(card.getCardName());
        assertEquals(Arrays.asList("MarqueeTextCard", "DividerCard", "AppCategoryCard", "DividerCard"), example);

        assertEquals(Arrays.asList("ToolBoxCard", "SearchItemsCard"), feedCardNames(panel));
        CardRecyclerView feed = feed(panel);
        assertNotNull(find(feed, ToolBoxCard.class));
        // the search-items card lists the installed apps
        SearchItemsCard items = find(feed, SearchItemsCard.class);
        // appView throws when a label is missing, so these two lines are the check.
        appView(items, "Alpha");
        appView(items, "Beta");
    }

    @Test
    public void searchItemsCardOpensAnAppOnTapAndItsMenuOnLongPress() {
        prepare();
        T9PanelActivity panel = openPanel();
        // Starts made while opening the panel are dropped, so nextStarted returns the click's
        // start.
        drainStarted();
        appView(find(feed(panel), SearchItemsCard.class), "Beta").performClick();
        assertEquals("com.example.beta.Main", nextStarted().getComponent().getClassName());

        appView(find(feed(panel), SearchItemsCard.class), "Alpha").performLongClick();
        // A long press opens a dialog instead of starting the app.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favoriteCardOpensItsAppsOnTap() {
        prepare();
        FavoriteCardInfo favorites = new FavoriteCardInfo();
        favorites.addEntrance(entry("com.example.beta"));
        favorites.addEntrance(entry("com.example.alpha"));
        saveScreens(home(favorites));
        T9PanelActivity panel = openPanel();
        FavoriteCard card = find(feed(panel), FavoriteCard.class);
        List<T9AppItemView> apps = findAll(tall(card), T9AppItemView.class);
        // The favorites keep the order they were added in, Beta before Alpha.
        assertEquals("Beta", apps.get(0).getData().getItemName());
        assertEquals("Alpha", apps.get(1).getData().getItemName());
        drainStarted();
        apps.get(0).performClick();
        assertEquals("com.example.beta.Main", nextStarted().getComponent().getClassName());
    }

    @Test
    public void favoriteCardKeepsItsOrderThroughMovesSavesAndMissingApps() {
        prepare("com.example.gamma");
        FavoriteCardInfo favorites = new FavoriteCardInfo();
        for (String pkg : new String[]{"com.example.alpha", "com.example.beta", "com.example.gamma"}) {
            favorites.addEntrance(entry(pkg));
        }
        // swipeIndex swaps positions 0 and 2: [Alpha, Beta, gamma] becomes [gamma, Beta, Alpha],
        // with Beta left in the middle.
        favorites.swipeIndex(0, 2);
        assertEquals(Arrays.asList("gamma", "Beta", "Alpha"), names(favorites.getEntranceList()));
        // the order is stored with the screens
        saveScreens(home(favorites));
        FavoriteCardInfo saved = (FavoriteCardInfo) ((CardListScreen) GlobalConfig.getFeedScreens().get(0)).getCards().get(0);
        assertEquals(Arrays.asList("gamma", "Beta", "Alpha"), names(saved.getEntranceList()));

        // Beta is uninstalled: the list skips it, and moves and removals act on the rows shown
        Shadows.shadowOf(app().getPackageManager()).deletePackage("com.example.beta");
        // Both the package and its launcher entry are removed, so the reload drops Beta from the
        // app list.
        Shadows.shadowOf(app().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.beta");
        loadApps();
        saved = (FavoriteCardInfo) ((CardListScreen) GlobalConfig.getFeedScreens().get(0)).getCards().get(0);
        assertEquals(Arrays.asList("gamma", "Alpha"), names(saved.getEntranceList()));
        // On the shown list [gamma, Alpha], swapping 0 and 1 gives [Alpha, gamma]; removing the
        // row at 1 then removes gamma.
        saved.swipeIndex(0, 1);
        assertEquals(Arrays.asList("Alpha", "gamma"), names(saved.getEntranceList()));
        saved.removeEntrance(saved.getEntranceList().get(1));
        assertEquals(Arrays.asList("Alpha"), names(saved.getEntranceList()));
    }

    private static List<String> names(List<ISearchItem> items) {
        List<String> names = new ArrayList<>();
        for (ISearchItem item : items) names.add(item.getItemName());
        return names;
    }

    @Test
    public void toolboxEntriesOpenTheirScreensAndLockedOnesGoThroughTheLock() {
        prepare();
        T9PanelActivity panel = openPanel();
        ToolBoxCard toolbox = find(feed(panel), ToolBoxCard.class);
        ToolboxItemView settings = toolbox.findViewById(R.id.settingView);
        ToolboxItemView homeEditor = toolbox.findViewById(R.id.homeEditView);
        // Settings shows no lock; the home editor shows one.
        assertEquals(View.GONE, settings.lockView.getVisibility());
        assertEquals(View.VISIBLE, homeEditor.lockView.getVisibility());

        drainStarted();
        settings.performClick();
        Intent link = startedWithData("smartdrawer://setting");
        start(DispatcherActivity.class, link);
        startedFor(SettingActivity.class);

        homeEditor.performClick();
        link = startedWithData("smartdrawer://homeeditor");
        start(DispatcherActivity.class, link);
        // The locked home editor goes to AdUnlockActivity, with the lock name passed as an extra.
        assertEquals("homeeditor", startedFor(AdUnlockActivity.class).getStringExtra("lock_name"));
    }

    @Test
    public void searchEngineCardSendsTheTypedWordsToTheChosenEngine() {
        prepare();
        saveScreens(home(new SearchEngineCardInfo("必应", -1, null)));
        T9PanelActivity panel = openPanel();
        SearchEngineCard card = find(feed(panel), SearchEngineCard.class);
        assertEquals("必应", card.inputView.getHint().toString());
        card.inputView.setText("a&b c#");
        drainStarted();
        card.searchButton.performClick();
        // The words are percent-encoded into the engine's URL: '&' becomes %26, the space %20 and
        // '#' %23.
        assertEquals("https://www.bing.com/search?q=a%26b%20c%23", nextStarted().getData().toString());
        // The input box is cleared after the search starts.
        assertEquals("", card.inputView.getText().toString());
    }

    @Test
    public void newAppCardCountsAppsInstalledSinceTheCheckNotYetOpened() {
        prepare();
        // One minute back, so installs at check + 1000 and check + 2000 ms fall after it and
        // before now.
        long check = System.currentTimeMillis() - 60_000;
        // the first check starts now: nothing installed before counts as new
        assertFalse(new NewAppCardInfo().hasNewEntrance());
        assertTrue(GlobalConfig.getNewAppCardCheckTime() > check);

        GlobalConfig.setNewAppCardCheckTime(check);
        installApp("com.example.fresh", "Fresh", check + 1000);
        installApp("com.example.opened", "Opened", check + 2000);
        loadApps();
        // An app listed as opened is left out: of Fresh and Opened, only Fresh counts as new.
        GlobalConfig.saveNewAppCardList(Arrays.asList("com.example.opened"));
        NewAppCardInfo info = new NewAppCardInfo();
        assertEquals(Arrays.asList("Fresh"), names(info.getNewEntranceList()));

        // closing forgets the opened apps and moves the check time to now
        info.clearCache();
        assertTrue(GlobalConfig.getNewAppCardList().isEmpty());
        // The new check time lies after both installs, so neither app counts any more.
        assertTrue(GlobalConfig.getNewAppCardCheckTime() > check + 2000);
        assertFalse(new NewAppCardInfo().hasNewEntrance());
    }

    @Test
    public void newAppCardListsNewAppsOpensThemAndCloseHidesIt() {
        prepare();
        long check = System.currentTimeMillis() - 60_000;
        GlobalConfig.setNewAppCardCheckTime(check);
        installApp("com.example.fresh", "Fresh", check + 1000);
        loadApps();
        T9PanelActivity panel = openPanel();
        // A new app puts the NewAppCard ahead of the default cards.
        assertEquals(Arrays.asList("NewAppCard", "ToolBoxCard", "SearchItemsCard"), feedCardNames(panel));
        NewAppCard card = find(feed(panel), NewAppCard.class);
        T9AppItemView fresh = appView(tall(card), "Fresh");
        drainStarted();
        fresh.performClick();
        assertEquals("com.example.fresh.Main", nextStarted().getComponent().getClassName());
        // Opening an app from the card records its package as opened.
        assertEquals(Arrays.asList("com.example.fresh"), GlobalConfig.getNewAppCardList());

        card.viewBinding.closeButton.performClick();
        settle();
        // Close removes the card from the live feed after a settle.
        assertEquals(Arrays.asList("ToolBoxCard", "SearchItemsCard"), feedCardNames(panel));
    }

    @Test
    public void alertCardShowsThePermissionNoticeAndCloses() {
        prepare();
        // a new user who has not yet seen the notice
        GlobalConfig.setAllAppsPermissionNotifyShow(false);
        T9PanelActivity panel = openPanel();
        assertTrue(((App) app()).isIsNewUserFirstOpen());
        AlertCard alert = find(feed(panel), AlertCard.class);
        assertEquals(str(R.string.notice_query_app_permission_title), alert.msgLine1View.getText().toString());
        assertEquals(View.VISIBLE, alert.closeView.getVisibility());
        alert.closeView.performClick();
        settle();
        // Closing stores the notice as shown and takes the card out of the feed.
        assertTrue(GlobalConfig.isAllAppsPermissionNotifyShow());
        assertFalse(feedCardNames(panel).contains("AlertCard"));
    }

    @Test
    public void categoryCardOpensTheCategoryPageOnThatCategory() {
        prepare();
        TagInfo tools = category("工具");
        TagInfo games = category("游戏");
        tagApp("com.example.beta", games);
        saveScreens(home(new AppCategoryCardInfo()));
        T9PanelActivity panel = openPanel();
        AppCategoryCard card = find(feed(panel), AppCategoryCard.class);
        assertNotNull(findText(card, "工具"));
        // The card lists each category and also shows a '+' entry.
        assertNotNull(findText(card, "+"));
        // The category's text is not itself clickable, so the click goes to its nearest ancestor
        // with a listener.
        clickable(findText(card, "游戏")).performClick();
        settle();
        TabLayout tabs = find(decor(panel), TabLayout.class);
        assertEquals("游戏", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Only Beta is tagged with this category, and its view is on the page that opens.
        appView(decor(panel), "Beta");
    }

    @Test
    public void categoryPageHasATabPerCategoryInTheUsersOrderAndBackReturnsToThePager() {
        prepare();
        TagInfo a = category("工作");
        TagInfo b = category("学习");
        TagInfo c = category("娱乐");
        // The order is a comma list of tag ids with a trailing comma; the tabs follow it, so c, a,
        // b gives 娱乐, 工作, 学习.
        GlobalConfig.setCategoryOrder(c.id + "," + a.id + "," + b.id + ",");
        T9PanelActivity panel = openPanel();
        MainViewModel model = new ViewModelProvider(panel).get(MainViewModel.class);
        model.openCategoryPage(a.id);
        settle();
        TabLayout tabs = find(decor(panel), TabLayout.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("娱乐", "工作", "学习"), titles);
        // Opening category a selects its tab, which is at position 1 in that order.
        assertEquals(1, tabs.getSelectedTabPosition());

        panel.getOnBackPressedDispatcher().onBackPressed();
        settle();
        // Back closes the category page: the open category becomes -1, the tabs go and the feed
        // returns, while the panel stays open.
        assertEquals(-1L, (long) model.getOpenCategoryLiveData().getValue());
        assertTrue(findAll(decor(panel), TabLayout.class).isEmpty());
        assertFalse(panel.isFinishing());
        assertNotNull(find(decor(panel), CardRecyclerView.class));
    }

    @Test
    public void marqueeDividerAndLoadingCardsShow() {
        prepare();
        DividerCardInfo divider = new DividerCardInfo(10, 0xFF00AA00);
        saveScreens(home(new MarqueeTextCardInfo("你好跑马灯", 50, 2, 18, -1), divider, new AppInfoLoadingCardInfo()));
        T9PanelActivity panel = openPanel();
        CardRecyclerView feed = feed(panel);
        MarqueeTextCard marquee = find(feed, MarqueeTextCard.class);
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 200, android.graphics.Bitmap.Config.ARGB_8888));
        marquee.marqueeView.draw(canvas);
        // Each draw advances the marquee, so the offset after the second draw is larger than after
        // the first.
        float first = marquee.marqueeView.getScrollOffset();
        marquee.marqueeView.draw(canvas);
        assertTrue(marquee.marqueeView.getScrollOffset() > first);

        DividerCard dividerCard = find(feed, DividerCard.class);
        float density = app().getResources().getDisplayMetrics().density;
        // The height is given in dp: 10 times the density, rounded, within 1 px.
        assertEquals(Math.round(10 * density), dividerCard.divider.getHeight(), 1);
        assertEquals(0xFF00AA00, ((android.graphics.drawable.ColorDrawable) dividerCard.divider.getBackground()).getColor());

        AppInfoLoadingCard loading = find(feed, AppInfoLoadingCard.class);
        assertEquals(View.VISIBLE, loading.loadingView.getVisibility());
    }

    @Test
    public void adCardsFromTheAdConfigShowInSettingsAndOpenTheirTarget() throws Exception {
        prepare();
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            // The refresh fetches the ad config from the server at server.base; waitFor waits
            // until the config is loaded and the request was seen.
            AdConfigManager.INSTANCE.refreshConfig();
            TestUtil.waitFor("ad config", () -> AdConfigManager.INSTANCE.getAdConfig() != null
                    && !StandInServer.requests("/app-manager/ad/ad_config_v2").isEmpty());
            SettingActivity settings = start(SettingActivity.class, null);
            settle();
            AdLeftPicCard card = find(decor(settings), AdLeftPicCard.class);
            assertEquals("外卖红包天天领", card.binding.titleView.getText().toString());
            drainStarted();
            card.binding.buttonTextView.performClick();
            assertEquals("https://static.example/app-manager-web/coupon/takeout.html", nextStarted().getData().toString());

            // a poster card in the config takes its place
            GlobalConfig.setTestInterface(true);
            StandInServer.reply("/app-manager/ad/ad_config_test", 200, "{\"code\":0,\"data\":{\"setting_banner\":{\"name\":\"AdPosterCard\","
                    + "\"poster\":{\"url\":\"" + base + "/poster.png\"},\"scheme_list\":[\"https://static.example/app-manager-web/coupon/poster.html\"]}}}");
            AdConfigManager.INSTANCE.refreshConfig();
            TestUtil.waitFor("poster config", () -> AdConfigManager.INSTANCE.getAdConfig().getSettingBanner().toString().contains("AdPosterCard"));
            settings = start(SettingActivity.class, null);
            settle();
            AdPosterCard poster = find(decor(settings), AdPosterCard.class);
            drainStarted();
            poster.binding.posterView.performClick();
            assertEquals("https://static.example/app-manager-web/coupon/poster.html", nextStarted().getData().toString());
        } finally {
            System.clearProperty("server.base");
            StandInServer.stop();
            // other tests start without this test's ad config
            java.lang.reflect.Field config = AdConfigManager.class.getDeclaredField("adConfig");
            config.setAccessible(true);
            config.set(null, null);
        }
    }

    @Test
    public void categoryScreenGridListsTheCategorysAppsOpensThemAndShowsTheirMenu() {
        prepare();
        TagInfo games = category("游戏");
        tagApp("com.example.alpha", games);
        // The category screen comes second, so it is pager page 1.
        saveScreens(home(new ToolBoxCardInfo()), new CategoryScreen(games.id, UUID.randomUUID(), 1, false));
        T9PanelActivity panel = openPanel();
        // Switching without smooth scrolling makes page 1 current at once.
        find(decor(panel), ViewPager2.class).setCurrentItem(1, false);
        settle();
        View page = tall(findAll(decor(panel), android.widget.GridView.class).get(0));
        // Only Alpha is tagged with this category, so the grid holds one item.
        assertEquals(1, ((AdapterView<?>) page).getCount());
        T9AppItemView alpha = appView(page, "Alpha");
        AdapterView<?> grid = (AdapterView<?>) page;
        drainStarted();
        grid.performItemClick(alpha, 0, 0);
        assertEquals("com.example.alpha.Main", nextStarted().getComponent().getClassName());
        // The long-click listener is called directly, with Alpha's view and position 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, alpha, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardListAndWebPageScreensShowTheirContentAndMenus() {
        prepare();
        String url = "http://127.0.0.1:9/page.html";
        saveScreens(home(new ToolBoxCardInfo()),
                new CardListScreen(new ArrayList<>(Arrays.asList(new MarqueeTextCardInfo("第二屏", 50, 0.5f, 18, -1), new DividerCardInfo())),
                        "我的卡片", UUID.randomUUID(), 1, false),
                // its stored index is stale, as after moves in the editor
                new WebPageScreen(UUID.randomUUID(), "网页屏", url, 7, false));
        T9PanelActivity panel = openPanel();
        ViewPager2 pager = find(decor(panel), ViewPager2.class);
        pager.setCurrentItem(1, false);
        settle();
        assertNotNull(findText(decor(panel), "我的卡片"));
        // The panel's container fragment holds the pager's fragment, whose child manager holds the
        // pages; each page fragment is tagged 'f' + its item id.
        CardListScreenFragment screen = (CardListScreenFragment) panel.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer).getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(1));
        assertNotNull(find(tall(screen.getView()), MarqueeTextCard.class));
        assertNotNull(find(screen.getView(), DividerCard.class));

        pager.setCurrentItem(2, false);
        settle();
        android.webkit.WebView web = find(decor(panel), android.webkit.WebView.class);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        assertNotNull(findText(decor(panel), "网页屏"));
        View more = ((View) findText(decor(panel), "网页屏").getParent()).findViewById(R.id.moreButton);
        more.performClick();
        // Copy puts the page URL on the clipboard; open in browser starts a view of it.
        clickPopupItem(panel, str(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        drainStarted();
        more.performClick();
        clickPopupItem(panel, str(R.string.open_in_browser));
        assertEquals(url, nextStarted().getData().toString());
        more.performClick();
        clickPopupItem(panel, str(R.string.edit));
        // Edit opens the home editor at the screen's pager position, 2, not at its stored index 7.
        assertEquals(2, startedWithData("smartdrawer://homeeditor").getIntExtra("init_index", -1));
    }

    @Test
    public void searchEngineManagerAddsSelectsAndDeletesEnginesAndTheCardUsesTheSelected() {
        prepare();
        SearchEngineCardInfo info = new SearchEngineCardInfo("百度", -1, null);
        // Called before the screens are saved.
        info.getUniqueID();
        saveScreens(home(info));
        T9PanelActivity panel = openPanel();
        drainStarted();
        find(feed(panel), SearchEngineCard.class).iconView.performClick();
        Intent intent = startedFor(SearchEngineManagerActivity.class);
        // (the panel is closed first: a reload of its pager under Robolectric trips ViewPager2)
        destroyActivities();

        // add an engine: it is saved and becomes the card's engine
        SearchEngineManagerActivity manager = start(SearchEngineManagerActivity.class, intent);
        // The new engine's form is filled through the fields' semantics labels, then confirmed.
        clickNode(manager, str(R.string.search_engine_new_engine));
        typeInto(manager, str(R.string.new_search_engine_name), "我的引擎");
        typeInto(manager, str(R.string.new_search_engine_url), "https://find.example/?q=%s");
        clickNode(manager, str(R.string.new_search_engine_ok));
        SearchEngine mine = null;
        for (SearchEngine engine : SearchEngine.Companion.getSearchEngines()) {
            if (engine.getEngineName().equals("我的引擎")) mine = engine;
        }
        assertNotNull(mine);
        // Adding an engine makes it the card's stored engine.
        assertEquals(mine.getId(), storedEngineId());

        // delete it: the choice moves to the first engine
        scrollListTo(manager, 5);
        assertNotNull(node(manager, "我的引擎"));
        clickNode(manager, str(R.string.search_engine_manager_delete));
        // Deleting leaves 5 engines, and the card's choice falls back to the first.
        assertEquals(5, SearchEngine.Companion.getSearchEngines().size());
        assertEquals(SearchEngine.Companion.getSearchEngines().get(0).getId(), storedEngineId());

        // select one: stored, and the dialog closes
        clickNode(manager, "必应");
        // 300 ms of looper time let the selection finish the manager.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(manager.isFinishing());

        // the panel's card searches with the selected engine
        SearchEngineCard card = find(feed(openPanel()), SearchEngineCard.class);
        assertEquals("必应", card.inputView.getHint().toString());
        card.inputView.setText("x");
        drainStarted();
        card.searchButton.performClick();
        assertEquals("https://www.bing.com/search?q=x", nextStarted().getData().toString());
    }

    private static long storedEngineId() {
        // The search-engine card is the first card of the first saved screen, as
        // saveScreens(home(info)) stored it.
        return ((SearchEngineCardInfo) ((CardListScreen) GlobalConfig.getFeedScreens().get(0)).getCards().get(0)).getEngineId();
    }
}
