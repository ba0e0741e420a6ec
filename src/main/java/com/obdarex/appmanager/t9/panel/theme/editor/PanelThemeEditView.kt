/*
 * A full-screen editor for one panel theme that stacks over a live panel preview. applyTheme must
 * be called first: it stores the theme that every widget writes into and snapshots it once as the
 * baseline. Each edit then calls notifyThemeChanged, which hands the same theme object to the
 * host's callback so the preview is redrawn. Closing compares the theme with that snapshot to
 * decide whether to ask about saving. Saving makes the theme current and uploads a screenshot of
 * the panel.
 */
package com.obdarex.appmanager.t9.panel.theme.editor

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ViewT9PanelAdjustBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.utils.DrawableFileUtils

import app.log.Logger
import storage.AppDirs
import upload.ScreenshotUploader

import xyz.obdarex.smartdrawer.R

/**
 * A null context fails here with a NullPointerException.
 */
class PanelThemeEditView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : BaseEditView(context!!, attrs) {

    private val binding = ViewT9PanelAdjustBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The context must be a BaseActivity. Activity result launchers must be registered before the
     * activity reaches STARTED, so this view has to be built before then.
     */
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = (getContext() as BaseActivity).registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        // The picked image is copied into the theme background folder as a PNG. If that copy
        // returns null, the theme is left unchanged.
        val file = DrawableFileUtils.saveUriAsPng(uri, AppDirs.dirThemeBkg())
            ?: return@registerForActivityResult
        theme!!.backgroundPath = file.absolutePath
        notifyThemeChanged()
    }

    /**
     * Fraction 0 shows the editor and 1 shows only the preview. At 0.25, for example, the edit
     * container and background are at 0.75 alpha and the action bar shader is at 0.25.
     */
    private val fadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.editContainer.alpha = 1 - value
            binding.bkgView.alpha = 1 - value
            binding.actionBarShaderView.alpha = value
        }
        duration = 200L
    }

    private var theme: PanelTheme? = null
    private var originalTheme: PanelTheme? = null

    init {
        // A toggle made while a fade is running turns that fade back, so the editor follows the
        // switch.
        binding.previewSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (fadeAnimator.isRunning) {
                fadeAnimator.reverse()
                // The enabled flag follows the new switch state, not the direction the fade
                // happened to be going.
                binding.editContainer.isEnabled = !isChecked
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                fadeAnimator.start()
                binding.editContainer.isEnabled = false
            } else {
                fadeAnimator.reverse()
                binding.editContainer.isEnabled = true
            }
        }
        // The close button goes through the same unsaved-changes check as back.
        binding.closeView.setOnClickListener { reset() }
        binding.saveButton.setOnClickListener {
            saveTheme()
            finishActivity()
        }
        binding.renameButton.setOnClickListener { showRenameDialog(theme) }
        binding.deleteButton.setOnClickListener { showDeleteDialog() }
        binding.textIconColorView.setCallback(object : ColorItemView.ColorItemCallback() {
            override fun onColorChanged(color: Int) {
                theme!!.textIconColor = color
                notifyThemeChanged()
            }
        })
        // The orientation is stored as the enum's name string.
        binding.backgroundColorSelectView.setCallback(object :
            ColorListSelectView.ColorListSelectCallback {
            override fun onColorListChanged(colorList: MutableList<Int>) {
                theme!!.backgroundColors = colorList
                notifyThemeChanged()
            }

            override fun onOrientationChanged(orientation: GradientDrawable.Orientation) {
                theme!!.backgroundOrientation = orientation.name
                notifyThemeChanged()
            }

        })
        binding.backgroundCoverColorSelectView.setCallback(object :
            ColorListSelectView.ColorListSelectCallback {
            override fun onColorListChanged(colorList: MutableList<Int>) {
                theme!!.backgroundCoverColors = colorList
                notifyThemeChanged()
            }

            override fun onOrientationChanged(orientation: GradientDrawable.Orientation) {
                theme!!.backgroundCoverOrientation = orientation.name
                notifyThemeChanged()
            }

        })
        // Progress 0 to 100 maps to backgroundAlpha 0.0 to 1.0 through BackgroundAlphaListener.
        binding.bkgImageAlphaView.setRange(0, 100)
        binding.bkgImageAlphaView.setOnSeekBarChangeListener(BackgroundAlphaListener())
        binding.backgroundImageView.setOnClickListener {
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }
        binding.removeBkgButton.setOnClickListener {
            // The remote path goes too, or a store theme would download its background again.
            theme!!.backgroundPath = ""
            theme!!.backgroundRemotePath = ""
            notifyThemeChanged()
        }
        // applyTheme sets isChecked in code, which also fires this listener. The isPressed check
        // makes only a real tap write back and notify.
        binding.shadowSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                theme!!.hasShadow = isChecked
                notifyThemeChanged()
            }
        }
        binding.shadowColorView.setCallback(object : ColorItemView.ColorItemCallback() {
            override fun onColorChanged(color: Int) {
                super.onColorChanged(color)
                theme!!.shadowColor = color
                notifyThemeChanged()
            }
        })
        // The shadow limit is stored as the raw progress, from 1 to 500.
        binding.shadowLimitView.setRange(1, 500)
        binding.shadowLimitView.setOnSeekBarChangeListener(ShadowLimitListener())
    }

    /**
     * The given object is kept by reference, so every edit changes it directly. The host echoes it
     * back on each change, and originalTheme is set only on the first call, so the baseline never
     * moves.
     */
    override fun applyTheme(theme: PanelTheme) {
        this.theme = theme
        if (originalTheme == null) {
            originalTheme = theme.cloneTheme()
        }
        binding.titleView.text = theme.name
        binding.textIconColorView.setColor(theme.textIconColor)
        binding.backgroundColorSelectView.setColorsAndOrientation(
            theme.backgroundColors,
            theme.bkgOrientation
        )
        binding.backgroundCoverColorSelectView.setColorsAndOrientation(
            theme.backgroundCoverColors,
            theme.bkgCoverOrientation
        )
        // The alpha slider is only shown when the theme has a background image.
        binding.bkgImageAlphaView.isVisible = theme.hasBackgroundImage()
        // The alpha is converted back to progress with truncation, so 0.355 gives 35.
        binding.bkgImageAlphaView.progress = (theme.backgroundAlpha * 100).toInt()
        if (TextUtils.isEmpty(theme.backgroundPath)) {
            binding.backgroundImageView.setImageResource(R.drawable.ic_add_plus)
        } else {
            Glide.with(context.applicationContext)
                .load(theme.backgroundPath)
                .fallback(R.drawable.ic_add_plus)
                .into(binding.backgroundImageView)
        }
        binding.removeBkgButton.isVisible = !TextUtils.isEmpty(theme.backgroundPath)
        binding.shadowSwitch.isChecked = theme.hasShadow
        binding.shadowColorView.setColor(theme.shadowColor)
        binding.shadowLimitView.progress = theme.shadowLimit
    }

    /**
     * With no callback set, edits change the theme but nothing is redrawn.
     */
    private fun notifyThemeChanged() {
        callback?.onThemeSelected(theme!!)
    }

    /**
     * Consuming every touch keeps taps from passing through the overlay to the panel underneath.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun onTrackballEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun reset() {
        // This needs applyTheme to have run already, or originalTheme is still null.
        if (originalTheme!!.sameTheme(theme)) {
            finishActivity()
            return
        }
        // The dismiss listener finishes the activity after either button, so Cancel closes without
        // calling saveTheme.
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.should_save_config)
            .setPositiveButton(R.string.ok) { dialog, _ -> saveTheme() }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { dialog -> finishActivity() }
            .show()
    }

    private fun finishActivity() {
        (context as Activity).finish()
    }

    // Saving also makes the edited theme the panel's current one.
    fun saveTheme() {
        PanelThemeManager.setCurrentTheme(theme)
        uploadThemeReport()
    }

    // The current theme is kept by PanelThemeManager.deleteTheme, so deleting it only closes.
    fun showDeleteDialog() {
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.theme_delete_dialog_content)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                PanelThemeManager.deleteTheme(theme)
                finishActivity()
            }
            .show()
    }

    fun showRenameDialog(theme: PanelTheme?) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.theme_rename)
            .setView(R.layout.create_panel_theme_content_view)
            .setPositiveButton(R.string.ok) { innerDialog, _ ->
                theme!!.name = (innerDialog as Dialog).findViewById<EditText>(R.id.themeEditText)!!.text.toString()
                // The rename updates the title only and does not call notifyThemeChanged.
                binding.titleView.text = theme.name
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
        // The field can only be found after show() has inflated the dialog content. It stays empty
        // when there is no theme.
        dialog.findViewById<EditText>(R.id.themeEditText)?.takeIf { theme != null }?.setText(theme?.name)
    }

    // Fades the whole editor out while a seek bar is being dragged, so the preview stays visible.
    abstract inner class AbstractSeekBarListener : SeekBarItemView.SimpleSeekBarListener() {
        abstract fun applyValue(value: Int)

        /**
         * The fromUser check keeps the progress values set by applyTheme from being written back.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                applyValue(progress)
                notifyThemeChanged()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            super.onStartTrackingTouch(seekBar)
            animateAlpha(0f)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            super.onStopTrackingTouch(seekBar)
            animateAlpha(1f)
        }

        /**
         * This fades the outer editor view itself. It starts from the current alpha, so a quick
         * release reverses a half-finished fade smoothly.
         */
        private fun animateAlpha(targetAlpha: Float) {
            ValueAnimator.ofFloat(alpha, targetAlpha).apply {
                duration = 200
                addUpdateListener {
                    val value = it.animatedValue as Float
                    alpha = value
                }
                start()
            }
        }
    }

    inner class BackgroundAlphaListener : AbstractSeekBarListener() {
        override fun applyValue(value: Int) {
            theme!!.backgroundAlpha = value / 100f
        }
    }

    inner class ShadowLimitListener : AbstractSeekBarListener() {
        override fun applyValue(value: Int) {
            theme!!.shadowLimit = value
        }
    }

    // Renders the panel preview into a bitmap and uploads it as a user theme report.
    fun uploadThemeReport() {
        // If the activity has no panelRoot view, nothing is uploaded.
        val rootView = (context as Activity).findViewById<View>(R.id.panelRoot) ?: return
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        rootView.draw(Canvas(bitmap))
        // The millisecond timestamp gives each report its own file name. The logged total is the
        // bitmap's raw pixel byte count, not the size of the uploaded JPEG.
        ScreenshotUploader.upload("upload/report_user_theme/${System.currentTimeMillis()}.jpg", bitmap) {
            if (Logger.isEnabled()) {
                Logger.log(Logger.defaultTag(), "code:${it.eventCode}, progress:${it.bytesTransferred}, total:${bitmap.byteCount}")
            }
        }
    }
}
