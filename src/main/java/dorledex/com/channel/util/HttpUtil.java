/*
 * Sends HTTP POST requests through Apache HttpClient, with either a JSON body or URL-encoded form
 * data, and returns the response body as a string. Each call builds a new DefaultHttpClient seeded
 * from one static cookie store. After a response, the client's cookies become that store and are
 * saved as Gson JSON in SharedPreferences through PrefUtil. When the static store is null, it is
 * rebuilt from those preferences through MyCookies. A 200 response that carries a Location header
 * is followed recursively with a body-less POST to that location.
 */
package dorledex.com.channel.util;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import dorledex.com.channel.entity.MyCookies;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 发送HTTP POST请求，并保存cookie
 */
public class HttpUtil {

	private static final String cookieFilePath = Environment.getExternalStorageDirectory() + "/jofy/my.cookie";

	/**
	 * Shared by every client this class builds; it is replaced by each client's store after a
	 * response.
	 */
	private static CookieStore cookieStore = null;

	/**
	 * Writing the result back to the static field caches cookies restored from preferences, so
	 * later clients skip the parse; if nothing can be restored, the client keeps its own empty
	 * store.
	 */
	public static DefaultHttpClient newHttpClient() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		cookieStore = currentCookieStore();
		if (cookieStore != null)
			httpClient.setCookieStore(cookieStore);
		return httpClient;
	}

	private static CookieStore currentCookieStore() {
		if (cookieStore != null)
			return cookieStore;
		else
			return loadCookieStore();
	}

	/**
	 * Body rules: null becomes "{}", json-lib objects and arrays use toString, a String already
	 * wrapped in {} or [] passes unchanged, and anything else goes through Gson, so "[1,2]" is
	 * sent as is while "abc" becomes "\"abc\"". Connect and read timeouts are both 30 seconds.
	 */
	private static HttpPost buildJsonPost(String url, Object data) {
		HttpPost httpPost = new HttpPost(url);

		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		httpPost.setParams(params);

		String result = "";
		try {
			if (data == null)
				result = "{}";
			else if (data instanceof JSONObject || data instanceof JSONArray || data instanceof Gson)
				result = data.toString();
			else if (data instanceof String && ((((String) data).startsWith("{") && ((String) data).endsWith("}")) || (((String) data).startsWith("[") && ((String) data).endsWith("]"))))
				result = (String) data;
			else
				result = new Gson().toJson(data);

			httpPost.addHeader("Content-Type", "application/json");
			httpPost.addHeader("Accept", "application/json");
			StringEntity stringEntity = new StringEntity(result, HTTP.UTF_8);
			httpPost.setEntity(stringEntity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return httpPost;
	}

	/**
	 * Turns a bean or map into json-lib keys, and each non-null value becomes one form pair.
	 * Arrays expand into repeated keys, so {"ids":[1,2]} posts ids=1&ids=2. Null or empty data, or
	 * any exception, returns the POST with no entity.
	 */
	@SuppressWarnings("unchecked")
	private static HttpPost buildFormPost(String url, Object data) {
		HttpPost httpPost = new HttpPost(url);
		JSONObject json = null;
		try {
			if (data != null)
				json = JSONObject.fromObject(data);
			if (json == null || json.isEmpty())
				return httpPost;

			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			for (String key : ((Set<String>) json.keySet())) {
				Object value = json.get(key);
				if (value != null) {
					if (value instanceof JSONArray) {
						JSONArray valueArray = (JSONArray) value;
						if (valueArray != null && valueArray.size() > 0) {
							for (Object object : valueArray) {
								if (object != null) {
									nameValuePairs.add(new BasicNameValuePair(key, "" + object));
								}
							}
						}
					} else
						nameValuePairs.add(new BasicNameValuePair(key, "" + value));
				}
			}
			// Pairs are percent-encoded as UTF-8.
			HttpEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httpPost.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpPost;
	}

	/**
	 * 发起请求
	 */
	private static String executeRequest(DefaultHttpClient httpClient, HttpUriRequest request) throws ClientProtocolException, IOException {
		// 处理http消息
		HttpResponse response = httpClient.execute(request);
		int statusCode = response.getStatusLine().getStatusCode();
		// Only a 200 reply is checked for a Location header; any other status falls straight
		// through to reading the body.
		if (statusCode == 200) {
			Header[] headers = response.getHeaders("Location");
			if (headers != null && headers.length > 0) {
				// Header.toString yields "name: value", so "Location: x" is cut down to "x".
				String redirectUrl = headers[0].toString();
				if (redirectUrl.startsWith("Location:"))
					redirectUrl = redirectUrl.replace("Location:", "").trim();
				// Cookies are saved before the new client is built so that newHttpClient hands the
				// first response's cookies on to the redirect request.
				cookieStore = httpClient.getCookieStore();
				saveCookieStore(cookieStore);
				HttpPost redirectPost = new HttpPost(redirectUrl);
				DefaultHttpClient redirectClient = newHttpClient();
				// the unread first response goes with its connection
				httpClient.getConnectionManager().shutdown();
				// Each hop repeats these checks and keeps following Location headers until a
				// response arrives without one.
				return executeRequest(redirectClient, redirectPost);
			}
		}
		// 保存cookie
		cookieStore = httpClient.getCookieStore();
		if (cookieStore != null)
			saveCookieStore(cookieStore);
		// The body must be read before shutdown, because shutting down the connection manager
		// closes the connection the entity streams from.
		String body = EntityUtils.toString(response.getEntity());
		httpClient.getConnectionManager().shutdown();
		return body;
	}

	/**
	 * 保存cookie
	 */
	private static void saveCookieStore(CookieStore cookieStore) {
		// Updates the in-memory store as well as the saved copy, so the next newHttpClient reuses
		// it without parsing.
		HttpUtil.cookieStore = cookieStore;
		persistCookies(HttpUtil.cookieStore);
	}

	/**
	 * 载入cookie
	 */
	private static CookieStore loadCookieStore() {
		return restoreCookieStore();
	}

	/**
	 * 保存cookie到SharedPreferences
	 */
	private static void persistCookies(CookieStore cookieStore) {
		// Gson serializes the store's fields reflectively, and PrefUtil.saveCookie commits the
		// result synchronously.
		String cookieJson = new Gson().toJson(cookieStore);
		PrefUtil.saveCookie(cookieJson);
	}

	/**
	 * 返回当前cookie，为空时从SharedPreferences恢复
	 */
	public static CookieStore restoreCookieStore() {
		CookieStore store = null;
		try {
			if (cookieStore == null) {
				String cookieJson = PrefUtil.getCookie();
				store = MyCookies.getCookieStore(new Gson().fromJson(cookieJson, new CookieTypeToken().getType()));
			} else
				store = cookieStore;

		} catch (Exception e) {
			return null;
		}
		return store;
	}

	/**
	 * postForm
	 */
	public static String postForm(String url, Object data) throws ClientProtocolException, IOException {
		DefaultHttpClient httpClient = newHttpClient();
		HttpPost httpPost = buildFormPost(url, data);
		try {
			return executeRequest(httpClient, httpPost);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// Network failures are thrown to the caller; null means another failure. An empty string is
		// a valid empty response.
		return null;
	}

	/**
	 * postJSON
	 */
	public static String postJson(String url, Object data) throws ClientProtocolException, IOException {
		// Same failure handling as postForm, only with a JSON body.
		DefaultHttpClient httpClient = newHttpClient();
		HttpPost httpPost = buildJsonPost(url, data);
		try {
			return executeRequest(httpClient, httpPost);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return null;
	}

}
