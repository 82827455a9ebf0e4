package com.soltatia.doctor;

import backend.BackendStub;
import com.soltatia.doctor.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the backend stand-in on 127.0.0.1 (port stub.port, 8360 by default) unless api.url
 * names one, then the app as a device starts it: App, the start-up initializers, the launcher LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // An api.url passed in takes precedence. Otherwise the port is 8360, or the value of
        // stub.port.
        if (System.getProperty("api.url") == null) {
            BackendStub stub = BackendStub.start(Integer.getInteger("stub.port", 8360));
            // Set before the app starts, so this is the address the app reads.
            System.setProperty("api.url", stub.url());
            System.out.println("Backend stand-in at " + stub.url());
        }
        // Runs the JVM-capable initializers before the first activity is built, as the provider
        // would on a device.
        TestSupport.startup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("LoginActivity (api.url " + System.getProperty("api.url") + ") shows: "
                + TestSupport.texts(login.getWindow().getDecorView()));
    }
}
