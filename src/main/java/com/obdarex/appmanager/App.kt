/*
 * Application class that sets itself as the static instance in onCreate and then runs its setup on
 * a new background thread. That setup covers tracing, logging, the data cache load, theme, the
 * receiver, the pendant notifier, reporters, the ad SDK start and a version check that marks first
 * opens and reports version changes. The static inited flag becomes true only at the end of that
 * thread, so isInited and isIsNewUserFirstOpen read early from other threads give their defaults.
 * attachBaseContext runs before onCreate and gives each process its own WebView data directory.
 * hookAM, when called, swaps the framework's activity manager instance for a proxy that logs and
 * forwards every call.
 */
package com.obdarex.appmanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import app.analytics.AnalyticsReporter
import app.analytics.ReportRecorder
import app.log.Logger
import app.adinit.AdSdkStarter
import com.obdarex.appmanager.pendant.PendantNotifier
import com.obdarex.appmanager.utils.BaseActivityCallbacks
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.PerfTracer
import appcontext.AppContextHolder
import tracker.PageVisibilityTracker
import xyz.obdarex.actionrepoter.LogReporter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class App : MultiDexApplication() {
    /**
     * Starts at -1, so the first updateTheme call applies the theme unless
     * GlobalConfig.getAppTheme returns -1.
     */
    private var currentTheme = -1

    /**
     * Reads the static ActivityManager.IActivityManagerSingleton by reflection and takes the
     * object held in its Singleton.mInstance field. It then writes back a dynamic proxy that
     * implements IActivityManager around that object, so later calls through the singleton pass
     * through ApiHookHandler. The reflection calls throw if these hidden classes or fields are
     * missing or blocked on the running platform.
     */
    fun hookAM() {
        val defClazz = Class.forName("android.app.ActivityManager")
        val iActivityManagerSingleton = defClazz.getDeclaredField("IActivityManagerSingleton")
        iActivityManagerSingleton.isAccessible = true // 抑制java对权限的检查，待会儿好set值
        // The field is static, so the receiver passed is null.
        val iActivityManagerSingletonObj = iActivityManagerSingleton[null]
        val singletonClazz = Class.forName("android.util.Singleton")
        val iActivityManagerClazz = Class.forName("android.app.IActivityManager")
        val mInstance = singletonClazz.getDeclaredField("mInstance")
        mInstance.isAccessible = true // 抑制java对权限的检查，待会儿好set值
        val iActivityManagerObj = mInstance[iActivityManagerSingletonObj] // mInstance----> object -->Singleton
        val apiHookHandler = ApiHookHandler(iActivityManagerObj)
        val o = Proxy.newProxyInstance(
            ClassLoader.getSystemClassLoader(),
            arrayOf(iActivityManagerClazz),
            apiHookHandler
        )
        // The original instance was read and wrapped first, so the handler can still forward to it
        // after the swap.
        mInstance[iActivityManagerSingletonObj] = o
    }

    /**
     * Only the reporter step checks the user agreement, inside initReporters; the ad SDK start is
     * not gated here.
     */
    fun initAfterPrivacyAgreement() {
        initReporters()
        AdSdkStarter.instance.startAdSdk()
    }

    @SuppressLint("CheckResult")
    private fun init() {
        PerfTracer.moduleLoadSpan.stop()
        PerfTracer.log("AppDelegate 初始化")
        LogReporter.setContext(this)
        AppContextHolder.init(instance)
        Logger.LogPrinter.setLogEnable(GlobalConfig.isLogEnable())
        PerfTracer.moduleLoadSpan.start()
        PerfTracer.log("DataLoader 初始化")
        CacheLoader.startLoad(false, "App init")
        PerfTracer.log("Theme 初始化")
        updateTheme()
        AppReceiver.register()
        PendantNotifier.ensureRunning()
        // Reporters are added before the version check, so its install event is recorded.
        initAfterPrivacyAgreement()
        try {
            val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
            val lastVersion = GlobalConfig.getLastVersion()
            // A stored version of 0 counts as no earlier launch. Example: stored 0 and current 42
            // gives a first open, stores 42 and reports the install.
            isIsNewUserFirstOpen = lastVersion == 0
            // Any difference, upgrade or downgrade, stores the new code and reports it once; equal
            // codes report nothing.
            if (lastVersion != versionCode) {
                GlobalConfig.setLastVersion(versionCode)
                AnalyticsReporter.reportInstallVersion(GlobalConfig.appendVersion(versionCode))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package lookup fails, this exception ends the background thread.
            throw RuntimeException(e)
        }
        // Registered only now, so activities that pause or resume before init reaches this point
        // are not logged.
        this.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        // The WebView data directory suffix is set once, in attachBaseContext; a second call here
        // would throw once any WebView exists.
        inited = true
    }

    private fun initReporters() {
        // Until the user agreement is accepted, no ReportRecorder is added.
        if (!GlobalConfig.isUserAgreementAgreed()) return
        PageVisibilityTracker.getInstance().addReporter(ReportRecorder())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // setDataDirectorySuffix exists from API 28; naming the directory by process name keeps
        // WebView data separate in each process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(getProcessName())
        }
    }

    override fun onCreate() {
        super.onCreate()
        PerfTracer.startupSpan.stop()
        // Set before the thread starts; getApp called before this line throws, because instance is
        // lateinit.
        instance = this
        object : Thread() {
            override fun run() {
                super.run()
                init()
            }
        }.start()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    override fun startIntentSender(
        intent: IntentSender,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int
    ) {
        super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags)

    }

    /**
     * Returns early when the stored value has not changed. Otherwise it posts setDefaultNightMode
     * through AppContextHolder: night mode when the value equals GlobalConfig.defaultValue, day
     * mode for any other value.
     */
    fun updateTheme() {
        val isDark = GlobalConfig.getAppTheme()
        if (currentTheme == isDark) return
        currentTheme = isDark
        Logger.LogPrinter.i("updateTheme:$isDark")
        AppContextHolder.post {
            AppCompatDelegate.setDefaultNightMode(if (isDark == GlobalConfig.defaultValue) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * Handler for the proxy built in hookAM: it logs each method name at error level, then calls
     * the same method with the same arguments on the wrapped instance and returns its result.
     */
    class ApiHookHandler(private val target: Any) : InvocationHandler {
        @SuppressLint("LongLogTag")
        override fun invoke(proxy: Any, method: Method, args: Array<Any>): Any? {

            Logger.LogPrinter.e("APIHook", "正在调用的方法--->" + method.name)

            //之后调用系统原生的操作
            return method.invoke(target, *args)
        }
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getApp(): App {
            return instance
        }

        /**
         * Set true only as the last step of init.
         */
        private var inited = false

        @JvmStatic
        val isInited: Boolean
            get() = inited
    }

    /**
     * Written by init on the background thread; it stays false until the version check has run.
     */
    var isIsNewUserFirstOpen: Boolean = false
        private set
}

/**
 * Logs the simple class name of each activity as it pauses and resumes; App registers it at the
 * end of init.
 */
class ActivityLifecycleLogger : BaseActivityCallbacks() {
    @SuppressLint("LongLogTag")
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        Logger.LogPrinter.i("pause : " + activity.javaClass.simpleName)
    }

    @SuppressLint("LongLogTag")
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        Logger.LogPrinter.i("resume : " + activity.javaClass.simpleName)
    }
}
