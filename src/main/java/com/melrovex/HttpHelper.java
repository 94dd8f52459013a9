/*
 * Runs one web request off the UI thread and hands the result back to MainActivity. A request
 * number fixed in the constructor picks both the branch in doInBackground and the callback code in
 * onPostExecute. params carries the URL first and then branch-specific values. Login, signup and
 * settings results land in static fields of Constants, while user lists, parking locations and
 * parsed JSON are kept in instance fields and passed to setBackApiResponse under the same number.
 * A ProgressDialog is shown before the request and dismissed after the callback.
 */
package com.melrovex;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.seltavio.MainActivity;
import com.utils.Constants;
import com.utils.Parking_Location;
import com.utils.Users;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * doInBackground always returns null, so the Long result carries nothing; data reaches
 * onPostExecute only through the instance fields.
 */
public class HttpHelper extends AsyncTask<String, Integer, Long> {
	private ProgressDialog dialog = null;
	private MainActivity activity_Main;
	private String loadingMessage;
	private int request_number=0;
	/**
	 * Holds the last raw response body; for request 6 it is the only place the response goes.
	 */
	String request_api="";
	/**
	 * Starts as an empty object, so requests 7, 8, 11 and 12 pass an empty JSONObject rather than
	 * null when the response is missing or unparsable.
	 */
	private JSONObject json=new JSONObject();
	/**
	 * Starts null, so request 10 passes null to the activity on failure.
	 */
	private JSONArray jarray;
	
	/**
	 * Nothing in this class fills user_data; requests 1 and 2 hand it back as constructed, and the
	 * user id travels through Constants.USER_ID instead.
	 */
	Users user_data=new Users();
	private List<Users> listuser=new ArrayList<Users>();
	private List<Parking_Location> arrlocations=new ArrayList<Parking_Location>();
	private WebAPIRequest webApiRequest=new WebAPIRequest();
	
	/**
	 * Leaves request_number at 0, activity_Main and dialog null: no dialog is shown and
	 * onPostExecute matches no branch, so no callback happens.
	 */
	public HttpHelper(){
		
	}
	
	/**
	 * Only this constructor sets activity_Main, which onPostExecute needs for every number it
	 * dispatches.
	 */
	public HttpHelper(int api_number, MainActivity activity,String message){
		activity_Main = activity;
		dialog = new ProgressDialog(activity_Main);
		loadingMessage = message;
		request_number=api_number;
	}
	
	// can use UI thread here
	@Override
	protected void onPreExecute() {
		if (dialog!=null) {
			dialog.setMessage(loadingMessage);
			dialog.show();
		}
	}
	
	@Override
	protected Long doInBackground(String... params) {
	
        // Login: params[0] is the URL, params[1] the email and params[2] the password.
        if(request_number==1){
        	
        	Log.d("Login api called", "Login api called");
        	String url=params[0];
    	    String email = params[1];
    		String password= params[2];
    		
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("password",password));
         
            // When this yields null, no Constants field changes, so user_login keeps its previous
            // value.
            request_api=webApiRequest.performJSon(url,nameValuePairs );
            if(request_api!=null)
            {
            	Log.d("result",request_api);
            	try
            	{
            		JSONObject jsonObject=new JSONObject(request_api);
            		String success=jsonObject.getString("success");
            		// Compared case-insensitively as text, so "true", "TRUE" or a JSON boolean
            		// true (getString turns it into "true") all count.
            		if(success.equalsIgnoreCase("true"))
            		{
            			Constants.first_time_login=true;
            			Constants.user_login=true;
            			JSONArray jsonArray = jsonObject.getJSONArray("users");
                  		 // With an empty users array the login flags are still set but USER_ID
                  		 // keeps its old value.
                  		 if(jsonArray.length()>0)
                  		 {
                  			 JSONObject user_object = jsonArray.getJSONObject(0);
                  			Log.d("user_id in login", user_object.getInt("user_id")+"");
                  			Constants.USER_ID=user_object.getInt("user_id");
                  			
                  		  }
            			
            		}
            		else
            		{
                   	 Constants.user_login=false;	
            		}
            	}
            	catch (Exception e) {
            		e.printStackTrace();
				}
            }
		}
        else if(request_number==2)
        {
        	// Signup takes the same params and sets the same Constants fields as login.
        	Log.d("signup called", "sign up called");
        	String url=params[0];
    	    String email = params[1];
    		String password= params[2];
    		
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("password",password));
         
