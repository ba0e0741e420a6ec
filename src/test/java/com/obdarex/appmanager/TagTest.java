/*
 * Robolectric tests drive the category manager and category editor screens (Compose), the entrance
 * tag editor (views), the item selector, and the pinyin fields a tag derives from its name, all
 * against the app's own ObjectBox store, search repository and MessageCenter. Most UI tests first
 * call installApps, which installs fake launcher apps, rescans them and refreshes the search
 * entries. Each test then builds activities and drives them. View screens are clicked directly,
 * and Compose screens are reached through their semantics tree, where the onClick actions are
 * invoked and the main looper is settled afterwards. Every tag the tests save is recorded in
 * created, and removeCreatedTags strips it from the search items and the box after each test, so
 * tests sharing the store do not see each other's tags.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.SearchTask;
import com.obdarex.appmanager.t9.T9Utils;
import com.obdarex.appmanager.t9.selector.SelectorActivity;
import com.obdarex.appmanager.t9.selector.strategy.AppEntranceHideStrategy;
import com.obdarex.appmanager.t9.selector.strategy.AppSelectStrategy;
import com.obdarex.appmanager.t9.selector.strategy.Strategy;
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem;
import com.obdarex.appmanager.t9.selector.strategy.T9KeyLongPressStrategy;
import com.obdarex.appmanager.t9.tag.CategoryTagEditActivity;
import com.obdarex.appmanager.t9.tag.CategoryTagItem;
import com.obdarex.appmanager.t9.tag.CategoryTagManagerActivity;
import com.obdarex.appmanager.t9.tag.EntranceTagEditActivity;
import com.obdarex.appmanager.t9.tag.TagDetailView;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.t9.tag.TagRepository;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ObjectBoxManager;
import com.obdarex.appmanager.widget.TagGroupView;
import com.obdarex.appmanager.widget.TagView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import quickstart.QuickStartStore;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, entrance tags and the item selector. */
@RunWith(RobolectricTestRunner.class)
public class TagTest {
    private final List<TagInfo> created = new ArrayList<>();
    // MessageCenter holds listeners softly: keep them reachable while the test runs
    private final List<Object> listeners = new ArrayList<>();

    @After
    public void removeCreatedTags() {
        // On other hosts every test is skipped by its assumeTrue before it saves anything, so
        // there is nothing to remove and the store is left untouched.
        if (!TestUtil.isX86()) return;
        for (TagInfo tag : created) {
            // Each item loses the tag in memory, and an item is saved only when removeById reports
            // that it actually carried the tag.
            for (ISearchItem item : SearchItemRepository.getAllItems()) {
                if (removeById(item, tag.id)) item.save();
            }
            // The tag is deleted from its box only after every item has dropped its reference to
            // it.
            ObjectBoxManager.getStore().boxFor(TagInfo.class).remove(tag.id);
        }
    }

