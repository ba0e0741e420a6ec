/*
 * Keeps per-fragment settings and saved Bundles in two maps keyed by the fragment object, along
 * with a title lookup and a way to empty both maps together. All members are private.
 */
package com.obdarex.appmanager.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class FragmentTracker {
    private val fragmentSettings = mutableMapOf<Fragment, FragmentSettings>()
    private val fragmentStates = mutableMapOf<Fragment, Bundle>()

    private fun getFragmentTitle(fragment: Fragment): String {
        // An INamedFragment with an empty or null name falls back to the class's simple name,
        // which substringAfterLast('.') leaves unchanged because it holds no dot.
        return (fragment as? INamedFragment)?.getName()?.takeIf { it.isNotEmpty() }
            ?: fragment.javaClass.simpleName.substringAfterLast('.')
    }

    private fun clearAll() {
        fragmentSettings.clear()
        fragmentStates.clear()
    }

    companion object
}
