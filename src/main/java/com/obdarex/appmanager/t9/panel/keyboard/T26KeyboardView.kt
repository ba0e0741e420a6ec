/*
 * Inflates the keyboard_t26 layout and turns clicks, long clicks and a short rightward swipe on
 * the open button into calls on the inherited onKeyClickListener, each carrying the view's String
 * tag. updateTheme resizes the keys, and updateUI sets the custom button's state and the open
 * button's icon.
 */
package com.obdarex.appmanager.t9.panel.keyboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obdarex.appmanager.t9.panel.CustomKeyboardButton
import com.obdarex.appmanager.t9.panel.KeyboardButton
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.PerfTracer
import freeze.AppDataRefresher
import app.log.DensityUtils
import xyz.obdarex.smartdrawer.R

class T26KeyboardView(context: Context)
    : BaseKeyboardView(context) {

     var openButton: CustomKeyboardButton
        private set

    var customButton: CustomKeyboardButton
        private set
    // key click
    private val clickListener = View.OnClickListener {v-> onKeyClick(v)}

    // key long click
    private val longClickListener =
         View.OnLongClickListener {v-> onKeyLongClick(v)}

    init {
        View.inflate(context, R.layout.keyboard_t26, this)

        // Walks the inflated hierarchy so every KeyboardButton or CustomKeyboardButton, at any
        // depth, gets both listeners; this must run after inflate.
        forEachButton(this) {
            it.setOnClickListener(clickListener)
            it.setOnLongClickListener(longClickListener)
        }

        openButton = findViewById<CustomKeyboardButton>(R.id.bt_open)!!
        customButton = findViewById<CustomKeyboardButton>(R.id.customButton)!!
        openButton.gestureListener = object : CustomKeyboardButton.ScrollGestureListener(){
            override fun onScrollEnd(offsetX: Float, offsetY: Float, downTime: Long) {
                super.onScrollEnd(offsetX, offsetY, downTime)
                // Fires only for a short swipe to the right: offsetX 100dp, offsetY 5dp and
                // downTime 150 passes, while any leftward swipe has a negative offsetX and fails.
                if (offsetX > DensityUtils.dp(80F) && Math.abs(offsetY) < DensityUtils.dp(20F) && downTime < 200){
                    onKeyClickListener?.onKeyPress(openButton.tag.toString())
                }
            }
        }
    }

    private fun onKeyClick(v: View) {
        // Every key must carry a String tag; a missing or non-String tag throws here.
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
        // Returning true consumes the long press, so no click follows it.
        return true
    }


    private fun forEachButton(parent: ViewGroup, callback: (View) -> Unit) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is KeyboardButton || child is CustomKeyboardButton) callback(child)
            else if (child is ViewGroup) forEachButton(child, callback)
        }
    }

    override fun updateTheme(theme: PanelTheme) {
        // The theme's key height goes through DensityUtils.dp and is written into
        // layoutParams.height, which Android reads as pixels.
        val keyHeight = DensityUtils.dp(theme.layoutInfo.keyBtnHeight)
        forEachButton(this) { button ->
            val lp = button.layoutParams
            lp.height = keyHeight
            // Changing layoutParams in place does not remeasure the view; requestLayout makes that
            // happen.
            button.requestLayout()
        }

        val lp = customButton.layoutParams
        lp.height = keyHeight
        customButton.requestLayout()


        val lp2 = openButton.layoutParams
        lp2.height = keyHeight
        openButton.requestLayout()
    }

    override fun updateUI() {
        PerfTracer.log("T26KeyboardView updateUI start")
        PerfTracer.log("T26KeyboardView updateUI 1")
        val hasCustomButton = AppDataRefresher.hasPermission(context) && AppDataRefresher.count() > 0
        // INVISIBLE, not GONE, keeps the button's space so the other keys do not move.
        customButton.visibility = if (hasCustomButton) View.VISIBLE else View.INVISIBLE
        PerfTracer.log("T26KeyboardView updateUI 2")
        if (hasCustomButton) {
            // Only updated while visible; a hidden button keeps its previous enabled state.
            customButton.isEnabled = AppDataRefresher.availableCount() > 0
        }
        PerfTracer.log("T26KeyboardView updateUI 3")
        // Values other than 0 and 1 leave the icon as it was.
        when (GlobalConfig.getRightBottomType()){
            0->{ //打开应用入口
                openButton.iconView.setImageResource(R.drawable.ic_open_app_entrance)
            }
            1->{ //删除
                openButton.iconView.setImageResource(R.drawable.ic_backspace)
            }
        }
        PerfTracer.log("T26KeyboardView updateUI done")
    }

}
