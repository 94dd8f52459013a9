/*
 * Holder for one parked location, as Parking reads it from DatabaseConnector and draws it in a
 * row.
 */
package com.utils;

public class Parking_Location
{
	public String line1, line2, city, state, parked_date;
	public int zipcode, parked_userid;
}