            request_api=webApiRequest.performJSon(url,nameValuePairs );
            if(request_api!=null)
            {
            	Log.d("result",request_api);
            	try
            	{
            		JSONObject jsonObject=new JSONObject(request_api);
            		String success=jsonObject.getString("success");
            		if(success.equalsIgnoreCase("true"))
            		{
            			Constants.first_time_login=true;
            			Constants.user_login=true;
            			JSONArray jsonArray = jsonObject.getJSONArray("users");
                  		 if(jsonArray.length()>0)
                  		 {
                  			 JSONObject user_object = jsonArray.getJSONObject(0);
                  			Log.d("user_id in login", user_object.getInt("user_id")+"");
                  			Constants.USER_ID=user_object.getInt("user_id");
                  			
                  		  }
            			
            		}
            		else
            		{
                   	 Constants.user_login=false;	
            		}
            	}
            	catch (Exception e) {
            		e.printStackTrace();
				}
            }
        }
        else if(request_number==8)
		{
        	String url=params[0];
			// Only the URL is sent, through performJSon1; the whole body must be one JSON object.
			request_api =webApiRequest.performJSon1(url);
			
			if (request_api != null) {
				try {
					// A parse failure is swallowed and json stays the empty object.
					this.json = new JSONObject(request_api);
				} catch (Exception e) {

				}
			}
			
		}
        else if(request_number==11)
		{
        	String url=params[0];
			request_api =webApiRequest.performJSon1(url);
			
			if (request_api != null) {
				try {
					this.json = new JSONObject(request_api);
				} catch (Exception e) {

				}
			}
			
		}
        //get all users
        else if(request_number==3){
        	   // Fetch user: params[1] is the user_id sent to the server.
        	   String url = params[0];
         	   String user_id=params[1];
         	  
         	   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
              
                
                request_api=webApiRequest.performJSon(url,nameValuePairs );
                if(request_api!=null)
                {
                	Log.d("result",request_api);
                	try
                	{
                		JSONObject jsonObject=new JSONObject(request_api);
                		String success=jsonObject.getString("success");
                		if(success.equalsIgnoreCase("true"))
                		{
                		
                			JSONArray jsonArray = jsonObject.getJSONArray("users");
                      		 if(jsonArray.length()>0)
                      		 {
                      			 // Only the first element becomes a Users, so listuser holds zero
                      			 // or one entry.
                      			 JSONObject user_object = jsonArray.getJSONObject(0);
                      			Users u=new Users();
                      			
                      			// getString throws if any of these keys is missing; u is then
                      			// never added and the activity gets an empty list.
                      			u.fname = user_object.getString("u_firstname");
                      			u.lname = user_object.getString("u_lastname");
                      			u.email=user_object.getString("u_email");
                      			u.contact_no=user_object.getString("u_contact");
                      			u.zipcode=user_object.getString("u_zipcode");
                      			listuser.add(u);
                      			
                      		  }
                			
                		}
                	}
                	catch (Exception e) {
                		e.printStackTrace();
					}
                }	
        }
        //Update Settings
        else if(4==request_number)
        {
     	   // Only params[0] is read; the other values come from Constants.user_data and
     	   // Constants.USER_ID, which must be filled before execute.
     	   String url = params[0];
     	   
     	  String fname=Constants.user_data.fname;
     	 String lname=Constants.user_data.lname;
     	String contactno=Constants.user_data.contact_no;
     	String zipcode=Constants.user_data.zipcode;
     	String user_id=Constants.USER_ID+"";
     	   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
            nameValuePairs.add(new BasicNameValuePair("firstname", fname));
            nameValuePairs.add(new BasicNameValuePair("lastname", lname));
            nameValuePairs.add(new BasicNameValuePair("contact", contactno));
            nameValuePairs.add(new BasicNameValuePair("zipcode", zipcode));
            
            
            request_api=webApiRequest.performJSon(url,nameValuePairs );
            if(request_api!=null)
            {
            	Log.d("result",request_api);
            	try
            	{
            		JSONObject jsonObject=new JSONObject(request_api);
            		String success=jsonObject.getString("success");
            		if(success.equalsIgnoreCase("true"))
            		{
          
            			// onPostExecute passes null for request 4, so the activity learns the
            			// outcome from this flag; on a null response it keeps its old value.
            			Constants.saved_settings=true;
                 		
            		}
            		else
            		{
            			Constants.saved_settings=false;
            		}
            	}
            	catch (Exception e) {
            		e.printStackTrace();
				}
            }
        }
        else if(request_number==10)
		{
        	String url=params[0];
			request_api =webApiRequest.performJSon1(url);
			
			if (request_api != null) {
				try {
					// Request 10 expects a top-level JSON array rather than an object.
					this.jarray = new JSONArray(request_api);
					Log.d("result venue", jarray.toString());
				} catch (Exception e) {

				}
			}
			
		}
        else if(request_number==7)
		{
        	String url=params[0];
			request_api =webApiRequest.performJSon1(url);
			
			if (request_api != null) {
				try {
					this.json = new JSONObject(request_api);
				} catch (Exception e) {

				}
			}
			
		}
        else if(request_number==12)
		{
        	String url=params[0];
			request_api =webApiRequest.performJSon1(url);
			
			if (request_api != null) {
				try {
					this.json = new JSONObject(request_api);
				} catch (Exception e) {

				}
			}
			
		}
        else if(request_number==5)
		{
     	   String url = params[0];
     	   // params[1] is the user whose parked locations are fetched.
     	   String user_id=params[1];
     	   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("user_id",user_id));
            request_api=webApiRequest.performJSon(url,nameValuePairs );
            if(request_api!=null)
            {
            	
            	try
            	{
            		 JSONObject jsonObject=new JSONObject(request_api);
                     String success=jsonObject.getString("success");
                     if(success.equalsIgnoreCase("true"))
                     {
                    	 JSONArray jsonArray = jsonObject.getJSONArray("parked_locations");
                   		 if(jsonArray.length()>0)
                   		 {
                   			 // A parse error stops the loop, and items added before it stay in
                   			 // arrlocations; with three items and the second lacking "city", the
                   			 // list has one.
                   			 for(int i=0;i<jsonArray.length();i++)
                   			 {
                   				JSONObject location_object = jsonArray.getJSONObject(i);
                      		Parking_Location location=new Parking_Location();
                      			
                      		location.line1=location_object.getString("line1");
                      		location.line2=location_object.getString("line2");
                      		location.city=location_object.getString("city");
	                      	location.state=location_object.getString("state");
	                      	location.zipcode=location_object.getInt("zipcode");
	                      	// Unlike getParkingList in DatabaseConnector, this keeps the owner id
	                      	// from the server.
	                      	location.parked_userid=location_object.getInt("user_id");
	                      	location.parked_date=location_object.getString("parked_date");
                      			arrlocations.add(location);
                   			 }
                   			
                   		  }
                     }
            	}
            	catch (Exception e) {
				}
            }
        }
        //Park This Vehicle
        else if(request_number==6)
        {
  	   String url = params[0];
  	   // Park vehicle: params[1] to params[6] are user_id, line1, line2, city, state and zipcode,
  	   // sent as form pairs.
  	   String user_id=params[1];
  	 String line1=params[2];
  	 String line2=params[3];
  	 String city=params[4];
  	 String state=params[5];
  	String zipcode=params[6];
  	   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
         nameValuePairs.add(new BasicNameValuePair("user_id",user_id));
         nameValuePairs.add(new BasicNameValuePair("line1",line1));
         nameValuePairs.add(new BasicNameValuePair("line2",line2));
         nameValuePairs.add(new BasicNameValuePair("city",city));
         nameValuePairs.add(new BasicNameValuePair("state",state));
         nameValuePairs.add(new BasicNameValuePair("zipcode",zipcode));
         
         // The response is stored but not parsed, and the callback receives null.
         request_api=webApiRequest.performJSon(url,nameValuePairs );
        	
         }
		 return null;
		
		
	}

	// can use UI thread here
	@Override
	public void onPostExecute(final Long result) {
		// Dispatches on the same number as doInBackground; a number with no branch here, such as
		// 0, reaches no callback.
		if(request_number==1)
        {
        	activity_Main.setBackApiResponse(1,user_data);
        }
        else if(request_number==8)
		{
			activity_Main.setBackApiResponse(8, json);
		}
        else if(request_number==11)
		{
			activity_Main.setBackApiResponse(11, json);
		}
        else if(request_number==3){
        	activity_Main.setBackApiResponse(3,listuser);
        }
        else if(request_number==4)
        {
        	activity_Main.setBackApiResponse(4,null);
        }
        else if(request_number==10)
		{
			activity_Main.setBackApiResponse(10, jarray);
		}
        else if(request_number==7)
		{
			activity_Main.setBackApiResponse(7, json);
		}
        else if(request_number==12)
		{
			activity_Main.setBackApiResponse(12, json);
		}
        else if(request_number==5){
        	activity_Main.setBackApiResponse(5,arrlocations);
        }
        else if(request_number==6)
        {
        	activity_Main.setBackApiResponse(6,null);
        }
        else if(request_number==2)
		{
			activity_Main.setBackApiResponse(2,user_data);
		}
		// Runs after the callback and only dismisses a dialog that is still showing.
		if (dialog!=null) {
			if (dialog.isShowing()) {
			      dialog.dismiss();
			}
		}	
	}

}
