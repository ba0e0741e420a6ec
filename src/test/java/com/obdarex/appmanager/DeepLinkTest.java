/*
 * Robolectric tests for the deep-link list and editor, the icon picker, the server-fed link store
 * and its fill-in guides, the widget capture and selector screens, and the intent a DeepLinkItem
 * builds. Tests that touch ObjectBox go through freshLinks or an assumeTrue on TestUtil.isX86, so
 * they are skipped on other hosts, and removeLinks empties the DeepLinkItem box after each test
 * under the same check. Screens hand off through startActivity: start builds the activity from the
 * last recorded start intent, while latestDialog and pressOk idle the main looper so posted
 * dialogs and clicks run. clickCompose presses buttons that exist only as Compose semantics nodes,
 * found by walking each Compose host's semantics tree.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.android.material.textfield.TextInputLayout;
import com.obdarex.appmanager.deeplink.DeepLinkEditActivity;
import com.obdarex.appmanager.deeplink.DeepLinkHomeActivity;
import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.deeplink.widget.WidgetEventCaptureActivity;
import com.obdarex.appmanager.function.widget.AppWidgetSelector;
import com.obdarex.appmanager.function.widget.AppWidgetSelectorContract;
import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.icon.IconSelectActivity;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.selector.SelectorActivity;
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.ClipboardUtils;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ObjectBoxManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.log.JsonUtils;
import io.objectbox.Box;
import kotlin.jvm.functions.Function0;
import server.StandInServer;
import storage.AppDirs;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links (smartdrawer://deeplink, started directly: it is locked), the icon picker and the widget screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Runs after every test so links saved by one test do not appear in the next test's list,
     * counts or search results.
     */
    @After
    public void removeLinks() {
        // The x86 check matches the guard the tests use before opening the store, so the box is
        // only touched where ObjectBox's native library loads.
        if (TestUtil.isX86()) ObjectBoxManager.store.boxFor(DeepLinkItem.class).removeAll();
    }

    @Test
    public void listShowsEveryLinkUnderTheHeaderSavesTheSwitchAndOpensTheEditor() {
        // freshLinks leaves the box empty, so the two links saved next are the only rows the list
        // can show.
        Box<DeepLinkItem> box = freshLinks();
        saveLink("邮件", "mailto:me@example.com");
        DeepLinkItem call = saveLink("客服电话", "tel:10086");
        // Counted before the list binds its rows, so the equal count afterwards shows that drawing
        // links without icons created no Icon entities.
        long icons = ObjectBoxManager.store.boxFor(Icon.class).count();

        DeepLinkHomeActivity home = Robolectric.buildActivity(DeepLinkHomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        // The list carries one header, and the adapter counts it as an item: two links give a
        // count of 3, and the second link ('客服电话') sits at position 2.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.emptyView).getVisibility());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("客服电话", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
        // showing icon-less links stores no Icon rows
        assertEquals(icons, ObjectBoxManager.store.boxFor(Icon.class).count());

        // The switch is pressed around the click the way a touch would be; the entity is then read
        // back from the box by id, so the test checks the stored isSearchable value and not only
        // the switch.
        CompoundButton searchable = row.findViewById(R.id.enableView);
        searchable.setPressed(true);
        searchable.performClick();
        searchable.setPressed(false);
        assertFalse(box.get(call.getId()).isSearchable());

        // Clicking the card starts the editor for that link; start builds the editor from the
        // recorded intent, so it shows the stored name and URI.
        row.findViewById(R.id.deepLinkItemCard).performClick();
        DeepLinkEditActivity edit = start(DeepLinkEditActivity.class);
        assertEquals("客服电话", ((TextView) edit.findViewById(R.id.nameView)).getText().toString());
        assertEquals("tel:10086", field(edit, R.id.uriView).getText().toString());
        // its delete removes it
        edit.findViewById(R.id.deleteButton).performClick();
        // Delete asks for confirmation first; only after OK is the entity gone from the box and
        // the editor finishing.
        pressOk(latestDialog());
        assertNull(box.get(call.getId()));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editorBuildsALinkThatRunsSavesAndIsFoundByItsTag() {
        freshLinks();
        DeepLinkEditActivity edit = Robolectric.buildActivity(DeepLinkEditActivity.class).setup().get();
        // A new editor has nothing stored to delete, so its delete button is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.deleteButton).getVisibility());
        // saving needs a name
        edit.findViewById(R.id.saveButton).performClick();
        // With no name set, the save click stores nothing and the repository still holds zero
        // links.
        assertEquals(0, SearchItemRepository.getAllDeepLinks().size());

        // The name is chosen through a tag dialog; its OK sets the shown name to the typed tag
        // '地图'.
        edit.findViewById(R.id.nameContainer).performClick();
        AlertDialog tagDialog = latestDialog();
        ((EditText) tagDialog.findViewById(R.id.tagNameEditView)).setText("地图");
        tagDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("地图", ((TextView) edit.findViewById(R.id.nameView)).getText().toString());
        field(edit, R.id.uriView).setText("geo:39.9,116.4");
        field(edit, R.id.actionView).setText(Intent.ACTION_VIEW);
        field(edit, R.id.packageView).setText("com.example.maps");
        // Package and class name together give the explicit component that the launched intent is
        // checked for below.
        field(edit, R.id.componentView).setText("com.example.maps.MapActivity");

        // extras: add two, edit the first, delete the second
        ViewGroup extras = edit.findViewById(R.id.extrasContainer);
        edit.findViewById(R.id.addExtraButton).performClick();
        fillExtra("zoom", "Integer", "12");
        edit.findViewById(R.id.addExtraButton).performClick();
        fillExtra("night", "Boolean", "true");
        assertEquals(2, extras.getChildCount());
        // Editing the first extra puts it back after the others, so the delete of child 0 that
        // follows removes 'night' and leaves zoom=15; clickCompose returns false when no clickable
        // node shows the text.
        assertTrue(clickCompose(extras.getChildAt(0), "编辑"));
        fillExtra("zoom", "Integer", "15");
        assertTrue(clickCompose(extras.getChildAt(0), "删除")); // "night" now comes first
        assertEquals(1, extras.getChildCount());

        // a default icon from the picker
        edit.findViewById(R.id.iconItem).performClick();
        // Position 2 + 4 = 6 skips the two leading cells (app icon and picture), so the click
        // picks default icon 4, which getDefaultIndex on the saved link confirms.
        IconSelectActivity picker = start(IconSelectActivity.class);
        ((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, 2 + 4, 0);

        // The test button launches the built intent without saving it; only the zoom extra
        // survives, with its edited value 15, and 'night' is gone.
        edit.findViewById(R.id.testButton).performClick();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("geo:39.9,116.4", launched.getDataString());
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.MapActivity"), launched.getComponent());
        assertEquals(15, launched.getIntExtra("zoom", 0));
        assertFalse(launched.hasExtra("night"));

        edit.findViewById(R.id.saveButton).performClick();
        assertTrue(edit.isFinishing());
        // The saved link is looked up by its URI, so this checks that save wrote the name, class,
        // icon and extras typed above.
        DeepLinkItem saved = SearchItemRepository.findDeepLinkByScheme("geo:39.9,116.4");
        assertEquals("地图", saved.getEntName());
        assertEquals("com.example.maps.MapActivity", saved.getClsName());
        assertEquals(4, saved.getIcon().getDefaultIndex());
        assertEquals(1, saved.getExtras().size());
        // '348' is d, i and t on a phone keypad (3, 4, 8), the start of 'ditu', so the T9 search
        // finds the link through its tag's pinyin.
        assertTrue(BackupTest.search("348").contains(saved.getKey())); // di tu
    }

    @Test
    public void iconPickerGivesAnAppsIconOrAPicture() throws Exception {
        // No freshLinks here, as no links are read back; only the ObjectBox guard is needed.
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        BackupTest.installEntrance("com.example.notes", "com.example.notes.MainActivity", "便签");
        Application app = RuntimeEnvironment.getApplication();
        List<Icon> picked = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(DeepLinkEditActivity.class).setup().get();

        // picked::add is the callback the picker hands its Icon to, so picked.get(0) and
        // picked.get(1) are the results of the two picks in order.
        IconSelectActivity.Companion.start(caller, picked::add);
        IconSelectActivity picker = start(IconSelectActivity.class);
        ListAdapter cells = ((GridView) picker.findViewById(R.id.gridView)).getAdapter();
        assertEquals(2 + 10, cells.getCount()); // app icon, picture, then the ten default icons
        // Every cell's view type must lie below getViewTypeCount, or the GridView's view recycling
        // would fail on it.
        for (int i = 0; i < cells.getCount(); i++) {
            assertTrue(cells.getItemViewType(i) < cells.getViewTypeCount());
        }
        ((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        // Cell 0 (the app icon) opens the app selector; choosing '便签' hands back that app's icon,
        // identified by its component, and finishes the picker.
        SelectorActivity apps = start(SelectorActivity.class);
        ListView list = apps.findViewById(R.id.list_view);
        list.performItemClick(null, indexOf(list, "便签"), 0);
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.MainActivity"),
                picked.get(0).getComponentName());
        assertTrue(picker.isFinishing());

        // A second picker run, this time for the picture cell at position 1, which starts a
        // gallery pick for a result.
        IconSelectActivity.Companion.start(caller, picked::add);
        picker = start(IconSelectActivity.class);
        ((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        // The gallery answer is a file URI in the cache dir; the picker copies the bytes into
        // AppDirs.dirIconLocal, and the returned Icon points at that copy, not at the original.
        File photo = new File(app.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), "png bytes".getBytes());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File copy = new File(picked.get(1).getLocalPath());
        assertEquals(AppDirs.dirIconLocal(), copy.getParentFile());
        assertArrayEquals("png bytes".getBytes(), Files.readAllBytes(copy.toPath()));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void storeLoadsTheServersListAndAPickedLinkIsFilledByItsGuide() throws Exception {
        freshLinks();
        // Port 0 lets StandInServer choose a free port; its base URL is set as the server.base
        // system property, which the finally block clears along with stopping the server.
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            DeepLinkHomeActivity home = Robolectric.buildActivity(DeepLinkHomeActivity.class).setup().get();
            home.findViewById(R.id.storeButton).performClick();
            Intent next = null;
            // Polls up to 300 times, each time sleeping 20 ms of real time for the network thread
            // and idling 20 ms of looper time, until the home screen starts the store list: about
            // six seconds at most.
            for (int i = 0; i < 300 && next == null; i++) { // the loading dialog stays 200 ms at least
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                next = shadowOf(home).getNextStartedActivity();
            }
            assertNotNull("the store list", next);
            // Exactly one request to the store path was made for the single button press.
            assertEquals(1, StandInServer.requests("/app-manager/feature/deep_link/store_list_v3").size());
            // The store list is built from the intent the home screen started, so it shows the
            // items the server returned: 4 rows.
            SelectorActivity store = Robolectric.buildActivity(SelectorActivity.class, next).setup().get();
            ListView list = store.findViewById(R.id.list_view);
            assertEquals(4, list.getAdapter().getCount());
            list.performItemClick(null, indexOf(list, "给家人打电话"), 0);

            DeepLinkEditActivity edit = start(DeepLinkEditActivity.class);
            // Picking '给家人打电话' opens the editor with that item's tag name '打电话'.
            assertEquals("打电话", ((TextView) edit.findViewById(R.id.nameView)).getText().toString());
            // a new link from the store opens its guide: the phone number fills the URI
            AlertDialog guide = latestDialog();
            ((TextInputLayout) guide.findViewById(R.id.inputLayout)).getEditText().setText("13800138000");
            // OK on the guide writes the typed number into the URI, giving tel:13800138000.
            pressOk(guide);
            assertEquals("tel:13800138000", field(edit, R.id.uriView).getText().toString());
        } finally {
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @Test
    public void guideStepsOfEachKindFillTheUriTheMapOneFromACopiedShortLink() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        // The item is parsed from the JSON shape the store sends: its URI holds the three keys
        // KEYWORD, PHONE and POSITION, each named by one guide step's data_key with the rule
        // uri_replace.
        DeepLinkStoreBean.DeepLinkStoreItemBean bean = JsonUtils.fromJson("{\"id\":301,\"name\":\"导航\","
                + "\"uri\":\"androidamap://navi?keyword=KEYWORD&tel=PHONE&POSITION\",\"tag\":{\"name\":\"导航\",\"pinyin\":\"dao hang\"},"
                + "\"guide\":{\"steps\":["
                + "{\"index\":0,\"data_key\":\"KEYWORD\",\"data_type\":\"text\",\"rule\":\"uri_replace\"},"
                + "{\"index\":1,\"data_key\":\"PHONE\",\"data_type\":\"telephone_number\",\"rule\":\"uri_replace\"},"
                + "{\"index\":2,\"data_key\":\"POSITION\",\"data_type\":\"gaode_coordinate\",\"rule\":\"uri_replace\"}]}}",
                DeepLinkStoreBean.DeepLinkStoreItemBean.class);
        Activity caller = Robolectric.buildActivity(DeepLinkHomeActivity.class).setup().get();
        // toDeepLinkItem turns the store bean into an unsaved link; opening it in the editor shows
        // its guide with one step view per step.
        DeepLinkEditActivity.startDeepLinkEditActivity(caller, bean.toDeepLinkItem());
        DeepLinkEditActivity edit = start(DeepLinkEditActivity.class);
        AlertDialog guide = latestDialog();
        ViewGroup steps = guide.findViewById(R.id.stepViewContainer);
        assertEquals(3, steps.getChildCount());
        ((TextInputLayout) steps.getChildAt(0).findViewById(R.id.inputLayout)).getEditText().setText("咖啡");
        ((TextInputLayout) steps.getChildAt(1).findViewById(R.id.inputLayout)).getEditText().setText("10086");

        // the map step loads the copied short link and takes the coordinates from where it leads
        View mapStep = steps.getChildAt(2);
        WebView web = mapStep.findViewById(R.id.webView);
        // The import button reads the clipboard and loads that short link in the step's WebView,
        // which getLastLoadedUrl confirms.
        ClipboardUtils.copy("https://surl.amap.com/abc");
        mapStep.findViewById(R.id.importButton).performClick();
        assertEquals("https://surl.amap.com/abc", shadowOf(web).getLastLoadedUrl());
        // The WebView client is called by hand with the page the short link leads to; its p
        // parameter holds latitude, longitude and a name, here 39.908823, 116.397470 and a place
        // name.
        web.getWebViewClient().shouldOverrideUrlLoading(web, request("https://wb.amap.com/?p=39.908823,116.397470,天安门"));

        // KEYWORD and PHONE become the typed texts, and POSITION becomes
        // lon=116.397470&lat=39.908823: the two numbers from p go in swapped, longitude first.
        pressOk(guide);
        assertEquals("androidamap://navi?keyword=咖啡&tel=10086&lon=116.397470&lat=39.908823",
                field(edit, R.id.uriView).getText().toString());
    }

    @Test
    public void fromWidgetHostsThePickedWidget() {
        BackupTest.waitForInit();
        AppWidgetProviderInfo clock = provider("com.example.clock", "com.example.clock.Clock", "时钟");
        // Setting up the capture screen at once starts the widget picker for a result, with a
        // widget id in its extras.
        WidgetEventCaptureActivity capture = Robolectric.buildActivity(WidgetEventCaptureActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        assertTrue(pick.intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID));
        // the system picker binds the chosen provider and answers with the bound id (Robolectric's
        // host allocates 0 every time, which the screen reads as "none", so the picker names its own)
        shadowOf(capture.getWidgetManager()).addInstalledProvider(clock);
        // Adding the provider and binding id 7 to it does here what the system picker would do
        // before answering.
        shadowOf(capture.getWidgetManager()).bindAppWidgetId(7, clock.provider);
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        // The hosted view is the first child of rootView; its id 7 and provider show that the
        // screen hosted exactly the id the picker returned.
        AppWidgetHostView hosted = (AppWidgetHostView) ((ViewGroup) capture.findViewById(R.id.rootView)).getChildAt(0);
        assertEquals(7, hosted.getAppWidgetId());
        assertEquals(clock.provider, hosted.getAppWidgetInfo().provider);
    }

    @Test
    public void widgetSelectorListsProvidersByAppAndReturnsTheBoundId() {
        BackupTest.waitForInit();
        GlobalConfig.setUserAgreementAgreed(true);
        // The clock app is installed as a package and scanned so the selector can group its
        // providers under the app label '时钟应用'.
        ApplicationInfo clockApp = new ApplicationInfo();
        clockApp.packageName = "com.example.clock";
        clockApp.nonLocalizedLabel = "时钟应用";
        android.content.pm.PackageInfo clockPackage = new android.content.pm.PackageInfo();
        clockPackage.packageName = clockApp.packageName;
        clockPackage.applicationInfo = clockApp;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(clockPackage);
        AppManager.getInstance().scanApps(null);
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        AppWidgetProviderInfo worldClock = provider("com.example.clock", "com.example.clock.World", "世界时钟");
        shadowOf(manager).addInstalledProvider(provider("com.example.clock", "com.example.clock.Clock", "时钟"));
        shadowOf(manager).addInstalledProvider(worldClock);
        // With the bind permission granted, the selector binds the picked provider itself and
        // returns the id without asking.
        shadowOf(manager).setAllowedToBindAppWidgets(true);

        AppWidgetSelector selector = Robolectric.buildActivity(AppWidgetSelector.class).setup().get();
        // 100 ms of looper time let the Compose screen show the provider list before its texts are
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View screen = selector.getWindow().getDecorView();
        List<String> texts = composeTexts(screen);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "时钟应用")); // one header per app
        // The app header comes before both providers, and '时钟' before '世界时钟', the order in which
        // they were added.
        assertTrue(texts.toString(), texts.indexOf("时钟应用") < texts.indexOf("时钟")
                && texts.indexOf("时钟") < texts.indexOf("世界时钟"));

        assertTrue(clickCompose(screen, "世界时钟"));
        assertTrue(selector.isFinishing());
        // AppWidgetSelectorContract turns the result code and intent into the bound id, -1 meaning
        // none; the manager then confirms the id is bound to the world-clock provider.
        int id = new AppWidgetSelectorContract().parseResult(shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        assertNotEquals(-1, id);
        assertEquals(worldClock.provider, manager.getAppWidgetInfo(id).provider);

        // without the bind permission the user is asked, and the id that they allow is returned
        shadowOf(manager).setAllowedToBindAppWidgets(false);
        AppWidgetSelector asking = Robolectric.buildActivity(AppWidgetSelector.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(clickCompose(asking.getWindow().getDecorView(), "时钟"));
        // Without permission, the click starts ACTION_APPWIDGET_BIND carrying the id to allow;
        // answering RESULT_OK finishes the selector with that same id as its result.
        Intent bind = shadowOf(asking).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        shadowOf(asking).receiveResult(bind, android.app.Activity.RESULT_OK, new Intent());
        assertTrue(asking.isFinishing());
        assertEquals((Integer) bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), new AppWidgetSelectorContract()
                .parseResult(shadowOf(asking).getResultCode(), shadowOf(asking).getResultIntent()));
    }

    @Test
    public void intentCarriesSchemeActionComponentFlagsAndTypedExtras() {
        DeepLinkItem link = new DeepLinkItem();
        link.setScheme("geo:0,0?q=coffee");
        link.setAction(Intent.ACTION_DIAL);
        link.setPkgName("com.example.maps");
        link.setClsName("com.example.maps.MapActivity");
        // The flags are named constants joined by commas; getIntent ORs them, so these two give
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_HISTORY.
        link.setFlags("FLAG_ACTIVITY_CLEAR_TOP,FLAG_ACTIVITY_NO_HISTORY");
        // The type string picks how each extra is put: 'Long' with 1700000000000 reads back as a
        // long, 'Float' with 1.5 as a float, and so on.
        link.getExtras().add(extra("String", "from", "smartdrawer"));
        link.getExtras().add(extra("Integer", "zoom", "12"));
        link.getExtras().add(extra("Long", "since", "1700000000000"));
        link.getExtras().add(extra("Float", "scale", "1.5"));
        link.getExtras().add(extra("Boolean", "night", "true"));
        link.getExtras().add(extra("Integer", "level", "high"));
        Intent intent = link.getIntent();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("geo:0,0?q=coffee"), intent.getData());
        assertEquals("com.example.maps", intent.getPackage());
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.MapActivity"), intent.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
        assertEquals("smartdrawer", intent.getStringExtra("from"));
        assertEquals(12, intent.getIntExtra("zoom", 0));
        assertEquals(1700000000000L, intent.getLongExtra("since", 0));
        assertEquals(1.5f, intent.getFloatExtra("scale", 0), 0);
        assertTrue(intent.getBooleanExtra("night", false));
        // a value that is not the named number goes as text
        assertEquals("high", intent.getStringExtra("level"));

        // unset, the action is VIEW and the flags a new task; a package alone names no component
        DeepLinkItem bare = new DeepLinkItem();
        bare.setScheme("https://example.com");
        bare.setPkgName("com.example.browser");
        Intent plain = bare.getIntent();
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, plain.getFlags());
        assertEquals("com.example.browser", plain.getPackage());
        assertNull(plain.getComponent());
    }

    @Test
    public void hidingOneLinkLeavesTheOthersInThePanel() {
        freshLinks();
        DeepLinkItem mail = saveLink("邮件", "mailto:me@example.com");
        DeepLinkItem call = saveLink("客服电话", "tel:10086");
        // The two links need distinct keys, or hiding one would hide both.
        assertNotEquals(mail.getKey(), call.getKey());
        // hideSearchItem records the link in config; getFilteredSearchItems then leaves out that
        // key and keeps every other one.
        GlobalConfig.hideSearchItem(mail);
        List<String> shown = new ArrayList<>();
        for (ISearchItem item : SearchItemRepository.getFilteredSearchItems()) shown.add(item.getKey());
        assertFalse(shown.contains(mail.getKey()));
        assertTrue(shown.contains(call.getKey()));
    }

    /**
     * Skips the test off x86, waits for app init, then empties the link box so counts and lookups
     * see only this test's links; the box is returned for reading entities back by id.
     */
    private static Box<DeepLinkItem> freshLinks() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        BackupTest.waitForInit();
        Box<DeepLinkItem> box = ObjectBoxManager.store.boxFor(DeepLinkItem.class);
        box.removeAll();
        return box;
    }

    /**
     * Saves a searchable link whose only name is one custom tag, which is the name the list shows;
     * save() gives it the id the tests read it back by.
     */
    private static DeepLinkItem saveLink(String name, String uri) {
        DeepLinkItem link = new DeepLinkItem();
        link.setScheme(uri);
        link.setSearchable(true);
        link.getTags().add(BackupTest.tag(TagInfo.TYPE_CUSTOM, name));
        link.save();
        return link;
    }

    /**
     * Builds ExtraData from JSON so no setters are needed; the values are spliced in unescaped, so
     * they must not contain quotes or backslashes.
     */
    private static DeepLinkItem.ExtraData extra(String type, String name, String value) {
        return JsonUtils.fromJson("{\"type\":\"" + type + "\",\"name\":\"" + name + "\",\"value\":\"" + value + "\"}",
                DeepLinkItem.ExtraData.class);
    }

    /**
     * Fills both the ComponentName and the ActivityInfo with the same package and class, plus the
     * label the selector shows and a minimum size for the host view.
     */
    private static AppWidgetProviderInfo provider(String pkg, String cls, String label) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(pkg, cls);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = pkg;
        info.providerInfo.name = cls;
        info.providerInfo.nonLocalizedLabel = label;
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = pkg;
        info.minWidth = 110;
        info.minHeight = 40;
        return info;
    }

    /**
     * A request for a main-frame GET redirect with no gesture and no headers, as a redirect of the
     * loaded short link would arrive.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Starts the activity that the code asked for last, as the system would. */
    private static <T extends Activity> T start(Class<T> type) {
        // Idles first so a startActivity posted to the main looper is recorded; the class assert
        // fails fast if another screen was started.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the recorded intent, so the new activity receives whatever extras the caller
        // attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static EditText field(Activity activity, int layoutId) {
        // Each form field is a TextInputLayout, so its EditText is reached through it.
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog shown through a posted message exists; the cast expects the
        // newest dialog to be an AlertDialog.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void fillExtra(String name, String type, String value) {
        // Fills the extra dialog opened by the last add or edit click: name, type and value, then
        // OK.
        AlertDialog dialog = latestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.nameView)).getEditText().setText(name);
        ((TextInputLayout) dialog.findViewById(R.id.typeView)).getEditText().setText(type);
        ((TextInputLayout) dialog.findViewById(R.id.valueView)).getEditText().setText(value);
        pressOk(dialog);
    }

    /** Presses the dialog's OK; the dialog hands the click on through the main looper. */
    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static int indexOf(ListView list, String name) {
        // Items are StrategyItem rows, matched on their shown name; the AssertionError names the
        // missing row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((StrategyItem) list.getAdapter().getItem(i)).getItemName())) return i;
        }
        throw new AssertionError("no " + name);
    }

    /** Every text in the Compose views under root, in order. */
    private static List<String> composeTexts(View root) {
        List<String> texts = new ArrayList<>();
        // Texts from every Compose host, in view-tree order and then depth-first within each
        // semantics tree.
        for (SemanticsNode node : composeRoots(root, new ArrayList<>())) collectTexts(node, texts);
        return texts;
    }

    /** Clicks the clickable Compose element that shows the text. */
    private static boolean clickCompose(View root, String text) {
        // Idling before the search lets the Compose content lay out; idling after lets the click's
        // effects run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (SemanticsNode node : composeRoots(root, new ArrayList<>())) {
            if (clickNode(node, text)) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return true;
            }
        }
        return false;
    }

    private static List<SemanticsNode> composeRoots(View view, List<SemanticsNode> roots) {
        // A Compose host is taken as a whole through its unmerged root, so its own child views are
        // not walked again.
        if (view instanceof ViewRootForTest) {
            roots.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) composeRoots(((ViewGroup) view).getChildAt(i), roots);
        }
        return roots;
    }

    private static void collectTexts(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        // The unmerged tree keeps each node's texts separate; a node can carry several texts, and
        // all are added.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) texts.add(text.getText());
        }
        for (SemanticsNode child : node.getChildren()) collectTexts(child, texts);
    }

    private static boolean clickNode(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        // Only a node with an OnClick action is clicked, and only if its own subtree shows the
        // text, so the outermost such node in depth-first order wins over clickable children.
        if (config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> texts = new ArrayList<>();
            collectTexts(node, texts);
            if (texts.contains(text)) {
                AccessibilityAction<Function0<Boolean>> click = config.get(SemanticsActions.INSTANCE.getOnClick());
                click.getAction().invoke();
                return true;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickNode(child, text)) return true;
        }
        return false;
    }
}
