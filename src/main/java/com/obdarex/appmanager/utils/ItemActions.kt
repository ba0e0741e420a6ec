/*
 * Opens search items, both app entrances and deep links, along with a few system screens, while
 * keeping open counts and reporting analytics. launchItem does the basic launch: an optional
 * unfreeze, an open-count update, a PreTaskManager hook, then startActivity from the application
 * context. launchWithRecord wraps it by optionally trying a windowed launch through
 * ActivityLauncher first, falling back to launchItem, then reporting the outcome and finishing the
 * caller. openWithSource, openWithDefaultSource, openFromMenu, openQuick and openFromSearch reach
 * launchWithRecord with different source tags and analytics records. Other helpers open deep
 * links, store pages, settings, uninstall screens or URIs, and queryActivities lists an APK's
 * activities through hidden parser classes.
 */
package com.obdarex.appmanager.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.core.net.toUri
import app.analytics.AnalyticsReporter
import app.log.Logger
import app.log.showToast
import appcontext.AppContextHolder
import com.obdarex.appmanager.ad.pretask.PreTaskManager
import com.obdarex.appmanager.base.BaseTransparentActivity
import com.obdarex.appmanager.deeplink.DeepLinkItem
import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.t9.AppEntranceInfo
import com.obdarex.appmanager.t9.AppEntranceMenuDialogUtils
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.panel.base.BasePanel
import freeze.AppDataRefresher
import xyz.obdarex.smartdrawer.R
import java.io.File
import java.util.LinkedList

/**
 * 列表项操作工具类
 * 负责启动应用、打开 Deep Link 等操作
 */
object ItemActions {

