/*
 * When notified of a layout change with changed set to true, gives the dialog's EditText 20dp
 * left, right and bottom margins. It then opens the soft keyboard for that field after a 200 ms
 * delay posted on the seek bar view.
 */
package com.obdarex.appmanager.t9.panel.theme.editor;

import android.view.ViewGroup;
import android.widget.EditText;

import com.obdarex.appmanager.utils.LayoutChangeListener;

import app.log.DensityUtils;
import util.KeyboardUtils;

public class InputDialogLayoutListener extends LayoutChangeListener {
    private final EditText text;
    private final SeekBarItemView view;

    public InputDialogLayoutListener(SeekBarItemView view, EditText text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void onChanged(boolean portrait, boolean changed) {
        if (changed) {
            int margin = DensityUtils.dp2px(20);
            // Requires the EditText's layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
            params.leftMargin = params.rightMargin = params.bottomMargin = margin;
            text.requestLayout();
            view.postDelayed(() -> KeyboardUtils.showKeyboard(text), 200);
        }
    }
}
