/*
 * Hosts the main screen. onCreate inflates activity_main, copies display metrics into Dimens,
 * clears the back stack, then adds a new MainMenuFragment to main_activity_layout unless one was
 * restored with the saved state. Back presses check the top fragment first.
 */
package com.talvevio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.talvevio.helper.Dimens;
import com.talvevio.helper.ViewUtils;
import com.talvevio.mainmenu.MainMenuFragment;
import com.talvevio.ui.BaseFragment;

public class MainActivity extends FragmentActivity {
	
	private void initDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Dimens.density = metrics.density;
		Dimens.screenWidth = metrics.widthPixels;
		Dimens.screenHeight = metrics.heightPixels;
	}
	
	@Override
	public void onBackPressed() {
		BaseFragment frag = ViewUtils.findTopPracticeFragment(getSupportFragmentManager());
		// When no fragment is found, or the one found allows it, default back handling runs;
		// otherwise the press is ignored.
		if (frag == null || frag.isBackAllowed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initDisplayMetrics();
		ViewUtils.clearBackStack(getSupportFragmentManager());
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
				.add(R.id.main_activity_layout, new MainMenuFragment(), null)
				.commit();
		}
	}

}