    /**
     * 主要的应用启动方法
     */
    fun launchItem(context: Context?, item: ISearchItem?): Boolean {
        if (item == null) return false
        // The open time is stamped before it is known whether the launch succeeds.
        item.lastOpenTime = System.currentTimeMillis()

        return when (item) {
            is AppEntranceInfo -> {
                // 解冻应用
                if (GlobalConfig.isFrozenEnabled()) {
                    // An unfreeze happens only when freezing is enabled, either the item or the
                    // refresher reports the package frozen, and the possibly null context is
                    // allowed to unfreeze.
                    if ((item.isFrozen || AppDataRefresher.isFrozen(item.pkgName)) &&
                        AppDataRefresher.canUnfreeze(context)) {
                        AppDataRefresher.unfreeze(item.pkgName)
                    }
                }

                val componentName = item.getComponentName()
                val intent = Intent()

                // 微博特殊处理
                if ("com.sina.weibo" == componentName.packageName) {
                    // Only this one package gets the extra value.
                    intent.putExtra("open_direct", "1")
                }

                intent.component = componentName
                // NEW_TASK is needed because the start below uses the application context, not an
                // activity.
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

                // 更新打开计数
                SearchItemRepository.findEntryByComponent(componentName.packageName, componentName.className)?.let {
                    it.openCount++
                    it.save()
                }

                // 尝试使用预处理任务启动
                try {
                    // When the pre-task handler accepts the package, it owns the launch and true
                    // is returned without startActivity; an exception from it is logged and the
                    // normal start follows.
                    if (PreTaskManager.tryHandlePackage(item.pkgName, intent)) {
                        return true
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }

                try {
                    AppContextHolder.getContext().startActivity(intent)
                    true
                } catch (e: SecurityException) {
                    Logger.error(e)
                    showToast(R.string.open_app_failed_cause_no_permission)
                    false
                } catch (e: Exception) {
                    Logger.error(e)
                    showToast(R.string.open_app_failed)
                    false
                }
            }
            is DeepLinkItem -> openDeepLink(item)
            else -> false
        }
    }

    /**
     * 带适配的启动（完整流程：自由窗口 + 预处理 + 统计）
     */
    fun launchWithRecord(
        context: Context?,
        searchItem: ISearchItem,
        source: String?,
        openAppInfo: AnalyticsReporter.OpenAppInfo?,
        finishOnSuccess: Boolean
    ): Boolean {
        // A caller-supplied OpenAppInfo is used as given; otherwise one is built with the source,
        // or "other" when the source is null or empty.
        val info = openAppInfo ?: run {
            val newInfo = AnalyticsReporter.OpenAppInfo(searchItem)
            newInfo.openType = if (source.isNullOrEmpty()) "other" else source
            newInfo.isSearch = false
            newInfo
        }

        var launched = false
        var tryOpenWithFreedomWindow = false

        // 自由窗口启动
        if ((GlobalConfig.getIconLongClick() == 2 || TextUtils.equals(source, "freedom_window")) &&
            searchItem is AppEntranceInfo) {

            tryOpenWithFreedomWindow = true
            if (GlobalConfig.isFrozenEnabled() &&
                (searchItem.isFrozen || AppDataRefresher.isFrozen(searchItem.pkgName)) &&
                AppDataRefresher.canUnfreeze(context)) {
                AppDataRefresher.unfreeze(searchItem.pkgName)
            }

            // Exceptions from the brand-specific launch count as failure, so the normal launch
            // below still runs.
            launched = try {
                ActivityLauncher.launchByBrand(searchItem.getComponentName())
            } catch (e: Exception) {
                Logger.error(e)
                false
            }

            // freedomStatus is 1 for a windowed success and 2 for a failure, and it stays unset
            // when no windowed launch was tried.
            info.freedomStatus = if (launched) 1 else 2
        }

        // 普通启动
        if (!launched) {
            // Only this path updates lastOpenTime and the open count; a successful windowed launch
            // skips both.
            launched = launchItem(context, searchItem)
        }

        info.openSuccess = launched
        // The report is sent once per call, whether or not the launch succeeded.
        AnalyticsReporter.reportOpenApp(info)

        // 关闭透明窗口
        if (launched && finishOnSuccess && context is Activity) {
            // After a plain launch, a transparent activity is only marked to finish when it stops.
            // Once a windowed launch has been tried, even a failed one, or for any other activity,
            // it finishes immediately.
            if (context is BaseTransparentActivity && !tryOpenWithFreedomWindow) {
                context.setFinishWhenStop(true)
            } else {
                context.finish()
            }
        }

        return launched
    }

    @JvmStatic
    fun openWithSource(context: Context?, searchItem: ISearchItem, source: String?, finishOnSuccess: Boolean) =
        launchWithRecord(context, searchItem, source, null, finishOnSuccess)

    @JvmStatic
    fun openWithDefaultSource(context: Context?, searchItem: ISearchItem, finishOnSuccess: Boolean) =
        openWithSource(context, searchItem, "other", finishOnSuccess)

    /**
     * 长按打开
     */
    @JvmStatic
    fun openFromMenu(context: Context?, searchItem: ISearchItem): Boolean {
        // With setting 1, a long press opens the item windowed and finishes on success; otherwise
        // it shows the item menu and reports true without launching.
        return if (GlobalConfig.getIconLongClick() == 1) {
            openWithSource(context, searchItem, "freedom_window", true)
        } else {
            AppEntranceMenuDialogUtils.showItemMenu(context, searchItem)
            true
        }
    }

    /**
     * 快捷打开
     */
    @JvmStatic
    fun openQuick(context: Context?, searchItem: ISearchItem, index: String?): Boolean {
        // Package and entrance are filled only for app entrances, taken from the component name.
        val reportInfo = AnalyticsReporter.OpenAppInfo(searchItem).apply {
            openType = "quick"
            this.index = index
            isSearch = false
            if (searchItem is AppEntranceInfo) {
                pkg = searchItem.getComponentName().packageName
                entrance = searchItem.getComponentName().className
            }
        }
        // Any exception thrown from the launch, reporting or finishing is logged and turned into
        // false.
        return try {
            launchWithRecord(context, searchItem, "quick", reportInfo, true)
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }

    @JvmStatic
    fun openFromSearch(panel: BasePanel, index: Int, searchItem: ISearchItem): Boolean {
        return launchWithRecord(
            panel.context,
            searchItem,
            "search",
            AnalyticsReporter.OpenAppInfo(searchItem).apply {
                openType = "search"
                // this@apply sets the report's index rather than the function's Int parameter; the
                // position is stored as a string.
                this@apply.index = index.toString()
                isSearch = true
            },
            true
        )
    }

    /**
     * 打开 Deep Link
     */
    fun openDeepLink(item: DeepLinkItem): Boolean {
        // The count is raised and saved before the start is attempted, so failed opens are counted
        // too.
        var openSuccess = false

        // 更新统计
        item.openCount++
        item.save()
        val intent = item.intent

        // 获取目标包名并尝试解冻
        try {
            val targetPkg = item.pkgName

            // An installed target package is the only one considered for unfreezing; otherwise
            // every package with an activity able to handle the intent, disabled components
            // included, is checked.
            if (AppManager.getInstance().isInstalled(targetPkg)) {
                if (AppDataRefresher.isFrozen(targetPkg!!) &&
                    AppDataRefresher.canUnfreeze(AppContextHolder.getContext())) {
                    AppDataRefresher.unfreeze(targetPkg)
                }
            } else {
                val resolveInfos = AppContextHolder.getContext().packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DISABLED_COMPONENTS
                )

                // Packages are deduplicated, so one with several matching activities is unfrozen
                // at most once.
                val pkgs = resolveInfos
                    .map { it.activityInfo.packageName }
                    .toSet()

                for (pkg in pkgs) {
                    // When the item itself is marked frozen, every candidate package is unfrozen
                    // if allowed, whether or not that package is frozen.
                    if (item.isFrozen || AppDataRefresher.isFrozen(pkg)) {
                        if (AppDataRefresher.canUnfreeze(AppContextHolder.getContext())) {
                            AppDataRefresher.unfreeze(pkg)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Unfreeze errors are logged, and the start is still attempted.
            Logger.error(e)
        }

        // 尝试启动
        try {
            // The item's intent is started as it is; no NEW_TASK flag is added here.
            AppContextHolder.getContext().startActivity(intent)
            openSuccess = true
        } catch (e: Exception) {
            Logger.error(e)
            showToast(R.string.open_app_failed)
        }
        return openSuccess
    }

    /**
     * 获取 Activity 信息
     */
    @JvmStatic
    fun queryActivities(appInfo: AppInfo): List<ActivityInfo> {
        // The same list comes back on success and on failure, so an exception midway returns only
        // the activities converted before it.
        val activityInfos: MutableList<ActivityInfo> = LinkedList()

        return try {
            // The installed APK file is parsed directly with the hidden PackageParser using
            // GET_ACTIVITIES, instead of asking PackageManager.
            val packageParserClass = Class.forName("android.content.pm.PackageParser")
            val parsePackageMethod = packageParserClass.getDeclaredMethod(
                "parsePackage",
                File::class.java,
                Int::class.javaPrimitiveType
            )

            val packageParser = packageParserClass.newInstance()
            val packageInfo = parsePackageMethod.invoke(
                packageParser,
                File(appInfo.pkgInfo.applicationInfo!!.sourceDir),
                PackageManager.GET_ACTIVITIES
            )

            // 获取 Activity 列表
            val activities = packageInfo.javaClass.getDeclaredField("activities")[packageInfo] as List<*>

            // 获取 intents 字段
            val componentClass = Class.forName("android.content.pm.PackageParser\$Component")
            componentClass.getDeclaredField("intents")

            // 准备 generateActivityInfo 方法
            val packageUserStateClass = Class.forName("android.content.pm.PackageUserState")
            val generateActivityInfoMethod = packageParserClass.getDeclaredMethod(
                "generateActivityInfo",
                Class.forName("android.content.pm.PackageParser\$Activity"),
                Int::class.javaPrimitiveType,
                packageUserStateClass,
                Int::class.javaPrimitiveType
            )

            // A default PackageUserState, flags 0 and the calling user's ID are passed to
            // generateActivityInfo for every activity.
            val packageUserState = packageUserStateClass.newInstance()
            val userId = Class.forName("android.os.UserHandle")
                .getDeclaredMethod("getCallingUserId")
                .invoke(null) as Int

            // 处理每个 Activity
            for (activity in activities) {
                val element = generateActivityInfoMethod.invoke(
                    packageParser,
                    activity,
                    0,
                    packageUserState,
                    userId
                )
                // Each parsed activity is converted into a public ActivityInfo before it is added.
                activityInfos.add(element as ActivityInfo)
            }

            activityInfos
        } catch (e: Exception) {
            Logger.error(e)
            activityInfos
        }
    }

    /**
     * 打开应用市场页面
     */
    fun openMarketPage(appPkg: String, installerPkg: String?): Boolean {
        return try {
            // An empty package name returns false before any intent is built.
            if (TextUtils.isEmpty(appPkg)) return false

            val uri = "market://details?id=$appPkg".toUri()

            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // A non-empty installer package limits the intent to that app; otherwise the
                // system picks any handler of the URI.
                installerPkg?.let {
                    if (it.isNotEmpty()) {
                        setPackage(it)
                    }
                }
                addFlags(FLAG_ACTIVITY_NEW_TASK)
            }

            AppContextHolder.getContext().startActivity(intent)
            true
        } catch (e: Exception) {
            // Failures, including having no handler, print a stack trace and return false without
            // a toast, unlike the other open helpers.
            e.printStackTrace()
            false
        }
    }

    /**
     * 应用详情页面
     */
    @JvmStatic
    fun openAppDetailsSettings(context: Context, packageName: String?) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // This builds a package-scheme URI, for example package:com.example.app.
            data = Uri.fromParts("package", packageName, null)
        }
        // No NEW_TASK flag is added, so this start depends on the context being an Activity.
        context.startActivity(intent)
    }

    /**
     * 卸载应用
     */
    @JvmStatic
    fun uninstallApp(context: Context, pkg: String) {
        context.startActivity(
            Intent(Intent.ACTION_DELETE).apply {
                data = "package:$pkg".toUri()
                addFlags(FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * 打开 URI
     */
    fun openUri(uri: String?, targetPkg: String? = null, showToastOnFailure: Boolean = true): Boolean {
        // A null or empty URI returns false with no toast.
        if (TextUtils.isEmpty(uri)) return false

        // The intent has no action, only the parsed data URI, the optional package and NEW_TASK.
        val intent = Intent().apply {
            if (!TextUtils.isEmpty(targetPkg)) {
                setPackage(targetPkg)
            }
            addFlags(FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(uri)
        }

        return try {
            // The result comes from tryStartActivity; showToastOnFailure only matters when it
            // throws.
            AppContextHolder.tryStartActivity(intent)
        } catch (e: Exception) {
            Logger.error(e)
            if (showToastOnFailure) {
                showToast(R.string.open_app_failed)
            }
            false
        }
    }
}
