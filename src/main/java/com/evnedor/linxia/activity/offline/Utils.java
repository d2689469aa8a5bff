/*
 * Opens an HTTP connection with 10-second connect and read timeouts, and can optionally request a
 * range that starts at a given byte offset for resuming a download. Both methods catch every
 * exception, print it, and return whatever connection they reached.
 */
package com.evnedor.linxia.activity.offline;

import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {
    public static HttpURLConnection getConnection(String strURL, String startPos) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(strURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            //设置断点续传的开始位置
            conn.setRequestProperty("Range", "bytes=" + startPos + "-");

            conn.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null if the URL is malformed or cannot be opened, and returns an unconnected
        // connection if connect() fails, so callers must check.
        return conn;
    }
    public static HttpURLConnection getConnection(String strURL) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(strURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return conn;
    }
}
