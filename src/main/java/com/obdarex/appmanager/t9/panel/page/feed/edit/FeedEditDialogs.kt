/*
 * Builds the dialogs used while editing the feed. One is a picker that turns a chosen enabled
 * category into a new CategoryScreen; the other is a two-field form that creates or updates a
 * WebPageScreen. Both hand their result to the caller's callback and read from the view model only
 * the current screen count, which becomes a new screen's index so that it lands at the end.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.setPadding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appmanager.t9.panel.page.feed.CategoryScreen
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.t9.tag.TagRepository
import java.util.UUID
import app.log.DensityUtils
import app.log.ToastUtils
import xyz.obdarex.smartdrawer.R

fun showCategoryPicker(
    context: Context,
    model: FeedEditViewModel,
    callback: (CategoryScreen) -> Unit
) {
    showCategoryList(context, model, callback)
}

fun showWebPageEditor(
    context: Context,
    screen: WebPageScreen?,
    model: FeedEditViewModel,
    callback: (WebPageScreen) -> Unit
) {
    showWebPageDialog(context, screen, model, callback)
}

private fun showCategoryList(
    context: Context,
    model: FeedEditViewModel,
    callback: (CategoryScreen) -> Unit
) {
    // With no categories at all a warning dialog is shown instead; if categories exist but none is
    // enabled, the picker opens with an empty list.
    val categoryList = TagRepository.findCategories()
    if (categoryList.isEmpty()) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.warning)
            .setPositiveButton(R.string.ok, ::onWarningOk)
            .setMessage(R.string.no_category_warnning)
            .show()
    } else {
        // the shown items are the enabled categories, so the selected index refers to this list
        val enabledCategories = categoryList.filter { it.enable }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.select_category_dialog_title)
            .setItems(
                enabledCategories.map { it.name }.toTypedArray(),
                { dialog, which -> onCategorySelected(enabledCategories, model, callback, dialog, which) }
            )
            .show()
    }
}

private fun onWarningOk(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

private fun onCategorySelected(
    categoryList: List<TagInfo>,
    viewModel: FeedEditViewModel,
    callback: (CategoryScreen) -> Unit,
    dialog: DialogInterface,
    which: Int
) {
    // The index equals the current screen count, so with three screens the new one gets index 3.
    // Tapping an item in a setItems list also closes the dialog.
    callback(CategoryScreen(categoryList[which].id, index = viewModel.getScreenSize()))
}

private fun showWebPageDialog(
    context: Context,
    screen: WebPageScreen? = null,
    model: FeedEditViewModel,
    callback: (WebPageScreen) -> Unit
) {
    val editText = EditText(context).apply {
        hint = context.getString(R.string.input_feed_screen_name_hint)
        // When an existing screen is edited, both fields start filled with its current name and
        // URL.
        screen?.apply { setText(getScreenName()) }
    }
    val webEditText = EditText(context).apply {
        hint = context.getString(R.string.input_feed_screen_web_url)
        screen?.apply { setText(url) }
    }
    MaterialAlertDialogBuilder(context)
        .setTitle(R.string.edit)
        .setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(DensityUtils.dpToPx(12F))
            addView(editText)
            addView(webEditText)
        })
        .setNegativeButton(R.string.cancel, ::onCancelClicked)
        .setPositiveButton(R.string.ok) { dialog, which ->
            onWebPageConfirmed(editText, screen, model, webEditText, callback, dialog, which)
        }
        .show()
}

@Suppress("NAME_SHADOWING")
private fun onWebPageConfirmed(
    editText: EditText,
    screen: WebPageScreen?,
    viewModel: FeedEditViewModel,
    webEditText: EditText,
    callback: (WebPageScreen) -> Unit,
    dialog: DialogInterface,
    which: Int
) {
    // Only the name is required; an empty name shows a hint toast and the callback is not called.
    // The URL is taken as typed.
    if (editText.text.isEmpty()) {
        ToastUtils.show(R.string.input_feed_screen_name_hint)
        return
    }
    // An existing screen is changed in place and passed back as the same object; if there is none,
    // a new one gets a random UUID and the current screen count as its index.
    val screen = screen?.apply {
        setScreenName(editText.text.toString())
        url = webEditText.text.toString()
    } ?: WebPageScreen(
        UUID.randomUUID(), editText.text.toString(),
        webEditText.text.toString(), viewModel.getScreenSize()
    )
    callback(screen)
    dialog.dismiss()
}

private fun onCancelClicked(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}
