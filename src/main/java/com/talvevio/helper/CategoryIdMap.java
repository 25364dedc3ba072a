/*
 * A HashMap preloaded with one category-name-to-id entry for Dimens.categoryIds.
 */
package com.talvevio.helper;

import java.util.HashMap;

final class CategoryIdMap extends HashMap {

	CategoryIdMap() {
		super();
		put("Consonants", "tamil.consonants");
	}

}
