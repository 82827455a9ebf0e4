/*
 * Covers two parts of the report SDK. The HTTP helper's POST is run against a local server that
 * echoes one header and the request body, unzipping the body when asked. The log facade routes
 * each source either to a component registered under that source's name or to Logcat under a
 * prefixed tag. Registering and unregistering change that routing for later calls only.
 */
package com.soltatia.doctor.sdk;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.util.HttpHelper;
import com.netease.yunxin.report.util.ReportLog;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void postSendsHeadersAndBodyGzippedWhenAskedAndReturnsCodeAndBody() throws Exception {
        // Port 0 lets the system pick a free port, and the URL below reads it back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", ex -> {
            InputStream in = ex.getRequestBody();
            // The handler unzips only when the request says gzip. So the zipped case passes only
            // if the helper really compressed the bytes when that header was given; plain bytes
            // would make GZIPInputStream fail.
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The answer is the X-App header, a colon, then the body, so each response shows which
            // header and bytes arrived. A missing header shows as "null".
            byte[] answer = (ex.getRequestHeaders().getFirst("X-App") + ":" + body).getBytes(StandardCharsets.UTF_8);
            // An empty body gets 500, otherwise 201. For example, the third post sends 0 bytes and
            // no headers and expects 500 with body "null:".
            ex.sendResponseHeaders(body.isEmpty() ? 500 : 201, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
            byte[] event = "{\"event\":\"login\"}".getBytes(StandardCharsets.UTF_8);
            HttpHelper.Response plain = HttpHelper.post(url, Map.of("X-App", "doctor"), event);
            assertEquals(201, plain.code);
            assertEquals("doctor:{\"event\":\"login\"}", plain.body);
            // The same bytes are sent here, but the helper must gzip them because the headers ask
            // for it.
            HttpHelper.Response zipped = HttpHelper.post(url, Map.of("X-App", "nim", "Content-Encoding", "gzip"), event);
            assertEquals(201, zipped.code);
            assertEquals("nim:{\"event\":\"login\"}", zipped.body);
            HttpHelper.Response error = HttpHelper.post(url, null, new byte[0]); // an error answer keeps its status and body
            assertEquals(500, error.code);
            assertEquals("null:", error.body);
        } finally {
            // stop(0) shuts the server down at once, even after a failed assertion.
            server.stop(0);
        }
    }

    @Test
    public void logsGoToTheRegisteredComponentThenBackToLogcat() {
        List<String> logged = new ArrayList<>();
        // The component is keyed by "nim", and its sink records level, tag and message. The
        // expected strings show that the tag arrives with the Report_SDK_LOG_ prefix already
        // added.
        ReportComponent nim = new ReportComponent("nim", (level, tag, message) -> logged.add(level + " " + tag + " " + message));
        ReportLog.register(nim);
        ReportLog.info("nim", "upload", "started");
        ReportLog.error("nim", "upload", "failed");
        // A source with no registered component must not reach the sink. It goes to Logcat
        // instead, which is checked through ShadowLog below.
        ReportLog.info("rtc", "call", "ringing");
        assertEquals(List.of(Log.INFO + " Report_SDK_LOG_upload started", Log.ERROR + " Report_SDK_LOG_upload failed"), logged);

        // After unregistering, nim's logs fall back to Logcat too. So the sink stays at two
        // entries and the error shows under the prefixed upload tag with ERROR level.
        ReportLog.unregister(nim);
        ReportLog.error("nim", "upload", "again");
        assertEquals(2, logged.size());
        assertEquals("ringing", ShadowLog.getLogsForTag("Report_SDK_LOG_call").get(0).msg);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Report_SDK_LOG_upload").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("again", item.msg);
    }
}
