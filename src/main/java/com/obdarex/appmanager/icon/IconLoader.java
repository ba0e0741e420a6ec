/*
 * Loads icon drawables off the main thread and puts them on ImageViews. loadWithCallback tags the
 * view with the requested Icon, cancels the view's previous task and queues an IconLoadTask on the
 * shared IoThreadPool. The task runs the blocking loadDrawable, then posts applyIcon to the main
 * thread only if the view still wants the same icon. Tasks are cancelled by the key from
 * buildCacheKey, so a task's key and the key later cancelled must come from the same icon and
 * view.
 */
package com.obdarex.appmanager.icon;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.utils.DrawableFileUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import appcontext.AppContextHolder;
import app.log.Logger;
import storage.AppDirs;
import threadpool.IoThreadPool;
import task.Task;
import xyz.obdarex.smartdrawer.R;

public abstract class IconLoader {

    /**
     * Compared with each Icon's stamped version; a drawable set under a different value is treated
     * as stale and loaded again.
     */
    public static int cacheVersion = 0;
    /**
     * One shared queue for every IconLoadTask, where tasks are cancelled by their key.
     */
    public static final IoThreadPool taskQueue = new IoThreadPool();

    /**
     * Icon does not override hashCode, so the key depends on the identity of both objects, e.g.
     * "1234_5678". A null side leaves its part empty, giving "_5678" for a null icon.
     */
    public static String buildCacheKey(Icon icon, ImageView imageView) {
        return (icon == null ? "" : icon.hashCode()) +
                "_" +
                (imageView == null ? "" : imageView.hashCode());
    }

    public static Drawable resolveDefaultDrawable(int defaultIndex) {
        return AppCompatResources.getDrawable(AppContextHolder.getContext(), DefaultIcons.getDefaultIcon(defaultIndex));
    }

