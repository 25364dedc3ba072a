/*
 * Reads letter-tracing data. The first instance decrypts the letters/ld.dat asset and stores its
 * categories array in a static field that later instances share. getLetter builds one Course for a
 * named category and numbered letter. getCategories turns every category into a Level of Courses
 * and keeps that list for the life of the process. Each letter's points array holds groups of x/y
 * objects. The previous and next letter numbers go into previousLetter and nextLetter.
 */
package com.talvevio.helper;

import android.content.Context;

import com.talvevio.model.Course;
import com.talvevio.model.LessonUnit;
import com.talvevio.model.Level;
import com.talvevio.model.ScaledSize;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterLoader {
	
	private static JSONArray categories;
	private static ArrayList cachedCategories;
	
	public LetterLoader(Context context) {
		try {
			// If an earlier load threw a JSONException, categories is still null, so the next
			// construction tries again.
			if (categories == null) {
				loadData(context);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
	
	private void loadData(Context context) throws JSONException {
		JSONObject dataObj = null;
		try {
			byte[] data = IOUtils.toByteArray(context.getAssets().open("letters/ld.dat"));
			Decryptor decryptor = new Decryptor(getDataKey());
			String jsonStr = decryptor.decrypt(data);
			dataObj = new JSONObject(jsonStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		categories = dataObj.getJSONArray("categories");
	}
	
	private String getVersionKey() {
		return Dimens.keySuffix;
	}
	
	private String getAtSign() {
		return "@handle".substring(0, 1).concat("@");
	}
	
	/**
	 * The key joins getAtSign's prefix, a fixed word and Dimens.keySuffix. Changing keySuffix
	 * therefore needs the asset encrypted under the matching key.
	 */
	private String getDataKey() {
		return getAtSign() + "tamil101" + getVersionKey();
	}

	public Course getLetter(String categoryName, String letterName) {
		Course course = new Course();
		course.id = categoryName;
		course.title = letterName;
		int catNum = 0;
		try {
			while (catNum < categories.length()) {
				JSONObject category = categories.getJSONObject(catNum);
				// The loop does not stop at a match, so categories sharing a name all append their
				// units to the same course.
				if (categoryName.equals(category.getString("name"))) {
					JSONObject letters = category.getJSONObject("letters");
					JSONObject letter = letters.getJSONObject(letterName);
					JSONArray units = letter.getJSONArray("points");
					int unitNum = 0;
					while (unitNum < units.length()) {
						JSONArray unit = units.getJSONArray(unitNum);
						LessonUnit lUnit = new LessonUnit();
						int lessonNum = 0;
						while (lessonNum < unit.length()) {
							JSONObject l = unit.getJSONObject(lessonNum);
							int x = l.getInt("x");
							int y = l.getInt("y");
							ScaledSize size = new ScaledSize(x, y);
							lUnit.lessons.add(size);
							lessonNum++;
						}
						course.units.add(lUnit);
						unitNum++;
					}
					// letterName must be numeric. For "3", previousLetter becomes "2" and nextLetter
					// becomes "4", each only when that key exists in letters.
					Integer letterNum = Integer.parseInt(letterName);
					String prevLetter = String.format("%d", letterNum - 1);
					String nextLetter = String.format("%d", letterNum + 1);
					if (letters.has(prevLetter)) {
						course.previousLetter = prevLetter;
					}
					if (letters.has(nextLetter)) {
						course.nextLetter = nextLetter;
					}
				}
				catNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return course;
	}
	
	public ArrayList getCategories() {
		if (cachedCategories != null) return cachedCategories;
		cachedCategories = new ArrayList();
		int catNum = 0;
		try {
			while (catNum < categories.length()) {
				ArrayList courses = new ArrayList();
				JSONObject category = categories.getJSONObject(catNum);
				String catName = category.getString("name");
				boolean free = category.getBoolean("free");
				JSONObject letters = category.getJSONObject("letters");
				// Letters must be keyed "1" to N with no gaps, where N is the key count. A missing
				// key throws and ends the whole scan, and cachedCategories keeps only the levels
				// built so far, which later calls return.
				int letterNum = 1;
				int totalLetters = letters.length();
				while (letterNum <= totalLetters) {
					JSONObject letter = letters.getJSONObject("" + letterNum);
					JSONArray units = letter.getJSONArray("points");
					Course course = new Course();
					int unitNum = 0;
					while (unitNum < units.length()) {
						JSONArray unit = units.getJSONArray(unitNum);
						LessonUnit lUnit = new LessonUnit();
						int lessonNum = 0;
						while (lessonNum < unit.length()) {
							JSONObject l = unit.getJSONObject(lessonNum);
							int x = l.getInt("x");
							int y = l.getInt("y");
							ScaledSize size = new ScaledSize(x, y);
							lUnit.lessons.add(size);
							lessonNum++;
						}
						course.units.add(lUnit);
						unitNum++;
					}
					course.id = catName;
					course.title = "" + letterNum;
					if (letterNum > 1) {
						course.previousLetter = "" + (letterNum - 1);
					}
					if (letterNum < totalLetters) {
						course.nextLetter = "" + (letterNum + 1);
					}
					courses.add(course);
					letterNum++;
				}
				Level level = new Level(catName, free, courses);
				cachedCategories.add(level);
				catNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cachedCategories;
	}

}
