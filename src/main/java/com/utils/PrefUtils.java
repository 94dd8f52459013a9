/*
 * Static helpers that read and write the is_login flag and user_id in the SharedPreferences they
 * are given; commit writes each change before it returns.
 */
package com.utils;

import android.content.SharedPreferences;

/**
 * The login kept in SharedPreferences, so that SignIn can skip to Parking on the next start.
 */
public class PrefUtils
{
	public static void setLoginFlag(SharedPreferences pref, boolean flag)
	{
		pref.edit().putBoolean("is_login", flag).commit();
	}

	public static boolean getLoginFlag(SharedPreferences pref)
	{
		// Gives false when nothing was stored, so a fresh install starts signed out.
		return pref.getBoolean("is_login", false);
	}

	// HttpHelper records the signed-in user's id in Constants.USER_ID.
	public static void savePreferences(SharedPreferences pref, Users user)
	{
		// Stores Constants.USER_ID, so that field must hold the signed-in id before this call.
		pref.edit().putInt("user_id", Constants.USER_ID).commit();
	}
}
