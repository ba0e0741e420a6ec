/*
 * Persisted icon description stored with ObjectBox, plus a drawable kept only in memory. The
 * stored fields name where an image may come from (a local file, a remote path, a component or a
 * package) and give a default index. IconLoader.loadDrawable tries these sources and caches the
 * result through setDrawable. save writes the entity through the shared ObjectBox store.
 */
package com.obdarex.appmanager.icon;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.obdarex.appmanager.utils.ObjectBoxManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;

import appcontext.AppContextHolder;

@Entity
public class Icon implements Serializable {
    @Id
    protected long id;
    private int defaultIndex;
    private String localPath;
    private String remotePath;
    /**
     * Package and class joined by '>', e.g. "com.example>com.example.Main"; getComponentName
     * parses it and setComponentName writes it.
     */
    private String component;
    private String packageName;

    @Transient
    private transient ComponentName componentName;
    /**
     * Records IconLoader.cacheVersion at the moment the drawable was set, so loadDrawable can spot
     * a drawable cached under an older version.
     */
    @Transient
    private transient int drawableCacheVersion;
    @Transient
    private transient Drawable drawable;

    public static Icon fromResource(int resId) {
        Icon icon = new Icon();
        icon.setDrawable(AppCompatResources.getDrawable(AppContextHolder.getContext(), resId));
        return icon;
    }

    public String getComponent() {
        return component;
    }

    public ComponentName getComponentName() {
        // Parsed once and then cached; an empty component string yields null and leaves the cache
        // unset.
        if (componentName == null) {
            if (TextUtils.isEmpty(component)) {
                return null;
            }
            String[] data = component.split(">");
            componentName = new ComponentName(data[0], data[1]);
        }
        return componentName;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getDrawableCacheVersion() {
        return drawableCacheVersion;
    }

    public long getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void save() {
        // Inserts when id is 0 and updates otherwise; the transient fields are not stored.
        ObjectBoxManager.getStore().boxFor(Icon.class).put(this);
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
        this.component = componentName.getPackageName() + ">" + componentName.getClassName();
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.drawableCacheVersion = IconLoader.cacheVersion;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }
}
