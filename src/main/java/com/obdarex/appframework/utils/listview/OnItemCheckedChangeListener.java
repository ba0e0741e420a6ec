/*
 * Callback that receives a row position and that row's new checked state.
 */
package com.obdarex.appframework.utils.listview;

public interface OnItemCheckedChangeListener {
    void onItemChecked(int position, boolean checked);
}