    @Test
    public void categoryManagerCountsReordersAndCreatesCategories() {
        AppEntranceInfo foo = installApps("Foo", "Bar").get(0);
        TagInfo first = category("分类甲");
        TagInfo second = category("分类乙");
        foo.getTags().add(first);
        foo.save();
        List<String> messages = listen("ACTION_CATEGORY_CHANGED");

        Activity manager = Robolectric.buildActivity(CategoryTagManagerActivity.class).setup().get();
        settle();
        SemanticsNode card = clickable(text(manager, "分类甲"));
        // Foo is the only item given this category, so its card is expected to show a count of
        // (1).
        assertNotNull("count beside the name", find(descendants(card), n -> "(1)".equals(textOf(n))));

        // down on the first of the two: the order is stored and announced
        List<SemanticsNode> arrows = withClick(descendants(card));
        // The second clickable node inside the first card is taken as its move-down arrow.
        // Clicking it swaps the two categories.
        click(arrows.get(1));
        // mine drops every category that is not one of these two, so the order check holds
        // whatever other categories the store contains.
        assertEquals(Arrays.asList(second.id, first.id), mine(TagRepository.INSTANCE.findCategories(), first, second));
        assertTrue(messages.contains("ACTION_CATEGORY_CHANGED"));

        // create: the dialog opens in its create form, the tag becomes a category and its editor opens
        click(clickable(described(manager, manager.getString(R.string.category_card_create_category))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(hasText(dialog.getWindow().getDecorView(), manager.getString(R.string.app_entrance_tag_create_custom_tag_dialog_title)));
        ((EditText) dialog.findViewById(R.id.tagNameEditView)).setText("分类丙");
        // button1 is the dialog's positive button, which confirms the name typed above.
        dialog.findViewById(android.R.id.button1).performClick();
        settle();
        TagInfo third = null;
        // The new category is found by its name. If several categories share that name, the last
        // one listed wins.
        for (TagInfo tag : TagRepository.INSTANCE.findCategories()) {
            if ("分类丙".equals(tag.name)) third = tag;
        }
        assertNotNull(third);
        // The tag is registered for cleanup before the remaining assertions, so it is removed even
        // if one of them fails.
        created.add(third);
        // The derived reading is stored one syllable per character, with the syllables separated
        // by spaces.
        assertEquals("fen lei bing", third.pinyinsOriginal);
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(CategoryTagEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor is expected to receive the new tag as a serializable extra under "tag_info".
        assertEquals(third.id, ((TagInfo) next.getSerializableExtra("tag_info")).id);
    }

    @Test
    public void categoryEditorAddsRemovesRenamesAndDeletesAndTellsTheGrid() {
        List<AppEntranceInfo> apps = installApps("Foo", "Bar");
        AppEntranceInfo foo = apps.get(0);
        AppEntranceInfo bar = apps.get(1);
        TagInfo category = category("分类丁");
        foo.getTags().add(category);
        foo.save();
        List<Bundle> changes = new ArrayList<>();
        // Records the bundle of each ACTION_CATEGORY_APPS_CHANGED message, so the test can check
        // which category id the last one carried.
        MessageCenter.MessageListener listener = (msg, bundle) -> changes.add(bundle);
        listeners.add(listener);
        MessageCenter.register(listener, "ACTION_CATEGORY_APPS_CHANGED");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryTagEditActivity.class).putExtra("tag_info", category);
        ActivityController<CategoryTagEditActivity> controller = Robolectric.buildActivity(CategoryTagEditActivity.class, intent).setup();
        Activity editor = controller.get();
        settle();
        assertNotNull(text(editor, "Foo"));
        // Bar does not carry the category yet, so no node anywhere on the screen shows its name.
        assertNull(find(all(editor), n -> "Bar".equals(textOf(n))));

        // add items through the selector
        click(clickable(text(editor, editor.getString(R.string.category_tag_items_selector_title))));
        // The editor only asks for the selector. The selector is then built here from the intent
        // the editor recorded.
        Intent selectorIntent = shadowOf(editor).getNextStartedActivity();
        ActivityController<SelectorActivity> selector = Robolectric.buildActivity(SelectorActivity.class, selectorIntent).setup();
        clickRow(selector.get(), "Bar");
        // The stored copy of Bar is read back from the box, which shows that the selection is
        // saved at once rather than when the selector closes.
        assertTrue(stored(bar).containsTag(category));
        selector.pause().stop().destroy();
        // Pausing and resuming the editor makes it load the category's items again, so the newly
        // added Bar appears.
        controller.pause().resume();
        settle();
        assertNotNull(text(editor, "Bar"));

        // remove Foo: the close button that follows its name
        List<SemanticsNode> nodes = all(editor);
        SemanticsNode fooName = text(editor, "Foo");
        SemanticsNode close = null;
        // Nodes are walked in the order collectSemantics produced them. The first node after Foo's
        // name that has an onClick action is taken as its close button.
        for (int i = indexOf(nodes, fooName) + 1; i < nodes.size() && close == null; i++) {
            if (nodes.get(i).getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) close = nodes.get(i);
        }
        click(close);
        assertFalse(stored(foo).containsTag(category));
        // After Foo is removed, only Bar is left, so the count text reads (1).
        assertNotNull("one item left", find(all(editor), n -> "(1)".equals(textOf(n))));

        // rename
        click(clickable(described(editor, editor.getString(R.string.edit))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tagNameEditView)).setText("分类戊");
        dialog.findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals("分类戊", ObjectBoxManager.getStore().boxFor(TagInfo.class).get(category.id).name);
        assertNotNull(text(editor, "分类戊"));

        // delete: the items lose it, the tag goes and the screen closes
        click(clickable(described(editor, editor.getString(R.string.delete_tag_info))));
        assertNull(ObjectBoxManager.getStore().boxFor(TagInfo.class).get(category.id));
        // removeById returns false here because Bar's stored record no longer lists the deleted
        // category. The removal itself is only in memory and is never saved.
        assertFalse(removeById(stored(bar), category.id));
        assertTrue(editor.isFinishing());
        controller.pause().stop().destroy();
        // The final message is handled only once the main looper runs after the editor is
        // destroyed. Its bundle carries the deleted category's id under "category_id".
        ShadowLooper.idleMainLooper();
        assertEquals(category.id, changes.get(changes.size() - 1).getLong("category_id"));
    }

    @Test
    public void entranceTagsToggleCreateEditAndDeleteAndTheSearchFollows() {
        AppEntranceInfo foo = installApps("Foo").get(0);
        TagInfo category = category("分类己");
        foo.getTags().add(category);
        foo.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntranceTagEditActivity.class)
                .putExtra("EXTRA_ENTRANCE_ID", foo.getId());
        Activity activity = Robolectric.buildActivity(EntranceTagEditActivity.class, intent).setup().get();
        TagGroupView names = activity.findViewById(R.id.defaultTagGroup);
        TagGroupView categories = activity.findViewById(R.id.categoryTagGroup);
        TagGroupView customs = activity.findViewById(R.id.customTagGroup);
        // Search queries are T9 digit strings, so a name is matched through its keypad digits.
        String fooDigits = T9Utils.toT9Digits("foo");
        assertTrue(search(fooDigits).contains(foo));

        // toggle: the name tag off hides the app from a search by its name; the category chip off drops it
        assertEquals("Foo", ((TagView) names.getChildAt(0)).getText().toString());
        // The first chip in the default group is the entrance's own name. Switching it off removes
        // the name from search, and switching it on again restores it.
        names.getChildAt(0).performClick();
        assertFalse(search(fooDigits).contains(foo));
        names.getChildAt(0).performClick();
        assertTrue(search(fooDigits).contains(foo));
        // Clicking the category chip detaches the category from the entrance, and this is saved to
        // the store at once.
        categories.getChildAt(0).performClick();
        assertFalse(stored(foo).containsTag(category));

        // create a custom tag: its pinyin finds the app
        customs.getChildAt(customs.getChildCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tagNameEditView)).setText("工作");
        dialog.findViewById(android.R.id.button1).performClick();
        // The new chip is placed before the " + " chip, and its pinyin is searchable straight away
        // without any refresh.
        assertEquals(Arrays.asList("工作", " + "), chips(customs));
        assertTrue(search(T9Utils.toT9Digits("gongzuo")).contains(foo));

        // edit it: one chip, renamed
        TagView chip = (TagView) customs.getChildAt(0);
        // The chip's view tag holds the TagInfo it shows. That tag is registered for cleanup in
        // case the delete below is never reached.
        TagInfo custom = (TagInfo) chip.getTag();
        created.add(custom);
        // A long click on a custom chip opens the same dialog prefilled with the tag, and
        // confirming it renames the tag in place.
        chip.performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tagNameEditView)).setText("学习");
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(Arrays.asList("学习", " + "), chips(customs));
        assertTrue(search(T9Utils.toT9Digits("xuexi")).contains(foo));
        // The old reading no longer matches, which shows the tag's pinyin was derived again from
        // the new name.
        assertFalse(search(T9Utils.toT9Digits("gongzuo")).contains(foo));

        // delete it after confirming
        ((TagView) customs.getChildAt(0)).actionView.performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The main looper is idled so the deletion has been applied before the chips and the store
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(" + "), chips(customs));
        assertNull(ObjectBoxManager.getStore().boxFor(TagInfo.class).get(custom.id));
        assertFalse(removeById(stored(foo), custom.id));
    }

    @Test
    public void selectorHidesEntrancesInMultiModeAndFiltersBySearch() {
        List<AppEntranceInfo> apps = installApps("Foo", "Bar");
        AppEntranceInfo foo = apps.get(0);
        SelectorActivity selector = startSelector(new AppEntranceHideStrategy());
        ListView list = selector.findViewById(R.id.list_view);
        // The test expects the list to hold exactly the two entrances installed above.
        assertEquals(2, list.getAdapter().getCount());

        clickRow(selector, "Foo");
        // Hidden apps are recorded by entrance key, and a hidden entrance is also left out of T9
        // search.
        assertTrue(GlobalConfig.getHiddenApps().contains(foo.getKey()));
        assertFalse(search(T9Utils.toT9Digits("foo")).contains(foo));
        assertFalse("multi choice stays open", selector.isFinishing());

        // The options menu is built by hand on a MenuBuilder, so its SearchView can be reached and
        // given a query.
        Menu menu = new MenuBuilder(selector);
        selector.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("ba", false);
        // The list is filtered asynchronously, so the test waits until only one row is left. "ba"
        // matches Bar but not Foo.
        TestUtil.waitFor("the filtered list", () -> list.getAdapter().getCount() == 1);
        assertEquals("Bar", ((StrategyItem) list.getAdapter().getItem(0)).getItemName());
    }

    @Test
    public void selectorPicksAnAppAndAQuickStartItemAndCloses() {
        AppEntranceInfo foo = installApps("Foo").get(0);
        List<String> picked = new ArrayList<>();

        // The strategy is subclassed so the test can record the key of each clicked item instead
        // of acting on it.
        SelectorActivity apps = startSelector(new AppSelectStrategy() {
            @Override
            public void onItemClick(int position, StrategyItem item) {
                picked.add(item.getKey());
            }
        });
        clickRow(apps, "Foo");
        // An app entrance's key is expected to be its package name, com.example.<lowercased
        // label>.
        assertEquals(Arrays.asList("com.example.foo"), picked);
        closesSoon(apps);

        // This strategy binds the picked item to the T9 key "2" in QuickStartStore.
        SelectorActivity keys = startSelector(new T9KeyLongPressStrategy("2"));
        clickRow(keys, "Foo");
        assertEquals(foo.getKey(), QuickStartStore.getItem("2").getKey());
        closesSoon(keys);
    }

    @Test
    public void reloadDerivesPinyinT9AndInitialsFromTheNameOrTheChosenReading() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        TagInfo tag = new TagInfo();
        tag.type = TagInfo.TYPE_CUSTOM;
        tag.name = "工作";
        tag.reload(false);
        assertEquals("gong zuo", tag.pinyinsOriginal);
        assertEquals("gongzuo", tag.pinyins);
        assertEquals("gz", tag.pinyinsInitals);
        // Each letter maps to its keypad digit, and spaces are kept. So g,o,n,g gives 4664 and
        // z,u,o gives 986, which makes "4664 986".
        assertEquals("4664 986", tag.pinyinsT9Original);
        assertEquals("4664986", tag.pinyinsT9);
        // The initials g and z map to the digits 4 and 9.
        assertEquals("49", tag.pinyinsT9Initals);

        // a name with two readings keeps both, '#'-separated
        tag.name = "长";
        // The reading is cleared so that reload derives it again from the new name.
        tag.pinyinsOriginal = null;
        tag.reload(false);
        // The readings are compared as sets, because only their '#' separation is fixed and not
        // their order.
        assertEquals(new HashSet<>(Arrays.asList("chang", "zhang")), new HashSet<>(Arrays.asList(tag.pinyinsOriginal.split("#"))));
        assertEquals(new HashSet<>(Arrays.asList("c", "z")), new HashSet<>(Arrays.asList(tag.pinyinsInitals.split("#"))));
        // The initials c and z map to the digits 2 and 9.
        assertEquals(new HashSet<>(Arrays.asList("2", "9")), new HashSet<>(Arrays.asList(tag.pinyinsT9Initals.split("#"))));

        // a chosen reading stays for a custom tag; an entrance name is read from its name again
        tag.name = "工作";
        tag.type = TagInfo.TYPE_ENTRANCE_NAME;
        tag.pinyinsOriginal = "gong zhuo";
        // An entrance-name tag ignores the reading set just above. Reload derives "gong zuo" from
        // the name again.
        tag.reload(false);
        assertEquals("gong zuo", tag.pinyinsOriginal);
        tag.type = TagInfo.TYPE_CUSTOM;
        tag.pinyinsOriginal = "gong zhuo";
        // A custom tag keeps the reading it was given, even when that reading differs from what
        // the name would give.
        tag.reload(false);
        assertEquals("gong zhuo", tag.pinyinsOriginal);

        // With an empty name, reload leaves the derived fields null.
        tag.name = "";
        tag.reload(false);
        assertNull(tag.pinyins);
        assertNull(tag.pinyinsT9Initals);
    }

    @Test
    public void tagDialogKeepsSpacesInACategoryReadingAndRefusesAnOverlongName() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        TagDetailView view = new TagDetailView(RuntimeEnvironment.getApplication());
        TagInfo category = new TagInfo();
        category.type = TagInfo.TYPE_CATEGORY;
        category.name = "长江";
        // The reading field of a category holds its candidate readings separated by '#'. The view
        // is expected to show one radio button for each reading.
        category.pinyinsOriginal = "chang jiang#zhang jiang";
        view.setTagInfo(category);
        RadioGroup readings = view.findViewById(R.id.pinyinContainer);
        assertEquals(2, readings.getChildCount());
        for (int i = 0; i < readings.getChildCount(); i++) {
            RadioButton button = (RadioButton) readings.getChildAt(i);
            // The text is compared with contentEquals because getText returns a CharSequence
            // rather than a String.
            if ("zhang jiang".contentEquals(button.getText())) button.performClick();
        }
        // Choosing a reading sets pinyins to that reading without spaces, and sets the initials
        // from its syllables.
        assertEquals("zhangjiang", view.getTagInfo().pinyins);
        assertEquals("zj", view.getTagInfo().pinyinsInitals);
        // opened again, the tag keeps the chosen reading
        view.setTagInfo(view.getTagInfo());
        assertEquals("zhang jiang", view.getTagInfo().pinyinsOriginal);

        // a name over eight characters is refused and the earlier one stays
        TagInfo fresh = new TagInfo();
        fresh.type = TagInfo.TYPE_CUSTOM;
        view.setTagInfo(fresh);
        EditText name = view.findViewById(R.id.tagNameEditView);
        name.setText("工作");
        // This second name has nine characters, one more than the limit of eight. It is refused,
        // so both the field and the tag keep the earlier two-character name.
        name.setText("工作一二三四五六七");
        assertEquals("工作", name.getText().toString());
        assertEquals("工作", view.getTagInfo().name);
    }

    @Test
    public void categoriesComeInTheSavedOrderThenUnknownOnesById() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        TagInfo a = category("分类一");
        TagInfo b = category("分类二");
        TagInfo c = category("分类三");
        // The saved order lists ids separated by commas, with a trailing comma. Category b is
        // absent from it.
        GlobalConfig.setCategoryOrder(c.id + "," + a.id + ",");
        // Categories named in the saved order come first, in that order. Those not named follow,
        // ordered by id, which puts b after c and a.
        assertEquals(Arrays.asList(c.id, a.id, b.id), mine(TagRepository.INSTANCE.findCategories(), a, b, c));

        List<String> messages = listen("ACTION_CATEGORY_CHANGED");
        // The item list is passed as a mutable ArrayList. The second CategoryTagItem argument
        // plays no part in this check.
        TagRepository.INSTANCE.saveCategoryOrder(new ArrayList<>(Arrays.asList(
                new CategoryTagItem(b, 0), new CategoryTagItem(c, 0), new CategoryTagItem(a, 0))));
        // The stored order is joined into the same comma-terminated format that setCategoryOrder
        // takes, so the two can be compared as strings.
        assertEquals(b.id + "," + c.id + "," + a.id + ",", joined(GlobalConfig.getCategoryOrder()));
        assertEquals(Arrays.asList(b.id, c.id, a.id), mine(TagRepository.INSTANCE.findCategories(), a, b, c));
        // The new order can be read back at once, but the change message arrives only after the
        // main looper idles.
        ShadowLooper.idleMainLooper();
        assertTrue(messages.contains("ACTION_CATEGORY_CHANGED"));
    }

    // ---- helpers ----

    /** Waits for this test's App.init, after which the app's preferences are this test's. */
    private static void waitForInit() {
        // Both conditions must hold. The app context must be this test's application, and the
        // version list must no longer be empty.
        TestUtil.waitFor("App init", () -> appcontext.AppContextHolder.getContext() == RuntimeEnvironment.getApplication()
                && !GlobalConfig.getVersionList().isEmpty());
    }

    /** Installs one launcher app per label (package com.example.<label>) and loads the entrances as the app does. */
    private List<AppEntranceInfo> installApps(String... labels) {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        for (String label : labels) {
            // Each label installs the package com.example.<lowercased label>, and lookups below
            // use the same name.
            PanelTest.install("com.example." + label.toLowerCase(), label);
        }
        GlobalConfig.setUserAgreementAgreed(true);
        // The cached instance is cleared so the scan runs on a manager created in this test, not
        // on one left behind by an earlier test.
        AppManager.instance = null;
        AppManager.getInstance().scanApps(null);
        SearchItemRepository.refreshEntries(true);
        List<AppEntranceInfo> entries = new ArrayList<>();
        for (String label : labels) {
            // The first entry for each package is taken, so the list follows the order of the
            // labels, with index 0 belonging to the first label.
            entries.add(SearchItemRepository.getEntriesByPackage("com.example." + label.toLowerCase()).get(0));
        }
        return entries;
    }

    private TagInfo category(String name) {
        TagInfo tag = new TagInfo();
        tag.type = TagInfo.TYPE_CATEGORY;
        tag.name = name;
        // reload derives the pinyin fields before the tag is saved. The tag is then recorded for
        // cleanup.
        tag.reload(false);
        tag.save();
        created.add(tag);
        return tag;
    }

    /**
     * Reads the entrance again from its box, so assertions see what was saved rather than the
     * object the test holds in memory.
     */
    private static ISearchItem stored(AppEntranceInfo item) {
        return ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class).get(item.getId());
    }

    /**
     * Loops over a copy so the list can be changed during the loop. Only the first tag with a
     * matching id is removed, and only in memory, so the caller decides whether to save.
     */
    private static boolean removeById(ISearchItem item, long tagId) {
        for (TagInfo tag : new ArrayList<>(item.getTags())) {
            if (tag.id == tagId) {
                item.getTags().remove(tag);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only the given tags' ids, in the order they appear in tags, and drops any other tags
     * the store holds.
     */
    private static List<Long> mine(List<TagInfo> tags, TagInfo... mine) {
        List<Long> ids = new ArrayList<>();
        for (TagInfo tag : mine) ids.add(tag.id);
        List<Long> result = new ArrayList<>();
        for (TagInfo tag : tags) if (ids.contains(tag.id)) result.add(tag.id);
        return result;
    }

    /**
     * Adds a comma after every id, including the last one. An empty list gives an empty string.
     */
    private static String joined(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : ids) builder.append(id).append(',');
        return builder.toString();
    }

    /**
     * The returned list fills with action names as messages arrive. The listener is also kept in
     * listeners so it stays reachable.
     */
    private List<String> listen(String action) {
        List<String> got = new ArrayList<>();
        MessageCenter.MessageListener listener = (msg, bundle) -> got.add(msg);
        listeners.add(listener);
        MessageCenter.register(listener, action);
        return got;
    }

    private static List<ISearchItem> search(String query) {
        AtomicReference<List<ISearchItem>> results = new AtomicReference<>();
        // The task reports its results through the callback, which fills results.
        SearchTask task = new SearchTask(results::set);
        task.updateQuery(query, null);
        // run is called on this thread. The wait below covers results that are delivered after run
        // returns.
        task.run();
        TestUtil.waitFor("search results", () -> results.get() != null);
        return results.get();
    }

    private static List<String> chips(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        // Every child of the group is cast to TagView, so the group must contain chips only.
        for (int i = 0; i < group.getChildCount(); i++) texts.add(((TagView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    /** Starts the selector with a strategy from a screen, as its callers do, and returns the selector. */
    private static SelectorActivity startSelector(Strategy<?> strategy) {
        // A bare activity stands in as the caller. Its shadow records the intent that
        // startSelector fires, and the selector is built from that intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectorActivity.startSelector(caller, strategy);
        return Robolectric.buildActivity(SelectorActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void clickRow(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.list_view);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out 1080 wide and 20000 tall, so the ListView lays
        // out a child view for every row of a short list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView line = row.findViewById(R.id.tv_line1);
            if (line != null && name.contentEquals(line.getText())) {
                // Child indices count from the first visible row, so the adapter position is that
                // offset plus the index.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                // The main looper is idled so the click's handlers and saves finish before the
                // caller checks the results.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached when no laid-out row has a tv_line1 showing this name.
        throw new AssertionError("no row " + name);
    }

    private static void closesSoon(Activity activity) {
        // The main looper is run 250 ms ahead to cover a delayed finish, and then the activity
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(activity.isFinishing());
    }

    private static boolean hasText(View view, String text) {
        // Searches depth first. It returns on the first TextView whose text equals the given text
        // exactly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // ---- Compose: the semantics tree of the activity's compose view ----

    private static void settle() {
        // Five 20 ms steps, 100 ms in all, so Compose can recompose and lay out again before the
        // next lookup.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static List<SemanticsNode> all(Activity activity) {
        // Settles first, so the tree reflects any click or message that was just handled.
        settle();
        List<SemanticsNode> nodes = new ArrayList<>();
        TestUtil.collectSemantics(activity.getWindow().getDecorView(), nodes);
        return nodes;
    }


    private static List<SemanticsNode> descendants(SemanticsNode node) {
        List<SemanticsNode> nodes = new ArrayList<>();
        TestUtil.walkSemantics(node, nodes);
        // Drops the first entry, which is expected to be the node itself, so only the node's
        // descendants remain.
        nodes.remove(0);
        return nodes;
    }

    private static int indexOf(List<SemanticsNode> nodes, SemanticsNode node) {
        // Nodes are matched by id, because each call to all builds new node objects for the same
        // elements.
        for (int i = 0; i < nodes.size(); i++) if (nodes.get(i).getId() == node.getId()) return i;
        return -1;
    }

    private interface NodeTest {
        boolean test(SemanticsNode node);
    }

    /**
     * Returns the first node in list order that passes the test, or null if none does.
     */
    private static SemanticsNode find(List<SemanticsNode> nodes, NodeTest test) {
        for (SemanticsNode node : nodes) if (test.test(node)) return node;
        return null;
    }

    private static SemanticsNode text(Activity activity, String text) {
        // The match is exact against the node's joined text. Nodes without text yield null and
        // never match.
        SemanticsNode node = find(all(activity), n -> text.equals(textOf(n)));
        if (node == null) throw new AssertionError("no text " + text);
        return node;
    }

    private static SemanticsNode described(Activity activity, String description) {
        SemanticsNode node = find(all(activity), n -> {
            SemanticsConfiguration config = n.getConfig();
            // A node matches when one entry of its content-description list equals the given
            // description.
            return config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                    && config.get(SemanticsProperties.INSTANCE.getContentDescription()).contains(description);
        });
        if (node == null) throw new AssertionError("no description " + description);
        return node;
    }

    private static String textOf(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        // Nodes without a text property yield null. Otherwise all of their text parts are joined
        // in order.
        if (!config.contains(SemanticsProperties.INSTANCE.getText())) return null;
        StringBuilder builder = new StringBuilder();
        for (AnnotatedString part : config.get(SemanticsProperties.INSTANCE.getText())) builder.append(part.getText());
        return builder.toString();
    }

    /**
     * Keeps the nodes that have an onClick action, in their original order.
     */
    private static List<SemanticsNode> withClick(List<SemanticsNode> nodes) {
        List<SemanticsNode> result = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) result.add(node);
        }
        return result;
    }

    private static SemanticsNode clickable(SemanticsNode node) {
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        if (node == null) throw new AssertionError("nothing clickable");
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        // Invokes the click action directly and then settles, so the screen has recomposed before
        // the next lookup.
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        settle();
    }
}
