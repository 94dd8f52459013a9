/*
 * Shows one venue and its events. onCreate parses the "venue_details" JSON string from the intent
 * to fill in the name, address and distance. It builds an events URL from the venue's url_fragment
 * and sends it as request 7. setBackApiResponse reads the "events" array and shows the count. For
 * each event it inflates a parking_list_inf row with the name, an optional price and the start and
 * end times converted from UTC. Tapping a row opens Events with that event's api_url.
 */
package com.seltavio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrovex.HttpHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenueWithEvents extends MainActivity
{
	/**
	 * Hold the latest response; lyt_view is reused for each row as it is built.
	 */
	private JSONArray jsonArray;
	private JSONObject json;
	private TextView txt_venuename,txt_address,txt_feet,txt_records;
	private LinearLayout lin_events_list;
	private LayoutInflater lyt_inflater;
	private View lyt_view;
	private LinearLayout lin_events;
	
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		if(request_number == 7)
		{
			json = (JSONObject) response;
			try 
	        {
	        	// A missing "events" key throws, which the catch below turns into an "Unable to
	        	// load events" toast; rows added before a later failure stay on screen.
	        	jsonArray = json.getJSONArray("events");
	        	txt_records.setText(jsonArray.length() + " events found");
	        	if(jsonArray.length() > 0)
	        	{
	        		for(int i = 0;i < jsonArray.length();i++)
	        		{
	        			final JSONObject jsonObject = jsonArray.getJSONObject(i);
	        			
	        			lyt_view = lyt_inflater.inflate(R.layout.parking_list_inf, null);
	        			TextView txt_name = (TextView) lyt_view.findViewById(R.id.txt_parking_name);
	        			TextView txt_price = (TextView) lyt_view.findViewById(R.id.txt_price);
	        			TextView txt_address = (TextView) lyt_view.findViewById(R.id.txt_address);
	        			
	        			txt_name.setText(jsonObject.getString("event_name"));
	        			// optInt gives 0 when the price is missing or not a number, so a free
	        			// event and an event with no price both leave the price field unset; 12
	        			// shows as "$12".
	        			int price = jsonObject.optInt("price");
	        			if(price != 0)
	        			{
	        				txt_price.setText("$" + price);
	        			}
	        			
	        			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        			// The server times are read as UTC.
	        			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	        			Date stdate = new Date();
	        			Date enddate = new Date();
	        			// Both dates start as the current time; if a parse fails, that date and
	        			// any not yet parsed keep the current time instead.
	        			try {
							stdate = sdf.parse(jsonObject.getString("start_utc"));
							enddate = sdf.parse(jsonObject.getString("end_utc"));
						} catch (ParseException e) 
						{
							e.printStackTrace();
						}
	        			// This formatter has no zone set, so it uses the device default: 18:00 UTC
	        			// shows as 14:00 on a device at UTC-4.
	        			SimpleDateFormat form = new SimpleDateFormat("MMM dd, yyyy HH:mm");
	        			String eventdate = "Start Date: " + (form.format(stdate).toString()) + "\nEnd Date: " + form.format(enddate).toString();
	        			txt_address.setText(eventdate);
	        			
	        			lyt_view.setOnClickListener(new View.OnClickListener() 
	        			{
							@Override
							public void onClick(View v) 
							{
								Intent i = new Intent(VenueWithEvents.this, Events.class);
								try {
									// If api_url is missing, the exception is caught before
									// startActivity, so the tap does nothing.
									i.putExtra("api_url", jsonObject.getString("api_url"));
									startActivity(i);
								} catch (JSONException e) 
								{
									e.printStackTrace();
								}
								
							}
	        			});
	        			// Rows are only appended, so a second response would add below the
	        			// existing rows.
	        			lin_events_list.addView(lyt_view);
	        		}
	        		
	        	}
	        	else
	        	{
	        		Toast.makeText(this, "No events available", Toast.LENGTH_LONG).show();
	        	}
	        	
	        } 
	        catch (Exception e) 
	        {
	        	Toast.makeText(this, "Unable to load events", Toast.LENGTH_LONG).show();
	        }
			
		}
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.venue_events);
		
		txt_venuename = (TextView) findViewById(R.id.txt_venuename);
		txt_address = (TextView) findViewById(R.id.txt_address);
		txt_feet = (TextView) findViewById(R.id.txt_feet);
		txt_records = (TextView) findViewById(R.id.txt_records);
		
		lin_events_list = (LinearLayout) findViewById(R.id.fr_list_linlyt);
		lyt_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		lin_events = (LinearLayout) findViewById(R.id.lin_events); 
		lin_events.setBackgroundResource(R.drawable.transparent_selection);
		
		String jsonstring = getIntent().getStringExtra("venue_details");
		
		try {
			JSONObject jsonObject = new JSONObject(jsonstring);
			
			txt_venuename.setText(jsonObject.getString("name"));
			// The parts are joined with commas and no spaces.
			String address = jsonObject.getString("address") + "," + jsonObject.getString("city") + "," + jsonObject.getString("state") + "," + jsonObject.getString("zip");
			txt_address.setText(address);
			txt_feet.setText(jsonObject.getString("distance") + " ft");
			
			String url_fragment = jsonObject.getString("url_fragment");
			// The fragment goes straight after the host, so it must start with "/": "/abc/" gives
			// the host, then "/abc/?key=" and the key.
			String url = "http://api.parkwhiz.com" + url_fragment + "?key=YOUR_PARKWHIZ_API_KEY";
			HttpHelper httpHelper = new HttpHelper(7, this, "Loading...");
		    httpHelper.execute(new String[]{url});
			
			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	

}
