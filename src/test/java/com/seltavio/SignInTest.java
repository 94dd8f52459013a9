/*
 * Tests of SignIn and SignUp. A good login opens Parking and records is_login and user_id in the
 * seltavio preferences, and a saved login skips the form. Bad input shows the matching toast and
 * opens nothing. Location updates reach Constants only while SignIn lives, and registering works
 * only with a new email.
 */
package com.seltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest
{
	@Test
	public void signInOpensParkingAndSavesTheLogin()
	{
		// The preferences file name and its keys have to match what sign-in writes.
		SharedPreferences pref = signIn().getSharedPreferences("seltavio", Context.MODE_PRIVATE);
		assertTrue(pref.getBoolean("is_login", false));
		assertEquals(Constants.USER_ID, pref.getInt("user_id", 0));
	}

	@Test
	public void savedLoginGoesStraightToParkingWithTheUserId()
	{
		signIn();
		int user_id = Constants.USER_ID;
		// USER_ID is cleared so that the check proves the next launch loads it from the saved
		// user_id instead of keeping the old value.
		Constants.USER_ID = 0;
		next(launch(), Parking.class);
		assertEquals(user_id, Constants.USER_ID);
	}

	@Test
	public void wrongPasswordShowsItsToast()
	{
		SignIn signIn = launch();
		type(signIn, R.id.edt_email, account("secret"));
		type(signIn, R.id.edt_password, "wrong");
		click(signIn, R.id.btn_signin);
		assertEquals("Invalid email id or password", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(signIn).getNextStartedActivity());
	}

	@Test
	public void emptyOrMalformedFieldsShowTheirToasts()
	{
		SignIn signIn = launch();
		// Each case is email, password and expected toast. The cases run in order on one SignIn,
		// and none of them may open a screen.
		String[][] cases = {{"", "secret", "Enter your email id"}, {"a@b.com", "", "Enter your password"},
				{"nobody", "secret", "Invalid email id"}};
		for(String[] c : cases)
		{
			type(signIn, R.id.edt_email, c[0]);
			type(signIn, R.id.edt_password, c[1]);
			click(signIn, R.id.btn_signin);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(signIn).getNextStartedActivity());
	}

	@Test
	public void locationUpdateSetsLatAndLngUntilSignInIsDestroyed()
	{
		ActivityController<SignIn> signIn = Robolectric.buildActivity(SignIn.class).setup();
		locate(signIn.get(), 40.75, -73.99);
		assertEquals("40.75", Constants.lat);
		assertEquals("-73.99", Constants.lng);
		signIn.destroy();
		locate(signIn.get(), 41.95, -87.66);
		// After destroy a second update leaves lat at 40.75, so the listener has to stop when
		// SignIn is destroyed.
		assertEquals("40.75", Constants.lat);
	}

	@Test
	public void signUpWithANewEmailOpensParkingLoggedIn()
	{
		SignIn signIn = launch();
		click(signIn, R.id.btn_signup);
		SignUp signUp = next(signIn, SignUp.class);
		// nanoTime keeps the email new even though the server keeps accounts for the whole JVM.
		type(signUp, R.id.edt_email, "new" + System.nanoTime() + "@example.com");
		type(signUp, R.id.edt_password, "secret");
		click(signUp, R.id.btn_create_account);
		next(signUp, Parking.class);
		assertTrue(signUp.getSharedPreferences("seltavio", Context.MODE_PRIVATE).getBoolean("is_login", false));
	}

	@Test
	public void signUpWithATakenEmailShowsItsToast()
	{
		SignIn signIn = launch();
		click(signIn, R.id.btn_signup);
		SignUp signUp = next(signIn, SignUp.class);
		// account registers this email first, so SignUp's attempt collides with it.
		type(signUp, R.id.edt_email, account("secret"));
		type(signUp, R.id.edt_password, "other");
		click(signUp, R.id.btn_create_account);
		assertEquals("Email id already exists", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(signUp).getNextStartedActivity());
	}
}
