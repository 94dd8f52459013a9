/*
 * Tests of the Parking screen: saving locations through the form, the list that follows from it,
 * and the state spinner and cities table that DatabaseConnector creates on first open.
 */
package com.seltavio;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.melrovex.DatabaseConnector;

import org.junit.Test;

public class ParkingTest extends AppTest
{
	/**
	 * Fills every field and saves. line2 and zipcode are fixed, so rows differ only in line1, city
	 * and state. The loop selects the last item equal to state; a state not in the list leaves the
	 * selection as it was.
	 */
	private static void park(Parking parking, String line1, String city, String state)
	{
		type(parking, R.id.edt_line1, line1);
		type(parking, R.id.edt_line2, "Level 2");
		type(parking, R.id.edt_city, city);
		Spinner states = (Spinner) parking.findViewById(R.id.spin_state);
		for(int i = 0;i < states.getCount();i++)
		{
			if(states.getItemAtPosition(i).equals(state)) states.setSelection(i);
		}
		type(parking, R.id.edt_zipcode, "10001");
		click(parking, R.id.btn_savelocation);
	}

	/**
	 * Reads one field of the row at index, with 0 the top row.
	 */
	private static String row(Parking parking, int index, int id)
	{
		LinearLayout list = (LinearLayout) parking.findViewById(R.id.fr_list_linlyt);
		return text(list.getChildAt(index), id);
	}

	@Test
	public void parkedVehiclesAreListedNewestFirst()
	{
		Parking parking = signIn();
		park(parking, "1 Main St", "Boston", "Massachusetts");
		park(parking, "2 Elm St", "Austin", "Texas");
		LinearLayout list = (LinearLayout) parking.findViewById(R.id.fr_list_linlyt);
		// Each save fetches the list again, so after two saves both rows show, the later one on
		// top.
		assertEquals(2, list.getChildCount());
		assertEquals("2 Elm St, Level 2", row(parking, 0, R.id.txt_address));
		assertEquals("Austin, Texas 10001", row(parking, 0, R.id.txt_address1));
		assertEquals("1 Main St, Level 2", row(parking, 1, R.id.txt_address));
		assertEquals("Boston, Massachusetts 10001", row(parking, 1, R.id.txt_address1));
	}

	@Test
	public void onlyTheSixNewestAreListed()
	{
		Parking parking = signIn();
		// Seven saves against a list that shows six: row 0 is the 7th save and row 5 the 2nd, so
		// the 1st is dropped.
		for(int i = 1;i <= 7;i++)
		{
			park(parking, i + " Main St", "Denver", "Colorado");
		}
		LinearLayout list = (LinearLayout) parking.findViewById(R.id.fr_list_linlyt);
		assertEquals(6, list.getChildCount());
		assertEquals("7 Main St, Level 2", row(parking, 0, R.id.txt_address));
		assertEquals("2 Main St, Level 2", row(parking, 5, R.id.txt_address));
	}

	@Test
	public void firstOpenCreatesTheCitiesAndTheStatesOfTheSpinner()
	{
		Parking parking = signIn();
		Spinner states = (Spinner) parking.findViewById(R.id.spin_state);
		assertEquals(50, states.getCount());
		assertEquals("Alabama", states.getItemAtPosition(0));
		assertEquals("Wyoming", states.getItemAtPosition(49));
		// A second DatabaseConnector on the same context reads the tables that the screen's first
		// open created.
		Cursor cities = new DatabaseConnector(parking).getReadableDatabase().rawQuery("SELECT name FROM cities", null);
		assertEquals(26, cities.getCount());
		cities.moveToLast();
		assertEquals("Denver", cities.getString(0));
		cities.close();
	}
}
