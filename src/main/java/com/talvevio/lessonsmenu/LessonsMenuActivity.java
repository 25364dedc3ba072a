package com.talvevio.lessonsmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.n;

import com.talvevio.R;
import com.talvevio.ui.BaseFragment;
import com.talvevio.util.ViewUtils;

public class LessonsMenuActivity extends n {

    private LessonsMenuFragment lessonsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons_menu);

        if (savedInstanceState == null) {
            lessonsFragment = new LessonsMenuFragment();
            f().a()
                    .a(R.id.lessons_activity_layout, lessonsFragment)
                    .b();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (lessonsFragment != null) {
            lessonsFragment.a(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        BaseFragment currentFragment = ViewUtils.currentFragment(f());

        if (currentFragment == null || currentFragment.isBackAllowed()) {
            super.onBackPressed();
        }

    }
}
