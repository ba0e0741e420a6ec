/*
 * Activity base that wraps subclass content in a shared transparent layout. onCreate installs that
 * layout, and every setContentView overload replaces the child of its root container. It can also
 * finish itself whenever it stops.
 */
package com.obdarex.appmanager.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

public class BaseTransparentActivity extends BaseActivity {
    private ViewGroup rootTransView;
    private boolean finishWhenStop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setWindowColors(this, getResources().getColor(R.color.transparent), getResources().getColor(R.color.windowBackground));
        // Calls the superclass method directly, because this class's own override would add to
        // rootTransView, which is still null here.
        super.setContentView(R.layout.activity_base_transparent);
        rootTransView = findViewById(R.id.view_trans_root);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When set, the activity ends as soon as it stops instead of staying in the back stack.
        if (finishWhenStop) {
            finish();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a null parent, the layout root's layout_* attributes are not applied, so the view
        // gets rootTransView's default params. This also requires onCreate to have run first.
        View view = getLayoutInflater().inflate(layoutResID, null);
        rootTransView.removeAllViews();
        rootTransView.addView(view);
    }

    public void setFinishWhenStop(boolean finishWhenStop) {
        this.finishWhenStop = finishWhenStop;
    }

    @Override
    public void setContentView(View view) {
        rootTransView.removeAllViews();
        rootTransView.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        rootTransView.removeAllViews();
        rootTransView.addView(view, params);
    }
}
