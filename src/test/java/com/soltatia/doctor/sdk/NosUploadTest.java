/*
 * Runs UploadTask on the test thread against a local HTTP server that records each request and
 * keeps the bodies of POSTs it accepts. Each reply is JSON with context "ctx1" and an offset equal
 * to the bytes stored so far. The POST numbered failChunk gets failCode with no body. The callback
 * events and the requests are compared as lists. saved() reads the context and token that
 * UploadManager keeps per file path. Together these cover resuming after a 500, clearing after a
 * 403, cancelling through a thread interrupt, a missing file, and the buffer size for each network
 * type.
 */
package com.soltatia.doctor.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import com.netease.yunxin.nos.config.NosConfig;
import com.netease.yunxin.nos.core.UploadManager;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.nos.upload.NosManager;
import com.netease.yunxin.nos.upload.UploadTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** UploadTask against a local NOS upload server speaking UploadExecutor's protocol. */
@RunWith(RobolectricTestRunner.class)
public class NosUploadTest {
    private HttpServer server;
    private final ByteArrayOutputStream stored = new ByteArrayOutputStream();
    private final List<String> requests = new ArrayList<>();
    /**
     * With -1 no POST fails, because posts starts at 0 and only grows. The field is volatile
     * because the server thread reads it.
     */
    private volatile int failChunk = -1, failCode;   // the POST (0-based) to answer with failCode
    /**
     * Counts POSTs across every upload in a test, so a failChunk set for a later upload has to
     * take earlier POSTs into account.
     */
    private int posts;
    private final List<String> events = new ArrayList<>();
    /**
     * Runs after each progress event is recorded; the cancel case replaces it.
     */
    private Runnable onProgress = () -> { };
    private File file;
    /**
     * With 16 KB chunks, 40,000 bytes take three POSTs: 16,384 + 16,384 + 7,232.
     */
    private byte[] content = new byte[40000];

    @Before
    public void setUp() throws Exception {
        NosFacade.init(RuntimeEnvironment.getApplication());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE); // 16 KB chunks
        // A fixed seed makes the file content the same on every run.
        new Random(1).nextBytes(content);
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        Files.write(file.toPath(), content);
        // Port 0 lets the system pick a free port, which is read back to build nos.upload.url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // Set before any upload, so the task sends its requests to this server.
        System.setProperty("nos.upload.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * synchronized, so requests, posts and stored change one exchange at a time.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                + ex.getRequestHeaders().getFirst("x-nos-token") + " " + ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] chunk = ex.getRequestBody().readAllBytes();
        int code = 200;
        if ("POST".equals(ex.getRequestMethod())) {
            // The comparison uses the value before the increment, so failChunk 1 fails the second
            // POST. A failed body is not stored, so the offset stays where it was.
            if (posts++ == failChunk) code = failCode;
            else stored.write(chunk);
        }
        // After the first chunk the offset is 16,384, and a failed second chunk leaves it there;
        // the GET receives the same reply.
        byte[] answer = ("{\"context\":\"ctx1\",\"offset\":" + stored.size() + "}").getBytes(StandardCharsets.UTF_8);
        // -1 means the reply has no body, which is what a failed request sends.
        ex.sendResponseHeaders(code, code == 200 ? answer.length : -1);
        if (code == 200) ex.getResponseBody().write(answer);
        ex.close();
    }

    private static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    private void upload(String path, NosToken token) {
        // run() is called directly on this thread, so every callback has fired by the time
        // upload() returns.
        UploadTask task = new UploadTask(NosManager.InstanceHolder.getInstance().dispatcher, path, "arg",
                new UploadCallback() {
                    public void onProgress(Object arg, long current, long total) {
                        events.add("progress " + arg + " " + current + "/" + total);
                        onProgress.run();
                    }
                    public void onSuccess(Object arg, String objectName) { events.add("success " + arg + " " + objectName); }
                    public void onFailure(Object arg, int code, String message) { events.add("failure " + arg + " " + code); }
                    public void onCanceled(Object arg) { events.add("canceled " + arg); }
                });
        task.token = token;
        task.run();
    }

