/*
 * Base for the Robolectric tests. Before each test it starts the HTTP server from StandInServer
 * once per JVM, sends the app's HTTP traffic to it through the proxy system properties, and makes
 * AsyncTask work run inline. Helpers create backend accounts, launch SignIn, type, click and
 * follow startActivity intents. They idle the main looper after each step, so queued callbacks and
 * results arrive before the next assertion.
 */
package com.seltavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrovex.WebAPIRequest;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StandInServer;

/**
 * Drives the screens as a user does, against the stand-in server, which the app reaches as its
 * HTTP proxy. API calls run as soon as they are sent; their answers arrive on the next idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	/**
	 * Shared by every test in the JVM, so the users and parked locations the server keeps carry
	 * over from test to test.
	 */
	private static HttpServer server;
	/**
	 * Counter that gives each account made here a distinct numbered email across all tests.
	 */
	private static int accounts;

	@Before
	public void startStandIn() throws Exception
	{
		if(server == null)
		{
			server = StandInServer.start(0);
		}
		// Set again for every test because VenueTest points http.proxyPort at a closed port, and
		// resetting it here keeps that from breaking the next test.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", server.getAddress().getPort() + "");
		// Runs each AsyncTask's background work on the calling thread, so the request finishes
		// inside execute. The result is posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// A new account on the backend, as another device would have made it.
	protected String account(String password)
	{
		String email = "user" + (++accounts) + "@example.com";
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("email", email));
		pairs.add(new BasicNameValuePair("password", password));
		// Posts straight through WebAPIRequest, with no activity or looper involved, and ignores
		// the answer.
		new WebAPIRequest().performJSon("http://www.parking-backend.example/fyndparking/users/register", pairs);
		return email;
	}

	protected SignIn launch()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup runs create, start, resume and makes the window visible. The launcher intent is
		// the one the system would use to start SignIn.
		return Robolectric.buildActivity(SignIn.class, intent).setup().get();
	}

	protected Parking signIn(String email, String password)
	{
		SignIn signIn = launch();
		type(signIn, R.id.edt_email, email);
		type(signIn, R.id.edt_password, password);
		click(signIn, R.id.btn_signin);
		// Fails with an AssertionError unless sign-in asked to open Parking.
		return next(signIn, Parking.class);
	}

	protected Parking signIn()
	{
		return signIn(account("secret"), "secret");
	}

	// A location update, as the network provider sends it to SignIn's listener, which asks for
	// one a second at most.
	protected static void locate(SignIn signIn, double lat, double lng)
	{
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(signIn.getSystemService(LocationManager.class)).simulateLocation(location);
		// idleFor moves the paused main clock ahead one second and runs what falls due, so the
		// update reaches the listener before the caller checks Constants.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id)
	{
		// Searching from the decor view finds ids anywhere in the window.
		return text(screen.getWindow().getDecorView(), id);
	}

	protected static void type(Activity activity, int id, String text)
	{
		((EditText) activity.findViewById(id)).setText(text);
		// Idling delivers what the edit set off, such as a text watcher's request and its answer.
		idle();
	}

	protected static void click(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Opens the screen that the activity's last startActivity asked for, with that intent.
	protected static <T extends Activity> T next(Activity from, Class<T> expected)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		// An intent for another class, or no intent at all, fails the test and shows what was
		// started.
		if(intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
		{
			throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
		}
		// Building the screen from that same intent passes along its extras, such as api_url or
		// venue_details.
		T screen = Robolectric.buildActivity(expected, intent).setup().get();
		// Idles so that the requests from the new screen's onCreate are answered before the caller
		// looks at it.
		idle();
		return screen;
	}
}
