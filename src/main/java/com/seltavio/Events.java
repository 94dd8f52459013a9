/*
 * Shows one event's name and description and adds a row for each parking listing. setContentView
 * also wires the footer tabs through MainActivity, and the Events tab is then marked. onCreate
 * starts HttpHelper request 8 on the intent's api_url. The JSON object that comes back under
 * number 8 fills the views in setBackApiResponse.
 */
package com.seltavio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovex.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One event, fetched from the api_url that VenueWithEvents hands on, with its parking listings.
 */
public class Events extends MainActivity
{
	private TextView txt_eventname,txt_eventdescription;
	private LinearLayout lin_parking_list;
	private LayoutInflater lyt_inflater;
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		// Only request 8 is handled; any other number is ignored.
		if(request_number == 8)
		{
			JSONObject json = (JSONObject) response;
			txt_eventname.setText(json.optString("event_name"));
			txt_eventdescription.setText(json.optString("description"));
			JSONArray listings = json.optJSONArray("parking_listings");
			// A missing parking_listings gives null from optJSONArray, and the loop then runs zero
			// times, as it does for an empty array.
			for(int i = 0;listings != null && i < listings.length();i++)
			{
				JSONObject listing = listings.optJSONObject(i);
				View lyt_view = lyt_inflater.inflate(R.layout.parking_list_inf, null);
				((TextView) lyt_view.findViewById(R.id.txt_parking_name)).setText(listing.optString("location_name"));
				int price = listing.optInt("price");
				// optInt gives 0 when price is missing or not numeric, and such a listing keeps
				// whatever the layout puts in txt_price; a price of "22" parses and shows $22.
				if(price != 0)
				{
					((TextView) lyt_view.findViewById(R.id.txt_price)).setText("$" + price);
				}
				((TextView) lyt_view.findViewById(R.id.txt_address)).setText(listing.optString("address"));
				// Rows are only appended, never cleared, so a second answer to request 8 would add
				// to the list already shown.
				lin_parking_list.addView(lyt_view);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// setContentView triggers onContentChanged, which wires the footer tabs in MainActivity,
		// so this has to come before the lookups below.
		setContentView(R.layout.events);
		
		txt_eventname = (TextView) findViewById(R.id.txt_eventname);
		txt_eventdescription = (TextView) findViewById(R.id.txt_eventdescription);
		lin_parking_list = (LinearLayout) findViewById(R.id.fr_list_linlyt);
		lyt_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout lin_events = (LinearLayout) findViewById(R.id.lin_events); 
		lin_events.setBackgroundResource(R.drawable.transparent_selection);
		
		String url = getIntent().getStringExtra("api_url") + "?key=YOUR_PARKWHIZ_API_KEY";
		HttpHelper httpHelper = new HttpHelper(8, this, "Loading...");
		httpHelper.execute(new String[]{url});
	}
}
