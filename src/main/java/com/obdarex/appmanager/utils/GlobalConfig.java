/*
 * Stores user preferences and app state in PreferenceHelper, pairing a private key constant with
 * static getters and setters. Getters fall back to a default when a key is unset. Several values
 * are encoded strings: comma lists for versions, category order and new-app cards, and JSON for
 * the hidden-app list, user config, search card and feed screens. A few setters also act right
 * away: they report to AnalyticsReporter, toggle Logger, notify FeedScreenListObserver or post a
 * MessageCenter event. Read-modify-write helpers load the stored value on each call and write the
 * whole value back.
 */
package com.obdarex.appmanager.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.card.cards.category.AppCategoryCardInfo;
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardInfo;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCardInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen;
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreen;
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreenListParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.obdarex.smartdrawer.R;

import app.analytics.AnalyticsReporter;
import appcontext.AppContextHolder;
import card.CardRegistry;
import observer.FeedScreenListObserver;
import app.log.CollectionUtils;
import app.log.DensityUtils;
import app.log.JsonUtils;
import app.log.Logger;
import util.PreferenceHelper;

/**
 * 全局属性配置，保存用户的偏好设置等
 **/
public abstract class GlobalConfig {
    private static final String KEY_LAST_VERSION = "last_version";      //最新版本
    private static final String KEY_IS_GUIDE_SHOWED = "guide_showed";   //新手引导是否已经展示

    private static final String KEY_THEME_BKG_ALPHA_UPDATED = "theme_bkg_alpha_updated";   //背景透明度是否升级过
    private static final String KEY_ENTRANCE_DATA_VERSION = "entrance_data_version";   //保存数据版本号

    private static final String KEY_IS_FROZEN_ENABLE = "frozen_enable";   //是否激活了冻结应用

    private static final String KEY_VERSION_LIST = "version_list";      //版本列表
    private static final String KEY_USER_UUID = "user_uuid";      //用户的唯一标识
    private static final String KEY_USER_CONFIG = "user_config";      //用户配置

    private static final String SETTING_RIGHT_BOTTOM_TYPE_2 = "SETTING_RIGHT_BOTTOM_TYPE_2";      //右下角快捷设置的类型

    private static final String KEY_T9_SEARCH_LIST_REVERSE = "t9_search_list_reverse_2";
    private static final String KEY_TIPS_REQUEST_TIME = "tips_request_time";
    private static final String KEY_TIPS_VERSION = "tips_version";
    private static final String KEY_TIPS = "tips";
    private static final String KEY_READ_TIPS = "read_tips";
    private static final String KEY_HIDE_TIPS_IN_HOME = "hide_tips_in_home";
    private static final String KEY_LAST_SHOW_TIPS = "last_show_tips";
    private static final String KEY_LOCAL_THEME_LOADED_V2 = "local_theme_loaded_v2";    //本地主题是否存入了数据库
    private static final String KEY_LOG_ENABLE = "log_enable";   //是否记录日志
    private static final String KEY_DEBUG_SHOW_PRIORITY = "debug_show_priority"; //调试开关，展示应用的优先级
    private static final String KEY_USER_AGREEMENT_AGREED = "user_agreement_agreed"; //是否已同意用户协议
    private static final String KEY_QUERY_ALL_APP_ALERT_CLOSED = "query_all_app_alert_closed"; //单次关闭查询所有应用提示
    private static final String KEY_SHOW_CATEGORY_IN_KEYBOARD = "show_category_in_keyboard"; //在九宫格里展示分类信息

    private static final String KEY_FROZEN_PKG_LIST = "frozen_pkg_list"; //冻结应用列表
    private static final String KEY_ALL_APPS_PERMISSION_NOTIFY_SHOW = "all_apps_permission_notify_show"; //全量应用权限使用对话框弹出过了

    private static final String KEY_CATEGORY_ORDER = "category_order";      //分类排序
    private static final String KEY_SEARCH_CARD_INFO = "search_card_info";  //搜索卡片的配置信息
    private static final String KEY_FEED_PAGE_LIST = "feed_page_list";
    private static final String KEY_FEED_SCREEN_LIST = "feed_screen_list";

    private static final String SETTING_T9_PANEL_APP_SORT = "SETTING_T9_PANEL_APP_SORT";         //掌上应用面板的应用排序方式
    private static final String SETTING_T9_PANEL_APP_SEARCH_SORT = "SETTING_T9_PANEL_APP_SEARCH_SORT";         //掌上应用面板的应用搜索排序方式
    /**
     * The stored key is this exact string, so changing its spelling would leave values saved under
     * the old spelling unread.
     */
    private static final String SETTING_T9_PANEL_INPUT_TYPPE = "SETTING_T9_PANEL_INPUT_TYPPE";             //掌上应用面板的输入类型
    private static final String SETTING_T9_PANEL_HIDE_APP_ENTRANCE = "SETTING_T9_PANEL_HIDE_APP_ENTRANCE"; //掌上应用面板隐藏的应用入口
    private static final String KEY_NEW_APP_CARD_LIST = "new_app_card_list"; //新安装的应用卡片
    private static final String KEY_NEW_APP_CARD_CHECK_TIME = "new_app_card_check_time"; //新安装的应用卡片
    private static final String KEY_NEW_APP_CARD_ENABLE = "new_app_card_enable"; //新安装的应用卡片

