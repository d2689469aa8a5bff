/*
 * Sends HTTP GET and form POST requests and returns the response body as a UTF-8 string. Every
 * request is built by open, which applies the shared timeouts, disables caching and sets
 * Accept-Charset. Every body is read by readStream. The public request methods differ in how they
 * report failure: some return null, GetJsonStrByURL2 throws IOException, and sendPOSTRequest does
 * both. Encoded and isJson are standalone helpers for URL-encoding a value and testing text.
 */
package com.evnedor.linxia.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具：GET 与表单 POST，应答按 UTF-8 读成字符串。
 * 连接由 URL.openConnection() 打开，所以 JVM 的 http.proxyHost / http.proxyPort 设置照常生效。
 */
public class HttpUtils {
	/**
	 * Timeouts are in milliseconds: 10 seconds to connect and 20 seconds of silence between reads.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;
	private static final String CHARSET = "UTF-8";

	/**
	 * GET 请求，失败（网络错误或非 200 应答）时返回 null
	 */
	public static String GetJsonStrByURL(String url) {
		try {
			// Runtime exceptions are caught as well, such as the ClassCastException that open
			// throws when the URL's scheme does not give an HttpURLConnection.
			return GetJsonStrByURL2(url);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * GET 请求，网络错误和非 200 应答都以 IOException 抛给调用者
	 */
	public static String GetJsonStrByURL2(String url) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				// Error bodies are never read; only the status code goes into the exception
				// message.
				throw new IOException("HTTP " + code + " for " + url);
			}
			return readStream(conn.getInputStream());
		} finally {
			// disconnect runs on success and on failure, after the body has been read or the
			// request has failed.
			conn.disconnect();
		}
	}

	/**
	 * POST 请求，参数在地址的查询串里，没有请求体；失败时返回 null
	 */
	public static String executeHttpPost(String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// A fixed length of zero plus closing the empty output stream sends a POST with
			// Content-Length 0. Every header must be set before getOutputStream, because that call
			// connects.
			conn.setFixedLengthStreamingMode(0);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			conn.getOutputStream().close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return readStream(conn.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * 表单 POST：params 按 UTF-8 编码成 application/x-www-form-urlencoded 请求体。
	 * 非 200 应答返回 null，网络错误抛出 IOException
	 */
	public static String sendPOSTRequest(String url, Map<String, String> params)
			throws IOException {
		// For a map of "q" to "a b" and "x" to null, the body is "q=a+b&x=". Pairs follow the
		// map's iteration order, and a null or empty map sends an empty body.
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=');
				if (entry.getValue() != null) {
					body.append(URLEncoder.encode(entry.getValue(), CHARSET));
				}
			}
		}
		// Encoding to bytes first gives the exact length that setFixedLengthStreamingMode needs.
		byte[] data = body.toString().getBytes(CHARSET);
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(data.length);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 按 UTF-8 做 URL 编码，null 记作空串
	 */
	public static String Encoded(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, CHARSET);
		} catch (UnsupportedEncodingException e) {
			// The catch only satisfies the checked exception, because every Java platform must
			// support UTF-8.
			return str;
		}
	}

	/**
	 * 是否为 JSON 对象或 JSON 数组文本
	 */
	public static boolean isJson(String str) {
		if (str == null) {
			return false;
		}
		String s = str.trim();
		try {
			// Only text that starts with '{' or '[' after trimming is parsed. Anything else, such
			// as a bare number or a quoted string, yields false without parsing.
			if (s.startsWith("{")) {
				new JSONObject(s);
				return true;
			}
			if (s.startsWith("[")) {
				new JSONArray(s);
				return true;
			}
		} catch (JSONException e) {
			return false;
		}
		return false;
	}

	/**
	 * The connection is configured here but not yet connected, so callers can still set the method
	 * and headers.
	 */
	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	private static String readStream(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The bytes are collected in full and decoded once, so a multi-byte UTF-8 character
			// split across two 4096-byte reads stays intact.
			return new String(out.toByteArray(), CHARSET);
		} finally {
			// The stream is closed even when a read fails.
			in.close();
		}
	}
}
