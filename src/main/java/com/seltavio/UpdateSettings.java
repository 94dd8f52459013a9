/*
 * Profile edit form. onCreate fills the edit fields from Settings.list_user, which Settings loaded
 * earlier. Save copies the fields into the shared Constants.user_data and sends request 4 with
 * only the URL. When that response arrives with Constants.saved_settings set, a dialog appears,
 * and its OK button opens a fresh Settings and finishes this form.
 */
package com.seltavio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.utils.Constants;
import com.utils.Users;
import com.melrovex.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class UpdateSettings extends MainActivity implements View.OnClickListener
{
	/**
	 * onCreate replaces this list with a reference to Settings.list_user; if Settings has not
	 * loaded data yet, that list may be empty and the fields stay blank.
	 */
	private List<Users> lst_users =  new ArrayList<Users>();
	private EditText edt_fname,edt_lname,edt_email,edt_contactno,edt_zipcode;
	private Button btn_savesettings;
	
	@Override
	public void setBackApiResponse(int request_number, Object response) 
	{
		if(request_number == 4)
		{
			// If the flag is false, nothing is shown and the form stays open.
			if(Constants.saved_settings)
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Thank You");
				alert.setMessage("Your settings is updated");		
						
			    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			     	{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// A new Settings runs its onCreate, which fetches the details again
							// and shows the saved values; finish drops this form from the back
							// stack.
							Intent i = new Intent(UpdateSettings.this, Settings.class);
							startActivity(i);
							finish();
							dialog.dismiss();
						}
			     	});
			    alert.show();
			}
			
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_settings);
		
		lst_users = Settings.list_user;
		
		edt_fname = (EditText) findViewById(R.id.edt_fname);
		edt_lname = (EditText) findViewById(R.id.edt_lname);
		edt_email = (EditText) findViewById(R.id.edt_email);
		edt_contactno = (EditText) findViewById(R.id.edt_contactno);
		edt_zipcode = (EditText) findViewById(R.id.edt_zipcode);
		
		btn_savesettings = (Button) findViewById(R.id.btn_savesettings);
		btn_savesettings.setOnClickListener(this);
		
		LinearLayout lin_settings = (LinearLayout) findViewById(R.id.lin_settings); 
		lin_settings.setBackgroundResource(R.drawable.transparent_selection);
		
		// As in Settings.setData, with several users the last one's values are what end up in the
		// fields.
		for(int i = 0;i < lst_users.size();i++)
		{
			Users user = lst_users.get(i);
			edt_fname.setText(user.fname.toString());
			edt_lname.setText(user.lname.toString());
			edt_email.setText(user.email.toString());
			edt_contactno.setText(user.contact_no.toString());
			edt_zipcode.setText(user.zipcode.toString());
		}
	}

	@Override
	public void onClick(View v) 
	{
		if(btn_savesettings == v)
		{
			// The request below carries only the URL, so the edited values go through the shared
			// Constants.user_data, which must be non-null here.
			Constants.user_data.fname = edt_fname.getText().toString();
			Constants.user_data.lname = edt_lname.getText().toString();
			Constants.user_data.email = edt_email.getText().toString();
			Constants.user_data.contact_no = edt_contactno.getText().toString();
			Constants.user_data.zipcode = edt_zipcode.getText().toString();
			
			HttpHelper httpHelper = new HttpHelper(4, this, "Loading...");
			httpHelper.execute(new String[]{"http://www.parking-backend.example/fyndparking/users/update_user_details"});
		}
	}
}
