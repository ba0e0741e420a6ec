/*
 * Shared base for the home title views: a FrameLayout that must also implement the ThemeUpdatable
 * hooks.
 */
package com.obdarex.appmanager.manager.notice

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obdarex.appmanager.t9.panel.ThemeUpdatable

abstract class BaseTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ThemeUpdatable
