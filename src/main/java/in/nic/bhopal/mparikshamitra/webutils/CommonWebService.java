/*
 * Makes a blocking HTTP GET or POST and returns the body as one string. For POST, the parameters
 * are sent form-urlencoded in UTF-8. Any status other than 200, or any exception, gives null.
 */
package in.nic.bhopal.mparikshamitra.webutils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommonWebService {

	/**
	 * Lines are joined with no separator, so a body "a\nb" comes back as "ab". Bytes are decoded
	 * with the platform default charset.
	 */
	private String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		if (null != inputStream)
			inputStream.close();

		return result;
	}

	/**
	 * Returns the body on HTTP 200, and null on any other status or on any exception.
	 */
	public String callService(String urlString, String requestMethod, HashMap<String, String> postDataParams) {

		String result = "";
		HttpURLConnection httpURLConnection = null;
		try {
			URL url = new URL(urlString);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			// A method other than GET or POST matches neither branch, and the connection keeps its
			// default method.
			if (requestMethod.equalsIgnoreCase("GET")) {
				httpURLConnection.setRequestMethod("GET");
			}

			// For POST, postDataParams must not be null. A null map throws inside
			// getPostDataString, which the catch below turns into a null result.
			if (requestMethod.equalsIgnoreCase("POST")) {
				httpURLConnection.setDoOutput(true);
				httpURLConnection.setRequestMethod("POST");
				OutputStream os = httpURLConnection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

				writer.write(getPostDataString(postDataParams));

				writer.flush();
				writer.close();
				os.close();
			}
			int responseCode = httpURLConnection.getResponseCode();
			httpURLConnection.getResponseMessage();
			// Only exactly 200 counts. A 201 or 204 reply also returns null.
			if (responseCode == 200) {
				InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());

				result = convertInputStreamToString(inputStream);

			} else {
				result = null;

			}

		} catch (Exception e) {
			result = null;
		} finally {
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}

		return result;
	}

	/**
	 * Joins the entries as key=value pairs separated by "&", with each key and value URL-encoded.
	 * The pair order follows HashMap iteration, which is unspecified. For example, {"a":"x y"}
	 * gives "a=x+y".
	 */
	private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (first)
				first = false;
			else
				result.append("&");

			result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
			result.append("=");
			result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}

		return result.toString();
	}
}
