/*
 * A Robolectric test that the application object is App and that LoginActivity reaches RESUMED
 * showing both of its tab labels. The labels are read from the visible view tree by
 * TestSupport.texts.
 */
package com.soltatia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import com.soltatia.doctor.ui.login.LoginActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndLoginShowsItsTwoTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, login.getLifecycle().getCurrentState());
        List<String> shown = TestSupport.texts(login.getWindow().getDecorView());
        // The failure message is the list of shown texts, so a failing run reports what was on
        // screen.
        assertTrue(shown.toString(), shown.contains("手机号登录") && shown.contains("账号密码登录"));
    }
}
