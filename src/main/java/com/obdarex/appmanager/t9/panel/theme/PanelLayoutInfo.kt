/*
 * Holds the size, bottom margin, horizontal position, key height, keyguard title height and four
 * corner radii of the T9 panel, with defaults set in the primary constructor. Two getters
 * range-check the key and title heights instead of trusting the stored values. An instance can be
 * Java-serialized, cloned, or sent through a Parcel. When parcelling, writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and Android rebuilds instances through
 * CREATOR.
 */
package com.obdarex.appmanager.t9.panel.theme

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PanelLayoutInfo(
    var panelWidth: Int = 300,  //T9面板的宽度
    var panelHeight: Int = 525,  //T9面板的高度
    var panelBottomMargin: Int = 20,  //面板距离屏幕底部的边距
    var panelHorizontalPosition: Float = 0.5f, //面板水平位置
    var panelKeyHeight: Int = KEY_HEIGHT_DEFAULT,  //面板按键的高度，值的范围：40-80
    var panelKeyguardTitleHeight: Int = KEYGUARD_TITLE_HEIGHT_DEFAULT,
    var panelRadiusLT: Int = 20,
    var panelRadiusRT: Int = 20,
    var panelRadiusRB: Int = 20,
    var panelRadiusLB: Int = 20
) : Serializable, Cloneable, Parcelable {
    /**
     * A negative value means unset, and the getter then reports 0.1f. Because writeToParcel reads
     * through this getter, an unset -1 is parcelled as 0.1f.
     */
    var quickIconAlpha = -1f
        get() = if (field < 0f) 0.1f else field

    /**
     * Zero is treated as unset. The getter writes 1.0f back into the field on first read, so later
     * reads and parcelling see 1.0f.
     */
    var keyboardButtonTextScale = 1.0f
        get() {
            if (field == 0f) field = 1.0f
            return field
        }

    //栏目button样式
    var quickIconStyle = 0

    /**
     * These ranges and defaults are used only by keyBtnHeight and keyguardTitleHeight. The raw
     * constructor properties accept any value.
     */
    companion object {
        const val KEY_HEIGHT_DEFAULT = 55
        const val KEY_HEIGHT_MIN = 40
        const val KEY_HEIGHT_MAX = 80
        const val KEYGUARD_TITLE_HEIGHT_MAX = 40
        const val KEYGUARD_TITLE_HEIGHT_MIN = 25
        const val KEYGUARD_TITLE_HEIGHT_DEFAULT = 30

        @JvmField
        val CREATOR = LayoutInfoCreator()
    }

    /**
     * Returns panelKeyHeight only when it lies in 40..80 inclusive. For example, 90 or 30 both
     * yield 55. The stored property is left unchanged.
     */
    val keyBtnHeight: Int
        get() {
            var result = panelKeyHeight
            if (result < KEY_HEIGHT_MIN || result > KEY_HEIGHT_MAX) result = KEY_HEIGHT_DEFAULT
            return result
        }

    /**
     * Accepts 25..40 inclusive. For example, 20 or 45 both yield 30, while 40 passes through
     * unchanged.
     */
    val keyguardTitleHeight: Int
        get() {
            var result = panelKeyguardTitleHeight
            if (result < KEYGUARD_TITLE_HEIGHT_MIN || result > KEYGUARD_TITLE_HEIGHT_MAX) result =
                KEYGUARD_TITLE_HEIGHT_DEFAULT
            return result
        }

    /**
     * Makes a field-by-field Object.clone copy. Every field is a primitive Int or Float, so the
     * copy shares no mutable state with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the ten constructor properties first, then the three body properties. quickIconAlpha
     * and keyboardButtonTextScale are read through their getters, so their defaults are what gets
     * sent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(panelWidth)
        parcel.writeInt(panelHeight)
        parcel.writeInt(panelBottomMargin)
        parcel.writeFloat(panelHorizontalPosition)
        parcel.writeInt(panelKeyHeight)
        parcel.writeInt(panelKeyguardTitleHeight)
        parcel.writeInt(panelRadiusLT)
        parcel.writeInt(panelRadiusRT)
        parcel.writeInt(panelRadiusRB)
        parcel.writeInt(panelRadiusLB)
        parcel.writeInt(quickIconStyle)
        parcel.writeFloat(quickIconAlpha)
        parcel.writeFloat(keyboardButtonTextScale)
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them; any change to one side
     * must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this() {
        panelWidth = parcel.readInt()
        panelHeight = parcel.readInt()
        panelBottomMargin = parcel.readInt()
        panelHorizontalPosition = parcel.readFloat()
        panelKeyHeight = parcel.readInt()
        panelKeyguardTitleHeight = parcel.readInt()
        panelRadiusLT = parcel.readInt()
        panelRadiusRT = parcel.readInt()
        panelRadiusRB = parcel.readInt()
        panelRadiusLB = parcel.readInt()
        quickIconStyle = parcel.readInt()
        quickIconAlpha = parcel.readFloat()
        keyboardButtonTextScale = parcel.readFloat()
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the given
     * size filled with nulls.
     */
    class LayoutInfoCreator : Parcelable.Creator<PanelLayoutInfo> {
        override fun createFromParcel(parcel: Parcel): PanelLayoutInfo {
            return PanelLayoutInfo(parcel)
        }

        override fun newArray(size: Int): Array<PanelLayoutInfo?> {
            return arrayOfNulls(size)
        }
    }
}
