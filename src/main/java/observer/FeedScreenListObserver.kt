package observer

import com.obdarex.appframework.utils.MessageCenter

/**
 * Told of every write of the feed screen list; tells the screen pager to reload.
 */
object FeedScreenListObserver {
    fun onFeedScreenListChanged(feedScreenList: String?) {
        MessageCenter.post("ACTION_SCREEN_DATA_CHANGED")
    }
}
