/*
 * An ObjectBox entity for one launchable activity of an installed app, used as a search item.
 * Setting resolveInfo fills the stored package and class names, and these back the fingerprint,
 * the component name and the launch intent. The icon and the tags are related entities: getIcon
 * creates and saves an Icon on first use, and save writes every tag before putting this entry.
 * reload reads the app label again and keeps a name tag at the head of the tag list, which
 * getDefaultTag then prefers. appInfo must be set before getItemName, reload or a first getIcon,
 * because each of them dereferences it.
 */
package com.obdarex.appmanager.t9

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import appcontext.AppContextHolder
import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.t9.tag.TagInfo_
import com.obdarex.appmanager.utils.ObjectBoxManager
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.query.QueryBuilder
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class AppEntranceInfo : BaseSearchItem() {
    @Id
    @JvmField
    var id: Long = 0

    @Index
    private var pkgName: String? = null

    var clsName: String? = null
        private set

    @Transient
    var resolveInfo: ResolveInfo? = null
        set(value) {
            field = value
            // The setter dereferences the new value, so assigning null throws instead of clearing
            // the stored names.
            pkgName = value!!.activityInfo.packageName
            clsName = value.activityInfo.name
        }

    @Transient
    @JvmField
    var appInfo: AppInfo? = null

    private var lastOpenTime: Long = 0

    @JvmField
    var openCount: Long = 0

    @JvmField
    var remoteUpdateTime: Long = 0

    @Index
    var entName: String? = null
        private set

    @JvmField
    var iconObject: ToOne<Icon>? = ToOne(this, AppEntranceInfo_.iconObject)

    private val tags: ToMany<TagInfo>? = ToMany(this, AppEntranceInfo_.tags)

    /** Set by AppEntranceInfoCursor; ToOne and ToMany read it to reach the store. */
    @kotlin.jvm.Transient
    @JvmField
    var __boxStore: BoxStore? = null

    override fun getFingerPrint(): String {
        // Joins package and class with an underscore, e.g. "pkg" and "pkg.Main" give
        // "pkg_pkg.Main"; a null part appears as "null".
        return "${pkgName}_$clsName"
    }

    override fun getId(): Long {
        return id
    }

    override fun getPkgName(): String {
        return pkgName!!
    }

    fun getComponentName(): ComponentName {
        return ComponentName(pkgName!!, clsName!!)
    }

    override fun getIntent(): Intent {
        val intent = Intent()
        intent.component = getComponentName()
        return intent
    }

    override fun getIcon(): Icon {
        var icon: Icon? = null
        // Reading the relation can throw; the error is printed and handled like a missing icon.
        try {
            icon = iconObject!!.target
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // A missing icon is created, saved, attached and this entry saved, so later calls find it
        // through the relation; its component uses appInfo's package name rather than pkgName.
        if (icon == null) {
            icon = Icon()
            if (resolveInfo != null && resolveInfo!!.activityInfo != null) {
                val cn = ComponentName(appInfo!!.packageName, resolveInfo!!.activityInfo.name)
                icon.componentName = cn
            }
            icon.save()
            iconObject!!.target = icon
            save()
        }
        return icon
    }

    override fun getOpenCount(): Long {
        return openCount
    }

    override fun setOpenCount(openCount: Long) {
        this.openCount = openCount
    }

    override fun getLastOpenTime(): Long {
        return lastOpenTime
    }

    override fun setLastOpenTime(lastOpenTime: Long) {
        this.lastOpenTime = lastOpenTime
    }

    override fun getItemName(): String {
        // The label is looked up only while entName is empty and is then cached (and persisted on
        // save), so a later label change shows only after reload.
        if (TextUtils.isEmpty(entName)) {
            val pm = AppContextHolder.applicationContext.packageManager
            entName = pm.getApplicationLabel(appInfo!!.pkgInfo.applicationInfo!!) as String
        }
        return entName.toString()
    }

    override fun setTags(tagList: List<TagInfo>) {
        tags!!.clear()
        tags.addAll(tagList)
    }

    override fun getTags(): ToMany<TagInfo> {
        return tags!!
    }

    override fun isFrozen(): Boolean {
        return appInfo?.isFrozen == true && resolveInfo?.activityInfo?.enabled == true
    }

    override fun save(): Long {
        // Tags are saved before the relation is applied; a failure in applyChangesToDb is printed
        // and the entry is still put, returning its id.
        tags!!.forEach { it.save() }
        try {
            tags.applyChangesToDb()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ObjectBoxManager.store.boxFor(AppEntranceInfo::class.java).put(this)
    }

    override fun delete(): Boolean {
        return ObjectBoxManager.store.boxFor(AppEntranceInfo::class.java).remove(this)
    }

    @JvmOverloads
    fun reload(baseOriginal: Boolean = false) {
        var leaderTag: TagInfo? = null
        // Takes the first tag of the entrance-name type, if any.
        for (tag in tags!!) {
            if (tag.type == TagInfo.TYPE_ENTRANCE_NAME) {
                leaderTag = tag
                break
            }
        }

        val pm = AppContextHolder.applicationContext.packageManager
        entName = pm.getApplicationLabel(appInfo!!.pkgInfo.applicationInfo!!) as String
        // The name tag is replaced when missing or when its name differs from the current label;
        // the new tag, created with type 1, goes to index 0.
        if (leaderTag == null || !TextUtils.equals(entName, leaderTag!!.name)) {
            if (leaderTag != null) {
                tags.remove(leaderTag)
            }
            leaderTag = createTag(1, entName!!, null)
            tags.add(0, leaderTag)
        }
        // Only enabled tags are reloaded and saved; this method does not apply the list change
        // itself, save does.
        tags.forEach {
            if (!it.enable) return@forEach
            it.reload(baseOriginal)
            it.save()
        }
    }

    /**
     * Prefers the entrance-name tag, falls back to the first tag, and gives null for an empty
     * list.
     */
    fun getDefaultTag(): TagInfo? {
        if (tags.isNullOrEmpty()) return null
        for (info in tags) {
            if (info.type == TagInfo.TYPE_ENTRANCE_NAME) {
                return info
            }
        }
        return tags[0]
    }

    private fun createTag(type: Int, name: String, pinyin: String?): TagInfo {
        // Reuses a stored tag with the same case-sensitive name and type, so no duplicate is made;
        // a new tag is put at once so it gets an id.
        val query = ObjectBoxManager.store
            .boxFor(TagInfo::class.java)
            .query()
            .equal(TagInfo_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(TagInfo_.type, type.toLong()).build()
        val info = query.findFirst()
        query.close()
        if (info != null) return info
        val tag = TagInfo()
        tag.type = type
        tag.name = name
        tag.pinyins = pinyin
        ObjectBoxManager.store.boxFor(TagInfo::class.java).put(tag)
        return tag
    }

    fun getLargestIcon(): Drawable? {
        try {
            // Any failure, such as an unknown package or a null resolveInfo, ends in the null
            // return.
            val attachedContext =
                AppContextHolder.applicationContext.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY)

            // Try the densities from the highest to the lowest
            val largestSize = intArrayOf(640, 480, 320, 240, 213)
            // Densities are in dpi; the first density that yields a drawable wins, and a missing
            // resource just moves on to the next.
            for (size in largestSize) {
                try {
                    val icon = attachedContext.resources.getDrawableForDensity(resolveInfo!!.iconResource, size)
                    if (icon != null) {
                        return icon
                    }
                } catch (ignored1: Resources.NotFoundException) {
                }
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    override fun toString(): String {
        return "$itemName open count:$openCount"
    }
}
