/*
 * Hosts the drawing screen: it builds the first DrawFragment from the launching intent's
 * "category" and "letter" extras and lets the topmost fragment veto the back key.
 */
package com.talvevio.draw;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talvevio.R;
import com.talvevio.ui.BaseFragment;
import com.talvevio.helper.ViewUtils;

public class DrawActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_draw);

        // Only on a fresh start; when the activity is recreated, the fragment manager restores the
        // existing fragment, and adding another would stack a duplicate.
        if (bundle == null) {
            DrawFragment f = new DrawFragment();

            Bundle b = new Bundle();
            b.putString("category", getIntent().getStringExtra("category"));
            b.putString("letter", getIntent().getStringExtra("letter"));
            f.setArguments(b);

            getSupportFragmentManager().beginTransaction().add(R.id.draw_activity_layout, f).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back proceeds normally when there is no top fragment or it allows it; DrawFragment
        // answers through its palette's toggle.
        BaseFragment top = ViewUtils.findTopPracticeFragment(getSupportFragmentManager());
        if (top == null || top.isBackAllowed()) {
            super.onBackPressed();
        }
    }
}
