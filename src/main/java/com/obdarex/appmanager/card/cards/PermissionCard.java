/*
 * Shows an app's requested permissions as a three-column chart of dangerous, normal and other
 * counts, with a legend row for each column and an expandable text of permission names and
 * descriptions. loadData finds the text view, then either shows the empty view and hides the chart
 * when there are no permissions, or fills the chart, legend and text through showPermissionInfo.
 * permissionText is assigned in loadData and read by onExpandChanged, so loadData has to run
 * before any expand change.
 */
package com.obdarex.appmanager.card.cards;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.card.base.BaseAppDetailCard;
import com.obdarex.appmanager.card.cards.appsize.AppSizeItemView;
import com.obdarex.appmanager.manager.AppInfo;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import xyz.obdarex.smartdrawer.R;

public class PermissionCard extends BaseAppDetailCard {

    /**
     * Holds the name and description list, shown only while the card is expanded.
     */
    public TextView permissionText;

    public PermissionCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        super(activity, appInfo);
    }

    @Override
    public boolean loadData() {
        // Looked up before the branch so both branches leave it set for onExpandChanged.
        permissionText = findViewById(R.id.detail_contianer);
        List<PermissionInfo> permissionInfos = appInfo.getPermissionInfos();
        // Null and empty lists are treated alike; in that case no title, legend or text is filled
        // here.
        if (permissionInfos == null || permissionInfos.size() == 0) {
            findViewById(R.id.tv_empty_view).setVisibility(VISIBLE);
            findViewById(R.id.chart_view).setVisibility(GONE);
        } else {
            showPermissionInfo(permissionInfos);
        }

        // Set on both branches, so even an empty card can be expanded.
        setExpandable(true);
        return super.loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_permission;
    }

    @Override
    public void onExpandChanged(boolean expand) {
        super.onExpandChanged(expand);
        permissionText.setVisibility(expand ? VISIBLE : GONE);
    }

    /**
     * Counts permissions into three groups, then builds one column and one legend row per group in
     * the fixed order dangerous, normal, other. It then writes the description text and leaves the
     * card collapsed.
     */
    public final void showPermissionInfo(List<PermissionInfo> permissionInfos) {
        int dangerCount = 0;
        int normalCount = 0;
        int otherCount = 0;
        for (PermissionInfo pi : permissionInfos) {
            // Only the base level is compared, so extra flag bits beside it do not change which
            // group the permission is counted in.
            int baseLevel = pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
            if (baseLevel == PermissionInfo.PROTECTION_DANGEROUS) {
                dangerCount ++;
            } else if (baseLevel == PermissionInfo.PROTECTION_NORMAL) {
                normalCount ++;
            } else {
                otherCount ++;
            }
        }

        final ViewGroup vgContainer = findViewById(R.id.view_info_container);

        ColumnChartView chartView = (ColumnChartView) findViewById(R.id.chart_view);
        // The chart is display only; the legend rows carry the exact counts.
        chartView.setValueTouchEnabled(false);
        ColumnChartData chartData = new ColumnChartData();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;

        // Column height is count * 20 + 1. For example, 3 dangerous permissions give 61, and a
        // group with none still gets 1 rather than 0.
        final int MULTIPLE = 20;
        final int MARGIN = 1;

        {
            // A fresh list per block gives each column its own single value.
            values = new ArrayList<>();
            int height = dangerCount * MULTIPLE + MARGIN;
            final int dangerousColor = 0xFFFF7438;
            SubcolumnValue value = new SubcolumnValue(height, dangerousColor);
            // 设置数据对象的文本内容
            value.setLabel(getContext().getString(R.string.permission_dangerous));
            values.add(value);
            columns.add(new Column(values));
            // The legend row reuses the column's color, and its count text goes through the
            // count_unit format.
            vgContainer.addView(new AppSizeItemView(getContext(), dangerousColor, getContext().getString(R.string.permission_dangerous),
                    getResources().getString(R.string.count_unit, dangerCount)));
        }

        {
            values = new ArrayList<>();
            int height = normalCount * MULTIPLE + MARGIN;
            final int normalColor = 0xFF81FF38;
            SubcolumnValue value = new SubcolumnValue(height, normalColor);
            value.setLabel(getContext().getString(R.string.permission_normal));
            values.add(value);
            columns.add(new Column(values));
            vgContainer.addView(new AppSizeItemView(getContext(), normalColor, getContext().getString(R.string.permission_normal),
                    getResources().getString(R.string.count_unit, normalCount)));
        }

        {
            values = new ArrayList<>();
            int height = otherCount * MULTIPLE + MARGIN;
            final int otherColor = 0xFF029ED9;
            SubcolumnValue value = new SubcolumnValue(height, otherColor);
            value.setLabel(getContext().getString(R.string.permission_other));
            values.add(value);
            columns.add(new Column(values));
            vgContainer.addView(new AppSizeItemView(getContext(), otherColor, getContext().getString(R.string.permission_other),
                    getResources().getString(R.string.count_unit, otherCount)));
        }

        chartData.setColumns(columns);
        chartView.setColumnChartData(chartData);

        // The title is set only on this path, not on the empty-permission path.
        setTitle(R.string.permission);
        PackageManager pm = getContext().getPackageManager();
        StringBuilder builder = new StringBuilder();
        // Permissions whose description is null or empty are left out entirely, name included.
        // Each kept entry adds a newline, the name, a newline, the description and a newline. So
        // two kept entries are separated by a blank line.
        for (PermissionInfo pi : permissionInfos) {
            CharSequence cs = pi.loadDescription(pm);
            if (!TextUtils.isEmpty(cs)) {
                builder.append("\n");
                builder.append(pi.name);
                builder.append("\n");
                builder.append(cs);
                builder.append("\n");
            }
        }

        permissionText.setText(builder.toString());
        // The card starts collapsed after being filled.
        setExpand(false);
    }
}
