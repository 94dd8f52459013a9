/*
 * Login screen that also tracks position. onCreate registers a network location listener that
 * writes the latest coordinates into Constants.lat and Constants.lng. It then opens Parking at
 * once if the stored login flag is set, or else prefills the form from Constants.USERNAME and
 * PASSWORD. A sign-in tap checks the input locally and sends request 1. setBackApiResponse then
 * reads Constants.user_login: on success it saves the flag and the Users result to the "seltavio"
 * preferences and opens Parking; otherwise it shows an error toast. onDestroy removes the
 * listener, and back sends the app to the home screen.
 */
package com.seltavio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.utils.Constants;
import com.utils.PrefUtils;
import com.utils.Users;
import com.melrovex.HttpHelper;

public class SignIn extends MainActivity implements View.OnClickListener
{
	public EditText edt_email,edt_password;
	public Button btn_signin,btn_signup;
	public LinearLayout lyt;
	public boolean is_firsttime = false;
	/**
	 * Assigned in onCreate and used by setBackApiResponse to persist a successful login.
	 */
	public SharedPreferences pref;
	LocationManager locationmanager ;
	LocationListener locationListener;
	
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		Users user = (Users) response;
		if(request_number == 1)
		{
			// Success comes from the static Constants.user_login flag, not from the response, so
			// that flag must already reflect this attempt when this runs.
			if(Constants.user_login)
			{
				PrefUtils.setLoginFlag(pref,true);
				// Persisting the flag and user lets a later onCreate skip the form through the
				// is_login branch.
				PrefUtils.savePreferences(pref, user);
				
				Intent i = new Intent(this, Parking.class);
				startActivity(i);
			}
			else
			{
				Toast.makeText(this, "Invalid email id or password", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin);
		
		 // Acquire a reference to the system Location Manager
	    locationmanager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

	    // Define a listener that responds to location updates
	    locationListener = new LocationListener() {
	        @Override
			public void onStatusChanged(String s, int arg1, Bundle bundle) {}
	        
	        public void onProviderDisabled(String s) 
	        {
	        	Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT).show();
			}
	        
	        public void onProviderEnabled(String s) 
	        {
	        	Toast.makeText(getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT).show();
			}
	        
	        public void onLocationChanged(Location location) 
	        {
	            // Kept as strings in shared statics so other screens can read the last known
	            // position; they keep their previous values until the first update arrives.
	            Constants.lat = String.valueOf(location.getLatitude());
	            Constants.lng = String.valueOf(location.getLongitude());
	            Log.d("latitude",Constants.lat);
	            Log.d("longitude",Constants.lng);
			}
	        
	        
	    };

	    // Register the listener with the Location Manager to receive location updates
	    locationmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
	    

		edt_email = (EditText) findViewById(R.id.edt_email);
		edt_password = (EditText) findViewById(R.id.edt_password);
		
		btn_signin = (Button) findViewById(R.id.btn_signin);
		btn_signup = (Button) findViewById(R.id.btn_signup);
		
		btn_signin.setOnClickListener(this);
		btn_signup.setOnClickListener(this);
		
		// SignUp uses the same preferences name, so a login saved from either screen is found
		// here.
		pref = getSharedPreferences("seltavio", MODE_PRIVATE);
		boolean is_login = PrefUtils.getLoginFlag(pref);
		if(is_login)
		{
			// Restores the saved id, which is 0 when "user_id" was never stored; this activity is
			// not finished, so it stays below Parking.
			Constants.USER_ID = pref.getInt("user_id", 0);
			Intent i = new Intent(this, Parking.class);
			startActivity(i);
		}
		else
		{
			// onClick copies the typed values into Constants before validating, so an earlier
			// attempt in the same process is prefilled here.
			edt_email.setText(Constants.USERNAME);
			edt_password.setText(Constants.PASSWORD);
		}
	}

	@Override
	public void onClick(View v) 
	{
		if(v == btn_signin)
		{
			is_firsttime = true;
			String email = edt_email.getText().toString();
			String password = edt_password.getText().toString();
			
			// Stored even when the checks below reject the input.
			Constants.USERNAME = email;
			Constants.PASSWORD = password;
			
			if(email.equalsIgnoreCase("")) {
				Toast.makeText(this, "Enter your email id", Toast.LENGTH_SHORT).show();
			}
			else if( password.equalsIgnoreCase("")) {
				Toast.makeText(this, "Enter your password", Toast.LENGTH_SHORT).show();
			}
			else if ((email.indexOf("@") < 0) || (email.indexOf(".") < 0) || (email.length() < 5)) {
				Toast.makeText(this, "Invalid email id", Toast.LENGTH_SHORT).show();
		    } 
			else {
			  HttpHelper httpHelper = new HttpHelper(1, this, "Loading...");
			  httpHelper.execute(new String[]{"http://www.parking-backend.example/fyndparking/users/login", email, password});
			}
		}
		else if(v == btn_signup)
		{
			Intent i = new Intent(this, SignUp.class);
			startActivity(i);
		}	
	}
	
	@Override
	public void onDestroy() 
	{
		// Pairs with requestLocationUpdates in onCreate, so updates stop once the activity is
		// gone.
		locationmanager.removeUpdates(locationListener);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() 
	{
		// Starting the home intent moves the app to the background; super is not called, so this
		// activity is not finished and the screen below it is not shown.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
	    startMain.addCategory(Intent.CATEGORY_HOME);
	    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(startMain);
	}
	
	
	
	
	
}
