/*
 * Sends HTTP requests with HttpURLConnection and reads the whole answer as UTF-8 text. performJSon
 * builds a URL-encoded form and POSTs it, since setDoOutput turns the request into a POST.
 * performJSon1 sends a plain GET. Both pass the open connection to read, which drains it and
 * disconnects; any exception on the way is printed and becomes null.
 */
package com.melrovex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Plain HTTP calls for HttpHelper. Each returns the response body, or null when the call fails.
 */
public class WebAPIRequest
{
	// Posts the pairs as an HTML form.
	public String performJSon(String url, List<NameValuePair> nameValuePairs)
	{
		StringBuilder form = new StringBuilder();
		try {
			for (NameValuePair pair : nameValuePairs) {
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			// The body has to be written before read, because getInputStream is the call that
			// sends the request and waits for the answer.
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return read(connection);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String performJSon1(String url)
	{
		try {
			return read((HttpURLConnection) new URL(url).openConnection());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String read(HttpURLConnection connection) throws Exception
	{
		// For an error status such as 404, getInputStream throws, so the caller gets null and
		// never sees the error body.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > 0) {
			body.write(buffer, 0, length);
		}
		in.close();
		connection.disconnect();
		return body.toString("UTF-8");
	}
}
