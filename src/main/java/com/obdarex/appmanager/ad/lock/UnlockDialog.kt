package com.obdarex.appmanager.ad.lock

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import xyz.obdarex.smartdrawer.R

/**
 * Builds, but does not show, the dialog that asks whether to unlock a lock by watching an ad,
 * titled with the lock's title.
 */
class UnlockDialog(private val lock: AppLock) {
    fun create(context: Context, unlockClickCallback: (isSure: Boolean) -> Unit): Dialog {
        return MaterialAlertDialogBuilder(context)
            .setTitle(lock.getTitle())
            .setMessage(R.string.unlock_dialog_message)
            .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                unlockClickCallback(false)
            }
            .setCancelable(false)
            .setPositiveButton(R.string.unlock) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                // The dialog is dismissed first, so a callback that opens another dialog does not
                // stack it on top of this one.
                unlockClickCallback(true)
            }.create()
    }
}
