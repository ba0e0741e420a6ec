package tracker

import android.app.Activity
import androidx.fragment.app.Fragment
import app.analytics.ReportRecorder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes the app's analytics events and page visibility and hands them to its reporters. Until a
 * reporter is added (after the user agreement) events go nowhere.
 */
class PageVisibilityTracker private constructor() {
    private val reporters = CopyOnWriteArrayList<ReportRecorder>()
    private val resumeTimes = ConcurrentHashMap<Any, Long>()

    fun addReporter(reporter: ReportRecorder) {
        reporters.add(reporter)
    }

    fun onEvent(event: String, values: Map<String, String>?) {
        reporters.forEach { it.onEvent(event, values) }
    }

    fun onEventWithValue(event: String, value: String?) {
        onEvent(event, mapOf("value" to (value ?: "")))
    }

    fun onActivityResume(activity: Activity) = onPageResume(activity)

    fun onActivityPause(activity: Activity) = onPagePause(activity)

    fun onFragmentResume(fragment: Fragment) = onPageResume(fragment)

    fun onFragmentPause(fragment: Fragment) = onPagePause(fragment)

    private fun onPageResume(page: Any) {
        resumeTimes[page] = System.currentTimeMillis()
    }

    /**
     * Reports how long the page was visible, from its resume to this pause.
     */
    private fun onPagePause(page: Any) {
        val resumed = resumeTimes.remove(page) ?: return
        onEvent(
            "page_visible",
            mapOf("page" to page.javaClass.simpleName, "duration" to (System.currentTimeMillis() - resumed).toString())
        )
    }

    companion object {
        private val instance = PageVisibilityTracker()

        @JvmStatic
        fun getInstance(): PageVisibilityTracker = instance
    }
}