    /** The file's saved upload context and the token of its saved NosToken. */
    private static String saved(String path) {
        // "fc/" keeps the upload context for the path and "bo/" keeps the serialized token. "null
        // null" means neither is saved.
        SharedPreferences prefs = UploadManager.getPreferences();
        String token = prefs.getString("bo/" + path, null);
        return prefs.getString("fc/" + path, null) + " " + (token == null ? null : NosToken.parseTokenFromString(token).getToken());
    }

    @Test
    public void failedUploadKeepsItsContextAndResumesWithTheSavedToken() throws Exception {
        String path = file.getPath();
        failChunk = 1;
        failCode = 500;
        // POST 0 stores 16,384 bytes and reports progress; POST 1 gets a 500. After that the
        // context ctx1 and token tok-1 are kept for the path.
        upload(path, new NosToken("tok-1", "bkt", "doc/scan 1.jpg"));
        assertEquals(List.of("progress arg 16384/40000", "failure arg 500"), events);
        assertEquals("ctx1 tok-1", saved(path));

        events.clear();
        failChunk = -1;
        // The GET with context ctx1 returns offset 16,384, and the upload resumes from there under
        // tok-1, bucket bkt and object "doc/scan 1.jpg".
        upload(path, new NosToken("tok-2", "other", "other.jpg"));   // the saved token wins
        assertEquals(List.of("progress arg 32768/40000", "progress arg 40000/40000", "success arg doc/scan 1.jpg"),
                events);
        assertArrayEquals(content, stored.toByteArray());
        // The object name is URL-encoded ("/" becomes %2F and a space becomes %20). The context is
        // sent after the first reply, and complete=true is set only on the last chunk at offset
        // 32,768. The GET has no Content-Type.
        assertEquals(List.of(
                "POST /bkt/doc%2Fscan%201.jpg?offset=0&complete=false tok-1 image/jpeg",
                "POST /bkt/doc%2Fscan%201.jpg?offset=16384&complete=false&context=ctx1 tok-1 image/jpeg",
                "GET /bkt/doc%2Fscan%201.jpg?context=ctx1 tok-1 null",
                "POST /bkt/doc%2Fscan%201.jpg?offset=16384&complete=false&context=ctx1 tok-1 image/jpeg",
                "POST /bkt/doc%2Fscan%201.jpg?offset=32768&complete=true&context=ctx1 tok-1 image/jpeg"), requests);
        // A finished upload leaves no saved context or token for the path.
        assertEquals("null null", saved(path));
    }

    @Test
    public void forbiddenClearsTheContextCancelStopsAndBadParametersFail() throws Exception {
        String path = file.getPath();
        failChunk = 1;
        failCode = 403;
        upload(path, new NosToken("tok", "bkt", "a.jpg"));
        assertEquals(List.of("progress arg 16384/40000", "failure arg 403"), events);
        // Unlike the 500 case, a 403 leaves nothing saved, so the next upload starts from offset
        // 0.
        assertEquals("null null", saved(path));

        events.clear();
        failChunk = -1;
        posts = 0;
        // The interrupt flag is set on the thread that runs the task, so the task reports cancel
        // after the first chunk and not failure.
        onProgress = () -> Thread.currentThread().interrupt();   // the user cancels the running upload
        upload(path, new NosToken("tok", "bkt", "a.jpg"));
        assertEquals(List.of("progress arg 16384/40000", "canceled arg"), events);

        events.clear();
        // A path that does not exist fails with 400 before any progress is reported.
        upload(path + ".missing", new NosToken("tok", "bkt", "a.jpg"));
        assertEquals(List.of("failure arg 400"), events);
    }

    @Test
    public void bufferFollowsTheNetworkAndTheManagerIsMadeOnce() {
        // getBufferSize follows the active network on each call: 128 KB on Wi-Fi, 16 KB on GPRS
        // and 64 KB on HSPA.
        network(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(128 * 1024, NosConfig.getBufferSize());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS);
        assertEquals(16 * 1024, NosConfig.getBufferSize());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals(64 * 1024, NosConfig.getBufferSize());

        // The same config object on every call.
        assertSame(NosManager.getConfig(), NosManager.getConfig());
        assertNotNull(NosManager.InstanceHolder.getInstance().dispatcher);
    }
}
