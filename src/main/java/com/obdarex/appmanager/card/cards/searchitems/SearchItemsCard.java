/*
 * Shows one row of search items as a feed card, with items taken from a SearchItemsCardInfo and
 * one card per row. bindData rebuilds the row's item views only when the column count differs from
 * the number of views held, and otherwise reuses them and reapplies the sizes. It then fills each
 * slot with the item for this card's row and that column. containerLayout is found in setupViews,
 * so setupViews must run before bindData. A click opens the item with the source tag "feed_list",
 * and a long click opens the item's menu dialog.
 */
package com.obdarex.appmanager.card.cards.searchitems;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obdarex.appmanager.card.base.BaseFeedCard;
import com.obdarex.appmanager.t9.AppEntranceMenuDialogUtils;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.panel.T9AppItemView;
import com.obdarex.appmanager.t9.panel.T9AppSingleItemView;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.utils.ItemActions;

import java.util.LinkedList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

public class SearchItemsCard extends BaseFeedCard<SearchItemsCardInfo> {

    /**
     * Item views in column order, matching the children added to containerLayout; its size is
     * compared with the column count to decide whether to rebuild, and entries are cast back to
     * T9AppItemView when read because the list is raw.
     */
    public final List itemViews = new LinkedList<>();
    public LinearLayout containerLayout;
    /**
     * A single listener instance is shared by every item view; being a static method reference it
     * keeps no reference to the card.
     */
    public final View.OnClickListener clickListener = SearchItemsCard::onItemClick;
    public final View.OnLongClickListener longClickListener = this::onItemLongClick;

    public SearchItemsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_all_entrance;
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void setupViews() {
        containerLayout = findViewById(R.id.appContainer);
    }

    @Override
    public void updateTheme(PanelTheme theme) {

    }

    /**
     * Only views built in bindData get this listener, which is why the cast holds; returning true
     * consumes the long press so the click listener does not also fire.
     */
    public final boolean onItemLongClick(View view) {
        T9AppItemView appItemView = (T9AppItemView) view;
        ISearchItem item = appItemView.getData();
        AppEntranceMenuDialogUtils.INSTANCE.showItemMenu(getContext(), item);
        return true;
    }

    @Override
    public void bindData(SearchItemsCardInfo info, int position) {
        // A null info clears both the held views and the container, leaving an empty row.
        if (info == null) {
            itemViews.clear();
            containerLayout.removeAllViews();
            return;
        }

        int columnCount = info.getColumnCount();
        // For example, moving from 4 to 5 columns drops the 4 old views and builds 5 new ones;
        // with one column the single view gives size 1, so later binds reuse it.
        if (columnCount != itemViews.size()) {
            itemViews.clear();
            containerLayout.removeAllViews();
            if (info.getColumnCount() == 1) {
                T9AppSingleItemView itemView = new T9AppSingleItemView(getContext());
                itemView.setIconSize(info.iconSize);
                itemView.setTextSize(info.textSize);
                itemView.setBackground(DensityUtils.createItemBackground());
                itemView.setOnClickListener(clickListener);
                itemView.setOnLongClickListener(longClickListener);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                containerLayout.addView(itemView, params);
                itemViews.add(itemView);
            } else {
                for (int i = 0; i < info.getColumnCount(); i++) {
                    T9AppItemView itemView = new T9AppItemView(getContext());
                    itemView.setIconSize(info.iconSize);
                    itemView.setTextSize(info.textSize);
                    itemView.setBackground(DensityUtils.createItemBackground());
                    itemView.setOnClickListener(clickListener);
                    itemView.setOnLongClickListener(longClickListener);
                    // Zero width with weight 1 splits the row evenly, so each of N columns gets
                    // 1/N of the width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 1;
                    containerLayout.addView(itemView, params);
                    itemViews.add(itemView);
                }
            }
        } else {
            // Same column count: the views are kept, and only icon and text size are reapplied in
            // case the settings changed.
            for (int i = 0; i < containerLayout.getChildCount(); i++) {
                View child = containerLayout.getChildAt(i);

                if (child instanceof T9AppItemView) {
                    T9AppItemView appItemView = (T9AppItemView) child;
                    appItemView.setIconSize(info.iconSize);
                    appItemView.setTextSize(info.textSize);
                }
            }
        }

        // Turns the adapter position into this card's row within the info, e.g. position 7 with
        // firstCardPosition 5 gives row 2.
        int cardPosition = position - info.firstCardPosition;
        // 更新应用信息
        for (int index = 0; index < itemViews.size(); index++) {
            T9AppItemView itemView = (T9AppItemView) itemViews.get(index);
            // getSearchItem returns null past the end of the list, so unused slots in the last row
            // get null data.
            ISearchItem appInfo = info.getSearchItem(cardPosition, index);
            itemView.setData(appInfo);
        }
    }

    public static void onItemClick(View view) {
        T9AppItemView appItemView = (T9AppItemView) view;
        ISearchItem item = appItemView.getData();
        ItemActions.openWithSource(view.getContext(), item, "feed_list", true);
    }

}
