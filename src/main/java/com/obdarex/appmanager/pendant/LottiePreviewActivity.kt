/*
 * Previews the first animation file of a PendantTheme, with a seek bar that steps through its
 * frames. The static start() puts the theme into the intent under "theme", and onCreate reads it
 * back from there. onCreate keeps the seek bar disabled while it wires the views. A
 * composition-loaded listener then sizes and enables the seek bar, and dragging the bar sets the
 * animation frame. setAnimFile runs last and loads the animation from an asset or a web URL.
 */
package com.obdarex.appmanager.pendant

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.SeekBar
import android.widget.TextView
import appcontext.AppContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.pendant.themes.PendantTheme
import app.log.FileUtils
import xyz.obdarex.smartdrawer.R

class LottiePreviewActivity : BaseActivity() {
    private lateinit var animationView: LottieAnimationView
    private lateinit var textView: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var theme: PendantTheme

    private fun setAnimFile(animFile: PendantTheme.AnimFile?) {
        if (animFile == null || TextUtils.isEmpty(animFile.path)) {
            return
        }
        val path = animFile.path
        if (path.startsWith("file:///android_asset/")) {
            val text = FileUtils.readAssetText(path.replace("file:///android_asset/", ""))
            animationView.setAnimationFromJson(text, animFile.path)
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            animationView.setAnimationFromUrl(path, path)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottie_preview)
        animationView = findViewById<LottieAnimationView>(R.id.animationView)!!
        textView = findViewById<TextView>(R.id.textView)!!
        seekBar = findViewById<SeekBar>(R.id.seekBar)!!
        seekBar.isEnabled = false
        theme = intent.getSerializableExtra("theme") as PendantTheme
        // The seek bar is usable once the composition's frame count is known.
        animationView.addLottieOnCompositionLoadedListener {
            // maxFrame is a float that is truncated for the bar, so 59.0 gives progress 0..59. The
            // label shows the float form, as in "0 / 59.0".
            seekBar.max = animationView.maxFrame.toInt()
            textView.text = "0 / ${animationView.maxFrame}"
            seekBar.isEnabled = true
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                textView.text = "$progress / ${animationView.maxFrame}"
                // Runs for programmatic progress changes as well as user drags, and each one jumps
                // the animation to that frame.
                animationView.frame = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Called only after both listeners are attached, so the load that follows is seen by the
        // composition listener. Only anim_files[0] is previewed.
        setAnimFile(theme.anim_files[0])
    }

    companion object {
        /**
         * Uses the same "theme" key that onCreate reads, and launches through AppContextHolder
         * with the caller's context.
         */
        fun start(context: Context, theme: PendantTheme?) {
            val intent = Intent(context, LottiePreviewActivity::class.java)
            intent.putExtra("theme", theme)
            AppContextHolder.startActivity(context, intent)
        }
    }
}
