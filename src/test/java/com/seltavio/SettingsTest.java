/*
 * Tests of the Settings tab. It shows the signed-in account. Saving UpdateSettings shows a Thank
 * You dialog whose positive button leads back to Settings with the new values. The footer tabs
 * move between screens.
 */
package com.seltavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest
{
	@Test
	public void settingsTabShowsTheAccount()
	{
		// Made first so that the same email can be compared with what Settings shows.
		String email = account("secret");
		Parking parking = signIn(email, "secret");
		click(parking, R.id.lin_settings);
		assertEquals(email, text(next(parking, Settings.class), R.id.txt_email));
	}

	@Test
	public void updateThanksAndSettingsShowsTheNewValues()
	{
		Parking parking = signIn();
		click(parking, R.id.lin_settings);
		Settings settings = next(parking, Settings.class);
		click(settings, R.id.btn_update);
		UpdateSettings update = next(settings, UpdateSettings.class);
		type(update, R.id.edt_fname, "Ada");
		type(update, R.id.edt_lname, "Lovelace");
		type(update, R.id.edt_contactno, "5550100");
		type(update, R.id.edt_zipcode, "10001");
		click(update, R.id.btn_savesettings);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the button click queued before next checks which screen was asked
		// for.
		idle();
		settings = next(update, Settings.class);
		assertEquals("Ada", text(settings, R.id.txt_fname));
		assertEquals("Lovelace", text(settings, R.id.txt_lname));
		assertEquals("5550100", text(settings, R.id.txt_contactno));
		assertEquals("10001", text(settings, R.id.txt_zipcode));
	}

	@Test
	public void tabsOpenTheirScreens()
	{
		Parking parking = signIn();
		// Each click is made on the screen just opened, so this walks Parking to VenueList to
		// Settings and back to Parking.
		click(parking, R.id.lin_events);
		VenueList venues = next(parking, VenueList.class);
		click(venues, R.id.lin_settings);
		Settings settings = next(venues, Settings.class);
		click(settings, R.id.lin_parking);
		next(settings, Parking.class);
	}
}
