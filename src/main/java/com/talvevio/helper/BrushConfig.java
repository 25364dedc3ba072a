/*
 * Derives brush step sizes from the saved difficulty, which is EASY when none is stored, and from
 * a scale supplied by the caller. It also reports whether hints are on.
 */
package com.talvevio.helper;

import android.content.Context;

import com.talvevio.model.Difficulty;

public class BrushConfig {
	
	public int stepSizes[];
	public int baseSizes[];
	private boolean hintsEnabled;
	private int scale;

	public BrushConfig(Context context, int scale) {
		ColorPrefs colorPrefs = new ColorPrefs(context);
		Difficulty difficulty = colorPrefs.getDifficulty();
		this.scale = scale;
		applyDifficulty(difficulty);
	}
	
	private void applyDifficulty(Difficulty difficulty) {
		baseSizes = new int[] { 242, 127, 115, 102, 89, 77, 51 };
		switch (difficulty) {
			case EASY:
				stepSizes = new int[] { 60, 40, 35, 33, 30, 28, 25 };
				hintsEnabled = true;
				break;
			case NORMAL:
				stepSizes = new int[] { 40, 30, 28, 25, 23, 20, 18 };
				hintsEnabled = false;
				break;
			case FREESTYLE:
				stepSizes = new int[] { 40, 30, 28, 25, 23, 20, 18 };
				hintsEnabled = false;
				break;
		}
		for (int i = 0; i < stepSizes.length; i++) {
			// Each value is scaled and truncated. With scale 1140, the first EASY entry gives
			// 60*1140*1.4/1140 = 84; with scale 570 it gives 42. baseSizes stay unscaled.
			stepSizes[i] = (int) (stepSizes[i] * scale * 1.4 / 1140);
		}
	}

	public int getStepSize(int sizeIndex) {
		return stepSizes[sizeIndex];
	}

	public boolean isHintsEnabled() {
		return hintsEnabled;
	}
	
}
