/*
 * Runs one sign-in and prints each screen's visible text. print walks the view tree depth first
 * and prints every non-empty TextView, which includes buttons and edit fields since they extend
 * TextView.
 */
package com.seltavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app's launcher SignIn under Robolectric against the stand-in server and signs in,
 * printing each screen: mvn -q test -Dtest=StartSignIn [-Demail=... -Dpassword=...]
 * Without an email it signs in with a new account made on the stand-in. Not one of the tests.
 */
public class StartSignIn extends AppTest
{
	@Test
	public void start()
	{
		String password = System.getProperty("password", "secret");
		// The default of System.getProperty is worked out before the call, so account(password)
		// registers a new account even when -Demail is given.
		String email = System.getProperty("email", account(password));
		SignIn signIn = launch();
		print(signIn);
		type(signIn, R.id.edt_email, email);
		type(signIn, R.id.edt_password, password);
		click(signIn, R.id.btn_signin);
		// peekNextStartedActivity leaves the intent queued so next can still take it. No intent
		// means sign-in failed, and the toast says why.
		if(shadowOf(signIn).peekNextStartedActivity() == null)
		{
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		else
		{
			print(next(signIn, Parking.class));
		}
	}

	private static void print(Activity screen)
	{
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view)
	{
		if(view instanceof TextView && ((TextView) view).length() > 0)
		{
			System.out.println("  " + ((TextView) view).getText());
		}
		for(int i = 0;view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount();i++)
		{
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
