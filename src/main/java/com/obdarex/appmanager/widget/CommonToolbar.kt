/*
 * A MaterialToolbar with the standard view constructors, for use from XML.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialToolbar(context, attrs)
