/*
 * Forwards a tapped cell's course id and title to the adapter's listener. It reads accessibility
 * at click time, so a cell unlocked by markUnlocked reports true from then on.
 */
package com.talvevio.lessonsmenu;

import android.view.View;

/**
 * Letter selection action for a letter cell
 *
 **/
class LetterClickListener implements View.OnClickListener {

	final LetterCellAdapter adapter;
	final String sku, letter;

	LetterClickListener(LetterCellAdapter adapter, String sku, String letter) {
		this.adapter = adapter;
		this.sku = sku;
		this.letter = letter;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onLetterSelected(
				sku, letter, adapter.category.isAccessible());
	}
}
