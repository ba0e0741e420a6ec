package engine

import android.os.Handler
import android.os.Looper
import app.log.Logger
import com.obdarex.appmanager.pendant.themes.PendantTheme
import com.obdarex.appmanager.pendant.view.PendantView

/**
 * Plays a pendant theme on the PendantView's Lottie view. An event ("enter", "click", "daze")
 * plays one of its anims, taken in turn; an anim plays its segments one after another, each
 * stepping through its frame ranges at its file's frame rate. A "loop" anim repeats until the
 * next event; after a "once" anim the idle loop ("daze") goes on when it was started.
 */
class PendantEngine(private val pendantView: PendantView) {
    private val handler = Handler(Looper.getMainLooper())
    private var theme: PendantTheme? = null
    private var animEventListener: ((PendantTheme.AnimEvent, PendantTheme.Anim) -> Unit)? = null
    private val turns = HashMap<String?, Int>()
    private var looping = false
    private var anim: PendantTheme.Anim? = null
    private var segmentPos = 0
    private var framePos = 0
    private var loadedFile: PendantTheme.AnimFile? = null
    private val tick = Runnable { step() }

    init {
        pendantView.lottieView.addLottieOnCompositionLoadedListener { pendantView.setLoading(false) }
        // A file that fails to load is logged instead of thrown.
        pendantView.lottieView.setFailureListener {
            Logger.error(it)
            pendantView.setLoading(false)
        }
    }

    fun currentTheme(): PendantTheme? = theme

    fun setTheme(theme: PendantTheme?) {
        if (theme === this.theme) {
            return
        }
        handler.removeCallbacks(tick)
        this.theme = theme
        anim = null
        loadedFile = null
        turns.clear()
        // The preview file shows until an event plays.
        theme?.let { load(it.findFileByIndex(it.preview_file_index)) }
        if (looping) {
            playEvent(PendantTheme.AnimEvent.TYPE_DAZE)
        }
    }

    fun setAnimEventListener(listener: (PendantTheme.AnimEvent, PendantTheme.Anim) -> Unit) {
        animEventListener = listener
    }

    /**
     * Starts the idle loop, after the anim that is playing, or resumes after [pause].
     */
    fun startLoop() {
        looping = true
        if (anim == null) {
            playEvent(PendantTheme.AnimEvent.TYPE_DAZE)
        } else {
            schedule(0)
        }
    }

    fun pause() {
        handler.removeCallbacks(tick)
    }

    fun click() = playEvent(PendantTheme.AnimEvent.TYPE_CLICK)

    fun playEvent(type: String?) {
        val event = theme?.findEventByType(type) ?: return
        val next = chooseAnim(event) ?: return
        anim = next
        segmentPos = 0
        framePos = 0
        animEventListener?.invoke(event, next)
        schedule(0)
    }

    /**
     * The event's next anim: its anims are played in turn, the first one first.
     */
    fun chooseAnim(event: PendantTheme.AnimEvent): PendantTheme.Anim? {
        val anims = event.anims
        if (anims.isNullOrEmpty()) {
            return null
        }
        val turn = turns[event.type] ?: 0
        turns[event.type] = turn + 1
        return anims[turn % anims.size]
    }

    fun release() {
        handler.removeCallbacks(tick)
        looping = false
        anim = null
        animEventListener = null
    }

    private fun step() {
        val theme = theme ?: return
        val anim = anim
        if (anim == null) {
            // The idle loop goes on after the anim that ended.
            if (looping) {
                playEvent(PendantTheme.AnimEvent.TYPE_DAZE)
            }
            return
        }
        val segment = currentSegment(theme, anim)
        if (segment == null) {
            this.anim = null
            // One frame later, so an anim without frames cannot spin.
            if (looping) {
                schedule(DEFAULT_FRAME_DELAY)
            }
            return
        }
        val file = theme.findFileByIndex(segment.file_index)
        load(file)
        pendantView.lottieView.frame = segment.getFrameIndex(framePos)
        framePos++
        if (framePos >= segment.length) {
            framePos = 0
            segmentPos++
        }
        schedule(if (file != null && file.rate > 0) (1000 / file.rate).toLong() else DEFAULT_FRAME_DELAY)
    }

    /**
     * The segment at the current place, from the start again for a loop, or null once a
     * "once" anim is over.
     */
    private fun currentSegment(theme: PendantTheme, anim: PendantTheme.Anim): PendantTheme.AnimSegment? {
        val indexes = anim.segments
        if (indexes.isNullOrEmpty()) {
            return null
        }
        if (segmentPos >= indexes.size) {
            if (anim.repeat_type != PendantTheme.Anim.TYPE_LOOP) {
                return null
            }
            segmentPos = 0
        }
        val segment = theme.findSegmentByIndex(indexes[segmentPos])
        return if (segment?.frames.isNullOrEmpty()) null else segment
    }

    private fun load(file: PendantTheme.AnimFile?) {
        if (file == null || file === loadedFile || file.path.isNullOrEmpty()) {
            return
        }
        loadedFile = file
        val path = file.path
        pendantView.setLoading(true)
        if (path.startsWith("http://") || path.startsWith("https://")) {
            pendantView.lottieView.setAnimationFromUrl(path, path)
        } else {
            pendantView.lottieView.setAnimation(path.removePrefix(ASSET_PREFIX))
        }
    }

    private fun schedule(delay: Long) {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, delay)
    }

    companion object {
        const val ASSET_PREFIX = "file:///android_asset/"
        private const val DEFAULT_FRAME_DELAY = 33L
    }
}
