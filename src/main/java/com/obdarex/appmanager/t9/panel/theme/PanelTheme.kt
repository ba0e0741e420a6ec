/*
 * Describes one T9 panel theme as an ObjectBox entity: background colours and gradient directions,
 * image paths, text colour, shadow settings, and a layout taken from LayoutConfigs. Many getters
 * replace zero, null or empty stored values with defaults, so callers never see the unset markers.
 * The drawable getters turn stored colour lists and orientation names into a ColorDrawable or a
 * linear GradientDrawable. save and delete go through the PanelTheme box of
 * ObjectBoxManager.store. sameTheme and cloneTheme compare and copy themes by serializing them
 * with JsonUtils.
 */
package com.obdarex.appmanager.t9.panel.theme

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.text.TextUtils
import appcontext.AppContextHolder
import com.obdarex.appmanager.utils.IntegerListConverter
import com.obdarex.appmanager.utils.LayoutConfigs
import com.obdarex.appmanager.utils.ObjectBoxManager
import com.obdarex.appmanager.utils.Saveable
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.File
import java.io.Serializable
import java.util.LinkedList
import app.log.JsonUtils
import xyz.obdarex.smartdrawer.R

@Entity
class PanelTheme : Serializable, Saveable {
    @Id
    var id: Long = 0

    var version = 0

    var type //主题类型
            = 0
    /**
     * For TYPE_DEFAULT themes the stored name is ignored and the localized default string is
     * returned instead. toString shows that string as well.
     */
    var name: String = ""
        get() = if (type == TYPE_DEFAULT) AppContextHolder.getString(R.string.default_text) else field

    /**
     * Cache behind layoutInfo. It stays null until the first read or set.
     */
    @Transient
    private var _layoutInfo: PanelLayoutInfo? = null
    /**
     * Without a prior set, the first read replaces the PanelLayoutInfo() initializer with
     * LayoutConfigs.getConfig().panelLayoutInfo and caches it. Later reads return that cached
     * object. A set updates both the field and the cache.
     */
    @Transient
    var layoutInfo: PanelLayoutInfo =
        PanelLayoutInfo()
        get() {
            if (_layoutInfo == null) {
                field = LayoutConfigs.getConfig().panelLayoutInfo
                _layoutInfo = field
            } else {
                field = _layoutInfo!!
            }
            return field
        }
        set(value) {
            field = value
            _layoutInfo = value
        }

    /**
     * 0 means unset. The getter replaces it with opaque dark grey 0xff333333 and writes that back
     * into the field.
     */
    var textIconColor = 0
        get() {
            if (field == 0) field = 0xff333333.toInt()
            return field
        }

    /**
     * IntegerListConverter stores the list in a single String column.
     */
    @Convert(converter = IntegerListConverter::class, dbType = String::class)
    var backgroundColors: MutableList<Int> = LinkedList()

    var backgroundOrientation: String = "TOP_BOTTOM"
    /**
     * The stored alpha applies only when a local or remote background image path is set. When both
     * are empty, the getter reports 1f.
     */
    var backgroundAlpha = 1f
        get() = if (TextUtils.isEmpty(backgroundPath) && TextUtils.isEmpty(backgroundRemotePath)) 1f else field

    var backgroundPath: String = ""
    var backgroundRemotePath: String = ""

    /**
     * The getter replaces a null with a new empty list and stores it, so callers always receive a
     * non-null list.
     */
    @Convert(converter = IntegerListConverter::class, dbType = String::class)
    var backgroundCoverColors: MutableList<Int>? = LinkedList()
        get() {
            if (field == null) field = LinkedList()
            return field
        }

    var backgroundCoverOrientation: String = "TOP_BOTTOM"

    //是否使用布局阴影
    var hasShadow = true

    //按键阴影颜色，默认：0xAA000000
    var shadowColor = 0
        get() = if (field == 0) 0xAA000000.toInt() else field

    //按键阴影模糊范围，默认：200
    var shadowLimit = 0
        get() = if (field == 0) 200 else field

