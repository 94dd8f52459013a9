/*
 * Shows the signed-in user's profile. onCreate finds the text views, highlights the settings tab
 * and starts request 3 with the current Constants.USER_ID. When setBackApiResponse gets request 3
 * with a non-empty list, it stores that list in the static list_user and fills the views through
 * setData. The update button opens UpdateSettings, which reads list_user in its own onCreate, so
 * this static list is the data the two screens share.
 */
package com.seltavio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.Constants;
import com.utils.Users;
import com.melrovex.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class Settings extends MainActivity implements View.OnClickListener
{
	private TextView txt_fname,txt_lname,txt_email,txt_contactno,txt_zipcode;
    /**
     * Static so UpdateSettings can read the most recently loaded users; each response replaces the
     * list rather than adding to it.
     */
    public static List<Users> list_user =  new ArrayList<Users>();
    private Button btn_update;
    private LinearLayout lin_settings;
	
    
    @Override
	public void setBackApiResponse(int request_number, Object response)
	{
    	// Responses with any other request number are ignored; only 3 matches the request started
    	// in onCreate.
    	if(request_number == 3)
    	{
    		// For request 3 the response must be a List of Users; an empty list leaves the text
    		// views as they were.
    		list_user = (List<Users>) response;
    		if(list_user.size() > 0)
    		{
    			setData();
    		}
    	}
	}
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		txt_fname = (TextView) findViewById(R.id.txt_fname);
		txt_lname = (TextView) findViewById(R.id.txt_lname);
		txt_email = (TextView) findViewById(R.id.txt_email);
		txt_contactno = (TextView) findViewById(R.id.txt_contactno);
		txt_zipcode = (TextView) findViewById(R.id.txt_zipcode);
		
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_update.setOnClickListener(this);
		
		lin_settings = (LinearLayout) findViewById(R.id.lin_settings); 
		lin_settings.setBackgroundResource(R.drawable.transparent_selection);
		
		// Concatenating with "" turns the int id into the String the request array needs.
		String user_id = Constants.USER_ID + "";
		Log.d("user_id",Constants.USER_ID + "");
		HttpHelper httpHelper = new HttpHelper(3, this, "Loading...");
		httpHelper.execute(new String[]{"http://www.parking-backend.example/fyndparking/users/get_user_details", user_id});
		
	}
	

	@Override
	public void onClick(View v) 
	{
		if(v == btn_update)
		{
			Intent i = new Intent(this, UpdateSettings.class);
			startActivity(i);
		}
	}
	
	
	/**
	 * Every pass overwrites all five views, so with several users only the last one's values stay
	 * visible; a null field makes its toString call throw.
	 */
	public void setData()
	{
		for(int i = 0;i < list_user.size();i++)
		{
			Users user = list_user.get(i);
			txt_fname.setText(user.fname.toString());
			txt_lname.setText(user.lname.toString());
			txt_email.setText(user.email.toString());
			txt_contactno.setText(user.contact_no.toString());
			txt_zipcode.setText(user.zipcode.toString());
		}
	}
	 
	
}
