/*
 * Inflates the keyboard_t9 layout, keeps typed references to its ten digit keys, the open button
 * and the custom button, and forwards clicks, long clicks and a short rightward swipe on the open
 * button to the inherited onKeyClickListener as the view's String tag. The listener is read only
 * when an event arrives, so it may be assigned after construction. updateTheme sets every key to
 * the theme height, and updateUI refreshes the custom button and the open button's icon.
 */
package com.obdarex.appmanager.t9.panel.keyboard

import android.content.Context
import android.view.View
import com.obdarex.appmanager.t9.panel.CustomKeyboardButton
import com.obdarex.appmanager.t9.panel.KeyboardButton
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.PerfTracer
import freeze.AppDataRefresher
import app.log.DensityUtils
import xyz.obdarex.smartdrawer.R

/**
 * keyboard UI for T9
 */
class T9KeyboardView(context: Context) : BaseKeyboardView(context) {

    // key click
    private val clickListener = View.OnClickListener { v -> onKeyClick(v) }

    // key long click
    private val longClickListener = View.OnLongClickListener { v -> onKeyLongClick(v) }

    /**
     * Public getters let callers reach single digit keys; only this class can reassign them.
     */
    var digitButton0: KeyboardButton
        private set
    var digitButton1: KeyboardButton
        private set
    var digitButton2: KeyboardButton
        private set
    var digitButton3: KeyboardButton
        private set
    var digitButton4: KeyboardButton
        private set
    var digitButton5: KeyboardButton
        private set
    var digitButton6: KeyboardButton
        private set
    var digitButton7: KeyboardButton
        private set
    var digitButton8: KeyboardButton
        private set
    var digitButton9: KeyboardButton
        private set
    var openButton: CustomKeyboardButton
        private set

    var customButton: CustomKeyboardButton
        private set
    /**
     * Holds only the ten digit keys; the open and custom buttons stay outside it, which is why
     * updateTheme sizes them separately.
     */
    private val buttons: List<KeyboardButton>

    init {
        View.inflate(context, R.layout.keyboard_t9, this)

        // Each cast throws if its id is absent from the layout or names a view of another type, so
        // a broken layout fails at construction.
        digitButton0 = findViewById<View>(R.id.bt_0) as KeyboardButton
        digitButton1 = findViewById<View>(R.id.bt_1) as KeyboardButton
        digitButton2 = findViewById<View>(R.id.bt_2) as KeyboardButton
        digitButton3 = findViewById<View>(R.id.bt_3) as KeyboardButton
        digitButton4 = findViewById<View>(R.id.bt_4) as KeyboardButton
        digitButton5 = findViewById<View>(R.id.bt_5) as KeyboardButton
        digitButton6 = findViewById<View>(R.id.bt_6) as KeyboardButton
        digitButton7 = findViewById<View>(R.id.bt_7) as KeyboardButton
        digitButton8 = findViewById<View>(R.id.bt_8) as KeyboardButton
        digitButton9 = findViewById<View>(R.id.bt_9) as KeyboardButton
        // The !! makes a missing id fail immediately rather than on first use.
        openButton = findViewById<CustomKeyboardButton>(R.id.bt_open)!!

        customButton = findViewById<CustomKeyboardButton>(R.id.customButton)!!


        buttons = listOf(
            digitButton0, digitButton1, digitButton2, digitButton3, digitButton4,
            digitButton5, digitButton6, digitButton7, digitButton8, digitButton9
        )

        // click listeners
        digitButton0.setOnClickListener(clickListener)
        digitButton1.setOnClickListener(clickListener)
        digitButton2.setOnClickListener(clickListener)
        digitButton3.setOnClickListener(clickListener)
        digitButton4.setOnClickListener(clickListener)
        digitButton5.setOnClickListener(clickListener)
        digitButton6.setOnClickListener(clickListener)
        digitButton7.setOnClickListener(clickListener)
        digitButton8.setOnClickListener(clickListener)
        digitButton9.setOnClickListener(clickListener)
        // The open and custom buttons share the digit handler, so their tags must also be Strings.
        openButton.setOnClickListener(clickListener)
        customButton.setOnClickListener(clickListener)

        // long click listeners
        digitButton0.setOnLongClickListener(longClickListener)
        digitButton1.setOnLongClickListener(longClickListener)
        digitButton2.setOnLongClickListener(longClickListener)
        digitButton3.setOnLongClickListener(longClickListener)
        digitButton4.setOnLongClickListener(longClickListener)
        digitButton5.setOnLongClickListener(longClickListener)
        digitButton6.setOnLongClickListener(longClickListener)
        digitButton7.setOnLongClickListener(longClickListener)
        digitButton8.setOnLongClickListener(longClickListener)
        digitButton9.setOnLongClickListener(longClickListener)
        openButton.setOnLongClickListener(longClickListener)
        customButton.setOnLongClickListener(longClickListener)

        openButton.gestureListener = object : CustomKeyboardButton.ScrollGestureListener(){
            override fun onScrollEnd(offsetX: Float, offsetY: Float, downTime: Long) {
                super.onScrollEnd(offsetX, offsetY, downTime)
                // Same swipe test as the T26 view: with offsetX 100dp, offsetY 10dp and downTime
                // 150 the listener gets onKeyPress with the open button's tag; offsetY 30dp or
                // downTime 250 gets nothing.
                if (offsetX > DensityUtils.dp(80F) && Math.abs(offsetY) < DensityUtils.dp(20F) && downTime < 200){
                    onKeyClickListener?.onKeyPress(openButton.tag.toString())
                }
            }
        }

    }

