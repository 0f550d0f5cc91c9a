/*
 * Posts name/value pairs as a multipart form to the URL fixed at construction, creating a new
 * DefaultHttpClient for each call. send returns the response body as text. getPageInputStream
 * returns the raw body stream. send catches and logs every exception, so callers learn of failure
 * only through the returned value.
 */
package com.mellenex.kazhchanew.notification.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendRequest {
	String url;

	public SendRequest(String url) {

		this.url = url;
	}

	public String send(List<NameValuePair> nameValuePairs) throws Exception {
		// This initial value is returned when any step throws, including a status of 300 or more,
		// which BasicResponseHandler raises as an exception.
		String response = "";
		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		try {

			for (NameValuePair n : nameValuePairs) {
				// Each pair becomes its own text part named after the pair's name, so repeated
				// names produce repeated parts.
				multipartEntity.addPart(n.getName(),
						new StringBody(n.getValue()));
			}

			HttpPost httpPost = new HttpPost(url);
			HttpClient httpClient = new DefaultHttpClient();
			httpPost.setEntity(multipartEntity);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			Log.e("send", "true");
			response = httpClient.execute(httpPost, responseHandler);
			Log.e("send", "true");

		} catch (Exception e) {
			Log.e("send EXC", e.toString());
		}
		return response;
	}

	/**
	 * Reads the body into a char array sized from the declared Content-Length.
	 */
	private String contents(HttpEntity httpEntity) throws Exception {
		InputStream is = httpEntity.getContent();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		long l = httpEntity.getContentLength();
		char[] cs = new char[(int) l];
		br.read(cs);
		return new String(cs);
	}

	/**
	 * Unlike send, this does not apply a response handler: the body stream is returned whatever
	 * the status, and the caller must read and close it.
	 */
	public InputStream getPageInputStream(List<NameValuePair> nameValuePairs)
			throws Exception {

		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		HttpResponse response = null;
		try {

			for (NameValuePair n : nameValuePairs) {
				multipartEntity.addPart(n.getName(),
						new StringBody(n.getValue()));
			}

			HttpPost httpPost = new HttpPost(url);
			HttpClient httpClient = new DefaultHttpClient();
			httpPost.setEntity(multipartEntity);
			response = httpClient.execute(httpPost);

		} catch (Exception e) {
			Log.e("exc", e.toString());
		}
		return response.getEntity().getContent();

	}

	/**
	 * Turns the status code into text, so 200 becomes "200".
	 */
	private String responseCode(HttpResponse res) {
		return res.getStatusLine().getStatusCode() + "";
	}

}
