/*
 * Keeps the launcher entrances in a shared static list and answers lookups over that list and over
 * deep links stored in ObjectBox. refreshEntries rebuilds the list in several steps: it queries
 * launcher activities from PackageManager and drops those it judges disabled, then merges them
 * with the stored AppEntranceInfo rows. Rows with no live activity are deleted, new ones are
 * saved, and the result is sorted by pinyin. The lookups read entrances, so they see data only
 * after refreshEntries has filled it. getAllItems and getSearchableItems join that list, minus
 * this app's own package, with deep links read from the database on every call.
 */
package com.obdarex.appmanager.t9;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.deeplink.DeepLinkItem_;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ObjectBoxManager;
import com.obdarex.appmanager.utils.PerfTracer;

import io.objectbox.Box;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

import app.log.Logger;

/**
 * Manages the app's searchable item list.
 *
 * Handles loading and updating:
 * - app entrance info（launcher应用入口）
 * - deep link items（深度链接）
 * - search item queries and filtering
 */
public abstract class SearchItemRepository {

    /**
     * Shared list of launcher entrances, replaced as a whole at the end of refreshEntries and
     * sorted there by compareByPinyin; every lookup below iterates it directly, so it stays empty
     * until the first refresh.
     */
    public static final List<AppEntranceInfo> entrances;

    public static final String[] ownPackages;

    static {
        entrances = new LinkedList<>();
        // Holds this app's own package name, read from the application context when the class is
        // first loaded.
        ownPackages = new String[]{
                AppContextHolder.getContext().getPackageName()
        };
        // Arrays.binarySearch in getNonSelfItems only works on a sorted array, so the array is
        // sorted once here.
        Arrays.sort(ownPackages);
    }

