/*
 * Builds Material alert dialogs. One is a single-choice list whose rows come from DialogItem
 * objects; the other is a loading dialog that can't be cancelled and shows one line of text. A
 * choice click is passed to an ItemSelectListener together with the clicked DialogItem, so a
 * caller can carry a payload in its data field.
 */
package com.obdarex.appmanager.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import xyz.obdarex.smartdrawer.R;

public abstract class DialogUtils {

    public static void showSingleChoiceDialog(Context context, String title, List<DialogItem> itemList, ItemSelectListener listener, DialogInterface.OnDismissListener dismissListener) {
        CharSequence[] itemArray = new CharSequence[itemList.size()];
        // The value -1 tells the builder that no row starts checked. If several items are
        // selected, the last one wins: selected flags false, true, true give 2.
        int checkedItem = -1;
        for (int i = 0; i < itemList.size(); i++) {
            itemArray[i] = itemList.get(i).text;
            if (itemList.get(i).selected) {
                checkedItem = i;
            }
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setSingleChoiceItems(itemArray, checkedItem, (dialog, which) -> onItemClicked(listener, itemList, dialog, which))
                .setNegativeButton(R.string.close, (dialog, which) -> onNegativeClicked(dialog, which)).setOnDismissListener(dismissListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public static AlertDialog createLoadingDialog(Context context, String text) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_loading, null);
        builder.setView(view);
        // Back presses and outside touches don't close this dialog, so the caller must dismiss the
        // returned dialog.
        builder.setCancelable(false);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        return builder.show();
    }


    private static void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Picking a row doesn't close the dialog, so it stays open unless the listener dismisses the
     * dialog it is given. The value which can index itemList directly because itemArray was built
     * in the same order.
     */
    private static void onItemClicked(ItemSelectListener listener, List<DialogItem> itemList, DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onSelected(dialog, itemList.get(which));
        }
    }

    public static class DialogItem {
        public String text;
        public boolean selected;
        public Object data;
    }

    public interface ItemSelectListener {
        void onSelected(DialogInterface dialog, DialogItem item);
    }


}
