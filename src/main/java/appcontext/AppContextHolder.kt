package appcontext

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.obdarex.appmanager.App
import task.Task
import threadpool.IoThreadPool
import threadpool.TaskExecutor

/**
 * The application context, the main-thread handler and the shared background pool for code that
 * holds no context of its own. The context is always the running [App], which is set in its
 * onCreate, so it is there before App.init runs on its background thread.
 */
object AppContextHolder {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val ioPool by lazy { IoThreadPool() }

    /** Called by App.init; the holder reads the running [App] itself, so nothing is kept here. */
    @JvmStatic
    fun init(app: Application) {
    }

    @JvmStatic
    fun get(): Application = App.getApp()

    @JvmStatic
    fun getApp(): Application = get()

    @JvmStatic
    fun getApplication(): Application = get()

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun getAppContext(): Context = get()

    @JvmStatic
    fun context(): Context = get()

    @JvmStatic
    val applicationContext: Context
        get() = get()

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) get().getString(resId) else get().getString(resId, *formatArgs)

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? = AppCompatResources.getDrawable(get(), resId)

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else post(runnable)
    }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) = runOnMainThread(runnable)

    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

    @JvmStatic
    fun startActivity(intent: Intent) = startActivity(null, intent)

    /**
     * Starts from the given context, or from the application when it is null; a context that is
     * not an Activity gets FLAG_ACTIVITY_NEW_TASK.
     */
    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        val starter = context ?: get()
        if (starter !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        starter.startActivity(intent)
    }

    @JvmStatic
    fun startActivityWithApp(intent: Intent) = startActivity(null, intent)

    /**
     * @return false when no activity handles the intent
     */
    @JvmStatic
    fun tryStartActivity(intent: Intent): Boolean = try {
        startActivity(null, intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    @JvmStatic
    fun taskRunner(): TaskExecutor = ioPool

    @JvmStatic
    fun startTask(task: Task) = ioPool.execute(task)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun versionCode(): Int = get().packageManager.getPackageInfo(get().packageName, 0).versionCode
}
