/*
 * Base activity for the screens. Each subclass handles API results in setBackApiResponse, told
 * apart by a request number that the screen picks itself. The footer tabs open Parking, VenueList
 * and Settings.
 */
package com.seltavio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Base of every screen. HttpHelper hands each API result back through setBackApiResponse, and
 * the footer tabs of any screen that has them are wired here once.
 */
public abstract class MainActivity extends Activity
{
	public abstract void setBackApiResponse(int request_number, Object response);

	@Override
	public void onContentChanged()
	{
		// Runs after every setContentView, so each screen's tabs are wired as soon as its layout
		// is set. A layout without one of these ids skips that tab.
		super.onContentChanged();
		setTab(R.id.lin_parking, Parking.class);
		setTab(R.id.lin_events, VenueList.class);
		setTab(R.id.lin_settings, Settings.class);
	}

	private void setTab(int id, final Class<?> screen)
	{
		View tab = findViewById(id);
		if(tab != null)
		{
			tab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startActivity(new Intent(MainActivity.this, screen));
				}
			});
		}
	}
}
