/*
 * Turns app actions into named analytics events and passes them to the PageVisibilityTracker
 * singleton, either as a string map through onEvent or as a single string through
 * onEventWithValue. Every method is static and builds a fresh map per call, so calls share no
 * state beyond the tracker and the GlobalConfig flags read at report time. OpenAppInfo is filled
 * in steps: its constructor copies what the search item offers, the caller sets the remaining
 * fields, and reportOpenApp then drops empty text fields instead of sending them.
 */
package app.analytics;

import android.text.TextUtils;

import com.obdarex.appmanager.ad.data.beans.AdLog;
import com.obdarex.appmanager.deeplink.DeepLinkItem;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.panel.theme.editor.SizeLayoutEditActivity;
import com.obdarex.appmanager.utils.GlobalConfig;

import tracker.PageVisibilityTracker;

import java.util.HashMap;
import java.util.Map;

public abstract class AnalyticsReporter {
    /**
     * 打开应用时记录的信息
     */
    public static class OpenAppInfo {
        /**
         * These fields are left for the caller to set; only pkg, entrance, isFrozen and scheme can
         * be filled by the constructor below.
         */
        public String pkg;
        public String index;
        public String openType;
        public String isFrozen;
        public boolean openSuccess;

        public boolean isSearch;
        public String entrance;
        public String scheme;
        /**
         * Zero means no status was recorded; reportOpenApp turns any other value into
         * freedom_success.
         */
        public int freedomStatus;

        /**
         * A null item, or one that is neither an AppEntranceInfo nor a DeepLinkItem, leaves every
         * field at its default, so reportOpenApp later omits those keys.
         */
        public OpenAppInfo(ISearchItem item) {
            if (item != null) {
                if (item instanceof AppEntranceInfo) {
                    pkg = item.getPkgName();
                    entrance = item.getItemName();
                    // String.valueOf of a boolean is never empty, so app entries always send
                    // is_frozen.
                    isFrozen = String.valueOf(item.isFrozen());
                } else if (item instanceof DeepLinkItem) {
                    entrance = item.getItemName();
                    // Deep-link entries get no pkg or isFrozen, so those keys are absent from
                    // their open_app event.
                    scheme = ((DeepLinkItem) item).getScheme();
                }
            }
        }
    }


    /**
     * 广告锁定事件的记录
     */
    public static void reportAdLock(String name, String event, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("event", event);
        map.put("msg", msg);
        PageVisibilityTracker.getInstance().onEvent("ad_lock", map);
    }

    /**
     * 打开面板时的日志记录
     */
    public static void reportOpenPanel(T9PanelActivity ac) {
        // The size-layout editor is also a T9PanelActivity; returning early keeps its openings out
        // of open_panel.
        if (ac instanceof SizeLayoutEditActivity) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Each setting flag is sent as "1" or "0" rather than true or false.
        map.put("show_new_app_notice", GlobalConfig.isNewAppCardEnable() ? "1" : "0");
        map.put("show_app_open_count", GlobalConfig.isShowOpenCountInPanel() ? "1" : "0");
        map.put("fraze_enable", GlobalConfig.isFrozenEnabled() ? "1" : "0");
        // ac and its panel theme must be non-null here; a null or empty background path gives
        // use_theme_bkg "0".
        map.put("use_theme_bkg", !TextUtils.isEmpty(ac.getPanelTheme().getBackgroundPath()) ? "1" : "0");
        PageVisibilityTracker.getInstance().onEvent("open_panel", map);
    }


    /**
     * 打开app时的日志记录
     */
    public static void reportOpenApp(OpenAppInfo info) {
        // info must be non-null; text fields are added only when non-empty, while is_search,
        // open_success and keyboard_type are always present.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(info.openType)) map.put("open_type", info.openType);
        if (!TextUtils.isEmpty(info.index)) map.put("index", info.index);
        map.put("is_search", String.valueOf(info.isSearch));
        if (!TextUtils.isEmpty(info.pkg)) {
            map.put("pkg", info.pkg);
        }
        if (!TextUtils.isEmpty(info.entrance)) map.put("entrance", info.entrance);
        if (!TextUtils.isEmpty(info.isFrozen)) map.put("is_frozen", info.isFrozen);
        if (!TextUtils.isEmpty(info.scheme)) map.put("scheme", info.scheme);

        // Example: freedomStatus 1 sends "true", 2 or -1 sends "false", and 0 adds no key.
        if (info.freedomStatus != 0) map.put("freedom_success", String.valueOf(info.freedomStatus == 1));

        map.put("open_success", String.valueOf(info.openSuccess));
        // The keyboard type comes from GlobalConfig when the report is made, not from OpenAppInfo.
        map.put("keyboard_type", String.valueOf(GlobalConfig.getT9PanelInputType()));
        PageVisibilityTracker.getInstance().onEvent("open_app", map);
    }

