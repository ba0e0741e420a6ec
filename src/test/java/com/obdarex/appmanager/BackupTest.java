/*
 * Drives BackupActivity under Robolectric to check that backing up to a file or the clipboard
 * captures deep links, custom themes with their image files, app tags and open counts, quick-start
 * slots, layout and the frozen-app and home-page settings, and that restoring puts them back on a
 * wiped store. Each test seeds data through the app's own stores, walks the page with click and
 * chooseItem, wipes with freshStore, then restores through the same page. Shared state lives in
 * the ObjectBox store, GlobalConfig and the cached LayoutConfigs, which the @Before and @After
 * hooks reset. The helpers waitForInit, installEntrance, search and tag are static and
 * package-visible.
 */
package com.obdarex.appmanager;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdarex.appmanager.backup.BackupActivity;
import com.obdarex.appmanager.backup.BackupOption;
import com.obdarex.appmanager.backup.BackupOptionRegistry;
import com.obdarex.appmanager.backup.BackupPackageManager;
import com.obdarex.appmanager.backup.RestoreItem;
import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.SearchTask;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.t9.tag.TagInfo_;
import com.obdarex.appmanager.utils.ClipboardUtils;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.LayoutConfigs;
import com.obdarex.appmanager.utils.ObjectBoxManager;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.log.JsonUtils;
import quickstart.QuickStartStore;
import storage.AppDirs;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Backup and restore of the app's settings (smartdrawer://backup, started directly: it is locked). */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * The round trip installs this package with CLS as its launcher activity; PKG is also the
     * value written to the frozen-app list.
     */
    private static final String PKG = "com.example.notes";
    private static final String CLS = "com.example.notes.MainActivity";

    /**
     * Also called in the middle of tests to empty the store before a restore; it clears only these
     * three boxes, so tags, entrances and quick-start slots are reset by hand where a test needs
     * that.
     */
    @Before
    public void freshStore() {
        // A false assumption marks the test skipped rather than failed.
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        // The store is only touched once App init has finished.
        waitForInit();
        PanelThemeManager.getBox(); // its first use stores the bundled themes: let that happen before wiping
        ObjectBoxManager.store.boxFor(DeepLinkItem.class).removeAll();
        ObjectBoxManager.store.boxFor(Icon.class).removeAll();
        ObjectBoxManager.store.boxFor(PanelTheme.class).removeAll();
    }

    @After
    public void cleanStore() {
        // Guarded by the same check so teardown on other hosts does not hit the assumption again.
        if (TestUtil.isX86()) freshStore();
        LayoutConfigs.Companion.resetConfig(); // the config is cached across tests
    }

    @Test
    public void backupToFileWritesTheArchiveAndShowsItsPath() throws Exception {
        // Real files are written into the app's icon and theme-background dirs so the archive has
        // something to pack.
        saveDeepLink("客服电话", "tel:10086", newFile(AppDirs.dirIconLocal(), "phone.png"));
        saveTheme("备份主题", newFile(AppDirs.dirThemeBkg(), "sky.png"));
        // the page asks for the storage permissions; Robolectric grants none by itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // backupView opens the backup page and restoreButton starts the backup; the list dialog
        // that follows offers file at position 0 and clipboard at 1.
        click(activity, R.id.backupView);
        click(activity, R.id.restoreButton);
        chooseItem(0); // 文件

        // The result dialog's message is the archive's path, so it is read back as a File.
        File archive = new File(messageOf(latestDialog()));
        assertEquals(AppDirs.getBackupDir(), archive.getParentFile());
        assertTrue(archive.getName().endsWith(".sdbk"));
        ZipFile zip = new ZipFile(archive);
        List<String> names = new ArrayList<>();
        for (FileHeader header : zip.getFileHeaders()) names.add(header.getFileName());
        assertTrue(names.toString(), names.contains("data.json"));
        // Files are stored under icon/ and theme_bkg/ with their own names, next to data.json at
        // the archive root.
        assertTrue(names.toString(), names.contains("icon/phone.png"));
        assertTrue(names.toString(), names.contains("theme_bkg/sky.png"));
        // data.json is read as UTF-8; finding the scheme in it shows the deep link record was
        // written.
        String json = new String(zip.getInputStream(zip.getFileHeader("data.json")).readAllBytes(), "UTF-8");
        assertTrue(json, json.contains("tel:10086"));
    }

    @Test
    public void clipboardBackupRestoresTheChosenItemsWithTheirFiles() throws Exception {
        File iconFile = newFile(AppDirs.dirIconLocal(), "phone.png");
        File bkgFile = newFile(AppDirs.dirThemeBkg(), "sky.png");
        saveDeepLink("客服电话", "tel:10086", iconFile);
        saveTheme("备份主题", bkgFile);
        // One frozen package is enough for the frozen_app key to appear in the copied JSON.
        GlobalConfig.setFrozenPkgList(PKG);

        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        click(activity, R.id.backupView);
        click(activity, R.id.restoreButton);
        chooseItem(1); // 剪贴板
        // The clipboard holds the backup JSON itself, with one top-level key per option.
        JsonObject copied = JsonUtils.fromJson(ClipboardUtils.getText(), JsonObject.class);
        assertTrue(copied.has("deep_links"));
        assertTrue(copied.has("panel_theme"));
        assertTrue(copied.has("frozen_app"));

        // a fresh store: the links, themes, frozen list and the original files are gone
        freshStore();
        // The frozen list lives in GlobalConfig, which freshStore does not touch.
        GlobalConfig.setFrozenPkgList("");
        // With the originals deleted, any file found after the restore must have been written by
        // it.
        assertTrue(iconFile.delete() && bkgFile.delete());

        click(activity, R.id.restoreView);
        chooseItem(0); // 从剪贴板恢复
        // The frozen-apps group is found by its title row, and its checkbox is unticked so that
        // group is left out of the restore.
        CheckBox frozenGroup = titleRow(activity, R.string.backup_frozen_apps).findViewById(R.id.checkbox);
        // The click is wrapped in setPressed so it is made as a touch would make it.
        frozenGroup.setPressed(true);
        frozenGroup.performClick(); // the frozen apps are not chosen
        frozenGroup.setPressed(false);
        restore(activity);

        DeepLinkItem link = SearchItemRepository.getAllDeepLinks().get(0);
        assertEquals("tel:10086", link.getScheme());
        assertTrue(new File(link.getIcon().getLocalPath()).isFile());
        PanelTheme theme = findTheme("备份主题");
        assertTrue(new File(theme.getBackgroundPath()).isFile());
        // Still empty because the frozen-apps group was unticked before restoring.
        assertEquals("", GlobalConfig.getFrozenPkgList());
    }

    @Test
    public void roundTripThroughAFileGivesBackEveryOptionOnAFreshStore() throws Exception {
        // Open count 7 and the category tag give the app-data option values that differ from a
        // fresh install.
        AppEntranceInfo notes = installEntrance(PKG, CLS, "便签");
        notes.setOpenCount(7);
        TagInfo work = tag(TagInfo.TYPE_CATEGORY, "工作");
        work.save();
        notes.addTag(work);
        notes.save();
        // Quick-start slot "5" points at the notes entrance; after restore it must point at the
        // restored one.
        QuickStartStore.save("5", notes);
        File iconFile = newFile(AppDirs.dirIconLocal(), "phone.png");
        File bkgFile = newFile(AppDirs.dirThemeBkg(), "sky.png");
        saveDeepLink("客服电话", "tel:10086", iconFile);
        saveTheme("备份主题", bkgFile);
        // The width is changed on the cached config and then saved, so the layout option exports
        // 333.
        LayoutConfigs.Companion.getConfig().getPanelLayoutInfo().setPanelWidth(333);
        LayoutConfigs.Companion.getConfig().save();
        GlobalConfig.setFrozenPkgList(PKG);
        GlobalConfig.getFeedScreens(); // stores the default home page screens
        // Kept to compare with the list after restore.
        String homePage = GlobalConfig.getFeedScreenList();

        // what the backup page hands to export: every option's items
        List<RestoreItem<?>> items = new ArrayList<>();
        // Collects the items of every registered option, as the backup page would.
        for (BackupOption option : BackupOptionRegistry.Companion.getBackupOptions()) {
            items.addAll(option.getTask().collectRestoreItems());
        }
        // With false the export writes the archive file; with true (below) its JSON is read back
        // from the result.
        File archive = BackupPackageManager.Companion.export(items, false).getExportFile();
        ZipFile zip = new ZipFile(archive);
        String json = new String(zip.getInputStream(zip.getFileHeader("data.json")).readAllBytes(), "UTF-8");
        // a second export of the same items gives the same data: exporting changed nothing
        JsonObject again = BackupPackageManager.Companion.export(items, true).getJsonObject();
        // root_dir is removed so that only the option data is compared with data.json's text.
        again.remove("root_dir");
        assertEquals(json, again.toString());

        // a fresh store
        freshStore();
        // freshStore clears only three boxes, so the tag link, open count, tag, slot, layout and
        // settings are each undone here.
        notes.removeTag(work);
        notes.setOpenCount(0);
        notes.save();
        work.delete();
        QuickStartStore.setItem("5", null);
        LayoutConfigs.Companion.resetConfig();
        GlobalConfig.setFrozenPkgList("");
        GlobalConfig.setFeedScreenList("[]");
        assertTrue(iconFile.delete() && bkgFile.delete());

        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        click(activity, R.id.restoreView);
        // Restoring from a file asks for a document with ACTION_OPEN_DOCUMENT; the test answers
        // with the archive's file Uri.
        chooseItem(1); // 从文件恢复
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archive)));
        // Lets the import finish and post the restore list.
        ShadowLooper.idleMainLooper();

        // the items are listed by option
        for (BackupOption option : BackupOptionRegistry.Companion.getBackupOptions()) {
            // getOrder is used as the group's title string resource here.
            TextView count = titleRow(activity, option.getOrder()).findViewById(R.id.selectCountView);
            assertEquals(option.getType(), "(1/1)", count.getText().toString());
        }
        View sizeGroup = titleRow(activity, R.string.size_and_layout);
        sizeGroup.performClick(); // expands: the size/layout row names itself
        List<String> texts = rowTexts(activity);
        // Expanded, the group title shows twice, on the header and on its only child right below
        // it, so the last index is the first plus one.
        assertEquals(texts.indexOf(string(R.string.size_and_layout)) + 1, texts.lastIndexOf(string(R.string.size_and_layout)));

        // Counted before the restore so the later check shows the restore reused the tag instead
        // of adding another with that name.
        long phoneTags = ObjectBoxManager.store.boxFor(TagInfo.class).query(TagInfo_.name.equal("客服电话")).build().count();
        restore(activity);
        // the panel's app data is reloaded with what was restored
        TestUtil.waitFor("the app data reload", () -> !CacheLoader.isLoading()
                && tagNamed(SearchItemRepository.findEntryByComponent(PKG, CLS), "工作") != null);

        DeepLinkItem link = SearchItemRepository.getAllDeepLinks().get(0);
        assertEquals("tel:10086", link.getScheme());
        assertEquals("客服电话", link.getEntName());
        // The restored icon lands in the icon dir, not in the temporary dir the archive was
        // unpacked into.
        assertEquals(AppDirs.dirIconLocal(), new File(link.getIcon().getLocalPath()).getParentFile());
        assertTrue(new File(link.getIcon().getLocalPath()).isFile());
        assertTrue(search("5338").contains(link.getKey())); // the panel finds it by its tag (ke fu dian hua)
        assertEquals(phoneTags, ObjectBoxManager.store.boxFor(TagInfo.class).query(TagInfo_.name.equal("客服电话")).build().count());
        PanelTheme theme = findTheme("备份主题");
        assertEquals(AppDirs.dirThemeBkg(), new File(theme.getBackgroundPath()).getParentFile());
        assertTrue(new File(theme.getBackgroundPath()).isFile());
        assertEquals(333, LayoutConfigs.Companion.getConfig().getPanelLayoutInfo().getPanelWidth());
        AppEntranceInfo restored = SearchItemRepository.findEntryByComponent(PKG, CLS);
        assertEquals(7, restored.getOpenCount());
        // The quick-start slot is matched to the restored entrance by fingerprint.
        assertEquals(restored.getFingerPrint(), QuickStartStore.findItem("5").getFingerPrint());
        assertEquals(PKG, GlobalConfig.getFrozenPkgList());
        assertEquals(homePage, GlobalConfig.getFeedScreenList());
        TagInfo restoredTag = tagNamed(restored, "工作");
        assertEquals(TagInfo.TYPE_CATEGORY, restoredTag.type);
        assertTrue(search("4664").contains(restored.getKey())); // and the app by its restored tag (gong zuo)
        // the extracted archive is gone once restored
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(AppDirs.dirTmpFile().toPath())) {
            assertFalse(files.anyMatch(f -> f.endsWith("data.json")));
        }
    }

    @Test
    public void brokenOrEmptySourcesShowTheirMessage() throws Exception {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();

        // Plain text that is not JSON is rejected as invalid.
        ClipboardUtils.copy("not a backup");
        click(activity, R.id.restoreView);
        chooseItem(0);
        assertEquals(string(R.string.restore_content_invalid), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Valid JSON with no option keys gets the empty-item message, and as the toasts were
        // reset, only one was shown.
        ClipboardUtils.copy("{}");
        click(activity, R.id.restoreView);
        chooseItem(0);
        assertEquals(string(R.string.restore_empty_item), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // A file holding plain text, not a zip, ends with the same failure message as a missing
        // one.
        File broken = newFile(AppDirs.dirTmpFile(), "broken.sdbk");
        click(activity, R.id.restoreView);
        chooseItem(1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.import_file_failed_not_exist), ShadowToast.getTextOfLatestToast());
        // No restore list means the page never left its home view.
        assertNull(activity.findViewById(R.id.recyclerView)); // still on the home page

        // a document whose read fails partway leaves no partial copy behind
        Uri failing = Uri.parse("content://com.example.docs/half.sdbk");
        // The stream returns ten bytes and then throws on the eleventh read.
        shadowOf(activity.getContentResolver()).registerInputStream(failing, new java.io.InputStream() {
            int sent;

            @Override
            public int read() throws java.io.IOException {
                if (sent++ < 10) return 'x';
                throw new java.io.IOException("read failed");
            }
        });
        // The temp dir's entry count before the import, compared afterwards to show nothing was
        // left there.
        int files = AppDirs.dirTmpFile().list().length;
        ShadowToast.reset();
        click(activity, R.id.restoreView);
        chooseItem(1);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(failing));
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.import_file_failed_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(files, AppDirs.dirTmpFile().list().length);
    }

    /** Waits for App init, which records the installed version. */
    static void waitForInit() {
        TestUtil.waitFor("App init", () -> !GlobalConfig.getVersionList().isEmpty());
    }

    /** Installs an app with a launcher activity and loads the installed apps, as the app does at start. */
    static AppEntranceInfo installEntrance(String pkg, String cls, String label) throws Exception {
        waitForInit();
        // The user agreement is marked as accepted before the installed apps are loaded.
        GlobalConfig.setUserAgreementAgreed(true);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Registers the package and its activity with the shadow package manager; the
        // MAIN/LAUNCHER filter is what marks the activity as a launcher entrance.
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, cls);
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        // Starts a reload, then waits until loading is done and the entrance can be found.
        CacheLoader.startLoad(true, "test");
        TestUtil.waitFor("the app's entrance", () -> !CacheLoader.isLoading()
                && SearchItemRepository.findEntryByComponent(pkg, cls) != null);
        return SearchItemRepository.findEntryByComponent(pkg, cls);
    }

    /** Runs the panel's search for T9 digits and returns the keys of what it shows. */
    static List<String> search(String digits) {
        AtomicReference<List<ISearchItem>> results = new AtomicReference<>();
        // The task hands its results to the callback, so they are caught in an AtomicReference and
        // polled until set.
        SearchTask task = new SearchTask(results::set);
        task.query = digits;
        task.run();
        TestUtil.waitFor("the search results", () -> results.get() != null);
        List<String> keys = new ArrayList<>();
        for (ISearchItem item : results.get()) keys.add(item.getKey());
        return keys;
    }

    static TagInfo tag(int type, String name) {
        TagInfo tag = new TagInfo();
        tag.type = type;
        tag.name = name;
        // The tag comes back unsaved; callers save it or attach it to an item.
        tag.reload(false);
        return tag;
    }

    private static TagInfo tagNamed(AppEntranceInfo entrance, String name) {
        // Returns null for a missing entrance so waitFor can keep polling.
        if (entrance == null) return null;
        for (TagInfo tag : entrance.getTags()) if (name.equals(tag.name)) return tag;
        return null;
    }

    private static DeepLinkItem saveDeepLink(String name, String uri, File iconFile) {
        DeepLinkItem link = new DeepLinkItem();
        link.setScheme(uri);
        link.setSearchable(true);
        // The name is stored as a custom tag, which is what lets the panel's T9 search find the
        // link later.
        link.getTags().add(tag(TagInfo.TYPE_CUSTOM, name));
        Icon icon = new Icon();
        icon.setLocalPath(iconFile.getAbsolutePath());
        link.setIcon(icon);
        link.save();
        return link;
    }

    private static void saveTheme(String name, File background) {
        PanelTheme theme = PanelThemeManager.createCustomTheme();
        theme.setName(name);
        theme.setBackgroundPath(background.getAbsolutePath());
        theme.save();
    }

    private static PanelTheme findTheme(String name) {
        for (PanelTheme theme : PanelThemeManager.getAllThemes()) {
            if (name.equals(theme.getName())) return theme;
        }
        // Fails the test when no theme has that name.
        throw new AssertionError("no theme " + name);
    }

    private static File newFile(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // Each file gets a short non-empty text body, enough for it to exist and be copied.
        Files.write(file.toPath(), ("placeholder " + name).getBytes());
        return file;
    }

    private static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static void click(Activity activity, int id) {
        // Idling before the click lets pending posts build the view; idling after runs the work
        // the click posts.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Restores what is chosen, confirming the open counts when asked. */
    private static void restore(Activity activity) {
        click(activity, R.id.restoreButton);
        AlertDialog confirm = latestDialog();
        // The latest dialog is clicked only when it is showing, since the confirm is only shown in
        // some cases.
        if (confirm.isShowing()) confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A restore that succeeds returns to the home page, where no restore list exists.
        assertNull("back on the home page", activity.findViewById(R.id.recyclerView));
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String messageOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void chooseItem(int which) {
        // Clicks the list row at that position, using the position as its id too.
        latestDialog().getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    /** The rows the restore list shows, laid out in full. */
    private static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull("no restore list; last toast: " + ShadowToast.getTextOfLatestToast(), list);
        // Robolectric lays nothing out by itself, so the list is measured and laid out at 1080 by
        // 10000 to bind all its rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> rowTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) texts.add(((TextView) row.findViewById(R.id.titleView)).getText().toString());
        return texts;
    }

    private static View titleRow(Activity activity, int titleRes) {
        for (View row : rows(activity)) {
            TextView title = row.findViewById(R.id.titleView);
            // Only group headers have a select-count view, so a child row with the same title is
            // skipped.
            if (row.findViewById(R.id.selectCountView) != null && title.getText().toString().equals(string(titleRes))) {
                return row;
            }
        }
        throw new AssertionError("no group " + string(titleRes) + " in " + rowTexts(activity));
    }
}
