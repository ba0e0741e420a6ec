/*
 * Shows a theme's background image in an ImageView by wrapping Glide callbacks in coroutines.
 * displayThemeBkgInto runs on the lifecycle's scope and loads the local file at backgroundPath
 * when it is set. Otherwise it downloads backgroundRemotePath into a new file in the app image
 * directory, stores that path on the theme, and loads the file. On success the view gets the
 * theme's backgroundAlpha; otherwise the image is cleared and alpha returns to 1. In every case
 * the view's background becomes theme.backgroundDrawable and its themeCache entry is removed.
 */
package com.obdarex.appmanager.t9.panel.theme

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import storage.AppDirs

abstract class ThemeUtils {

    companion object {

        /**
         * Keyed by ImageView.hashCode() and shared by every caller. In the code shown, it is only
         * touched inside the lifecycle scope, which runs on the main thread.
         */
        private val themeCache: HashMap<Int, Any?> = HashMap()

        /**
         * 加载背景文件，使用协程实现
         */
        private suspend fun loadBackgroundFile(
            file: File,
            imageView: ImageView
        ): Boolean = suspendCancellableCoroutine { cont ->
            val isSuccess = Ref.ObjectRef<Boolean>()
            
            // Both callbacks return false, so Glide still does its default work of placing the
            // drawable or the error state into the view.
            val listener = object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    isSuccess.element = false
                    // Each callback resumes only while the continuation is still waiting, so one
                    // that lands after cancellation or a resume does nothing.
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    isSuccess.element = true
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                    return false
                }
            }
            
            // skipMemoryCache makes each call decode from the file again. optionalCenterCrop crops
            // only resource types that Glide knows how to transform.
            val options = RequestOptions()
                .optionalCenterCrop()
                .skipMemoryCache(true)
            
            // The view's context must be a FragmentActivity; any other context makes this cast
            // throw ClassCastException.
            Glide.with(imageView.context as FragmentActivity)
                .load(file)
                .listener(listener)
                .apply(options)
                .into(imageView)
                
            // 处理结果
            isSuccess.element?.let {
                // isSuccess is only set if a callback already ran during into(). The isActive
                // check keeps this block from resuming the continuation a second time.
                if (cont.isActive) {
                    cont.resume(it)
                }
            }
        }

        /**
         * 下载远程背景图片，使用协程实现
         */
        private suspend fun downloadBackground(theme: PanelTheme): File? =
            suspendCoroutine { cont ->
                val listener = object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A null result makes the caller skip loading and clear the image instead.
                        if (cont.context.isActive) {
                            cont.resume(null)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide downloads into its own cache file. That file is moved into the
                        // image directory; if renameTo fails, the continuation resumes with null.
                        val cacheFile = newCacheFile()
                        if (resource.renameTo(cacheFile)) {
                            theme.backgroundPath = cacheFile.absolutePath
                            // The new path is always set on the theme, but save() is called only
                            // when the theme's id is above 0.
                            if (theme.id > 0)
                                theme.save()
                            if (cont.context.isActive) {
                                cont.resume(cacheFile)
                            }
                            return false
                        }
                        if (cont.context.isActive) {
                            cont.resume(null)
                        }
                        return false
                    }
                }
                
                // The application context keeps the download from being tied to any screen.
                // downloadOnly with preload fetches the file without a target view.
                Glide.with(AppContextHolder.getContext())
                    .downloadOnly()
                    .load(theme.backgroundRemotePath)
                    .addListener(listener)
                    .preload()
            }

        /**
         * The name is the current time in milliseconds plus ".jpg", so two calls in the same
         * millisecond get the same file.
         */
        private fun newCacheFile(): File {
            val dir = AppDirs.imageDir()
            return File(dir, System.currentTimeMillis().toString() + ".jpg")
        }

        /**
         * 显示主题背景
         */
        fun displayThemeBkgInto(
            lifecycleOwner: LifecycleOwner,
            theme: PanelTheme,
            imageView: ImageView
        ): Job {
            // The returned Job lets the caller cancel a load, and the lifecycle scope cancels it
            // when the owner is destroyed.
            return lifecycleOwner.lifecycle.coroutineScope.launch {
                // 尝试加载已存在的本地背景
                var result = false
                
                // A local path takes priority. If that file fails to load, the remote path is not
                // tried. After a successful download backgroundPath is set, so later calls take
                // this branch.
                if (!TextUtils.isEmpty(theme.backgroundPath)) {
                    val file = File(theme.backgroundPath)
                    result = loadBackgroundFile(file, imageView)
                } 
                // 如果没有本地背景，尝试下载远程背景
                else if (!TextUtils.isEmpty(theme.backgroundRemotePath)) {
                    val cacheFile = downloadBackground(theme)
                    if (cacheFile != null) {
                        result = loadBackgroundFile(cacheFile, imageView)
                    }
                }

                // 背景加载成功则显示背景图片
                if (result) {
                    imageView.alpha = theme.backgroundAlpha
                } 
                // 否则清除背景图片
                else {
                    // Resetting alpha to 1 and clearing the image keeps a previous theme's picture
                    // from staying in the view.
                    imageView.alpha = 1.0f
                    imageView.setImageDrawable(null)
                }

                // The background drawable is set whether or not an image loaded, and it shows
                // behind any image.
                imageView.background = theme.backgroundDrawable
                themeCache.remove(imageView.hashCode())
            }
        }
    }
}