    private static final String SETTING_T9_VIBRATION = "SETTING_T9_VIBRATION";               //掌上应用面板的震动

    private static final String KEY_T9_PANEL_THEME_INDEX = "t9_panel_theme_index";//掌上应用面板的主题
    private static final String KEY_T9_PANEL_LIGHT_THEME_INDEX = "t9_panel_light_theme_index";//掌上应用面板的主题
    private static final String KEY_T9_PANEL_DARK_THEME_INDEX = "t9_panel_dark_theme_index";//掌上应用面板的主题
    /**
     * The stored key has no "SETTING_" prefix, unlike the constant name, so search by the string
     * when looking for this value.
     */
    private static final String SETTING_T9_PANEL_OPEN_COUNT = "T9_PANEL_OPEN_COUNT";

    private static final String KEY_APP_THEME = "app_theme";   //应用的主题

    private static final String KEY_AUTO_SWITCH_THEME = "auto_switch_theme";   //应用是否需要自动切换日夜主题
    private static final String KEY_LOCAL_THEME_LOADED = "local_theme_loaded";    //本地主题是否存入了数据库

    /**
     * 图标点击行为
     **/
    private static final String KEY_ICON_LONG_CLICK = "icon_long_click";

    private static final String KEY_ICON_PACK = "icon_pack"; //图标样式
    private static final String KEY_IS_SHOW_FROZEN_APP_ENABLE = "show_frozen_app_enable";     //是否展示冻结应用

    private static final String KEY_IS_AUTO_OPEN = "auto_open";  //是否自动打开掌上应用
    private static final String KEY_IS_HIDE_IN_RECENT = "hide_in_recent";           //隐藏在最近任务列表中
    private static final String KEY_IS_FREEDOM_WINDOW_OPTION = "freedom_window_option"; //自由窗口方式
    private static final String KEY_IS_AD_ABANDONED = "abandon_ad"; //是否放弃广告
    private static final String KEY_IS_DEBUG_MODE = "debug_mode"; //是否进入调试模式
    private static final String KEY_IS_TEST_INTERFACE = "test_interface"; //是否进入测试界面
    private static final String KEY_IS_NEW_LOADER_FILTER_V2 = "new_loader_filter_v2"; //是否使用新加载器的过滤方案
    private static final String KEY_FUZZY_SEARCH = "fuzzy_search"; //是否支持模糊搜索
    private static final String KEY_IS_INITIALS_SEARCH = "initials_search"; //是否支持首字母搜索
    private static final String KEY_IS_STANDARD_SEARCH = "standard_search"; //是否支持标准搜索
    private static final String KEY_IS_SHOW_OPEN_COUNT_IN_PANEL = "showOpenCountInPanel"; //在掌上应用面板中展示应用打开次数

    private static final String KEY_AD_CONFIG = "ad_config"; //广告配置信息
    private static final String KEY_AD_CONFIG_REQUEST_TIME = "ad_config_request_time"; //广告配置信息拉取时间

    private static final String KEY_HAS_IMPORT_DEFAULT_SEARCH_ENGINES = "default_search_engine_imported"; //是否导入过默认搜索引擎
    private static final String KEY_KEYBOARD_INITIAL_STATE = "keyboard_initial_state"; //键盘的初始状态
    private static final String KEY_KEYBOARD_LAST_STATE = "keyboard_last_state"; //上一次键盘的状态

    /**
     * getAppTheme reads this at call time as its fallback, so whatever it holds then becomes the
     * theme for users who never chose one. Until it is assigned, it is 0.
     */
    public static int defaultAppTheme;
    public static int defaultValue = 1;

    public static int getLastVersion() {
        return PreferenceHelper.getInt(KEY_LAST_VERSION, 0);
    }

    public static void setLastVersion(int version) {
        PreferenceHelper.putInt(KEY_LAST_VERSION, version);
    }

    /**
     * Appends without de-duplication and returns the new list. "" plus 5 gives "5", then 6 gives
     * "5,6", and a second 6 gives "5,6,6".
     */
    public static String appendVersion(int version) {
        String versionList = getVersionList();
        String newVersionList;
        if (TextUtils.isEmpty(versionList)) {
            newVersionList = String.valueOf(version);
        } else {
            newVersionList = versionList + "," + version;
        }
        PreferenceHelper.putString(KEY_VERSION_LIST, newVersionList);
        return newVersionList;
    }

