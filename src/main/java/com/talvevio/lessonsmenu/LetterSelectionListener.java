/*
 * Callback for a tapped letter, with whether its level is accessible.
 */
package com.talvevio.lessonsmenu;

public interface LetterSelectionListener {
	public void onLetterSelected(String category, String lessonId, boolean unlocked);
}
