/*
 * Shows any BaseFragment inside a bare activity. startFragment parks the fragment object in
 * TempObjectStore, puts only the returned int position into the intent, and starts this activity.
 * onCreate takes the object back by that position and places it in content_view. The position is
 * the only link between the two calls, so a stored fragment reaches only the activity started with
 * its position.
 */
package com.obdarex.appmanager;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.base.BaseFragment;
import com.obdarex.appmanager.utils.TempObjectStore;

import xyz.obdarex.smartdrawer.R;

public class BlankActivity extends BaseActivity {
    public static final String INTENT_FRAGMENT_NAME = "intent_fragment_name";

    @Override
    @Nullable
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    private void setContentFragment(BaseFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in content_view before adding this one.
        fragmentTransaction.replace(R.id.content_view, fragment);
        fragmentTransaction.commit();
    }

    public static void startFragment(BaseFragment fragment, boolean needRemoveRecord) {
        int position = TempObjectStore.put(fragment);
        Intent intent = new Intent(App.getApp(), BlankActivity.class);
        intent.putExtra(INTENT_FRAGMENT_NAME, position);
        // The activity is started from the application context; without a task flag the start
        // fails, so the flag is always set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (needRemoveRecord) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        App.getApp().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        Intent intent = getIntent();
        // A missing extra gives position 0; when take yields null, the layout stays empty.
        int position = intent.getIntExtra(INTENT_FRAGMENT_NAME, 0);
        BaseFragment fragment = (BaseFragment) TempObjectStore.take(position);
        if (fragment != null) {
            setContentFragment(fragment);
        }
    }
}
