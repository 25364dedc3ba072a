/*
 * Static helpers shared by the screens. They load letter bitmaps from letters/images, apply
 * wood-texture backgrounds and Copperplate fonts, and pick alpha and background APIs by SDK level.
 * They also attach press-feedback touch listeners and inspect the back stack through a
 * FragmentManager argument. MainActivity calls clearBackStack at startup and uses findTopPracticeFragment to
 * decide whether back is allowed.
 */
package com.talvevio.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.talvevio.R;
import com.talvevio.ui.BaseFragment;
import com.talvevio.ui.TexturedDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ViewUtils {

	/**
	 * An IOException is printed, and decoding then proceeds with a null stream.
	 */
	private static Bitmap loadAssetBitmap(Context context, String filename) {
		InputStream ioStream = null;
		try {
			ioStream = context.getAssets().open("letters/images/" + filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(ioStream);
		try {
			if (ioStream != null) ioStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static Bitmap loadLetterBitmap(Context context, String category, String id) {
		// Files are named category_id.png; loadSmallLetterBitmap adds a small_ prefix, e.g.
		// small_Consonants_3.png.
		return loadAssetBitmap(context, category + "_" + id + ".png");
	}
	
	public static void applyWoodBackground(Context context, View view) {
		Bitmap woodBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pat_wood_32);
		setViewBackground(view, new TexturedDrawable(woodBitmap, 15));
	}
	
	public static void setCopperplateFont(Context context, TextView view) {
		// A new Typeface is created from the font asset on every call.
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Copperplate.ttf");
		view.setTypeface(font);
	}
	
	public static void clearBackStack(FragmentManager mgr) {
		// Does nothing when the back stack is empty.
		if (mgr.getBackStackEntryCount() > 0) {
		    // pop everything down to and including the first back stack entry
		    mgr.popBackStack(mgr.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	
	public static void attachPressHighlight(View view) {
		// Replaces any touch listener already set on the view.
		view.setOnTouchListener(new PressHighlightListener(view));
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setViewAlpha(View view, float value) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation ends
			view.startAnimation(alpha);
		}
		else {
			view.setAlpha(value);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setViewBackground(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackgroundDrawable(drawable);
		}
		else {
			view.setBackground(drawable);
		}
	}
	
	public static Bitmap loadSmallLetterBitmap(Context context, String category, String id) {
		return loadAssetBitmap(context, "small_" + category + "_" + id + ".png");
	}
	
	public static void setCopperplateBoldFont(Context context, TextView textView) {
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/CopperplateBold.ttf");
		textView.setTypeface(font);
	}
	
	public static void applyThinWoodBackground(Context context, View view) {
		Bitmap woodBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pat_wood_30);
		setViewBackground(view, new TexturedDrawable(woodBitmap, 5));
	}
	
	public static void attachPressFade(View view) {
		view.setOnTouchListener(new PressFadeListener(view));
	}

	/**
	 * When the back stack is not empty, the lookup uses the entry at index bsc - 1. Otherwise the
	 * fragments are scanned from the end for the first non-null visible one.
	 */
	public static BaseFragment findTopPracticeFragment(FragmentManager mgr) {
		BaseFragment result = null;
		int bsc = mgr.getBackStackEntryCount();
		if (bsc > 0) {
			result = (BaseFragment) mgr.findFragmentByTag(mgr.getBackStackEntryAt(bsc - 1).getName());
		}
		else {
			List fragments = mgr.getFragments();
			for (int i = fragments.size() - 1; i >= 0; i--) {
				Fragment f = (Fragment) fragments.get(i);
				if (f != null && f.isVisible()) {
					// Every candidate must extend BaseFragment or the cast throws
					// ClassCastException. When nothing matches, null is returned.
					result = (BaseFragment) f;
					break;
				}
			}
		}
		return result;
	}

}
