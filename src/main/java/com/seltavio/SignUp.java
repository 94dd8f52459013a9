/*
 * Account creation screen. A create tap checks the email and password by the same rules as SignIn
 * and sends request 2 to the register endpoint. When setBackApiResponse gets request 2 with
 * Constants.user_login set, it stores the login flag and Users result in the "seltavio"
 * preferences and opens Parking; otherwise it shows a toast saying the email already exists.
 */
package com.seltavio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.Constants;
import com.utils.PrefUtils;
import com.utils.Users;
import com.melrovex.HttpHelper;

public class SignUp extends MainActivity implements View.OnClickListener
{
	public EditText edt_email,edt_password;
	public Button btn_create_account;
	public TextView txt_header;
	private SharedPreferences pref;
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		Users user = (Users) response;
		if(request_number == 2)
		{
			// As in SignIn, the outcome is read from the static flag, not from the response.
			if(Constants.user_login)
			{
				PrefUtils.setLoginFlag(pref,true);
				PrefUtils.savePreferences(pref, user);
				
				Intent i = new Intent(this, Parking.class);
				startActivity(i);
			}
			else
			{
				Toast.makeText(this, "Email id already exists", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);
		
		edt_email = (EditText) findViewById(R.id.edt_email);
		edt_password = (EditText) findViewById(R.id.edt_password);
		btn_create_account = (Button) findViewById(R.id.btn_create_account);
		btn_create_account.setOnClickListener(this);
		txt_header = (TextView) findViewById(R.id.txt_header);
		// The header view is shared, and it gets this screen's title.
		txt_header.setText("Create Account");
		
		pref = getSharedPreferences("seltavio", MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) 
	{
		if(v == btn_create_account)
		{
			String email = edt_email.getText().toString();
			String password = edt_password.getText().toString();
			
			// Copied before validation, so SignIn can prefill these values later in the same
			// process.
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
				 HttpHelper httpHelper = new HttpHelper(2, this, "Loading...");
				 httpHelper.execute(new String[]{"http://www.parking-backend.example/fyndparking/users/register", email, password});
			}
			
		}
	}
}
