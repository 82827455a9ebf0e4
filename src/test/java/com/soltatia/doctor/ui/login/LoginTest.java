package com.soltatia.doctor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import backend.BackendStub;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.nim.NimCache;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.ui.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendStub backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        NimCache.setAccount(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSavesTheUserLogsIntoImAndOpensMain() throws Exception {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> true);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        assertTrue(activity.findViewById(R.id.login).isEnabled());
        activity.findViewById(R.id.login).performClick();

        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(CacheUtil.getInstance().getUser().access_token);
        assertEquals("1001", CacheUtil.getInstance().getUser().user_info.staffId);
        assertEquals("副主任医师", CacheUtil.getInstance().getAccountInfo().getProfName());
        TestSupport.idleUntil(() -> "doc1001".equals(NimCache.getAccount()));
    }
}
