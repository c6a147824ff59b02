/*
 * Static helpers over the private "romconfig" SharedPreferences file, used for the user id,
 * country code, balance and per-package install flags. A read of an absent key returns a default:
 * null for strings, 0 for numbers, false for booleans. The int, long and boolean writers read the
 * current value first and write only if it differs. Every write uses commit, which saves
 * synchronously on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class RomConfigPrefs {
	
	public static String getString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}
	
	public static void putInt(Context context, String key, int value) {
		// An absent key reads as 0, so writing 0 to a new key stores nothing; later reads still
		// return 0.
		int currentValue = getInt(context, key);
		if (value != currentValue) {
			SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}
	
	public static void putLong(Context context, String key, long value) {
		long currentValue = getLong(context, key);
		if (value != currentValue) {
			SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}
	
	public static void putBoolean(Context context, String key, Boolean value) {
		Boolean currentValue = getBoolean(context, key);
		if (value != currentValue) {
			SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}
	
	public static void putString(Context context, String key, String value) {
		// Unlike the other writers, this one writes every time, even when the value is unchanged.
		SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static long getLong(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
		return prefs.getLong(key, 0);
	}
	
	public static int getInt(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
		return prefs.getInt(key, 0);
	}
	
	public static Boolean getBoolean(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}
}
