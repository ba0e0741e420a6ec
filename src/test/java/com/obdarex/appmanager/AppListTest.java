/*
 * Robolectric tests of the app manager screens: the list, its search and modes, the detail cards,
 * APK export and the about page. Before each test, two packages are installed in the shadow
 * package manager and AppManager rescans. One is a user app with a launcher activity and a real
 * APK file in the cache dir; the other is system-flagged and has no APK. After each test they are
 * removed and rescanned, and the search entries are refreshed, because those registries outlive
 * the test. Screens are opened as the app opens them: build the starting activity, take the intent
 * it started from the application's shadow, and build the activity that intent names.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdarex.appmanager.card.cards.AppEntranceCard;
import com.obdarex.appmanager.card.cards.AppSettingCard;
import com.obdarex.appmanager.card.cards.ExportAPKCard;
import com.obdarex.appmanager.card.cards.PermissionCard;
import com.obdarex.appmanager.card.cards.SummaryCard;
import com.obdarex.appmanager.list.AppListActivity;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.manager.ExportHelper;
import com.obdarex.appmanager.master.FrozenAppSettingActivity;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.utils.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import freeze.AppDataRefresher;
import storage.AppDirs;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app list, the app detail with its cards, APK export and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private static final String PKG = "com.tencent.mm";
    private static final String SYSTEM_PKG = "com.android.demo.system";

    private App app;
    private File apk;

    @Before
    public void installApps() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // App initializes on its own thread; setup waits for it before touching the config and the
        // app registry.
        TestUtil.waitFor("App init", App::isInited);
        GlobalConfig.setUserAgreementAgreed(true);
        apk = new File(app.getCacheDir(), "mm.apk");
        // The APK content is arbitrary bytes; the export test only compares the copy against them.
        Files.write(apk.toPath(), "apk bytes".getBytes(StandardCharsets.UTF_8));
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(packageInfo(PKG, "微信", "8.0.1", 0, apk.getPath()));
        // With FLAG_SYSTEM and no APK path, this package is hidden from the list until system apps
        // are selected.
        pm.installPackage(packageInfo(SYSTEM_PKG, "系统工具", "1.0", ApplicationInfo.FLAG_SYSTEM, null));
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter makes .Main the package's launcher entrance, which the detail's
        // entrance card later shows.
        pm.addIntentFilterForActivity(main, launcher);
        // Rescans the installed packages so AppManager knows the two just added; removeApps scans
        // again so it forgets them.
        AppManager.getInstance().scanApps(null);
    }

    /** The app registry and the entrances are shared by later tests: they lose this test's apps again. */
    @After
    public void removeApps() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.removeActivity(new ComponentName(PKG, PKG + ".Main"));
        pm.removePackage(PKG);
        pm.removePackage(SYSTEM_PKG);
        AppManager.getInstance().scanApps(null);
        // Entrances are refreshed only when this test left some for the package, and the refresh
        // goes through TestUtil.offMain.
        if (!SearchItemRepository.getEntriesByPackage(PKG).isEmpty()) {
            TestUtil.offMain(() -> {
                SearchItemRepository.refreshEntries(false);
                return null;
            });
        }
    }

    /**
     * Builds the minimal PackageInfo the screens read. The label is set through nonLocalizedLabel
     * so no resources are needed, and both source dirs point at the APK path, which is null for
     * the system app.
     */
    private static PackageInfo packageInfo(String pkg, String label, String version, int flags, String apkPath) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = apkPath;
        info.applicationInfo.sourceDir = apkPath;
        return info;
    }

    private Intent nextStarted() {
        // Every start made through the application is recorded on its shadow, and each call
        // consumes one, so a test reads its starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }

    private AppListActivity openAppManager() {
        // The deep link goes through DispatcherActivity, which starts the list; the intent it
        // started is then used to build AppListActivity.
        Robolectric.buildActivity(DispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("smartdrawer://appmanager"))).setup();
        return Robolectric.buildActivity(AppListActivity.class, nextStarted()).setup().get();
    }

    /** What each row shows: "name|summary", as the list's adapter binds it. */
    private static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // getView with a null convertView inflates a fresh row each time. The texts read are
        // therefore what the adapter binds now, including rows that were never laid out.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_pkg_name)).getText());
        }
        return rows;
    }

    private static void waitForRows(Activity activity, String... expected) {
        // Rows load asynchronously, so this polls until every expected row is present, in any
        // order and alongside other rows.
        TestUtil.waitFor("rows " + Arrays.toString(expected), () -> rows(activity).containsAll(Arrays.asList(expected)));
    }

    private static int position(Activity activity, String name) {
        List<String> rows = rows(activity);
        for (int i = 0; i < rows.size(); i++) {
            // Matching on the name plus the "|" separator keeps a label from matching a longer
            // label that starts with it.
            if (rows.get(i).startsWith(name + "|")) return i;
        }
        throw new AssertionError(name + " not in " + rows);
    }

    private static void clickRow(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.listView);
        int position = position(activity, name);
        // The same index is passed as the position and as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    @Test
    public void appListShowsAppsSearchesByNameAndPinyinAndShowsSystemApps() {
        AppListActivity activity = openAppManager();
        waitForRows(activity, "微信|" + PKG);
        // Without the system-app option, the system-flagged package is absent from the joined
        // rows.
        assertFalse(String.join(",", rows(activity)).contains("系统工具"));

        Toolbar toolbar = activity.findViewById(R.id.action_bar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // setQuery with submit false filters as typing would. The pinyin query "xin" must leave
        // exactly the one row, as must the first character of the label.
        search.setQuery("xin", false);
        TestUtil.waitFor("pinyin search", () -> rows(activity).equals(List.of("微信|" + PKG)));
        search.setQuery("微", false);
        TestUtil.waitFor("name search", () -> rows(activity).equals(List.of("微信|" + PKG)));
        // Clearing the query brings back the full list before the system-app option is toggled.
        search.setQuery("", false);

        clickMenu(activity, R.id.action_select_system_app);
        waitForRows(activity, "微信|" + PKG, "系统工具|" + SYSTEM_PKG);

        // the summary dialog switches the rows to the version
        clickMenu(activity, R.id.action_summary);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing item 1 in the summary dialog makes each row's summary app_list_summary_version.
        // Here that string is filled with versionName "8.0.1" and version code "0" from
        // packageInfo.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertTrue(rows(activity).toString(), rows(activity).contains("微信|" + app.getString(R.string.app_list_summary_version, "8.0.1", "0")));
    }

    @Test
    public void frozenListSelectorStoresTheChecks() {
        // Opened from the frozen-app settings, the list is in a selection mode. Clicking a row
        // there marks the package as frozen and checks the row's box.
        Activity settings = Robolectric.buildActivity(FrozenAppSettingActivity.class).setup().get();
        settings.findViewById(R.id.frozenAppListItem).performClick();
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, nextStarted()).setup().get();
        waitForRows(list, "微信|" + PKG);
        clickRow(list, "微信");
        assertTrue(AppDataRefresher.isFrozenPackage(PKG));
        ListView listView = list.findViewById(R.id.listView);
        View row = listView.getAdapter().getView(position(list, "微信"), null, listView);
        assertTrue(((CheckBox) row.findViewById(R.id.cb_checked)).isChecked());
    }

    @Test
    public void backInCheckModeLeavesCheckModeFirst() {
        AppListActivity activity = openAppManager();
        waitForRows(activity, "微信|" + PKG);
        // Check mode makes the row checkboxes visible.
        clickMenu(activity, R.id.action_state_check);
        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(position(activity, "微信"), null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cb_checked).getVisibility());

        // The first back only leaves check mode, turning the boxes INVISIBLE and keeping the
        // activity open; the second back finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        row = list.getAdapter().getView(position(activity, "微信"), null, list);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.cb_checked).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndUid() throws Exception {
        AppListActivity activity = openAppManager();
        clickMenu(activity, R.id.action_about);
        // The about page is hosted in BlankActivity, built from the intent the menu item started.
        Activity about = Robolectric.buildActivity(BlankActivity.class, nextStarted()).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, about.<TextView>findViewById(R.id.tv_version).getText().toString());
        assertEquals(GlobalConfig.getUserUuid(), about.<TextView>findViewById(R.id.uidView).getText().toString());

        // the two links open their agreement pages
        ShadowLooper.idleMainLooper();
        // Each agreement link must start an intent whose "local" query parameter names its page
        // and which resolves to WebViewActivity.
        Map<Integer, String> pages = Map.of(R.id.serviceAgreementView, "service_agreement", R.id.privacyPolicyView, "privacy_policy");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            TextView link = about.findViewById(page.getKey());
            PanelTest.tap((View) link.getParent(), link);
            Intent started = nextStarted();
            assertEquals(page.getValue(), started.getData().getQueryParameter("local"));
            assertEquals(WebViewActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        }
    }

    @Test
    public void detailShowsTheCardsWhoseActionsOpenShareExportAndOpenSettings() throws Exception {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        // the entrances come from the load that follows the app scan
        TestUtil.offMain(() -> {
            CacheLoader.startLoad(true, "test");
            return null;
        });
        // The load runs off the main thread; this polls until SearchItemRepository has an entrance
        // for the package, which the entrance card needs.
        TestUtil.waitFor("the entrance", () -> !SearchItemRepository.getEntriesByPackage(PKG).isEmpty());
        AppListActivity list = openAppManager();
        waitForRows(list, "微信|" + PKG);
        clickRow(list, "微信");
        // Clicking the row started the detail, which is hosted in BlankActivity.
        BlankActivity detail = Robolectric.buildActivity(BlankActivity.class, nextStarted()).setup().get();
        ListView cards = detail.findViewById(R.id.lv_card_list);
        Class<?>[] order = {AppEntranceCard.class, SummaryCard.class, PermissionCard.class, ExportAPKCard.class, AppSettingCard.class};
        // The cards must come in exactly this order, because the indexes used below rely on it: 0
        // entrance, 1 summary, 3 export, 4 settings.
        assertArrayEquals(order, cardClasses(cards));

        // entrance: open, then share its exported icon
        View entrance = (View) cards.getAdapter().getItem(0);
        // The subtitle is the flattened component, package/class.
        assertEquals(PKG + "/" + PKG + ".Main", entrance.<TextView>findViewById(R.id.subtitleView).getText().toString());
        entrance.findViewById(R.id.openView).performClick();
        assertEquals(new ComponentName(PKG, PKG + ".Main"), nextStarted().getComponent());
        entrance.findViewById(R.id.shareView).performClick();
        // The icon file name joins the label, the activity class and the versionName, for example
        // label_PKG.Main_8.0.1.png.
        File icon = new File(AppDirs.iconDir(), "微信_" + PKG + ".Main_8.0.1.png");
        AtomicReference<Intent> share = new AtomicReference<>();
        // The share starts only after the icon has been written, so the intent is polled for.
        // updateAndGet keeps the first intent found; later polls leave it in place instead of
        // taking another start.
        TestUtil.waitFor("the icon share", () -> share.get() != null
                || share.updateAndGet(none -> shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, share.get().getAction());
        assertTrue(icon.exists());

        // summary: a tap expands it with the flags
        SummaryCard summary = (SummaryCard) cards.getAdapter().getItem(1);
        int lines = summary.<ViewGroup>findViewById(R.id.view_content).getChildCount();
        summary.findViewById(R.id.rootView).performClick();
        // Expanding the summary adds exactly ten rows to its content.
        assertEquals(lines + 10, summary.<ViewGroup>findViewById(R.id.view_content).getChildCount());

        // export: the APK is copied into the export dir, and can be shared
        View export = (View) cards.getAdapter().getItem(3);
        export.findViewById(R.id.exportButton).performClick();
        // Exported APKs are named label-versionName.apk in AppDirs.exportDir().
        File exported = new File(AppDirs.exportDir(), "微信-8.0.1.apk");
        // The export finishes in the background with a toast naming the full path; after that, the
        // copy's bytes must equal the source APK's.
        TestUtil.waitFor("the export", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(exported.getAbsolutePath()));
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(exported.toPath()));
        export.findViewById(R.id.shareButton).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the send intent's stream extra carries the APK.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // app settings: the system app-details screen of this package
        ((View) cards.getAdapter().getItem(4)).findViewById(R.id.bt_goto).performClick();
        // The settings card opens ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI for this
        // package.
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + PKG, settings.getDataString());

        // a view recreated from the same fragment shows the five cards once
        FragmentManager fm = detail.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.content_view);
        // Detaching and then attaching destroys and recreates the fragment's view; the cards must
        // still appear once each, not twice.
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        assertArrayEquals(order, cardClasses(detail.findViewById(R.id.lv_card_list)));

        // recreated as the system does it (no-argument constructor, saved arguments), it shows the same app
        Fragment recreated = fm.getFragmentFactory().instantiate(getClass().getClassLoader(), com.obdarex.appmanager.detail.DetailFragment.class.getName());
        recreated.setArguments(fragment.getArguments());
        fm.beginTransaction().replace(R.id.content_view, recreated).commitNow();
        ListView recreatedCards = detail.findViewById(R.id.lv_card_list);
        assertArrayEquals(order, cardClasses(recreatedCards));
        assertEquals(PKG + "/" + PKG + ".Main", ((View) recreatedCards.getAdapter().getItem(0))
                .<TextView>findViewById(R.id.subtitleView).getText().toString());
    }

    private static Class<?>[] cardClasses(ListView cards) {
        Class<?>[] classes = new Class<?>[cards.getAdapter().getCount()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = cards.getAdapter().getItem(i).getClass();
        }
        return classes;
    }

    @Test
    public void exportNamesTheApkAfterAppAndVersionAndFailsWithoutApk() throws Exception {
        // The activity only serves as the context of the export.
        Activity activity = Robolectric.buildActivity(BlankActivity.class).setup().get();
        AppInfo info = AppManager.getInstance().getAppByPackage(PKG);
        List<String> results = new ArrayList<>();
        ExportHelper.ExportCallback callback = new ExportHelper.ExportCallback() {
            @Override
            public void onSuccess(File file) {
                results.add(file.getName());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                results.add("failed " + errorCode);
            }
        };
        ExportHelper.exportApk(activity, info, callback);
        // Callbacks arrive asynchronously, so each wait expects exactly one more result in the
        // list.
        TestUtil.waitFor("the export", () -> results.size() == 1);
        // a second export of the same APK finds the copy in place
        ExportHelper.exportApk(activity, info, callback);
        TestUtil.waitFor("the second export", () -> results.size() == 2);
        // With the source APK deleted, the third export calls onFailed, with error code 3, instead
        // of onSuccess.
        assertTrue(apk.delete());
        ExportHelper.exportApk(activity, info, callback);
        TestUtil.waitFor("the failed export", () -> results.size() == 3);
        assertEquals(List.of("微信-8.0.1.apk", "微信-8.0.1.apk", "failed 3"), results);
    }
}
