/*
 * Screen where the user saves where the vehicle is parked and sees the saved places. Saving sends
 * request 6 to park_vehicle with the user id and the form fields. Its answer triggers request 5,
 * which fetches the user's parked locations. That answer replaces the user's rows in the
 * DatabaseConnector store, and showParkingList redraws the list from the store. onCreate fills the
 * state spinner from the same database and sends request 5 once.
 */
package com.seltavio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.utils.Constants;
import com.utils.Parking_Location;
import com.melrovex.DatabaseConnector;
import com.melrovex.HttpHelper;

import java.util.List;

public class Parking extends MainActivity implements View.OnClickListener
{
	private EditText edt_line1,edt_line2,edt_city,edt_zipcode;
	private Spinner spin_state;
	private Button btn_savelocation;
	private LinearLayout lin_parking_list;
	private LayoutInflater lyt_inflater;
	private DatabaseConnector databaseConnector;
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		if(request_number == 5)
		{
			// Deleting before inserting keeps rows from an earlier fetch from doubling. The cast
			// is unchecked: the result of request 5 is taken to be a list of Parking_Location.
			databaseConnector.deleteparkingdetails(Constants.USER_ID);
			databaseConnector.insertParkingDetails((List<Parking_Location>) response);
			showParkingList();
		}
		else if(request_number == 6)
		{
			// Whatever request 6 returns, the list is fetched again so that a new location shows.
			getParkedLocations();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking);
		
		edt_line1 = (EditText) findViewById(R.id.edt_line1);
		edt_line2 = (EditText) findViewById(R.id.edt_line2);
		edt_city = (EditText) findViewById(R.id.edt_city);
		spin_state = (Spinner) findViewById(R.id.spin_state);
		edt_zipcode = (EditText) findViewById(R.id.edt_zipcode);
		
		btn_savelocation = (Button) findViewById(R.id.btn_savelocation);
		btn_savelocation.setOnClickListener(this);
		
		lin_parking_list = (LinearLayout) findViewById(R.id.fr_list_linlyt);
		lyt_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout lin_parking = (LinearLayout) findViewById(R.id.lin_parking); 
		lin_parking.setBackgroundResource(R.drawable.transparent_selection);
		
		databaseConnector = new DatabaseConnector(this);
		// The spinner holds the strings from getAllStates; ParkingTest expects 50 of them,
		// starting with Alabama.
		spin_state.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, databaseConnector.getAllStates()));
		
		getParkedLocations();
	}
	
	private void getParkedLocations()
	{
		HttpHelper httpHelper = new HttpHelper(5, this, "Loading...");
		// The user id goes as text made with + ""; USER_ID must already be set by sign-in, or 0 is
		// sent.
		httpHelper.execute(new String[]{"http://www.parking-backend.example/fyndparking/parking/get_parked_locations", Constants.USER_ID + ""});
	}
	
	private void showParkingList()
	{
		// Old rows are cleared first so repeated fetches don't pile up. Order and count come from
		// getParkingList, which the tests expect to be newest first and at most six.
		lin_parking_list.removeAllViews();
		for(Parking_Location location : databaseConnector.getParkingList(Constants.USER_ID))
		{
			// Each row shows "line1, line2" and then "city, state zipcode"; e.g. 2 Elm St, Level 2
			// above Austin, Texas 10001.
			View lyt_view = lyt_inflater.inflate(R.layout.find_car_inf, null);
			((TextView) lyt_view.findViewById(R.id.txt_address)).setText(location.line1 + ", " + location.line2);
			((TextView) lyt_view.findViewById(R.id.txt_address1)).setText(location.city + ", " + location.state + " " + location.zipcode);
			((TextView) lyt_view.findViewById(R.id.txt_date)).setText(location.parked_date);
			lin_parking_list.addView(lyt_view);
		}
	}

	@Override
	public void onClick(View v) 
	{
		// Only the save button is handled. The state is the spinner's selected item, a String from
		// the getAllStates adapter.
		if(v == btn_savelocation)
		{
			HttpHelper httpHelper = new HttpHelper(6, this, "Loading...");
			// After the URL the array holds, in this order, user id, line1, line2, city, state and
			// zipcode.
			httpHelper.execute(new String[]{"http://www.parking-backend.example/fyndparking/parking/park_vehicle", Constants.USER_ID + "",
					edt_line1.getText().toString(), edt_line2.getText().toString(), edt_city.getText().toString(),
					(String) spin_state.getSelectedItem(), edt_zipcode.getText().toString()});
		}
	}
}
