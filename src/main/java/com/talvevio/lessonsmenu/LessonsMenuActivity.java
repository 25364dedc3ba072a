/*
 * Hosts the lessons menu fragment, forwards activity results to it so the billing client can
 * finish a purchase flow, and lets the top fragment block the back key.
 */
package com.talvevio.lessonsmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talvevio.R;
import com.talvevio.ui.BaseFragment;
import com.talvevio.helper.ViewUtils;

public class LessonsMenuActivity extends FragmentActivity {

    private LessonsMenuFragment lessonsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons_menu);

        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment and lessonsFragment stays null, so results are not forwarded from here.
        if (savedInstanceState == null) {
            lessonsFragment = new LessonsMenuFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lessons_activity_layout, lessonsFragment)
                    .commit();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (lessonsFragment != null) {
            lessonsFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        BaseFragment currentFragment = ViewUtils.findTopPracticeFragment(getSupportFragmentManager());

        // Back proceeds when no fragment is found or the found fragment allows it.
        if (currentFragment == null || currentFragment.isBackAllowed()) {
            super.onBackPressed();
        }

    }
}
