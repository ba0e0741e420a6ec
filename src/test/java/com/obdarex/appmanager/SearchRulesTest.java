/*
 * Robolectric tests of the T9 panel's search rules: letters mapped to keypad digits; entries
 * matched by pinyin initials, full pinyin or fuzzy search, with the priority each match yields;
 * results ordered by score or by other keys; and stored entries refreshed as packages come, go or
 * are disabled. nameTag and item build a name tag and an entry around it without touching the
 * store. The refresh tests use PanelTest's helpers to install fake packages and reload. Tests that
 * touch ObjectBox skip themselves on hosts other than x86_64.
 */
package com.obdarex.appmanager;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.SearchTask;
import com.obdarex.appmanager.t9.T9Utils;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ObjectBoxManager;
import com.obdarex.appmanager.utils.SearchItemSorter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the panel's search rests on, and the refresh of the searchable entries. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    static TagInfo nameTag(String name) {
        TagInfo tag = new TagInfo();
        tag.type = TagInfo.TYPE_ENTRANCE_NAME;
        tag.name = name;
        // reload fills in the tag's pinyin readings and their digit forms, which matchItem reads.
        tag.reload(false);
        return tag;
    }

    static AppEntranceInfo item(TagInfo tag) {
        AppEntranceInfo item = new AppEntranceInfo();
        item.getTags().add(tag);
        return item;
    }

    static HashSet<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void lettersBecomeTheirKeypadDigitsAndWordsTheirInitials() {
        // Each letter becomes its keypad digit and the space is dropped: w=9, e=3, i=4, x=9, i=4,
        // n=6 gives 934946.
        assertEquals("934946", T9Utils.toT9Digits("wei xin"));
        // This variant keeps spaces and the '#' separator: "wx" gives 99, "wei" gives 934 and
        // "xin" gives 946.
        assertEquals("99#934 946", T9Utils.toT9DigitsKeepSpaces("wx#wei xin", true));
        // a character on no key is pressed as 1
        assertEquals("2120", T9Utils.toT9Digits("a-b0"));
        // Each word gives its first letter, and the lists are joined with '#': "wei xin" gives wx
        // and "bai du" gives bd.
        assertEquals("wx#bd", T9Utils.initialsOf(Arrays.asList("wei xin", "bai du")));
    }

    @Test
    public void aNameWithSeveralReadingsKeepsEachAndIsFoundByAny() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        PanelTest.waitForInit();
        TagInfo tag = nameTag("重庆");
        // A character with two readings gives both pinyins, joined by SEPARATOR, and both
        // initials.
        assertEquals(set("zhongqing", "chongqing"), set(tag.pinyins.split(T9Utils.SEPARATOR)));
        // zq and cq
        assertEquals(set("97", "27"), set(tag.pinyinsT9Initals.split(T9Utils.SEPARATOR)));
        SearchTask task = new SearchTask(null);
        // Either reading's initials match with priority 8; 2466 is "chon", a prefix of the full
        // pinyin "chongqing", and matches with 6.
        assertEquals(8, task.matchItem(item(tag), "97").priority);
        assertEquals(8, task.matchItem(item(tag), "27").priority);
        assertEquals(6, task.matchItem(item(tag), "2466").priority);
    }

    @Test
    public void initialsThenFullPinyinThenFuzzyAsTheSearchSettingsSay() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        PanelTest.waitForInit();
        AppEntranceInfo wechat = item(nameTag("微信"));
        SearchTask task = new SearchTask(null);
        // 99 is the initials wx, giving priority 8; 9349 is "weix", a prefix of the full pinyin
        // "weixin", giving 6.
        assertEquals(8, task.matchItem(wechat, "99").priority);
        assertEquals(6, task.matchItem(wechat, "9349").priority);
        // 9-3-6 in order but not side by side: only the fuzzy search finds it, and it is off by default
        assertNull(task.matchItem(wechat, "936"));
        GlobalConfig.setFuzzySearch(true);
        assertEquals(2, task.matchItem(wechat, "936").priority);
        GlobalConfig.setInitialsSearch(false);
        // With initials search off, 99 is found only by the fuzzy search at priority 2; the same
        // goes for 9349 once standard search is off.
        assertEquals(2, task.matchItem(wechat, "99").priority);
        GlobalConfig.setStandardSearch(false);
        assertEquals(2, task.matchItem(wechat, "9349").priority);

        // the T26 keyboard types letters
        GlobalConfig.setInitialsSearch(true);
        // Input type 1 makes queries letters, so the letters wx match and the digits 99 no longer
        // do.
        GlobalConfig.setT9PanelInputType(1);
        assertEquals(8, task.matchItem(wechat, "wx").priority);
        assertNull(task.matchItem(wechat, "99"));
    }

    @Test
    public void sortByMatchScoresEachReadingOnItsOwn() {
        PanelTest.waitForInit();
        GlobalConfig.setT9PanelAppSearchSort(1);
        SearchTask task = new SearchTask(null);
        SearchTask.MatchResult whole = new SearchTask.MatchResult(null);
        // "94" covers the whole of the first reading "94", so position 0 and score 1; against
        // "9466" it covers 2 of 4 digits, so the score is 0.5.
        task.applyMatch("94", "94#74", whole);
        assertEquals(0, whole.position);
        assertEquals(1f, whole.score, 0.001f);
        SearchTask.MatchResult half = new SearchTask.MatchResult(null);
        task.applyMatch("94", "9466#7466", half);
        assertEquals(0.5f, half.score, 0.001f);
        assertTrue(whole.sortKey() > half.sortKey());
    }

    @Test
    public void resultsSortByOpenCountMatchOrLastOpenTime() {
        PanelTest.waitForInit();
        AppEntranceInfo a = new AppEntranceInfo();
        AppEntranceInfo b = new AppEntranceInfo();
        AppEntranceInfo c = new AppEntranceInfo();
        a.openCount = 5;
        b.openCount = 1;
        c.openCount = 3;
        a.setPriority(1);
        b.setPriority(9);
        c.setPriority(5);
        a.setLastOpenTime(200);
        b.setLastOpenTime(100);
        c.setLastOpenTime(300);
        List<ISearchItem> items = new ArrayList<>(Arrays.asList(a, b, c));
        // Order 0 ranks by open count (5, 3, 1 gives a, c, b), order 1 by match priority (9, 5, 1
        // gives b, c, a) and order 3 by last open time, latest first (300, 200, 100 gives c, a,
        // b).
        SearchItemSorter.INSTANCE.sortItems(items, 0);
        assertEquals(Arrays.asList(a, c, b), items);
        SearchItemSorter.INSTANCE.sortItems(items, 1);
        assertEquals(Arrays.asList(b, c, a), items);
        SearchItemSorter.INSTANCE.sortItems(items, 3);
        assertEquals(Arrays.asList(c, a, b), items);
        // the retired order 2 reads as 3 (last opened first)
        GlobalConfig.setT9PanelAppSearchSort(2);
        assertEquals(3, GlobalConfig.getT9PanelAppSearchSort());
    }

    @Test
    public void refreshAddsNewAppsDropsRemovedOnesAndBringsBackReEnabledOnes() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        PanelTest.waitForInit();
        GlobalConfig.setUserAgreementAgreed(true);
        // Frozen apps are not shown, so the app disabled below is expected to drop out of the
        // entries.
        GlobalConfig.setShowFrozenAppEnable(false);
        PanelTest.install("org.example.a", "Alpha");
        PanelTest.install("org.example.b", "Beta");
        PanelTest.load();
        assertNotNull(PanelTest.entry("org.example.a"));
        AppEntranceInfo beta = PanelTest.entry("org.example.b");
        assertNotNull(beta);

        PackageManager pm = PanelTest.app().getPackageManager();
        // B loses its launcher activity and its package, C is installed and A is disabled; after
        // the reload A and B have no entry, B's row is gone from the store, and C has an entry.
        shadowOf(pm).removeActivity(new ComponentName("org.example.b", "org.example.b.Main"));
        shadowOf(pm).removePackage("org.example.b");
        PanelTest.install("org.example.c", "Gamma");
        pm.setApplicationEnabledSetting("org.example.a", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        PanelTest.load();
        assertNull(PanelTest.entry("org.example.a"));
        assertNull(PanelTest.entry("org.example.b"));
        assertNull(ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class).get(beta.id));
        assertNotNull(PanelTest.entry("org.example.c"));

        // Re-enabling A brings it back on the next load.
        pm.setApplicationEnabledSetting("org.example.a", PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        PanelTest.load();
        List<String> names = new ArrayList<>();
        for (ISearchItem item : SearchItemRepository.getNonSelfItems()) {
            names.add(item.getItemName());
        }
        // sorted by pinyin
        assertEquals(Arrays.asList("Alpha", "Gamma"), names);
    }

    /**
     * The entry's first custom tag, or null if it has none.
     */
    static TagInfo customTag(AppEntranceInfo entry) {
        for (TagInfo tag : entry.getTags()) {
            if (tag.type == TagInfo.TYPE_CUSTOM) return tag;
        }
        return null;
    }

    @Test
    public void firstRefreshAfterAnUpgradeFromDataVersion1MergesCustomTagsOfOneName() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        PanelTest.waitForInit();
        GlobalConfig.setUserAgreementAgreed(true);
        PanelTest.install("org.example.a", "Alpha");
        PanelTest.install("org.example.b", "Beta");
        PanelTest.load();
        for (String pkg : Arrays.asList("org.example.a", "org.example.b")) {
            TagInfo work = new TagInfo();
            work.type = TagInfo.TYPE_CUSTOM;
            work.name = "工作";
            work.reload(false);
            AppEntranceInfo entry = PanelTest.entry(pkg);
            entry.getTags().add(work);
            entry.save();
        }
        // Setting data version 1 and clearing the loaded entries makes the next load act as the
        // first one after an upgrade.
        GlobalConfig.setEntranceDataVersion(1);
        // a fresh start: nothing loaded yet
        SearchItemRepository.entrances.clear();
        PanelTest.load();
        TagInfo a = customTag(PanelTest.entry("org.example.a"));
        TagInfo b = customTag(PanelTest.entry("org.example.b"));
        // The two custom tags with the same name now share one id, and the data version has been
        // raised to 7.
        assertEquals(a.id, b.id);
        assertEquals(7, GlobalConfig.getEntranceDataVersion());
    }
}
