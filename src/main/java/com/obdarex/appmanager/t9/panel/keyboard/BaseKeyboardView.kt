/*
 * Shared base of the keyboard views: a FrameLayout implementing ThemeUpdatable that holds the one
 * listener subclasses report key events to.
 */
package com.obdarex.appmanager.t9.panel.keyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obdarex.appmanager.t9.panel.ThemeUpdatable

abstract class BaseKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),ThemeUpdatable {

    var onKeyClickListener: KeyboardDrawer.KeyListener? = null

}
