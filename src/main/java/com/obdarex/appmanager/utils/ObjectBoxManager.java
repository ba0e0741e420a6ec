package com.obdarex.appmanager.utils;

import io.objectbox.BoxStore;

import com.obdarex.appmanager.ObjectBoxSchema;

import appcontext.AppContextHolder;

public abstract class ObjectBoxManager {

    /**
     * Opened when this class is first used, so Kotlin callers can read it as ObjectBoxManager.store;
     * the class initialisation runs on the thread that first touches it.
     */
    public static final BoxStore store = ObjectBoxSchema.createBoxStoreBuilder()
            .androidContext(AppContextHolder.getContext())
            .build();
    public static String browserUrl;

    /**
     * 此方法会初始化ObjectBox，由于其运行在当前线程，请确保在适当的线程（如异步线程）调用
     *
     * @return BoxStore实例。
     */
    public static BoxStore getStore() {
        return store;
    }

    /**
     * 返回ObjectBox浏览器的运行状态
     *
     * @return 如果正在运行则返回true，否则返回false
     */
    public static boolean isBrowserRunning() {
        // A port of 0 means the browser has not been started.
        return getStore().getObjectBrowserPort() != 0;
    }

    /**
     * 启动ObjectBox数据浏览器，如果已经运行则直接返回其URL
     *
     * @return ObjectBox数据浏览器URL
     */
    public static String startBrowser() {
        if (isBrowserRunning()) {
            return browserUrl;
        }
        // Only the URL returned by the first successful start is cached; later calls return it
        // while the browser is running.
        browserUrl = getStore().startObjectBrowser();
        return browserUrl;
    }
}
