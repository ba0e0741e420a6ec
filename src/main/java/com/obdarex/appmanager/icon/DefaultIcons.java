/*
 * Holds ten built-in drawable resources, picked by index, that serve as fallback icons.
 */
package com.obdarex.appmanager.icon;

import xyz.obdarex.smartdrawer.R;

/**
 * 默认图标
 */
public abstract class DefaultIcons {
    public static final int[] iconResIds = new int[]{
            R.drawable.ic_deep_link_default_icon_0,
            R.drawable.ic_deep_link_default_icon_1,
            R.drawable.ic_deep_link_default_icon_2,
            R.drawable.ic_deep_link_default_icon_3,
            R.drawable.ic_deep_link_default_icon_4,
            R.drawable.ic_deep_link_default_icon_5,
            R.drawable.ic_deep_link_default_icon_6,
            R.drawable.ic_deep_link_default_icon_7,
            R.drawable.ic_deep_link_default_icon_8,
            R.drawable.ic_deep_link_default_icon_9
    };

    /**
     * Indexes past the end fall back to the first icon: with ten entries, index 12 is greater than
     * 9 and returns entry 0. The index must not be negative.
     */
    public static int getDefaultIcon(int index) {
        return iconResIds[index > iconResIds.length - 1 ? 0 : index];
    }
}
