/*
 * Uploads files as multipart/form-data POSTs, creating a new DefaultHttpClient for each call.
 * Files go in a part named "file", and a second file goes in "img" or "xml". Name/value pairs
 * become text parts placed before the files. The variants differ in what they return: the two
 * without pairs return only the HTTP status code as text, the two with pairs return the body
 * through BasicResponseHandler, and getInputStream returns the raw body stream.
 */
package com.mellenex.kazhchanew.notification.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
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
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileSend {
	Context context;

	public FileSend(Context context) {
		this.context = context;
	}

	/**
	 * Returns the status code as text, for example "200"; the response body is not read.
	 */
	public String send(String url, File fileToSend) throws Exception {
		MultipartEntity entity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		FileBody file1 = new FileBody(fileToSend);
		entity.addPart("file", file1);

		HttpPost post = new HttpPost(url);
		HttpClient client = new DefaultHttpClient();
		post.setEntity(entity);
		HttpResponse response = client.execute(post);
		return responseCode(response);
	}

	/**
	 * The list must hold at least two files: index 0 goes in "file" and index 1 in "img". Extra
	 * entries are ignored, and a shorter list makes get throw IndexOutOfBoundsException.
	 */
	public String send(String url, List<File> files) throws Exception {

		MultipartEntity entity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		FileBody file1 = new FileBody(files.get(0));
		entity.addPart("file", file1);
		FileBody file2 = new FileBody(files.get(1));
		entity.addPart("img", file2);

		HttpPost post = new HttpPost(url);
		HttpClient client = new DefaultHttpClient();
		post.setEntity(entity);
		HttpResponse response = client.execute(post);
		return responseCode(response);
	}

	/**
	 * Reads the body into a char buffer sized from the entity's declared Content-Length, then
	 * closes the stream and its readers.
	 */
	private String contents(HttpEntity httpEntity) throws Exception {
		InputStream is = httpEntity.getContent();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		long l = httpEntity.getContentLength();
		char[] cs = new char[(int) l];
		br.read(cs);
		is.close();
		isr.close();
		br.close();
		return new String(cs);
	}

	/**
	 * Turns the status line's code into decimal text, so 404 becomes "404".
	 */
	private String responseCode(HttpResponse res) {
		return res.getStatusLine().getStatusCode() + "";
	}

	/**
	 * Adds the text parts first, then files.get(0) as "file" and files.get(1) as "xml"; the list
	 * needs at least two files. The body comes back as a string. A status of 300 or more makes
	 * BasicResponseHandler throw HttpResponseException instead.
	 */
	public String send(String url, List<File> files,
			List<NameValuePair> nameValuePairs) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);

		for (NameValuePair n : nameValuePairs) {
			multipartEntity.addPart(n.getName(), new StringBody(n.getValue()));
		}

		FileBody file1 = new FileBody(files.get(0));
		multipartEntity.addPart("file", file1);

		FileBody xml = new FileBody(files.get(1));
		multipartEntity.addPart("xml", xml);

		HttpPost httpPost = new HttpPost(url);
		HttpClient httpClient = new DefaultHttpClient();

		httpPost.setEntity(multipartEntity);

		ResponseHandler<String> responseHandler = new BasicResponseHandler();

		return httpClient.execute(httpPost, responseHandler);
	}

	/**
	 * Same as the two-file form above, but with a single "file" part.
	 */
	public String send(String url, File fileToSend,
			List<NameValuePair> nameValuePairs) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);

		for (NameValuePair n : nameValuePairs) {
			multipartEntity.addPart(n.getName(), new StringBody(n.getValue()));
		}

		FileBody file1 = new FileBody(fileToSend);
		multipartEntity.addPart("file", file1);

		HttpPost httpPost = new HttpPost(url);
		HttpClient httpClient = new DefaultHttpClient();

		httpPost.setEntity(multipartEntity);

		ResponseHandler<String> responseHandler = new BasicResponseHandler();

		return httpClient.execute(httpPost, responseHandler);
	}

	/**
	 * The status is not checked; the content stream is returned for any response, and the caller
	 * must read and close it.
	 */
	public InputStream getInputStream(String url, File fileToSend,
			List<NameValuePair> nameValuePairs) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);

		for (NameValuePair n : nameValuePairs) {
			multipartEntity.addPart(n.getName(), new StringBody(n.getValue()));
		}

		FileBody file1 = new FileBody(fileToSend);
		multipartEntity.addPart("file", file1);

		HttpPost httpPost = new HttpPost(url);
		HttpClient httpClient = new DefaultHttpClient();
		httpPost.setEntity(multipartEntity);

		HttpResponse response = httpClient.execute(httpPost);
		return response.getEntity().getContent();
	}

}
