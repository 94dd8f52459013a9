/*
 * Holder for a user's profile fields, all kept as strings, the zipcode included.
 */
package com.utils;

public class Users
{
	public String fname, lname, email, contact_no, zipcode;
}
