package com.obdarex.appmanager.utils;

import io.objectbox.BoxStore;

import com.obdarex.appmanager.ObjectBoxSchema;

import base.AppContextHolder;

public abstract class ObjectBoxManager {

    public static BoxStore sBoxStore;
    public static String sBrowserUrl;

    /**
     * 此方法会初始化ObjectBox，由于其运行在当前线程，请确保在适当的线程（如异步线程）调用
     *
     * @return BoxStore实例。
     */
    public static BoxStore getStore() {
        // Double-checked locking; without volatile another thread may in theory see a partly built
        // store.
        if (sBoxStore == null) {
            synchronized (ObjectBoxManager.class) {
                if (sBoxStore == null) {
                    sBoxStore = ObjectBoxSchema.createBoxStoreBuilder()
                            .androidContext(AppContextHolder.getContext())
                            .build();
                }
            }
        }
        return sBoxStore;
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
            return sBrowserUrl;
        }
        // Only the URL returned by the first successful start is cached; later calls return it
        // while the browser is running.
        sBrowserUrl = getStore().startObjectBrowser();
        return sBrowserUrl;
    }
}