    /**
     * Both orientation getters parse the stored enum name on every read.
     */
    val bkgCoverOrientation: Orientation
        get() {
            return convertOrientation(backgroundCoverOrientation)
        }

    val bkgOrientation: Orientation
        get() {
            return convertOrientation(backgroundOrientation)
        }

    /**
     * Maps a stored enum constant name such as "BL_TR" to a GradientDrawable.Orientation. A null
     * name, or an unknown one that makes valueOf throw, falls back to TOP_BOTTOM.
     */
    private fun convertOrientation(name: String?): Orientation {
        if (name == null) return Orientation.TOP_BOTTOM
        var result: Orientation
        try {
            result = Orientation.valueOf(name)
        } catch (e: Exception) {
            e.printStackTrace()
            result =
                Orientation.TOP_BOTTOM
        }
        return result
    }

    //单色返回纯色背景，多色返回线性渐变
    private fun convertColorList2Drawable(colorList: List<Int>?, orientation: Orientation): Drawable? {
        // Null or empty input returns null, so each caller picks its own fallback. One colour
        // gives a flat ColorDrawable. Two or more give a linear gradient; for example, [red, blue]
        // with TOP_BOTTOM runs from red at the top to blue at the bottom.
        if (colorList.isNullOrEmpty()) return null
        if (colorList.size == 1) return ColorDrawable(colorList[0])
        val drawable = GradientDrawable()
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        drawable.setOrientation(orientation)
        // setColors needs a primitive IntArray, so the boxed list is copied into one element by
        // element.
        val colors = IntArray(colorList.size)
        for (i in colorList.indices) {
            colors[i] = colorList[i]
        }
        drawable.setColors(colors)
        return drawable
    }

    /**
     * This is null when backgroundCoverColors is empty.
     */
    val backgroundCoverDrawable: Drawable?
        get() {
            return convertColorList2Drawable(backgroundCoverColors, bkgCoverOrientation)
        }

    /**
     * Never returns null: with no background colours it falls back to opaque white.
     */
    val backgroundDrawable: Drawable
        get() {
            if (!TextUtils.isEmpty(backgroundPath)) {
                File(backgroundPath).exists()
            }
            var result = convertColorList2Drawable(
                backgroundColors, bkgOrientation
            )
            if (result == null) result =
                ColorDrawable(0xFFFFFFFF.toInt())
            return result
        }

    /**
     * Either a local path or a remote path counts as a background image.
     */
    fun hasBackgroundImage(): Boolean {
        return !TextUtils.isEmpty(backgroundPath) || !TextUtils.isEmpty(backgroundRemotePath)
    }

    override fun toString(): String {
        return name
    }

    /**
     * ObjectBox put inserts when id is 0 and updates the row with that id otherwise. It returns
     * the resulting id.
     */
    override fun save(): Long {
        return ObjectBoxManager.store.boxFor(PanelTheme::class.java).put(this)
    }

    /**
     * Returns true only when the ids match and both themes serialize to identical JSON. A null
     * argument or a different id returns false without serializing anything.
     */
    fun sameTheme(theme: PanelTheme?): Boolean {
        var result = false
        if (theme != null) {
            if (id == theme.id) {
                result = TextUtils.equals(JsonUtils.toJson(this), JsonUtils.toJson(theme))
            }
        }
        return result
    }

    /**
     * Copies the theme through a JSON round trip, so the copy carries only what JsonUtils
     * serializes.
     */
    fun cloneTheme(): PanelTheme {
        val json = JsonUtils.toJson(this)
        return JsonUtils.fromJson(json, PanelTheme::class.java)
    }

    /**
     * Removes this theme from the same box that save writes to.
     */
    fun delete(): Boolean {
        return ObjectBoxManager.store.boxFor(PanelTheme::class.java).remove(this)
    }

    /**
     * TYPE_DEFAULT is the type that makes name return the localized default text.
     */
    companion object {
        const val TYPE_DEFAULT = 1
        const val TYPE_CUSTOM = 100
    }
}