    /**
     * 界面显示时长的记录
     */
    public static void reportScreenShow(String name, long showTime) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        // showTime goes out as decimal text unchanged, e.g. 1500 becomes "1500".
        map.put("duration", String.valueOf(showTime));
        PageVisibilityTracker.getInstance().onEvent("screen_show", map);
    }

    /**
     * 预处理任务的记录
     */
    public static void reportPreTask(String extra, String reason) {
        Map<String, String> map = new HashMap<>();
        // Here the caller picks the key: extra is the key and reason its value, so each pre_task
        // event carries exactly one pair.
        map.put(extra, reason);
        PageVisibilityTracker.getInstance().onEvent("pre_task", map);
    }

    /**
     * 入口菜单的记录
     */
    public static void reportEntranceMenu(Map<String, String> map) {
        // The caller's map is sent as given, so its keys alone make up the entrance_menu payload.
        PageVisibilityTracker.getInstance().onEvent("entrance_menu", map);
    }

    /**
     * 重建任务的记录
     */
    public static void reportRebuildTask(String reason) {
        PageVisibilityTracker.getInstance().onEventWithValue("rebuild_task", reason);
    }

    /**
     * 分享apk的包名
     */
    public static void reportSharePkgName(String pkg) {
        PageVisibilityTracker.getInstance().onEventWithValue("share_apk_pkg_name", pkg);
    }

    /**
     * 出现异常时的log
     */
    public static void reportErrorInfo(String info, String extraInfo) {
        // The parts are joined with " > "; a null part prints as null, e.g. ("io", null) gives "io
        // > null".
        PageVisibilityTracker.getInstance().onEventWithValue("error_info", info + " > " + extraInfo);
    }

    /**
     * 应用隐藏时的记录
     */
    public static void reportHideApp(String pkg) {
        PageVisibilityTracker.getInstance().onEventWithValue("hide_app", pkg);
    }

    /**
     * 广告事件的记录
     */
    public static void reportAdEvent(AdLog adLog, boolean clicked) {
        // A null log sends nothing; event is "1" when clicked and "0" otherwise.
        if (adLog == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("posId", adLog.getPosid());
        map.put("ad_name", adLog.getContent());
        if (clicked) {
            map.put("event", "1");
        } else {
            map.put("event", "0");
        }
        PageVisibilityTracker.getInstance().onEvent("ad_event", map);
    }

    /**
     * 安装了哪个版本
     */
    public static void reportInstallVersion(String version) {
        // Null or empty values send nothing, as in reportStartUpTimeout, reportCreateCategory and
        // reportClickCategory; the other string reports send whatever they receive.
        if (TextUtils.isEmpty(version)) {
            return;
        }
        PageVisibilityTracker.getInstance().onEventWithValue("install_version", version);
    }

    /**
     * 启动超时
     */
    public static void reportStartUpTimeout(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        PageVisibilityTracker.getInstance().onEventWithValue("start_up_over_time", value);
    }

    /**
     * 卡片显示
     */
    public static void reportCardShow(String pkg) {
        Map<String, String> map = new HashMap<>();
        // The argument is sent under card_name, not under a pkg key.
        map.put("card_name", pkg);
        PageVisibilityTracker.getInstance().onEvent("card_show", map);
    }

    /**
     * 输入法类型
     */
    public static void reportInputMethod(int type) {
        PageVisibilityTracker.getInstance().onEventWithValue("input_method", String.valueOf(type));
    }

    /**
     * 创建了分组
     */
    public static void reportCreateCategory(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        PageVisibilityTracker.getInstance().onEventWithValue("create_category", tag);
    }

    /**
     * 打开了分组
     */
    public static void reportClickCategory(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        PageVisibilityTracker.getInstance().onEventWithValue("click_category", tag);
    }

    /**
     * 创建了应用标签
     */
    public static void reportCreateTag(String tag) {
        PageVisibilityTracker.getInstance().onEventWithValue("create_tag", tag);
    }

    /**
     * 引导进入设置界面
     */
    public static void reportGuideIntoSetting(String from) {
        PageVisibilityTracker.getInstance().onEventWithValue("guide_into_setting", from);
    }

    /**
     * app排序方式
     */
    public static void reportAppSortType(int type) {
        PageVisibilityTracker.getInstance().onEventWithValue("app_sort_type", String.valueOf(type));
    }

    /**
     * 设置拼音
     */
    public static void reportCustomPinyin(String word, String pinyin) {
        // word and pinyin are joined with a colon, e.g. "ok" and "ou" give "ok:ou".
        PageVisibilityTracker.getInstance().onEventWithValue("custom_default_pinyin", word + ":" + pinyin);

    }

    /**
     * 设置项点击
     */
    public static void reportSettingItemClick(String text) {
        PageVisibilityTracker.getInstance().onEventWithValue("setting_item_click", text);
    }

    /**
     * 挂件事件
     */
    public static void reportPendant(String pkg) {
        Map<String, String> map = new HashMap<>();
        // The argument is stored under the key event, so each pendant event has a one-pair map.
        map.put("event", pkg);
        PageVisibilityTracker.getInstance().onEvent("pendant", map);
    }
}
