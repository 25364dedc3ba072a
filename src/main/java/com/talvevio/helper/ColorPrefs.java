/*
 * Stores user settings in the private SharedPreferences file com.talvevio: difficulty, brush
 * color, a global volume flag and purchased SKUs. Every accessor opens the file itself and every
 * write commits synchronously. Instances hold only the context, so they can be created freely.
 */
package com.talvevio.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvevio.model.ColorPalette;
import com.talvevio.model.Difficulty;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ColorPrefs {
	
	private Context context;
	
	public ColorPrefs(Context context) {
		this.context = context;
	}
	
	private void putString(String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(key, value);
		e.commit();
	}
	
	public Difficulty getDifficulty() {
		SharedPreferences sp = context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE);
		String defaultValue = Difficulty.EASY.name();
		String value = sp.getString("store_key_difficulty", defaultValue);
		// valueOf throws IllegalArgumentException if the stored string names no Difficulty
		// constant. When nothing is stored, EASY is returned.
		return Difficulty.valueOf(value);
	}
	
	public void setDifficulty(Difficulty difficulty) {
		putString("store_key_difficulty", difficulty.name());
	}
	
	public void addPurchasedSku(String sku) {
		// This is a read-modify-write. The set drops duplicates, so adding an SKU already owned
		// rewrites the same list.
		Set skus = getPurchasedSkus();
		skus.add(sku);
		savePurchasedSkus(skus);
	}

	public void savePurchasedSkus(Set skus) {
		// SKUs are joined with ";;", so an SKU containing that separator comes back split into
		// parts.
		String list = TextUtils.join(";;", skus);
		context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE).edit().putString("store_key_purchased_skus", list).commit();
	}
	
	public void setGlobalVolume(boolean value) {
		context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE).edit().putBoolean("store_key_volume_global", value).commit();
	}
	
	public void setBrushColor(int color) {
		context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE).edit().putInt("store_key_brush_color", color).commit();
	}
	
	public int getBrushColor() {
		return context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE).getInt("store_key_brush_color", (Integer) new ColorPalette().getColors().get(0));
	}
	
	public boolean isGlobalVolume() {
		return context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE).getBoolean("store_key_volume_global", true);
	}
	
	public Set getPurchasedSkus() {
		String list = context.getSharedPreferences("com.talvevio", Context.MODE_PRIVATE).getString("store_key_purchased_skus", "");
		// An empty stored list splits into one empty string, so with nothing saved the set holds
		// "" instead of being empty.
		String[] pieces = list.split(";;");
		Set skus = new HashSet(Arrays.asList(pieces));
		return skus;
	}

}
