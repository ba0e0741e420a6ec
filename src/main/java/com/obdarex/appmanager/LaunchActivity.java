/*
 * Entry activity that immediately opens the T9 panel screen and then finishes, so it does not
 * remain on the back stack.
 */
package com.obdarex.appmanager;

import android.content.Intent;
import android.os.Bundle;

import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.t9.T9PanelActivity;

public class LaunchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, T9PanelActivity.class));
        finish();
    }
}
