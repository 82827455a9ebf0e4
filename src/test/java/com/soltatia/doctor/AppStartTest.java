package com.soltatia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import com.soltatia.doctor.ui.login.LoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void appStartsAndLoginShowsItsTwoTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, login.getLifecycle().getCurrentState());
        List<String> shown = texts(login.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("手机号登录") && shown.contains("账号密码登录"));
    }
}
