/*
 * Static fields shared by every screen for the life of the process; nothing here is saved, so all
 * of them start over at their initial values in a new process.
 */
package com.utils;

/**
 * Values shared between the screens and HttpHelper for the running session.
 */
public class Constants
{
	public static int USER_ID;
	public static String USERNAME = "", PASSWORD = "";
	// Last known location, set by SignIn's LocationListener and sent with the venue search.
	public static String lat = "0", lng = "0";
	public static boolean first_time_login, user_login, saved_settings;
	public static Users user_data = new Users();
}
