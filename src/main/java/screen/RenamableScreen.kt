package screen

/**
 * A feed screen whose name the user may change in the feed editor.
 */
interface RenamableScreen {
    fun setScreenName(name: String)
}
