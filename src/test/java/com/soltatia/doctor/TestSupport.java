package com.soltatia.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.startup.AppInitializer;
import androidx.viewpager.widget.ViewPager;
import backend.BackendStub;
import com.google.gson.JsonObject;
import com.soltatia.doctor.app.nim.NimCache;
import com.soltatia.doctor.app.startup.LoadSirInitializer;
import com.soltatia.doctor.app.startup.UMengInitializer;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.ui.login.LoginActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the backend stand-in, the device's start-up, waiting, and reading the screen. */
public final class TestSupport {
    /**
     * Shared by every test in the JVM and started on first use.
     */
    private static BackendStub backend;

    /**
     * The backend stand-in in its seeded state; one per JVM, since the app keeps its Retrofit client. Also clears
     * what the app keeps in statics across the tests of a JVM (utilcode's SPUtils instances, the IM account).
     */
    public static BackendStub backend() throws Exception {
        CacheUtil.getInstance().clearAll();
        NimCache.setAccount(null);
        if (backend == null) {
            // Port 0 lets the system choose a free port, so parallel JVMs do not clash.
            backend = BackendStub.start(0);
            System.setProperty("api.url", backend.url());
        }
        // Reset on every call, so each test sees the seeded data and nothing left over from
        // earlier tests.
        backend.reset();
        return backend;
    }

    /** A list of the stand-in's state, set as the clinic's staff would (its handlers run under its lock). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> seeded(String name) throws Exception {
        // The name must match a BackendStub field holding a List<JsonObject>. Otherwise this
        // throws, or fails with ClassCastException when an element is used. The list returned is
        // the server's own object.
        Field f = BackendStub.class.getDeclaredField(name);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(backend);
    }

    /** The device's InitializationProvider, for the initializers that can run on a JVM (not MMKV). */
    public static void startup() {
        // AppInitializer runs each component and its dependencies only once; repeat calls get the
        // first result.
        AppInitializer init = AppInitializer.getInstance(RuntimeEnvironment.getApplication());
        init.initializeComponent(LoadSirInitializer.class);
        init.initializeComponent(UMengInitializer.class);
    }

    /** Logs the seeded doctor in through LoginActivity's password tab, as a user does; returns its next screen. */
    public static Intent login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        idleUntil(() -> true); // the tab switch reaches the login button through a posted value
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // Waits, for up to 15 seconds, for the login request to come back and start the next
        // activity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // This call consumes the recorded intent, so a second call would not return it again.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The wait is capped at 15 seconds. Each round runs the main looper's queue, then sleeps
        // 20 ms so other threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so work posted in the same round has also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden views and everything under them are skipped, so only what a user sees is
        // returned.
        if (!v.isShown()) return;
        // Empty texts are left out. The order is depth-first, with a parent before its children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
