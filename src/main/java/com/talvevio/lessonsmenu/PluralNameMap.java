/*
 * Plural category names for the purchase offer text, keyed by product id.
 */
package com.talvevio.lessonsmenu;

import java.util.HashMap;

final class PluralNameMap extends HashMap {

	PluralNameMap() {
		super();

		put("tamil.consonants", "consonants");
	}
}
