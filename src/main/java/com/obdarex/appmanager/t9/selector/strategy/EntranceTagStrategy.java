/*
 * Read-only list of all searchable items, where each row also shows the item's tags with their
 * pinyin and T9 forms as text. The list is copied from SearchItemRepository on the first getData.
 * There is no checked state and the type is TYPE_NONE, so a click closes the screen. getView fills
 * the row's customViewContainer instead of calling the base getView.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdarex.appmanager.App;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.selector.SelectorItemView;
import com.obdarex.appmanager.t9.tag.TagInfo;

import java.util.ArrayList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

public class EntranceTagStrategy extends Strategy {
    private List<StrategyItem> entranceInfoList;

    @Override
    public String getTitle() {
        return App.getApp().getString(R.string.app_entrance_selector_tag_title);
    }

    @Override
    public List<? extends StrategyItem> getData() {
        if (entranceInfoList == null) {
            // Copied once; items added to the repository later do not appear while this strategy
            // lives.
            entranceInfoList = new ArrayList<>(SearchItemRepository.getSearchableItems());
        }
        return entranceInfoList;
    }

    @Override
    public int getType() {
        return Strategy.TYPE_NONE;
    }

    @Override
    public boolean isChecked(StrategyItem item) {
        return false;
    }

    @Override
    public void setChecked(StrategyItem item, boolean checked) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, StrategyItem item) {
        // The cast relies on SelectorActivity passing a SelectorItemView row.
        SelectorItemView itemView = (SelectorItemView) convertView;
        TextView tv;
        // The TextView is added on a row's first use and reused when the row is recycled, so a row
        // never gets a second one.
        if (itemView.customViewContainer.getChildCount() == 0) {
            tv = new TextView(itemView.getContext());
            itemView.customViewContainer.addView(tv);
        } else {
            tv = (TextView) itemView.customViewContainer.getChildAt(0);
        }

        // Each tag adds seven lines: its name in angle brackets, then six pinyin and T9 forms;
        // with two tags the text has 1 + 2×7 = 15 lines.
        StringBuilder builder = new StringBuilder();
        builder.append("所有标签:");
        // The items are cast to ISearchItem, so the list must contain only that type.
        ISearchItem iSearchItem = (ISearchItem) item;
        for (TagInfo tagInfo : iSearchItem.getTags()) {
            builder.append("\n");
            builder.append("<").append(tagInfo.name).append(">");
            builder.append("\n");
            builder.append("拼音origin:").append(tagInfo.pinyinsOriginal);
            builder.append("\n");
            builder.append("拼音T9origin:").append(tagInfo.pinyinsT9Original);
            builder.append("\n");
            builder.append("拼音:").append(tagInfo.pinyins);
            builder.append("\n");
            builder.append("拼音T9:").append(tagInfo.pinyinsT9);
            builder.append("\n");
            builder.append("首字母:").append(tagInfo.pinyinsInitals);
            builder.append("\n");
            builder.append("首字母T9:").append(tagInfo.pinyinsT9Initals);
        }
        tv.setText(builder.toString());
        // Returns the row it was given; the base check-state sync is not done.
        return itemView;
    }
}
