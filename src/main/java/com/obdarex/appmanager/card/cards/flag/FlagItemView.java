/*
 * Key/value line that shows a label and whether a given ApplicationInfo flag bit is set for an
 * app, as a localized true or false string.
 */
package com.obdarex.appmanager.card.cards.flag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obdarex.appmanager.card.widget.KeyValueLineView;
import com.obdarex.appmanager.manager.AppInfo;

import xyz.obdarex.smartdrawer.R;

public class FlagItemView extends KeyValueLineView {

    public FlagItemView(Context context) {
        super(context);
    }

    public FlagItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlagItemView(Context context, int flagId, AppInfo appInfo, int flag) {
        // Resolves the string resource id to text, then delegates to the String constructor.
        this(context, context.getString(flagId), appInfo, flag);
    }

    public FlagItemView(Context context, String titleRes, AppInfo appInfo, int flag) {
        this(context);

        this.setKeyString(titleRes);

        // Any overlap between flag and the app's flags counts as set: flags 0x5 with flag 0x4
        // gives 0x4, so the true string is shown. appInfo.pkgInfo.applicationInfo must be non-null
        // here.
        String isTrue = (appInfo.pkgInfo.applicationInfo.flags & flag) != 0 ?
                context.getString(R.string.app_flag_true) :
                context.getString(R.string.app_flag_false);

        this.setValueString(isTrue);
    }

}