    private fun onKeyClick(v: View) {
        // A tagless or non-String view throws here, before the null check on the listener.
        val c = v.tag as String
        if (onKeyClickListener != null) {
            onKeyClickListener!!.onKeyClick(c)
        }
    }

    private fun onKeyLongClick(v: View): Boolean {
        val c = v.tag as String
        if (onKeyClickListener != null) {
            onKeyClickListener!!.onKeyLongClick(c)
        }
        // Returning true marks the long press handled, so Android does not also deliver a click.
        return true
    }

    override fun updateTheme(theme: PanelTheme) {
        // The theme value passed through DensityUtils.dp becomes each key's layoutParams.height,
        // which Android reads as pixels.
        val extraHeight = DensityUtils.dp(theme.layoutInfo.keyBtnHeight)
        for (button in buttons) {
            val lp = button.layoutParams
            lp.height = extraHeight
            // requestLayout is needed because editing layoutParams in place does not trigger a new
            // measure pass.
            button.requestLayout()
        }

        val lp = customButton.layoutParams
        lp.height = extraHeight
        customButton.requestLayout()

        val lp2 = openButton.layoutParams
        lp2.height = extraHeight
        openButton.requestLayout()
    }

    override fun updateUI() {
        PerfTracer.log("T9KeyboardView updateUI start")
        PerfTracer.log("T9KeyboardView updateUI 1")
        // Shown only when permission is granted and the count is positive; a zero count hides the
        // button even with permission.
        val hasCustomButton = AppDataRefresher.hasPermission(context) && AppDataRefresher.count() > 0
        // INVISIBLE keeps the button's slot so the neighbouring keys do not shift.
        customButton.visibility = if (hasCustomButton) View.VISIBLE else View.INVISIBLE
        PerfTracer.log("T9KeyboardView updateUI 2")
        if (hasCustomButton) {
            // Enabled state changes only while shown; a hidden button keeps whatever state it had.
            customButton.isEnabled = AppDataRefresher.availableCount() > 0
        }
        PerfTracer.log("T9KeyboardView updateUI 3")
        // Only 0 and 1 change the icon; any other value leaves the current one in place.
        when (GlobalConfig.getRightBottomType()){
            0->{ //打开应用入口
                openButton.iconView.setImageResource(R.drawable.ic_open_app_entrance)
            }
            1->{ //删除
                openButton.iconView.setImageResource(R.drawable.ic_backspace)
            }
        }
        PerfTracer.log("T9KeyboardView updateUI done")
    }
}
