/*
 * Tests of the venue and event screens against the data the local server reads from its data file.
 * They cover search by name with distances from the last location, a venue's events with times
 * shown in the device zone, an event's parking listings, and the toasts when events fail to load
 * or there are none.
 */
package com.seltavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VenueTest extends AppTest
{
	private static LinearLayout list(Activity screen)
	{
		return (LinearLayout) screen.findViewById(R.id.fr_list_linlyt);
	}

	// Signs in, opens the Events tab and searches for the query.
	private VenueList search(String query)
	{
		Parking parking = signIn();
		click(parking, R.id.lin_events);
		VenueList venues = next(parking, VenueList.class);
		type(venues, R.id.edt_searchvenue, query);
		return venues;
	}

	/**
	 * Opens the first search result, so the query has to put the wanted venue first.
	 */
	private VenueWithEvents venue(String query)
	{
		VenueList venues = search(query);
		list(venues).getChildAt(0).performClick();
		return next(venues, VenueWithEvents.class);
	}

	@Test
	public void searchListsTheMatchingVenuesWithTheirDistance()
	{
		// Placing the location at the venue's own coordinates gives 0 ft; a new SignIn is launched
		// only to receive the update.
		locate(launch(), 40.6826, -73.9754);
		VenueList venues = search("center");
		assertEquals(1, list(venues).getChildCount());
		View row = list(venues).getChildAt(0);
		assertEquals("Barclays Center", text(row, R.id.txt_parking_name));
		assertEquals("0 ft", text(row, R.id.txt_distance));

		// Searching again after the move shows the new distance, because each search sends the
		// current lat and lng.
		locate(launch(), 40.7505, -73.9934);
		type(venues, R.id.edt_searchvenue, "Barclays");
		assertEquals("25266 ft", text(list(venues).getChildAt(0), R.id.txt_distance));
	}

	@Test
	public void venueListsItsEventsAndAnEventShowsItsParking()
	{
		// Event times are UTC and are shown in the device's zone.
		TimeZone zone = TimeZone.getDefault();
		// The zone is changed only while the venue screen is built, which is when the times are
		// formatted, and finally puts it back so that other tests keep the default.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		VenueWithEvents venue;
		try
		{
			venue = venue("Garden");
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
		assertEquals("Madison Square Garden", text(venue, R.id.txt_venuename));
		// Checks that the Events tab is marked on this screen as it is on VenueList.
		assertEquals(R.drawable.transparent_selection,
				shadowOf(venue.findViewById(R.id.lin_events).getBackground()).getCreatedFromResId());
		assertEquals("2 events found", text(venue, R.id.txt_records));
		View row = list(venue).getChildAt(0);
		assertEquals("Knicks vs Celtics", text(row, R.id.txt_parking_name));
		assertEquals("$25", text(row, R.id.txt_price));
		// Start and end share one field, split by a newline.
		assertEquals("Start Date: Jan 10, 2027 14:30\nEnd Date: Jan 10, 2027 17:30", text(row, R.id.txt_address));
		assertEquals("Start Date: Feb 14, 2027 07:30\nEnd Date: Feb 14, 2027 10:00",
				text(list(venue).getChildAt(1), R.id.txt_address));

		row.performClick();
		Events event = next(venue, Events.class);
		assertEquals("Knicks vs Celtics", text(event, R.id.txt_eventname));
		assertEquals("Basketball, regular season", text(event, R.id.txt_eventdescription));
		assertEquals(2, list(event).getChildCount());
		View listing = list(event).getChildAt(1);
		assertEquals("Central Parking 8th Ave", text(listing, R.id.txt_parking_name));
		assertEquals("$22", text(listing, R.id.txt_price));
		assertEquals("370 8th Ave", text(listing, R.id.txt_address));
	}

	@Test
	public void eventsThatFailToLoadSaySo()
	{
		VenueList venues = search("Garden");
		System.setProperty("http.proxyPort", "1"); // nothing answers there
		// With the proxy port closed, the event request fails and the screen shows its error
		// toast; startStandIn resets the port for the next test.
		list(venues).getChildAt(0).performClick();
		next(venues, VenueWithEvents.class);
		assertEquals("Unable to load events", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void venueWithoutEventsSaysSo()
	{
		VenueWithEvents venue = venue("Wrigley");
		// A venue with no event rows gives an empty events array, so the count reads 0 and a toast
		// says so.
		assertEquals("0 events found", text(venue, R.id.txt_records));
		assertEquals("No events available", ShadowToast.getTextOfLatestToast());
	}
}
