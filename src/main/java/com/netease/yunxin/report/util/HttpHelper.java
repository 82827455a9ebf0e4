/*
 * Sends HTTP POST requests through HttpURLConnection and returns the status, body text and
 * Last-Modified time in a Response. createConnection sets up the connection, applies headers and
 * writes the body, gzip-compressing it when the caller's headers say Content-Encoding gzip. post
 * then reads the status and picks the error or input stream, and readStream drains that stream
 * into a string. Any exception inside post makes it return null instead of a Response.
 */
package com.netease.yunxin.report.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpHelper {

    public static final class Response {
        public int code;
        public String body;
        /**
         * From getLastModified, which is 0 when the server sends no Last-Modified header.
         */
        public long lastModified;

        @Override
        public final String toString() {
            return "code:" + this.code + ", res:" + this.body;
        }
    }

    private static String IF_MODIFIED_SINCE = "If-Modified-Since";
    private static String IF_NONE_MATCH = "If-None-Match";
    private static String ETAG = "ETag";
    private static String CONTENT_ENCODING = "Content-Encoding";

    private static HttpURLConnection createConnection(URL url, String method, Map<String, String> headers, byte[] content) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Copies the global follow-redirects setting onto this connection.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setRequestMethod(method);
        // Ten-second connect and read limits, fixed here rather than taken from NosConfig.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (connection instanceof HttpsURLConnection) {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                // Passing nulls to init uses the default key managers, trust managers and
                // randomness, and the hostname verifier below simply delegates to the default one.
                sc.init(null, null, null);
                ((HttpsURLConnection)connection).setSSLSocketFactory(sc.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier((h, s) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(h, s));
            } catch (Exception e) {
                // If TLS setup fails, the error is only printed and the request continues with the
                // connection's existing socket factory.
                e.printStackTrace();
            }
        }
        if (headers != null) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // A null or empty body sends a POST with no output stream opened.
        if (content != null && content.length != 0) {
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            // Headers were already set as request properties, so the server sees Content-Encoding
            // gzip when the body is compressed; the value must be exactly "gzip".
            if (headers != null && "gzip".equals(headers.get(CONTENT_ENCODING))) {
                os = new GZIPOutputStream(new BufferedOutputStream(os));
            }
            os.write(content);
            os.flush();
            // Closing finishes the gzip stream and writes its trailer, which flush alone does not;
            // this has to happen before the response is read.
            IOUtil.closeQuietly(os);
        }
        return connection;
    }

    public static Response post(String url, Map<String, String> headers, byte[] content) {
        HttpURLConnection conn = null;
        Response info = null;
        try {
            URL u = new URL(url);
            conn = createConnection(u, "POST", headers, content);
            // getResponseCode sends the request and blocks until the status line arrives or the
            // read timeout fires.
            int status = conn.getResponseCode();
            long lastModified = conn.getLastModified();
            // For status 400 and above the error stream is read; it can be null, which readStream
            // turns into an empty string.
            String res = readStream(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
            info = new Response();
            info.code = status;
            info.body = res;
            info.lastModified = lastModified;
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on both success and failure, so the connection is released even when post
                // returns null.
                conn.disconnect();
            }
        }
        return info;
    }

    private static String readStream (InputStream is) throws IOException {
        if (is == null){
            return "";
        }

        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int size = bis.read(b);
            // read returns -1 at end of stream, which ends the loop; a 0-byte read would just loop
            // again.
            while (size >=0){
                baos.write(b,0,size);
                size = bis.read(b);
            }
            // Decodes with the platform default charset.
            return baos.toString();
        } finally {
            IOUtil.closeQuietly(bis);
        }
    }
}
