/*
 * Lists the venues whose names match the search box. Each edit sends request 10 to the venue
 * search with the encoded query and Constants.lat and Constants.lng. The returned JSON array
 * replaces the list, with one row per venue showing name, "address,city" and distance. Tapping a
 * row opens VenueWithEvents with that venue's JSON text as the venue_details extra.
 */
package com.seltavio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.Constants;
import com.melrovex.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Events tab: venues found by name, each with its distance from the last known location.
 */
public class VenueList extends MainActivity implements TextWatcher
{
	private EditText edt_searchvenue;
	private LinearLayout lin_venue_list;
	private LayoutInflater lyt_inflater;
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		if(request_number == 10)
		{
			// Clearing first makes each answer replace the last one; a null array leaves the list
			// empty.
			lin_venue_list.removeAllViews();
			JSONArray jsonArray = (JSONArray) response;
			for(int i = 0;jsonArray != null && i < jsonArray.length();i++)
			{
				// venue is final so that each row's click listener can capture its own venue
				// object.
				final JSONObject venue = jsonArray.optJSONObject(i);
				// This reuses the parking row layout, with its name, address and distance fields
				// holding the venue; a distance of 0 shows as 0 ft.
				View lyt_view = lyt_inflater.inflate(R.layout.parking_list_inf, null);
				((TextView) lyt_view.findViewById(R.id.txt_parking_name)).setText(venue.optString("name"));
				((TextView) lyt_view.findViewById(R.id.txt_address)).setText(venue.optString("address") + "," + venue.optString("city"));
				((TextView) lyt_view.findViewById(R.id.txt_distance)).setText(venue.optString("distance") + " ft");
				lyt_view.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(VenueList.this, VenueWithEvents.class);
						i.putExtra("venue_details", venue.toString());
						startActivity(i);
					}
				});
				lin_venue_list.addView(lyt_view);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venue_list);
		
		edt_searchvenue = (EditText) findViewById(R.id.edt_searchvenue);
		edt_searchvenue.addTextChangedListener(this);
		lin_venue_list = (LinearLayout) findViewById(R.id.fr_list_linlyt);
		lyt_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout lin_events = (LinearLayout) findViewById(R.id.lin_events); 
		lin_events.setBackgroundResource(R.drawable.transparent_selection);
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
		// Runs after every edit, so typing a word letter by letter sends one search per letter,
		// and each answer redraws the list. Uri.encode escapes spaces and symbols in the query.
		// lat and lng stay "0" until a location update sets them.
		String url = "http://api.parkwhiz.com/venue/search/?query=" + Uri.encode(s.toString()) + "&lat=" + Constants.lat + "&lng=" + Constants.lng + "&key=YOUR_PARKWHIZ_API_KEY";
		HttpHelper httpHelper = new HttpHelper(10, this, "Loading...");
		httpHelper.execute(new String[]{url});
	}

	/**
	 * Only the final text matters here, so this callback and onTextChanged do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