    /**
     * 加载图标
     *
     * @param icon Icon 对象
     * @return Drawable
     */
    public static Drawable loadDrawable(Icon icon) {
        // Blocks the caller for up to 300 seconds per image attempt, so it belongs on taskQueue.
        // Sources are tried in order: cached drawable, local file, remote path, the icon pack for
        // the component, the activity's own icon, the owning app's icon, then the app named by
        // packageName. It returns null when all of them fail, and also for a null icon.
        if (icon == null) {
            return null;
        }
        // 如果本身就有 drawable 则直接返回
        if (icon.getDrawable() != null && icon.getDrawableCacheVersion() == cacheVersion) {
            return icon.getDrawable();
        }
        // 如果当前 drawable 已经过期了，则重新设置
        icon.setDrawable(null);
        // 检查本地图标文件是否过期
        if (!TextUtils.isEmpty(icon.getLocalPath())) {
            File file = new File(icon.getLocalPath());
            if (!file.exists()) {
                icon.setLocalPath(null);
            }
        }
        // Each attempt (local, then remote) waits on its own latch held in this holder.
        final CountDownLatch[] latch = {new CountDownLatch(1)};
        // 加载监听
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            // Both callbacks count the latch down, so the waiting thread wakes on failure as well
            // as success; returning false leaves Glide's own handling in place.
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                Logger.e(e);
                latch[0].countDown();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                icon.setDrawable(resource);
                latch[0].countDown();
                return false;
            }
        };
        // 先尝试本地图片，再尝试网络图片
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(DefaultIcons.getDefaultIcon(0));
        if (!TextUtils.isEmpty(icon.getLocalPath())) {
            Glide.with(AppContextHolder.getContext())
                    .load(icon.getLocalPath())
                    .addListener(listener)
                    .apply(options).submit();
            try {
                // On timeout or interrupt the code falls through with whatever drawable is set,
                // possibly none, and tries the next source.
                latch[0].await(300, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.d(e);
            }
            if (icon.getDrawable() != null) {
                return icon.getDrawable();
            }
        }
        if (!TextUtils.isEmpty(icon.getRemotePath())) {
            // The first latch may already be at zero. The listener reads latch[0] only when it
            // fires, so it counts down this new one.
            latch[0] = new CountDownLatch(1);
            Glide.with(AppContextHolder.getContext())
                    .load(icon.getRemotePath())
                    .addListener(listener)
                    .apply(options).submit();
            try {
                latch[0].await(300, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.d(e);
            }
            if (icon.getDrawable() != null) {
                // 把加载到的 drawable 保存到本地
                File imageFile = DrawableFileUtils.saveDrawableToDir(icon.getDrawable(), AppDirs.getIconDir());
                // If saving fails, the drawable is still returned, just not cached on disk or
                // persisted.
                if (imageFile != null) {
                    icon.setLocalPath(imageFile.getAbsolutePath());
                    icon.save();
                }
                return icon.getDrawable();
            }
        }
        if (icon.getComponentName() != null) {
            try {
                // Icon-pack lookups may throw; any exception is logged and the activity icon is
                // tried next.
                Drawable iconDrawable = IconPackManager.INSTANCE.getIconDrawable(icon.getComponentName());
                if (iconDrawable != null) {
                    icon.setDrawable(iconDrawable);
                    return iconDrawable;
                }
            } catch (Exception e) {
                Logger.e(e);
            }
            try {
                icon.setDrawable(AppContextHolder.getContext()
                        .getPackageManager()
                        .getActivityIcon(icon.getComponentName()));
                return icon.getDrawable();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // The activity was not found, so this falls back to the icon of the app that owns
                // the component's package.
                AppInfo appInfo = AppManager.getInstance().getAppByPackage(icon.getComponentName().getPackageName());
                if (appInfo != null) {
                    Drawable drawable = appInfo.getIcon();
                    if (drawable != null) {
                        icon.setDrawable(drawable);
                        return drawable;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(icon.getPackageName())) {
            AppInfo appInfo = AppManager.getInstance().getAppByPackage(icon.getPackageName());
            if (appInfo != null) {
                Drawable drawable = appInfo.getIcon();
                if (drawable != null) {
                    icon.setDrawable(drawable);
                    return drawable;
                }
            }
        }
        return null;
    }

    public static Drawable loadDefaultDrawable(int defaultIndex) {
        return resolveDefaultDrawable(defaultIndex);
    }

    public static void load(Icon icon, ImageView imageView) {
        loadWithCallback(icon, imageView, null);
    }

    public static String keyFor(Icon icon, ImageView imageView) {
        return buildCacheKey(icon, imageView);
    }

    /**
     * 加载图标
     *
     * @param icon      Icon 对象
     * @param imageView ImageView
     */
    public static void loadWithCallback(Icon icon, ImageView imageView, IconLoadCallback callback) {
        // The tag holds the icon this view currently wants, and its old value rebuilds the key of
        // the task to cancel. imageView must not be null.
        Icon lastIcon = (Icon) imageView.getTag(R.id.icon_utils_load);
        // 取消上一次的加载任务
        taskQueue.cancel(buildCacheKey(lastIcon, imageView));
        if (icon == null) {
            imageView.setTag(R.id.icon_utils_load, null);
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setTag(R.id.icon_utils_load, icon);
        taskQueue.submit(new IconLoadTask(icon, imageView, callback));
    }

    public static class IconLoadTask extends Task {
        public final Icon targetIcon;
        public final ImageView targetView;
        public final IconLoadCallback callback;

        public IconLoadTask(Icon icon, ImageView imageView, IconLoadCallback callback) {
            this.targetIcon = icon;
            this.targetView = imageView;
            // The callback is always wrapped, so a null callback is tolerated and delegate calls
            // go to the main thread.
            this.callback = new IconLoadCallback.MainThreadCallback(callback);
            // This is the same key that loadWithCallback rebuilds from the view's tag, so a later
            // request for this view cancels this task.
            setKey(keyFor(targetIcon, targetView));
        }

        @Override
        public void execute() {
            // Runs on the pool thread and leaves its result, or null, in targetIcon's drawable,
            // which applyIcon reads.
            loadDrawable(targetIcon);
            // Three checks run before the view is touched: the host activity is finishing, the
            // task was cancelled, or the view's tag now points at another icon, e.g. in a recycled
            // list row.
            if (targetView.getContext() instanceof Activity && ((Activity) targetView.getContext()).isFinishing()) {
                return;
            }
            if (isCancelled()) {
                return;
            }
            if (targetView.getTag(R.id.icon_utils_load) != targetIcon) {
                // 已经加载了新的 icon
                return;
            }
            AppContextHolder.runOnMainThread(this::applyIcon);
        }

        /**
         * Runs on the main thread because it sets the view's image. A missing drawable shows the
         * default icon for defaultIndex and reports failure with an empty message.
         */
        public final void applyIcon() {
            if (targetIcon.getDrawable() != null) {
                targetView.setImageDrawable(targetIcon.getDrawable());
                callback.onLoaded(targetIcon, targetIcon.getDrawable());
            } else {
                targetView.setImageDrawable(loadDefaultDrawable(targetIcon.getDefaultIndex()));
                callback.onFailed(targetIcon, "");
            }
        }
    }

    public interface IconLoadCallback {
        void onLoaded(Icon icon, Drawable drawable);

        void onFailed(Icon icon, String message);

        /**
         * Posts each callback to the main thread and drops it when there is no delegate, so
         * callers may pass null.
         */
        class MainThreadCallback implements IconLoadCallback {
            public final IconLoadCallback delegate;

            public MainThreadCallback(IconLoadCallback delegate) {
                this.delegate = delegate;
            }

            @Override
            public void onLoaded(Icon icon, Drawable drawable) {
                AppContextHolder.runOnMainThread(() -> notifyLoaded(icon, drawable));
            }

            @Override
            public void onFailed(Icon icon, String message) {
                AppContextHolder.runOnMainThread(() -> notifyFailed(icon, message));
            }

            public final void notifyLoaded(Icon icon, Drawable drawable) {
                if (delegate != null) {
                    delegate.onLoaded(icon, drawable);
                }
            }

            public final void notifyFailed(Icon icon, String message) {
                if (delegate != null) {
                    delegate.onFailed(icon, message);
                }
            }
        }
    }
}
