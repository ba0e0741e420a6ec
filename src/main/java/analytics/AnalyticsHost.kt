package analytics

/**
 * Ids of the feature tips that the home feed shows (TipsInfo.id of the tips the server sends).
 * A screen that teaches what a tip says marks it read through GlobalConfig.addReadTip, so the feed
 * no longer shows it.
 */
object AnalyticsHost {
    const val TIP_QUICK_START = "1"
    const val TIP_THEME_PAGE = "2"
    const val TIP_CLEAR_LONG_PRESS = "4"
    const val TIP_SHOW_COUNT = "5"
    const val TIP_VIBRATE = "6"
    const val TIP_INPUT_TYPE = "7"
    const val TIP_ITEM_MENU = "12"

    @JvmStatic
    val instance: AnalyticsHost
        get() = this

    /** Long press of the clear key empties the input. */
    @JvmStatic
    fun getCurrentTip(): String = TIP_CLEAR_LONG_PRESS

    /** Long press of a result opens its menu, where its tags are edited. */
    @JvmStatic
    fun currentTip(): String = TIP_ITEM_MENU

    /** Long press of a key launches its quick-start item. */
    fun getTip(): String = TIP_QUICK_START

    @JvmStatic
    fun themePageTip(): String = TIP_THEME_PAGE

    @JvmStatic
    fun showCountTip(): String = TIP_SHOW_COUNT

    @JvmStatic
    fun vibrateTip(): String = TIP_VIBRATE

    @JvmStatic
    fun inputTypeTip(): String = TIP_INPUT_TYPE
}