    /**
     * Returns the first entry of the version list as an int, or 0 when the list is empty or that
     * entry doesn't parse. For example, "5,6" gives 5.
     */
    public static int getFirstVersion() {
        String versionList = getVersionList();
        if (TextUtils.isEmpty(versionList)) {
            return 0;
        } else {
            String[] versions = versionList.split(",");
            // A non-empty list can still split to nothing: "," splits to an empty array because
            // trailing empty strings are dropped, so that case returns 0 here.
            if (CollectionUtils.isEmpty(versions)) {
                return 0;
            }
            try {
                // A first entry that isn't a number, as in "x,6", falls to the catch and gives 0.
                return Integer.parseInt(versions[0]);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static String getVersionList() {
        return PreferenceHelper.getString(KEY_VERSION_LIST, "");
    }

    /**
     * Creates a random UUID on the first call and stores it, so every later call returns that same
     * value unless the stored key is removed.
     */
    public static String getUserUuid() {
        String userUuid = PreferenceHelper.getString(KEY_USER_UUID, null);
        if (TextUtils.isEmpty(userUuid)) {
            userUuid = UUID.randomUUID().toString();
            PreferenceHelper.putString(KEY_USER_UUID, userUuid);
        }
        return userUuid;
    }

    /**
     * A missing value or unreadable JSON both produce a default UserConfig. That default is
     * written back at once, so the next read parses it instead of building a new one.
     */
    public static UserConfig getUserConfig() {
        String userConfigJson = PreferenceHelper.getString(KEY_USER_CONFIG, null);
        if (TextUtils.isEmpty(userConfigJson)) {
            UserConfig userConfig = new UserConfig();
            saveUserConfig(userConfig);
            return userConfig;
        }
        UserConfig userConfig = (UserConfig) JsonUtils.fromJson(userConfigJson, UserConfig.class);
        // A null here is handled like an unreadable stored value.
        if (userConfig == null) {
            userConfig = new UserConfig();
            saveUserConfig(userConfig);
        }
        return userConfig;
    }

    public static void saveUserConfig(UserConfig userConfig) {
        PreferenceHelper.putString(KEY_USER_CONFIG, JsonUtils.toJson(userConfig));
    }

    public static boolean isGuideShowed() {
        return PreferenceHelper.getBoolean(KEY_IS_GUIDE_SHOWED);
    }

    public static void setGuideShowed(boolean guideShowed) {
        PreferenceHelper.putBoolean(KEY_IS_GUIDE_SHOWED, guideShowed);
    }

    public static boolean isAutoOpen() {
        return PreferenceHelper.getBoolean(KEY_IS_AUTO_OPEN);
    }

    public static void setAutoOpen(boolean autoOpen) {
        PreferenceHelper.putBoolean(KEY_IS_AUTO_OPEN, autoOpen);
    }

    /**
     * When frozen apps are enabled, the stored choice is ignored and the result is true. Otherwise
     * the stored choice is used, with true as the default.
     */
    public static boolean isShowFrozenApp() {
        if (isFrozenEnabled()) {
            //如果已经启用了冻结应用，则强制展示冻结应用
            return true;
        }

        return PreferenceHelper.getBoolean(KEY_IS_SHOW_FROZEN_APP_ENABLE, true);
    }

    public static void setShowFrozenAppEnable(boolean showFrozenAppEnable) {
        PreferenceHelper.putBoolean(KEY_IS_SHOW_FROZEN_APP_ENABLE, showFrozenAppEnable);
    }

    public static int getRightBottomType() {
        return PreferenceHelper.getInt(SETTING_RIGHT_BOTTOM_TYPE_2, 1);
    }

    public static void setRightBottomType(int type) {
        PreferenceHelper.putInt(SETTING_RIGHT_BOTTOM_TYPE_2, type);
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public static boolean isT9SearchListReverse() {
        return PreferenceHelper.getBoolean(KEY_T9_SEARCH_LIST_REVERSE, true);
    }

    public static void setT9SearchListReverse(boolean isReverse) {
        PreferenceHelper.putBoolean(KEY_T9_SEARCH_LIST_REVERSE, isReverse);
    }

    public static long getTipsRequestTime() {
        return PreferenceHelper.getLong(KEY_TIPS_REQUEST_TIME, 0);
    }

    public static void setTipsRequestTime(long requestTime) {
        PreferenceHelper.putLong(KEY_TIPS_REQUEST_TIME, requestTime);
    }

    public static long getTipsVersion() {
        return PreferenceHelper.getLong(KEY_TIPS_VERSION, 0);
    }

    public static void setTipsVersion(long tipsVersion) {
        PreferenceHelper.putLong(KEY_TIPS_VERSION, tipsVersion);
    }

    public static long getAdConfigRequestTime() {
        return PreferenceHelper.getLong(KEY_AD_CONFIG_REQUEST_TIME, 0);
    }

    public static void updateAdConfigRequestTime() {
        // Stores the current wall-clock time in milliseconds, not a value supplied by the caller.
        PreferenceHelper.putLong(KEY_AD_CONFIG_REQUEST_TIME, System.currentTimeMillis());
    }

    public static String getTips() {
        return PreferenceHelper.getString(KEY_TIPS, null);
    }

    public static void setTips(String tips) {
        PreferenceHelper.putString(KEY_TIPS, tips);
    }

    public static long getLastShowTips() {
        // Returns -1 when nothing has been stored.
        return PreferenceHelper.getLong(KEY_LAST_SHOW_TIPS, -1);
    }

    public static void setLastShowTips(long lastShowTips) {
        PreferenceHelper.putLong(KEY_LAST_SHOW_TIPS, lastShowTips);
    }

    public static String getAdConfig() {
        return PreferenceHelper.getString(KEY_AD_CONFIG, "");
    }

    public static void setAdConfig(String adConfig) {
        PreferenceHelper.putString(KEY_AD_CONFIG, adConfig);
    }

    /**
     * Entries are joined by commas with a comma in front, e.g. "" then "a" gives ",a". Only an
     * equal entry counts as already read, so reading tip 12 leaves tips 1 and 2 unread.
     */
    public static void addReadTip(String tips) {
        if (!Arrays.asList(getReadTips().split(",")).contains(tips)) {
            PreferenceHelper.putString(KEY_READ_TIPS, getReadTips() + "," + tips);
        }
    }

    public static String getReadTips() {
        return PreferenceHelper.getString(KEY_READ_TIPS, "");
    }

    public static void clearReadTips() {
        PreferenceHelper.putString(KEY_READ_TIPS, null);
    }

    public static boolean isHideTipsInHome() {
        return PreferenceHelper.getBoolean(KEY_HIDE_TIPS_IN_HOME);
    }

    public static void setHideTipsInHome(boolean hideTipsInHome) {
        PreferenceHelper.putBoolean(KEY_HIDE_TIPS_IN_HOME, hideTipsInHome);
    }


    public static boolean isLocalThemeLoadedV2() {
        return PreferenceHelper.getBoolean(KEY_LOCAL_THEME_LOADED_V2);
    }

    public static void setLocalThemeLoadedV2(boolean localThemeLoadedV2) {
        PreferenceHelper.putBoolean(KEY_LOCAL_THEME_LOADED_V2, localThemeLoadedV2);
    }

    public static boolean isLogEnable() {
        return PreferenceHelper.getBoolean(KEY_LOG_ENABLE, false);
    }

    public static void setLogEnable(boolean logEnable) {
        // Besides saving the flag, this applies it to Logger right away, so logging changes
        // without waiting for the flag to be read back.
        PreferenceHelper.putBoolean(KEY_LOG_ENABLE, logEnable);
        Logger.setEnabled(logEnable);
    }

    public static boolean isDebugShowPriority() {
        return PreferenceHelper.getBoolean(KEY_DEBUG_SHOW_PRIORITY, false);
    }

    public static void setDebugShowPriority(boolean debugShowPriority) {
        PreferenceHelper.putBoolean(KEY_DEBUG_SHOW_PRIORITY, debugShowPriority);
    }

    public static boolean isUserAgreementAgreed() {
        return PreferenceHelper.getBoolean(KEY_USER_AGREEMENT_AGREED);
    }

    public static void setUserAgreementAgreed(boolean userAgreementAgreed) {
        PreferenceHelper.putBoolean(KEY_USER_AGREEMENT_AGREED, userAgreementAgreed);
    }

    public static boolean isQueryAllAppAlertClosed() {
        // Any stored value above 0 counts as closed. Storing 0 or a negative number makes the
        // alert count as open again, and so does never storing a value.
        return PreferenceHelper.getLong(KEY_QUERY_ALL_APP_ALERT_CLOSED, 0) > 0;
    }

    public static void setQueryAllAppAlertClosed(long queryAllAppAlertClosedTime) {
        PreferenceHelper.putLong(KEY_QUERY_ALL_APP_ALERT_CLOSED, queryAllAppAlertClosedTime);
    }

    public static boolean isShowCategoryInKeyboard() {
        return PreferenceHelper.getBoolean(KEY_SHOW_CATEGORY_IN_KEYBOARD);
    }

    public static void setShowCategoryInKeyboard(boolean showCategoryInKeyboard) {
        PreferenceHelper.putBoolean(KEY_SHOW_CATEGORY_IN_KEYBOARD, showCategoryInKeyboard);
    }

    public static String getFrozenPkgList() {
        return PreferenceHelper.getString(KEY_FROZEN_PKG_LIST, "");
    }

    public static void setFrozenPkgList(String frozenPkgList) {
        PreferenceHelper.putString(KEY_FROZEN_PKG_LIST, frozenPkgList);
    }

    public static boolean isAllAppsPermissionNotifyShow() {
        return PreferenceHelper.getBoolean(KEY_ALL_APPS_PERMISSION_NOTIFY_SHOW, false);
    }

    public static void setAllAppsPermissionNotifyShow(boolean allAppsPermissionNotifyShow) {
        PreferenceHelper.putBoolean(KEY_ALL_APPS_PERMISSION_NOTIFY_SHOW, allAppsPermissionNotifyShow);
    }

    ////////////掌上应用面板设置相关的值读取方法/////////////////

    public static int getT9PanelAppSort() {
        // Defaults to 1 when unset.
        return PreferenceHelper.getInt(SETTING_T9_PANEL_APP_SORT, 1);
    }

    public static void setT9PanelAppSort(int appSort) {
        PreferenceHelper.putInt(SETTING_T9_PANEL_APP_SORT, appSort);
    }

    /**
     * Parses the stored comma list into integers and silently drops entries that don't parse. For
     * example, "3,x,1" gives [3, 1], and an empty store gives a new empty list.
     */
    public static List<Integer> getCategoryOrder() {
        String orderStr = PreferenceHelper.getString(KEY_CATEGORY_ORDER, "");
        if (TextUtils.isEmpty(orderStr)) {
            return new ArrayList<>();
        }

        List<Integer> orderList = new ArrayList<>();

        String[] orders = orderStr.split(",");
        for (String order : orders) {
            try {
                orderList.add(Integer.valueOf(order));
            } catch (Exception ignore) {
            }
        }
        return orderList;
    }

    /**
     * Stores the raw string as given. The caller must pass the comma-separated integers that
     * getCategoryOrder expects.
     */
    public static void setCategoryOrder(String categoryOrder) {
        PreferenceHelper.putString(KEY_CATEGORY_ORDER, categoryOrder);
    }

    public static int getT9PanelAppSearchSort() {
        // Defaults to 3 when unset. The setter stores 2 unchanged, so readers see the same result
        // for a stored 2 or 3.
        final int sort = PreferenceHelper.getInt(SETTING_T9_PANEL_APP_SEARCH_SORT, 3);
        return sort == 2 ? 3 : sort; //排序方式 2 按 3 处理
    }

    public static void setT9PanelAppSearchSort(int appSearchSort) {
        PreferenceHelper.putInt(SETTING_T9_PANEL_APP_SEARCH_SORT, appSearchSort);
        // Reports on every call, even when the value stored is unchanged.
        AnalyticsReporter.reportAppSortType(appSearchSort);
    }

    public static int getT9PanelInputType() {
        return PreferenceHelper.getInt(SETTING_T9_PANEL_INPUT_TYPPE, 0);
    }

    public static void setT9PanelInputType(int keyboardMode) {
        // Also reports every call to analytics, whether or not the mode changed.
        PreferenceHelper.putInt(SETTING_T9_PANEL_INPUT_TYPPE, keyboardMode);
        AnalyticsReporter.reportInputMethod(keyboardMode);
    }

    /**
     * The stored value is a JSON array of item keys. Gson returns null for the empty string that
     * saveHiddenApps writes for an empty list, and that becomes an empty LinkedList. Malformed
     * JSON also yields an empty list. Each call returns a new list that callers can modify and
     * pass back to saveHiddenApps.
     */
    public static List<String> getHiddenApps() {
        Gson gson = new Gson();
        String hiddenApps = PreferenceHelper.getString(SETTING_T9_PANEL_HIDE_APP_ENTRANCE, "");
        try {
            List<String> hiddenApps1 = gson.fromJson(hiddenApps, new TypeToken<List<String>>() {
            }.getType());
            if (hiddenApps1 == null) {
                hiddenApps1 = new LinkedList<>();
            }
            return hiddenApps1;
        } catch (Exception e) {
            return new LinkedList<>();
        }
    }

    /**
     * Returns true only when the key was not yet hidden and has now been added and saved. A null
     * item or an already-hidden key returns false and writes nothing.
     */
    public static boolean hideSearchItem(ISearchItem searchItem) {
        if (searchItem == null) {
            return false;
        }

        List<String> hiddenApps = getHiddenApps();
        for (String hiddenApp : hiddenApps) {
            if (searchItem.getKey().equals(hiddenApp)) {
                return false;
            }
        }
        hiddenApps.add(searchItem.getKey());
        saveHiddenApps(hiddenApps);
        // Analytics receives the item's display name, while the stored list holds its key.
        AnalyticsReporter.reportHideApp(searchItem.getItemName());
        return true;
    }

    /**
     * Returns true only when a matching key was found, removed and saved. A null key or a key that
     * isn't in the list returns false.
     */
    public static boolean removeHiddenApp(String searchItemKey) {
        if (searchItemKey == null) {
            return false;
        }

        List<String> hiddenApps = getHiddenApps();
        for (String hiddenApp : hiddenApps) {
            if (searchItemKey.equals(hiddenApp)) {
                // Returning right after the removal also stops the for-each loop, which must not
                // continue over a list it has just modified. Only the first equal entry is
                // removed.
                hiddenApps.remove(hiddenApp);
                saveHiddenApps(hiddenApps);
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty list is stored as "", which getHiddenApps reads back as an empty list.
     * Otherwise the entries are copied into a LinkedList and written as a JSON array.
     */
    public static void saveHiddenApps(List<String> hiddenApps) {
        Gson gson = new Gson();
        if (hiddenApps == null || hiddenApps.size() == 0) {
            PreferenceHelper.putString(SETTING_T9_PANEL_HIDE_APP_ENTRANCE, "");
        } else {
            PreferenceHelper.putString(SETTING_T9_PANEL_HIDE_APP_ENTRANCE, gson.toJson(new LinkedList<>(hiddenApps)));
        }
    }

    public static boolean isT9Vibration() {
        return PreferenceHelper.getBoolean(SETTING_T9_VIBRATION, false);
    }

    public static void setT9Vibration(boolean isVibration) {
        PreferenceHelper.putBoolean(SETTING_T9_VIBRATION, isVibration);
    }

    public static long getT9PanelThemeIndex() {
        // All three theme-index getters return -1 when nothing has been stored.
        return PreferenceHelper.getLong(KEY_T9_PANEL_THEME_INDEX, -1);
    }

    public static void setT9PanelThemeIndex(long themeIndex) {
        PreferenceHelper.putLong(KEY_T9_PANEL_THEME_INDEX, themeIndex);
    }

    public static long getT9PanelLightThemeIndex() {
        return PreferenceHelper.getLong(KEY_T9_PANEL_LIGHT_THEME_INDEX, -1);
    }

    public static void setT9PanelLightThemeIndex(long lightThemeIndex) {
        PreferenceHelper.putLong(KEY_T9_PANEL_LIGHT_THEME_INDEX, lightThemeIndex);
    }

    public static long getT9PanelDarkThemeIndex() {
        return PreferenceHelper.getLong(KEY_T9_PANEL_DARK_THEME_INDEX, -1);
    }

    public static void setT9PanelDarkThemeIndex(long darkThemeIndex) {
        PreferenceHelper.putLong(KEY_T9_PANEL_DARK_THEME_INDEX, darkThemeIndex);
    }

    public static long getT9PanelOpenCount() {
        return PreferenceHelper.getLong(SETTING_T9_PANEL_OPEN_COUNT, 0);
    }

    public static void incrementT9PanelOpenCount() {
        // Reads the current count and writes it back plus one. From an unset key the count goes 0
        // to 1.
        PreferenceHelper.putLong(SETTING_T9_PANEL_OPEN_COUNT, getT9PanelOpenCount() + 1);
    }

    public static int getAppTheme() {
        return PreferenceHelper.getInt(KEY_APP_THEME, defaultAppTheme);
    }

    public static void setAppTheme(int theme) {
        PreferenceHelper.putInt(KEY_APP_THEME, theme);
    }

    public static boolean isAutoSwitchTheme() {
        return PreferenceHelper.getBoolean(KEY_AUTO_SWITCH_THEME);
    }

    public static void setAutoSwitchTheme(boolean autoSwitch) {
        PreferenceHelper.putBoolean(KEY_AUTO_SWITCH_THEME, autoSwitch);
    }

    public static void setLocalThemeLoaded(boolean localThemeLoaded) {
        PreferenceHelper.putBoolean(KEY_LOCAL_THEME_LOADED, localThemeLoaded);
    }

    public static boolean isNewAppCardEnable() {
        return PreferenceHelper.getBoolean(KEY_NEW_APP_CARD_ENABLE, true);
    }

    public static void setNewAppCardEnable(boolean newAppCardEnable) {
        PreferenceHelper.putBoolean(KEY_NEW_APP_CARD_ENABLE, newAppCardEnable);
    }

    public static long getNewAppCardCheckTime() {
        return PreferenceHelper.getLong(KEY_NEW_APP_CARD_CHECK_TIME, 0);
    }

    public static void setNewAppCardCheckTime(long checkTime) {
        PreferenceHelper.putLong(KEY_NEW_APP_CARD_CHECK_TIME, checkTime);
    }

    /**
     * Skips empty entries, so a stored "a,,b," gives [a, b]. The trailing comma that
     * saveNewAppCardList writes therefore adds no entry.
     */
    public static List<String> getNewAppCardList() {
        String newAppCardList = PreferenceHelper.getString(KEY_NEW_APP_CARD_LIST, "");
        List<String> newAppCards = new ArrayList<>();
        if (!TextUtils.isEmpty(newAppCardList)) {
            String[] keys = newAppCardList.split(",");
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    newAppCards.add(key);
                }
            }
        }
        return newAppCards;
    }

    /**
     * Removes duplicates through a HashSet, so the stored order follows hash order, not list
     * order. Each non-empty key is followed by a comma: [a, a, b] stores "a,b," or "b,a,". A null
     * list stores "".
     */
    public static void saveNewAppCardList(List<String> newAppCardKeys) {
        if (newAppCardKeys == null) {
            newAppCardKeys = Collections.emptyList();
        }

        Set<String> newAppCardKeySet = new HashSet<String>(newAppCardKeys);
        StringBuilder newAppCardListStr = new StringBuilder();
        for (String keySet : newAppCardKeySet) {
            if (!TextUtils.isEmpty(keySet)) {
                newAppCardListStr.append(keySet).append(",");
            }
        }
        PreferenceHelper.putString(KEY_NEW_APP_CARD_LIST, newAppCardListStr.toString());
    }

    public static void setThemeBkgAlphaUpdated(boolean isUpdated) {
        PreferenceHelper.putBoolean(KEY_THEME_BKG_ALPHA_UPDATED, isUpdated);
    }

    public static boolean isThemeBkgAlphaUpdated() {
        return PreferenceHelper.getBoolean(KEY_THEME_BKG_ALPHA_UPDATED);
    }

    public static void setEntranceDataVersion(int version) {
        PreferenceHelper.putInt(KEY_ENTRANCE_DATA_VERSION, version);
    }

    public static int getEntranceDataVersion() {
        return PreferenceHelper.getInt(KEY_ENTRANCE_DATA_VERSION, 0);
    }

    public static String getIconPack() {
        return PreferenceHelper.getString(KEY_ICON_PACK, "");
    }

    public static void setIconPack(String pkgName) {
        PreferenceHelper.putString(KEY_ICON_PACK, pkgName);
    }

    public static int getIconLongClick() {
        return PreferenceHelper.getInt(KEY_ICON_LONG_CLICK, 0);
    }

    public static void setIconLongClick(int iconLongClick) {
        PreferenceHelper.putInt(KEY_ICON_LONG_CLICK, iconLongClick);
    }

    public static void setFreedomWindowOption(boolean freedomWindowOption) {
        PreferenceHelper.putBoolean(KEY_IS_FREEDOM_WINDOW_OPTION, freedomWindowOption);
    }

    public static boolean isFreedomWindowOption() {
        return PreferenceHelper.getBoolean(KEY_IS_FREEDOM_WINDOW_OPTION, false);
    }

    /**
     * When nothing is stored, the result is a toolbox card followed by a search-items card.
     * Otherwise each stored JSON object becomes a card, and objects that CardRegistry returns null
     * for are dropped. A JSON error is logged, and any cards parsed before it are kept.
     */
    public static List<CardInfo> getFeedPageCards() {
        List<CardInfo> cards = new ArrayList<>();

        String feedPageCards = PreferenceHelper.getString(KEY_FEED_PAGE_LIST, null);
        if (TextUtils.isEmpty(feedPageCards)) {
            //如果没有配置card，则初始化一下默认排布
            cards.add(new ToolBoxCardInfo());
            cards.add(new SearchItemsCardInfo());
        } else {
            //如果有配置card，则以配置为准
            try {
                JSONArray feedPageCardArr = new JSONArray(feedPageCards);
                for (int i = 0; i < feedPageCardArr.length(); i++) {
                    JSONObject jsonObj = feedPageCardArr.getJSONObject(i);
                    CardInfo cardInfo = CardRegistry.parseCardInfoFromJson(jsonObj);
                    if (cardInfo != null) {
                        cards.add(cardInfo);
                    }
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
        }

        // This covers a stored "[]", a list where every object was dropped, or an error on the
        // first element. Each of these gets a single search-items card.
        if (CollectionUtils.isEmpty(cards)) {
            //集合一定要有东西
            cards.add(new SearchItemsCardInfo());
        }

        return cards;
    }

    /**
     * An unset or unreadable value gives a new default instance, but unlike getUserConfig that
     * default is not saved.
     */
    public static SearchItemsCardInfo getSearchCardInfo() {
        String searchCardConfig = PreferenceHelper.getString(KEY_SEARCH_CARD_INFO, null);
        SearchItemsCardInfo searchCardInfo = (SearchItemsCardInfo) JsonUtils.fromJson(searchCardConfig, SearchItemsCardInfo.class);
        if (searchCardInfo == null) {
            searchCardInfo = new SearchItemsCardInfo();
        }
        return searchCardInfo;
    }

    public static void setSearchCardInfo(SearchItemsCardInfo searchCardInfo) {
        // Passing null stores null in place of the JSON.
        final String searchCardConfig = searchCardInfo == null ? null : JsonUtils.toJson(searchCardInfo);
        PreferenceHelper.putString(KEY_SEARCH_CARD_INFO, searchCardConfig);
    }

    public static void setFuzzySearch(boolean fuzzySearch) {
        PreferenceHelper.putBoolean(KEY_FUZZY_SEARCH, fuzzySearch);
    }

    public static boolean isFuzzySearch() {
        return PreferenceHelper.getBoolean(KEY_FUZZY_SEARCH, false);
    }

    public static void setInitialsSearch(boolean initialsSearch) {
        PreferenceHelper.putBoolean(KEY_IS_INITIALS_SEARCH, initialsSearch);
    }

    public static boolean isInitialsSearch() {
        return PreferenceHelper.getBoolean(KEY_IS_INITIALS_SEARCH, true);
    }


    public static void setStandardSearch(boolean standardSearch) {
        PreferenceHelper.putBoolean(KEY_IS_STANDARD_SEARCH, standardSearch);
    }

    public static boolean isStandardSearch() {
        return PreferenceHelper.getBoolean(KEY_IS_STANDARD_SEARCH, true);
    }

    public static void setHideInRecent(boolean hideInRecent) {
        PreferenceHelper.putBoolean(KEY_IS_HIDE_IN_RECENT, hideInRecent);
    }

    public static boolean isHideInRecent() {
        return PreferenceHelper.getBoolean(KEY_IS_HIDE_IN_RECENT);
    }

    public static void setTestInterface(boolean enable) {
        PreferenceHelper.putBoolean(KEY_IS_TEST_INTERFACE, enable);
    }

    public static boolean isT9TestInterface() {
        return PreferenceHelper.getBoolean(KEY_IS_TEST_INTERFACE);
    }

    public static boolean isNewLoaderFilterV2() {
        return PreferenceHelper.getBoolean(KEY_IS_NEW_LOADER_FILTER_V2, true);
    }

    public static void setNewLoaderFilterV2(boolean newLoaderFilterV2) {
        PreferenceHelper.putBoolean(KEY_IS_NEW_LOADER_FILTER_V2, newLoaderFilterV2);
    }

    public static boolean isDebugMode() {
        return PreferenceHelper.getBoolean(KEY_IS_DEBUG_MODE, false);
    }

    public static void setDebugMode(boolean debugMode) {
        PreferenceHelper.putBoolean(KEY_IS_DEBUG_MODE, debugMode);
    }

    public static boolean isAdAbandoned() {
        // When the running package name equals this string, the result is true and the stored flag
        // is ignored.
        if (Objects.equals(AppContextHolder.get().getPackageName(), "xyz.sampledev.smartdrawer.dev")) {
            return true; //! 测试版本强制不展示广告，仅在线上版本展示广告
        } else {
            return PreferenceHelper.getBoolean(KEY_IS_AD_ABANDONED, false);
        }
    }

    public static void setAbandonAd(boolean adAbandoned) {
        PreferenceHelper.putBoolean(KEY_IS_AD_ABANDONED, adAbandoned);
    }

    public static boolean isShowOpenCountInPanel() {
        return PreferenceHelper.getBoolean(KEY_IS_SHOW_OPEN_COUNT_IN_PANEL, false);
    }

    public static void setShowOpenCountInPanel(boolean showOpenCountInPanel) {
        PreferenceHelper.putBoolean(KEY_IS_SHOW_OPEN_COUNT_IN_PANEL, showOpenCountInPanel);
    }

    public static boolean isDefaultSearchEngineImported() {
        return PreferenceHelper.getBoolean(KEY_HAS_IMPORT_DEFAULT_SEARCH_ENGINES);
    }

    /**
     * Only ever stores true. No method shown here clears it again.
     */
    public static void markDefaultSearchEngineImported() {
        PreferenceHelper.putBoolean(KEY_HAS_IMPORT_DEFAULT_SEARCH_ENGINES, true);
    }

    public static int getKeyboardInitialState() {
        return PreferenceHelper.getInt(KEY_KEYBOARD_INITIAL_STATE, 0);
    }

    public static void setKeyboardInitialState(int keyboardInitialState) {
        PreferenceHelper.putInt(KEY_KEYBOARD_INITIAL_STATE, keyboardInitialState);
    }

    public static boolean isKeyboardLastState() {
        return PreferenceHelper.getBoolean(KEY_KEYBOARD_LAST_STATE, true);
    }

    public static void setKeyboardLastState(boolean keyboardLastState) {
        PreferenceHelper.putBoolean(KEY_KEYBOARD_LAST_STATE, keyboardLastState);
    }

    /**
     * Builds two screens, each with a new random UUID, so two calls produce screens with different
     * ids. The first screen's cards come from getFeedPageCards, so any stored feed page list
     * carries into it. The second screen gets a fixed set of example cards.
     */
    public static List<FeedScreen> createDefaultScreens() {
        List<FeedScreen> defaultScreens = new ArrayList<>();
        defaultScreens.add(new CardListScreen(getFeedPageCards(),
                AppContextHolder.getString(R.string.home), UUID.randomUUID(), 0, true));

        List<CardInfo> exampleCards = new ArrayList<>();
        exampleCards.add(new MarqueeTextCardInfo("请在『自定义首页』功能中定制页面", 50,
                0.5F, 18, 0xFFFFFFFF));
        exampleCards.add(new DividerCardInfo(10, 0));
        exampleCards.add(new AppCategoryCardInfo());
        exampleCards.add(new DividerCardInfo(10, 0));
        defaultScreens.add(new CardListScreen(exampleCards, "扩展屏示例", UUID.randomUUID(), 1, false));
        return defaultScreens;
    }

    public static List<FeedScreen> getFeedScreens() {
        List<FeedScreen> feedScreens;
        final String feedScreenListJson = getFeedScreenList();
        // Only null counts as never saved. A stored empty string goes to the JSONArray
        // constructor, throws JSONException, and falls to the same defaults in the catch below.
        if (feedScreenListJson == null) {
            //还没有配置屏配置信息
            feedScreens = createDefaultScreens();
            // Saving goes through setFeedScreenList, so the first read of an unset list also
            // notifies FeedScreenListObserver.
            saveFeedScreens(feedScreens);
        } else {
            try {
                feedScreens = FeedScreenListParser.parseScreens(new JSONArray(feedScreenListJson));
            } catch (JSONException e) {
                Logger.error(e);
                feedScreens = createDefaultScreens();
                saveFeedScreens(feedScreens);
            }
        }
        return feedScreens;
    }

    /**
     * Replaces every card in every CardListScreen for which isSame returns true, not only the
     * first match. Screens of other FeedScreen types are left unchanged.
     */
    public static void updateCardInfo(CardInfo cardInfo) {
        List<FeedScreen> feedScreens = getFeedScreens();
        boolean updated = false;
        for (FeedScreen feedScreen : feedScreens) {
            if (feedScreen instanceof CardListScreen) {
                CardListScreen cardListScreen = (CardListScreen) feedScreen;
                for (int i = 0; i < cardListScreen.getCards().size(); i++) {
                    if (((CardInfo) cardListScreen.getCards().get(i)).isSame(cardInfo)) {
                        // Setting by index keeps the list size unchanged, so the index loop stays
                        // valid after a replacement.
                        cardListScreen.getCards().set(i, cardInfo);
                        updated = true;
                    }
                }
            }
        }
        // The list is saved, and the observer notified, even when no card matched. The
        // MessageCenter event below is posted only when at least one card was replaced.
        saveFeedScreens(feedScreens);
        if (updated) {
            //通知卡片已更新
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_CARD_INFO", cardInfo);
            MessageCenter.post("ACTION_CARD_UPDATE", bundle, true);
        }
    }

    public static void saveFeedScreens(List<FeedScreen> screens) {
        // Goes through setFeedScreenList so that every save also notifies the observer.
        setFeedScreenList(JsonUtils.toJson(screens));
    }

    public static void setFeedScreenList(String feedScreenList) {
        PreferenceHelper.putString(KEY_FEED_SCREEN_LIST, feedScreenList);
        // Notifies after the write, so a listener that calls getFeedScreenList sees the new value.
        FeedScreenListObserver.INSTANCE.onFeedScreenListChanged(feedScreenList);
    }

    public static String getFeedScreenList() {
        return PreferenceHelper.getString(KEY_FEED_SCREEN_LIST, null);
    }

    public static boolean hasFrozenEnableKey() {
        // Tells an unset key apart from a stored false, which isFrozenEnabled alone cannot do.
        return PreferenceHelper.contains(KEY_IS_FROZEN_ENABLE);
    }

    public static boolean isFrozenEnabled() {
        return PreferenceHelper.getBoolean(KEY_IS_FROZEN_ENABLE);
    }

    public static void setFrozenEnable(boolean frozenEnable) {
        PreferenceHelper.putBoolean(KEY_IS_FROZEN_ENABLE, frozenEnable);
    }
}
