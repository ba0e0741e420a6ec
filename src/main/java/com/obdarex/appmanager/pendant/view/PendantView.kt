/*
 * Hosts the inflated Lottie layout and a PendantEngine built over this view, and passes the theme
 * and playback calls through to the engine. The overridden setOnClickListener only stores the
 * caller's listener. The DoubleClickListener set in init calls that stored listener and then
 * notifies the engine.
 */
package com.obdarex.appmanager.pendant.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.obdarex.appmanager.pendant.DoubleClickListener
import com.obdarex.appmanager.pendant.LottiePreviewActivity
import com.obdarex.appmanager.pendant.themes.PendantTheme

import engine.PendantEngine

import xyz.obdarex.smartdrawer.R

class PendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val pendantEngine: PendantEngine

    val lottieView: LottieAnimationView
    private var loadingView: LottieAnimationView? = null
    var onClickListenerOuter: OnClickListener? = null
    /**
     * The theme is never stored here; reading and writing both go through the engine.
     */
    var theme: PendantTheme?
        get() = pendantEngine.currentTheme()
        set(theme) {
            pendantEngine.setTheme(theme)
        }

    fun playLoop() {
        pendantEngine.startLoop()
    }

    fun pauseAnimation() {
        pendantEngine.pause()
    }

    fun playEvent(event: String?) {
        this.pendantEngine.playEvent(event)
    }

    fun release() {
        pendantEngine.release()
        lottieView.removeAllAnimatorListeners()
    }

    fun setLoading(loading: Boolean) {
        loadingView!!.visibility = if (loading) VISIBLE else GONE
    }

    /**
     * Does not call super, so the DoubleClickListener installed in init stays the view's real
     * click listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListenerOuter = l
    }
    init {
        inflate(context, R.layout.float_view_pig, this)
        lottieView = findViewById<LottieAnimationView>(R.id.animation_view)!!
        loadingView = findViewById(R.id.loadingView)
        pendantEngine = PendantEngine(this)
        // super is used to get past the override above, which would only store this listener.
        super.setOnClickListener(object : DoubleClickListener() {
            override fun onClick(v: View) {
                super.onClick(v)
                if (onClickListenerOuter != null) {
                    onClickListenerOuter!!.onClick(v)
                }
                pendantEngine.click()
            }
        })
        // A view holds one long-click listener, so a later setOnLongClickListener from outside, as
        // in PendantFloatView, replaces this preview action.
        setOnLongClickListener { v ->
            LottiePreviewActivity.start(context, this.theme)
            return@setOnLongClickListener true
        }
    }
}
