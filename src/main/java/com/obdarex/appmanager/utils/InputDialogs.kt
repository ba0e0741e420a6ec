/*
 * Shows a dialog with a single text field prefilled with a default value. The entered text goes to
 * the callback only when the positive button is pressed, while cancel just dismisses the dialog.
 */
package com.obdarex.appmanager.utils

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import app.log.DensityUtils
import util.KeyboardUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import xyz.obdarex.smartdrawer.R

object InputDialogs {
    fun showInputDialog(
        context: Context,
        title: String,
        hint: String,
        defaultValue: String,
        inputType: Int?,
        callback: (String) -> Unit
    ) {
        val inputView = EditText(context).apply {
            this.hint = hint
            setText(defaultValue)
            // A null inputType keeps the EditText's default input type.
            inputType?.let { this.inputType = it }
        }

        val container = FrameLayout(context).apply {
            val horizontalPadding = DensityUtils.dp2px(12f)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            addView(inputView)
        }

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(container)
            .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
            .setPositiveButton(R.string.ok) { di, _ ->
                di.dismiss()
                // The text is read after dismiss; the view still holds what was typed.
                callback(inputView.text.toString())
            }
            .create()

        dialog.setOnShowListener {
            // The 200 ms delay after showing gives the field time to be laid out before the
            // default text is selected and the keyboard raised; selecting all lets typing replace
            // the default.
            inputView.postDelayed({
                inputView.run {
                    selectAll()
                    KeyboardUtils.showKeyboard(this)
                }
            }, 200)
        }

        dialog.show()
    }
}
