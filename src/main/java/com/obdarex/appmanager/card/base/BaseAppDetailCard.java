/*
 * Card frame for an app detail page. It inflates a rounded shell, puts the subclass layout inside
 * it, and toggles a +/- marker on click when expansion is enabled. Subclasses supply getLayoutRes
 * and override onCardClick or onExpandChanged to change this behaviour.
 */
package com.obdarex.appmanager.card.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.manager.AppInfo;

import xyz.obdarex.smartdrawer.R;

public abstract class BaseAppDetailCard extends BaseCard {
    public MaterialCardView rootCard;
    public boolean expanded;
    public AppInfo      appInfo;

    /**
     * Only activate expand when expandable is true.
     */
    public boolean expandable;

    /**
     * initView has already run inside super, so appInfo is still null while the views are being
     * built.
     */
    public BaseAppDetailCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        super(activity);
        this.appInfo = appInfo;
    }

    @Override
    public void bindData(CardInfo cardInfo, int position) {

    }

    @Override
    public void initView() {
        // Overrides the BaseCard inflation. The shell goes into this card, then the subclass
        // layout goes into the shell's container, so subclass constructors can find their views
        // right after super.
        View.inflate(getContext(), R.layout.card_radius_base, this);
        View.inflate(getContext(), getLayoutRes(), (ViewGroup) findViewById(R.id.view_card_container));
        rootCard = findViewById(R.id.rootView);
        rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClick();
            }
        });
    }

    @Override
    public void onCardClick() {
        super.onCardClick();
        // Has no effect unless expandable is true, because setExpand returns early.
        setExpand(!expanded);
    }

    public void onExpandChanged(boolean expand) {

    }

    @Override
    public void setupViews() {

    }

    public void setExpand(boolean expand) {
        if (!expandable) {
            return;
        }
        expanded = expand;
        TextView txtExpand = findViewById(R.id.view_expand);
        if (expand) {
            txtExpand.setVisibility(VISIBLE);
            txtExpand.setText("-");
        } else {
            txtExpand.setVisibility(VISIBLE);
            txtExpand.setText("+");
        }
        onExpandChanged(expand);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // Re-applies the current state so the marker appears once expansion is enabled.
        setExpand(expanded);
    }

    public void setTitle(int res) {
        // A resource id of 0 hides the whole title row and its divider; BackupCard passes 0 for an
        // unknown state.
        if (res == 0) {
            findViewById(R.id.view_title_container).setVisibility(GONE);
            findViewById(R.id.view_radius_divider).setVisibility(GONE);
        } else {
            findViewById(R.id.view_title_container).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv_radius_title)).setText(res);
            findViewById(R.id.view_radius_divider).setVisibility(VISIBLE);
        }
    }
}