    /**
     * Scans getAllItems, which rebuilds the entrance list and reads every deep link from the
     * database on each call, and returns the first item whose fingerprint equals the argument, or
     * null. TextUtils.equals treats two nulls as equal, so a null argument matches the first item
     * with a null fingerprint.
     */
    public static ISearchItem findByFingerPrint(String fingerPrint) {
        for (ISearchItem item : getAllItems()) {
            if (TextUtils.equals(item.getFingerPrint(), fingerPrint)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first entry of tags whose name matches per equalTagName, or null for a null tag
     * or no match; tags itself must not be null. deduplicateTags uses it against its list of
     * first-seen tags.
     */
    public static TagInfo findSameTag(TagInfo tag, List<TagInfo> tags) {
        if (null == tag) {
            return null;
        }
        for (TagInfo item : tags) {
            if (tag.equalTagName(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Reads every stored deep link, searchable or not, straight from the ObjectBox store.
     */
    public static List<DeepLinkItem> getAllDeepLinks() {
        return ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).getAll();
    }

    /**
     * Own-package entrances are left out, then only deep links flagged searchable are appended, so
     * entrances come before deep links in the result.
     */
    public static List<ISearchItem> getSearchableItems() {
        List<ISearchItem> items = new LinkedList<>();
        items.addAll(getNonSelfItems());
        items.addAll(getSearchableDeepLinks());
        return items;
    }

    /**
     * Same as getSearchableItems but with every deep link, so findByFingerPrint can also find deep
     * links that are not searchable.
     */
    public static List<ISearchItem> getAllItems() {
        List<ISearchItem> items = new LinkedList<>();
        items.addAll(getNonSelfItems());
        items.addAll(getAllDeepLinks());
        return items;
    }

    /**
     * Starts from getSearchableItems, removes items whose key is in the hidden-apps list, and
     * then, unless frozen apps are set to show, removes frozen items. The list is newly built by
     * getSearchableItems, so these removals leave entrances untouched.
     */
    public static List<ISearchItem> getFilteredSearchItems() {
        List<ISearchItem> items = getSearchableItems();
        List<String> hiddenApps = GlobalConfig.getHiddenApps();
        Iterator<ISearchItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (hiddenApps.contains(iterator.next().getKey())) {
                iterator.remove();
            }
        }
        if (!GlobalConfig.isShowFrozenApp()) {
            iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isFrozen()) {
                    iterator.remove();
                }
            }
        }
        return items;
    }

    /**
     * Returns the first deep link whose scheme equals the argument, or null when none does.
     */
    public static DeepLinkItem findDeepLinkByScheme(String scheme) {
        return ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).query(DeepLinkItem_.scheme.equal(scheme)).build().findFirst();
    }

    public static List<DeepLinkItem> getSearchableDeepLinks() {
        return ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).query().equal(DeepLinkItem_.searchable, true).build().find();
    }

    public static AppEntranceInfo findEntryByComponent(String packageName, String className) {
        // A null or empty package or class name returns null at once; otherwise the first entrance
        // matching both names is returned, or null.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            return null;
        }

        for (AppEntranceInfo item : entrances) {
            if (TextUtils.equals(packageName, item.getPkgName()) && TextUtils.equals(className, item.getClsName())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Compares the stored id field and returns the first match, or null.
     */
    public static AppEntranceInfo findEntryById(long id) {
        for (AppEntranceInfo item : entrances) {
            if (item.id == id) {

                return item;
            }
        }
        return null;
    }

    public static List<ISearchItem> getNonSelfItems() {
        List<ISearchItem> items = new LinkedList<>();
        for (ISearchItem item : entrances) {
            // A negative binarySearch result means the package is not one of ownPackages, so only
            // entrances of other packages are kept.
            if (Arrays.binarySearch(ownPackages, item.getPkgName()) < 0) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Collects every entrance of one package, in list order; a package can own several launcher
     * activities.
     */
    public static List<AppEntranceInfo> getEntriesByPackage(String pkgName) {
        List<AppEntranceInfo> items = new LinkedList<>();
        for (AppEntranceInfo item : entrances) {
            if (TextUtils.equals(item.getPkgName(), pkgName)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Orders by the default tag's pinyin; an entrance without one sorts after those that have one.
     */
    public static int compareByPinyin(AppEntranceInfo first, AppEntranceInfo second) {
        String a = pinyinOf(first);
        String b = pinyinOf(second);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        // Plain String ordering; for example "bai" against "an" gives a positive number, so "an"
        // comes first.
        return a.compareTo(b);
    }

    private static String pinyinOf(AppEntranceInfo item) {
        // Returns null for a null entrance or one without a default tag; otherwise it returns the
        // default tag's pinyinsOriginal, which may itself be null.
        if (null == item || null == item.getDefaultTag()) {
            return null;
        }
        return item.getDefaultTag().pinyinsOriginal;
    }

    public static void refreshEntries(boolean forceReload) {
        PerfTracer.entryLoadSpan.stop();

        // Existing entrances are reloaded when forced or when the stored data version is below 7,
        // the version written at the end; new entrances are always reloaded below.
        boolean reloadEnabled = forceReload || GlobalConfig.getEntranceDataVersion() < 7;
        List<AppEntranceInfo> all = new LinkedList<>();
        PerfTracer.systemDataSpan.stop();

        PackageManager pmAgent = AppContextHolder.getContext().getPackageManager();
        List<ResolveInfo> availableEntries;
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The query flags differ depending on whether frozen apps are to be shown.
            int flags = GlobalConfig.isShowFrozenApp()
                    ? 576
                    : 64;
            availableEntries = pmAgent.queryIntentActivities(intent, flags);
            Iterator<ResolveInfo> iterator = availableEntries.iterator();
            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                int stateFlag;
                // With the V2 filter, an activity stays only if AppManager knows its package, the
                // app is not frozen unless frozen apps are shown, and the activity itself is
                // enabled.
                if (GlobalConfig.isNewLoaderFilterV2()) {
                    AppInfo appInfo = AppManager.getInstance().getAppByPackage(info.activityInfo.packageName);
                    if (null != appInfo && (GlobalConfig.isShowFrozenApp() || !appInfo.isFrozen()) && info.activityInfo.enabled) {
                        continue;
                    }
                    iterator.remove();
                    continue;
                }
                // Reading the component setting may throw; the failure is logged and treated as 0,
                // which is COMPONENT_ENABLED_STATE_DEFAULT and so counts as enabled.
                try {
                    stateFlag = pmAgent.getComponentEnabledSetting(ComponentName.createRelative(
                            info.activityInfo.packageName,
                            info.activityInfo.name));
                } catch (Exception e) {
                    Logger.error(e);
                    stateFlag = 0;
                }
                // Enabled, default and disabled-until-used states keep the activity; any other
                // state drops it unless frozen apps are shown and the app is frozen. A kept state
                // still drops the activity when its enabled flag is false.
                boolean enabled = stateFlag == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        || stateFlag == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                        || stateFlag == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
                if (!enabled) {
                    AppInfo appInfo = AppManager.getInstance().getAppByPackage(info.activityInfo.packageName);
                    if (GlobalConfig.isShowFrozenApp() && null != appInfo && appInfo.isFrozen()) {
                        continue;
                    }
                    iterator.remove();
                } else if (!info.activityInfo.enabled) {
                    iterator.remove();
                }
            }
        }
        PerfTracer.systemDataSpan.start();
        PerfTracer.databaseReadSpan.stop();
        Box<AppEntranceInfo> box = ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class);
        // Every stored entrance row is read; a null result leaves all empty, so every activity
        // then becomes a new entrance.
        List<AppEntranceInfo> list = box.getAll();
        if (null != list) {
            all.addAll(list);
        }
        PerfTracer.databaseReadSpan.start();

        PerfTracer.mergeSpan.stop();
        // pending starts as every live activity; each one matched to a stored row is removed, so
        // only new activities remain afterwards.
        List<ResolveInfo> pending = new LinkedList<>(availableEntries);
        // A stored row stays only if some pending activity has the same package and class and
        // AppManager knows the package; the activity and app info are then attached. When the
        // component matches but the package is unknown, the loop breaks with matched false and the
        // row is deleted like any row without a live activity.
        Iterator<AppEntranceInfo> iterator = all.iterator();
        while (iterator.hasNext()) {
            AppEntranceInfo old = iterator.next();
            boolean matched = false;
            Iterator<ResolveInfo> iterator2 = pending.iterator();
            while (iterator2.hasNext()) {
                ResolveInfo newItem = iterator2.next();
                if (null == newItem.activityInfo) {
                    continue;
                }
                if (!TextUtils.equals(old.getPkgName(), newItem.activityInfo.packageName)
                        || !TextUtils.equals(old.getClsName(), newItem.activityInfo.name)) {
                    continue;
                }
                AppInfo appInfo = AppManager.getInstance().getAppByPackage(newItem.activityInfo.packageName);
                if (null == appInfo) {
                    Logger.debug("package not found:" + newItem.activityInfo.packageName);
                    break;
                }
                matched = true;
                old.setResolveInfo(newItem);
                old.appInfo = appInfo;
                iterator2.remove();
                break;
            }
            if (!matched) {
                // Deletes the row from the database as well as from the working list, so the
                // entrance does not come back on the next refresh.
                box.remove(old);
                iterator.remove();
            }
        }
        PerfTracer.mergeSpan.start();
        PerfTracer.rebuildSpan.stop();
        if (reloadEnabled) {
            for (AppEntranceInfo item : all) {
                item.reload();
            }
        }
        PerfTracer.rebuildSpan.start();

        PerfTracer.databaseUpdateSpan.stop();
        // Each activity left in pending becomes a new entrance, reloaded and saved at once; one
        // whose package AppManager does not know is skipped and not saved.
        for (ResolveInfo info : pending) {
            AppInfo appInfo = AppManager.getInstance().getAppByPackage(info.activityInfo.packageName);
            if (null == appInfo) {
                Logger.debug("package not found:" + info.activityInfo.packageName);
                continue;
            }
            AppEntranceInfo item = new AppEntranceInfo();
            item.setResolveInfo(info);
            item.appInfo = appInfo;
            item.reload();
            item.save();
            all.add(item);
            if (null != info.activityInfo) {
                PerfTracer.log("新增应用到数据库：" + info.resolvePackageName + "," + info.activityInfo.name);
            }
        }
        PerfTracer.databaseUpdateSpan.start();
        // Runs before the data version is raised to 7, since it only acts while the stored version
        // is 1 or less. It works on the new list, as entrances is refilled only below.
        deduplicateTags(all);
        PerfTracer.sortSpan.stop();
        // Sorting happens before the swap, so entrances holds the sorted list once refilled.
        Collections.sort(all, SearchItemRepository::compareByPinyin);
        entrances.clear();
        entrances.addAll(all);
        PerfTracer.sortSpan.start();
        // Written last, so a later call with forceReload false skips reloading existing entrances.
        GlobalConfig.setEntranceDataVersion(7);
        PerfTracer.entryLoadSpan.start();
    }

    /**
     * For each given entrance, a type 4 tag whose name matches an earlier one is replaced by that
     * first instance. The duplicate is deleted and the entrance saved. Runs only while the stored
     * data version is 1 or less.
     */
    public static void deduplicateTags(List<AppEntranceInfo> items) {
        if (GlobalConfig.getEntranceDataVersion() <= 1) {
            Box<AppEntranceInfo> entranceBox = ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class);
            Box<TagInfo> tagBox = ObjectBoxManager.getStore().boxFor(TagInfo.class);
            List<TagInfo> cached = new LinkedList<>();
            for (AppEntranceInfo entry : items) {
                // Walks a copy of the entry's tags, since removeTag and addTag change the entry's
                // tag list inside the loop.
                List<TagInfo> tags = new LinkedList<>(entry.getTags());
                for (TagInfo tag : tags) {
                    if (tag.type != TagInfo.TYPE_CUSTOM) {
                        continue;
                    }
                    TagInfo matched = findSameTag(tag, cached);
                    if (null == matched) {
                        // cached holds the first instance of each name across all entries in the
                        // order given. For example, if entries A and B both carry a custom tag
                        // named "work", A's tag is cached, and B's copy is deleted so that B
                        // points at A's tag.
                        cached.add(tag);
                        continue;
                    }
                    entry.removeTag(tag);
                    tagBox.remove(tag);
                    entry.addTag(matched);
                    // The entry is saved after every replacement, so an entry with two duplicates
                    // is put twice.
                    entranceBox.put(entry);
                }
            }
        }
    }
}
