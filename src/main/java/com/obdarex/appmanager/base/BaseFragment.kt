/*
 * Base fragment that logs each overridden lifecycle callback through PerfTracer, with itself as
 * owner, before delegating to the framework fragment. When the fragment is destroyed, it reports
 * to AnalyticsReporter how long the screen lived. That time runs from the end of onCreate to
 * onDestroy and is keyed by the runtime class's simple name, so each subclass reports under its
 * own name. Subclasses can opt into painting the theme's window background onto their root view by
 * overriding fillWindowBackground.
 */
package com.obdarex.appmanager.base

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdarex.appframework.base.BaseFrameworkFragment
import com.obdarex.appmanager.utils.PerfTracer

abstract class BaseFragment : BaseFrameworkFragment() {
    private var startTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        PerfTracer.logWithOwner(this, "onCreate")
        super.onCreate(savedInstanceState)
        // This is recorded after super.onCreate and read in onDestroy; for example, a fragment
        // started at 1000 ms and destroyed at 4500 ms reports 3500 ms.
        startTime = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        PerfTracer.logWithOwner(this, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        PerfTracer.logWithOwner(this, "onDestroy")
        super.onDestroy()
        // javaClass.simpleName is the concrete subclass's name, not BaseFragment.
        AnalyticsReporter.reportScreenShow(
            javaClass.simpleName,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onDestroyView() {
        PerfTracer.logWithOwner(this, "onDestroyView")
        super.onDestroyView()
    }

    override fun onPause() {
        PerfTracer.logWithOwner(this, "onPause")
        super.onPause()
    }

    override fun onResume() {
        PerfTracer.logWithOwner(this, "onResume")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        PerfTracer.logWithOwner(this, "onSaveInstanceState")
        super.onSaveInstanceState(outState)
        // The bundle is emptied after the framework has written into it, so whatever super saved,
        // including view state, is discarded and not handed back on recreation.
        outState.clear()
    }

    override fun onStart() {
        PerfTracer.logWithOwner(this, "onStart")
        super.onStart()
    }

    override fun onStop() {
        PerfTracer.logWithOwner(this, "onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PerfTracer.logWithOwner(this, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        if (fillWindowBackground()) {
            val outValue = TypedValue()
            // Because resolveRefs is true, a reference is followed to its final value: a color
            // comes back with its ARGB value in data, and a drawable comes back through
            // resourceId.
            if (view.context.theme
                    .resolveAttribute(android.R.attr.windowBackground, outValue, true)
            ) {
                // Any type between TYPE_FIRST_COLOR_INT and TYPE_LAST_COLOR_INT is a color;
                // anything else with a nonzero resourceId is applied as a drawable, and a zero
                // resourceId leaves the background untouched.
                if (outValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                    outValue.type <= TypedValue.TYPE_LAST_COLOR_INT
                ) {
                    view.setBackgroundColor(outValue.data)
                } else if (outValue.resourceId != 0) {
                    view.setBackgroundResource(outValue.resourceId)
                }
            }
        }
    }

    /**
     * 默认不设置背景，为true时，给fragment根view设置窗口背景色
     */
    open fun fillWindowBackground(): Boolean {
        return false
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        PerfTracer.logWithOwner(this, "onViewStateRestored")
        super.onViewStateRestored(savedInstanceState)
    }

    override fun getLayoutRes(): Int {
        return 0
    }

    override fun initViews(root: View) {}
    override fun initDatas() {}
}
