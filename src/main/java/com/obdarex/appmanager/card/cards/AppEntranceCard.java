/*
 * Detail card that lists every entrance SearchItemRepository returns for the app's package, one
 * row each with icon, title and package/class name. Each row can copy its component name on long
 * press, open the entrance, or export its icon and share the file. Clicking the card itself does
 * nothing.
 */
package com.obdarex.appmanager.card.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.card.base.BaseAppDetailCard;
import com.obdarex.appmanager.icon.IconLoader;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.ExportHelper;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.utils.ClipboardUtils;
import com.obdarex.appmanager.utils.ItemActions;
import com.obdarex.appmanager.utils.ShareUtils;

import app.log.ToastUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import xyz.obdarex.smartdrawer.R;

public class AppEntranceCard extends BaseAppDetailCard {
    public ViewGroup iconsContainer;

    public AppEntranceCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        super(activity, appInfo);
    }

    @Override
    public boolean loadData() {
        // Views are looked up here rather than in setupViews, which BaseAppDetailCard leaves
        // empty.
        iconsContainer = findViewById(R.id.iconsContainer);
        setTitle(R.string.card_app_entrance);
        // Clearing first keeps a repeated call from duplicating rows.
        iconsContainer.removeAllViews();
        List<AppEntranceInfo> entries = SearchItemRepository.getEntriesByPackage(appInfo.getPackageName());
        for (AppEntranceInfo entrance : entries) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.card_app_entrance_item, null);
            ImageView iconView = itemView.findViewById(R.id.iconView);
            TextView titleView = itemView.findViewById(R.id.titleView);
            View shareView = itemView.findViewById(R.id.shareView);
            View openView = itemView.findViewById(R.id.openView);
            TextView subtitleView = itemView.findViewById(R.id.subtitleView);
            // Shown as package/class; e.g. package com.example with class com.example.Main reads
            // com.example/com.example.Main.
            subtitleView.setText(entrance.getComponentName().getPackageName() + "/" + entrance.getComponentName().getClassName());
            subtitleView.setOnLongClickListener(v -> copySubtitle(subtitleView, v));
            IconLoader.load(entrance.getIcon(), iconView);
            titleView.setText(entrance.getItemName());
            shareView.setOnClickListener(v -> shareEntrance(entrance, v));
            openView.setOnClickListener(v -> openEntrance(entrance, v));
            iconsContainer.addView(itemView);
        }
        // BaseCard's default returns false, so ensureLoaded posts no onDataReady for this card.
        return super.loadData();
    }

    public static boolean copySubtitle(TextView subtitleView, View v) {
        ClipboardUtils.copy(subtitleView.getText().toString());
        ToastUtils.show(R.string.copy_to_clipboard_success);
        // Returning true consumes the long press.
        return true;
    }

    public static void openEntrance(AppEntranceInfo entrance, View view) {
        ItemActions.openWithDefaultSource(view.getContext(), entrance, false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_app_entrance;
    }

    @Override
    public void onCardClick() {
    }

    public final void shareEntrance(AppEntranceInfo entranceInfo, View ignore) {
        BaseActivity activity = getActivity();
        // The exported icon file arrives through the callback and is passed to shareFile.
        ExportHelper.exportIcon(activity, entranceInfo, file -> shareFile(file));
    }

    public final Unit shareFile(File file) {
        // A null or missing file shows a failure toast instead of sharing.
        if (file != null && file.exists()) {
            ShareUtils.shareFile(getActivity(), file);
        } else {
            ToastUtils.show(R.string.share_failed);
        }
        // The Unit result lets this method back the Kotlin-style callback passed to exportIcon.
        return Unit.INSTANCE;
    }
}
