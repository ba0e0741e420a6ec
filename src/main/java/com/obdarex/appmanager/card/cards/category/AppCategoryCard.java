/*
 * Shows a feed card with one tag view per stored category, followed by a trailing "+" entry. The
 * tags are rebuilt from TagRepository on each bind, and again when an ACTION_CATEGORY_CHANGED
 * message arrives while the card is attached. Tapping "+" opens the category manager. Tapping a
 * category asks the main view model to open its page and sends ACTION_HIDE_KEYBOARD, and every tap
 * is reported to analytics. setupViews must run before binding, reloading or theming, since all
 * three use categoryContainer.
 */
package com.obdarex.appmanager.card.cards.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsReporter;
import app.log.DensityUtils;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.card.base.BaseFeedCard;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.tag.CategoryTagManagerActivity;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.t9.tag.TagRepository;
import com.obdarex.appmanager.widget.CategoryView;

import java.util.ArrayList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

public class AppCategoryCard extends BaseFeedCard {
    /**
     * Held in fields because each evaluation of a method reference may create a new object, and
     * unregister has to receive the same listener that was registered.
     */
    public final MessageCenter.MessageListener messageListener = this::onCategoryChanged;
    public final View.OnClickListener tagClickListener = this::onTagClicked;
    public ViewGroup categoryContainer;

    public AppCategoryCard(Context context) {
        super(context);
    }

    public final void addTagView(TagInfo tagInfo) {
        // Null tags are skipped silently.
        if (tagInfo != null) {
            categoryContainer.addView(createTagView(tagInfo));
        }
    }

    public final void reloadTags() {
        categoryContainer.removeAllViews();

        List<TagInfo> list = new ArrayList<>();
        // Copied into a new list so that appending the placeholder leaves the repository's
        // collection untouched.
        list.addAll(TagRepository.INSTANCE.findCategories());

        // placeholder entry that opens the category manager
        TagInfo addItem = new TagInfo();
        // Any negative id marks the placeholder; onTagClicked uses this to open the manager.
        addItem.id = -1;
        addItem.name = "+";
        // With no categories, the label becomes "+ " followed by the create-category text.
        if (list.size() == 0) {
            addItem.name += " " + getContext().getString(R.string.category_card_create_category);
        }
        list.add(addItem);

        list.forEach(this::addTagView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_app_category;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so category changes are heard only while the
        // card is on screen.
        MessageCenter.register(messageListener, "ACTION_CATEGORY_CHANGED");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessageCenter.unregister(messageListener);
    }

    @Override
    public void bindData(CardInfo cardInfo, int index) {
        reloadTags();
    }

    @Override
    public void setupViews() {
        categoryContainer = findViewById(R.id.categoryContainer);
    }

    @Override
    public void updateTheme(PanelTheme panelTheme) {
        super.updateTheme(panelTheme);
        for (int i = 0; i < categoryContainer.getChildCount(); ++i) {
            // The cast holds because children are added only through addTagView, which always adds
            // CategoryView instances.
            CategoryView categoryView = (CategoryView) categoryContainer.getChildAt(i);
            categoryView.updateTheme(panelTheme);
        }
    }

    @Override
    public void updateUI() {
        // The index is not used by bindData, so 0 just fills the parameter.
        bindData(getCardInfo(), 0);
    }

    public final View createTagView(TagInfo tagInfo) {
        CategoryView categoryView = new CategoryView(getContext());
        categoryView.setTagInfo(tagInfo);
        categoryView.setOnClickListener(tagClickListener);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        // The 10dp gap is converted to pixels for the current screen density.
        lp.leftMargin = DensityUtils.dp2px(10.0F);
        categoryView.setLayoutParams(lp);

        return categoryView;
    }

    public final void onCategoryChanged(String action, Bundle bundle) {
        if ("ACTION_CATEGORY_CHANGED".equals(action)) {
            reloadTags();
            // Tags made by the reload start without the theme, so it is applied again afterwards;
            // before the first theme there is none to apply.
            if (panelTheme != null) {
                updateTheme(panelTheme);
            }
        }
    }

    public final void onTagClicked(View view) {
        TagInfo tagInfo = ((CategoryView)view).getTagInfo();
        if (tagInfo == null) {
            return;
        }

        Context context = getContext();
        // The placeholder opens the manager without sending the hide-keyboard message.
        if (tagInfo.id < 0) {
            context.startActivity(new Intent(context, CategoryTagManagerActivity.class));
        } else {
            // When there is no view model, no page opens, but the keyboard message is still sent.
            if (getMainViewModel() != null) {
                getMainViewModel().openCategoryPage(tagInfo.id);
            }
            MessageCenter.sendMessage("ACTION_HIDE_KEYBOARD");
        }

        // Placeholder taps are reported too, under the placeholder's "+" label.
        AnalyticsReporter.reportClickCategory(tagInfo.name);
    }
}
