/*
 * Starts an activity in a given launch windowing mode with centered launch bounds, choosing the
 * mode from the device brand. launchByBrand maps the lowercased brand to a helper, and each helper
 * ends in startWithLauncherApps with a fixed mode number. startWithLauncherApps builds the options
 * through createWindowOptions, tries LauncherApps.startMainActivity first, then falls back to
 * Context.startActivity with the same options. createWindowOptions sets the mode by reflection and
 * sizes a 9:16 rectangle centered on the screen. Failures inside startWithLauncherApps are logged
 * and returned as false rather than thrown.
 */
package com.obdarex.appmanager.utils

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Build
import android.os.Process
import app.log.DensityUtils
import app.log.Logger
import com.obdarex.appmanager.App
import compat.ResolveUtils
import org.lsposed.hiddenapibypass.HiddenApiBypass
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.math.roundToInt

object ActivityLauncher {

    /**
     * 根据厂商和组件启动 Activity
     */
    @SuppressLint("PrivateApi", "MissingPermission", "BlockedPrivateApi", "NewApi")
    @JvmStatic
    fun launchByBrand(componentName: ComponentName): Boolean {
        // Locale.ROOT keeps the match independent of the device language; any brand not listed
        // falls to mode 5, the same mode as the first branch.
        return when (Build.BRAND.lowercase(Locale.ROOT)) {
            "xiaomi", "redmi" -> startWithMode5(componentName)
            "huawei", "honor" -> startWithResolveCheck(componentName)
            "oppo" -> startWithMode100(componentName)
            else -> startWithLauncherApps(componentName, 5)
        }
    }

    fun startWithResolveCheck(componentName: ComponentName): Boolean {
        val intent = Intent()
        intent.component = componentName
        val resolveResult = ResolveUtils.resolve(intent, App.getApp())
        // A result code of 0 counts as success and returns true without starting anything here;
        // any other code goes on to a LauncherApps start with mode 102.
        if (resolveResult.code == 0) return true
        return startWithLauncherApps(componentName, 102)
    }

    fun startWithMode100(componentName: ComponentName): Boolean {
        return startWithLauncherApps(componentName, 100)
    }

    fun startWithMode5(componentName: ComponentName): Boolean {
        return startWithLauncherApps(componentName, 5)
    }

    /**
     * 使用 LauncherApps API 以指定窗口模式启动，失败时改用 startActivity
     *
     * @param componentName 目标 Activity 的 ComponentName
     * @param launchWindowingMode 启动窗口模式
     * @return 是否成功
     */
    @SuppressLint("PrivateApi")
    fun startWithLauncherApps(componentName: ComponentName, launchWindowingMode: Int): Boolean {
        // 创建配置
        val options = try {
            // If the options can't be built, for example because reflection fails, false is
            // returned and neither start path is tried.
            createWindowOptions(launchWindowingMode)
        } catch (e: Exception) {
            Logger.error(e)
            return false
        }

        try {
            val service = App.getApp().getSystemService(android.content.Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            // The null argument means no source bounds; the start runs for the calling process's
            // user.
            service.startMainActivity(componentName, Process.myUserHandle(), null, options.toBundle())
            return true
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Reached only when the LauncherApps call threw; it reuses the same options.
        try {
            App.getApp().startActivity(Intent().apply {
                component = componentName
                // Started from the application context, so it needs a task of its own.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }, options.toBundle())
            return true
        } catch (e: Exception) {
            Logger.error(e)
        }
        return false
    }

    /**
     * 创建窗口配置
     * @param windowingMode 窗口模式
     * @return ActivityOptions 实例
     */
    @SuppressLint("PrivateApi")
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createWindowOptions(windowingMode: Int): ActivityOptions {
        // 解除隐藏 API 限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later this exempts ActivityOptions members from hidden API checks,
            // which the reflective setLaunchWindowingMode lookup below depends on.
            HiddenApiBypass.addHiddenApiExemptions("Landroid/app/ActivityOptions")
        }
        val options = ActivityOptions.makeBasic()

        // 设置窗口模式
        ActivityOptions::class.java.getMethod("setLaunchWindowingMode", Int::class.javaPrimitiveType)
            .invoke(options, windowingMode)

        // 设置窗口边界
        val screenWidth = DensityUtils.getScreenWidth()
        val screenHeight = DensityUtils.getScreenHeight()

        // 窗口尺寸比例（相对于屏幕尺寸）
        val windowOffsetRatio = 1f
        // With windowOffsetRatio at 1 the window fills the limiting screen dimension.
        val windowWidth: Float
        val windowHeight: Float
        val presetAspectRatio = 0.5625f
        // Example: a 1080x2400 screen has ratio 0.45, which takes the width branch, giving
        // 1080x1920 with top 240 and bottom 2160; a 1600x2560 screen has ratio 0.625, which takes
        // the height branch, giving 1440x2560 with left 80 and right 1520.
        if (screenWidth.toFloat() / screenHeight > presetAspectRatio) {
            // 宽高比超过 9:16，根据高度计算窗口尺寸
            windowHeight = windowOffsetRatio * screenHeight
            windowWidth = presetAspectRatio * windowHeight
        } else {
            // 根据宽度计算窗口尺寸
            windowWidth = screenWidth * windowOffsetRatio
            windowHeight = windowWidth / presetAspectRatio
        }

        val bounds = Rect().apply {
            left = ((screenWidth - windowWidth) / 2f).roundToInt()
            // Right and bottom mirror the rounded left and top, so the rectangle stays exactly
            // centered whatever the rounding does.
            right = screenWidth - left
            top = ((screenHeight - windowHeight) / 2f).roundToInt()
            bottom = screenHeight - top
        }
        options.setLaunchBounds(bounds)

        return options
    }

}
