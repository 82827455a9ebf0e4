package com.soltatia.doctor.app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.startup.InitializationProvider;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.ui.ErrorActivity;
import com.soltatia.doctor.ui.MainActivity;
import com.umeng.commonsdk.UMConfigure;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void providerRegistersTheInitializersAndLoadSirServesTheListScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Set<String> registered = app.getPackageManager().getProviderInfo(
                new ComponentName(app, InitializationProvider.class), PackageManager.GET_META_DATA).metaData.keySet();
        // Set equality, so any extra or missing initializer in the manifest fails the test.
        assertEquals(Set.of(LoadSirInitializer.class.getName(), MMKVInitializer.class.getName(), UMengInitializer.class.getName()), registered);

        TestSupport.backend();
        TestSupport.startup(); // the ones a JVM can run, through AppInitializer
        assertTrue(UMConfigure.getInitStatus());
        CacheUtil.getInstance().clearAll();
        // The Intent that login started becomes MainActivity's intent, so the activity starts with
        // whatever extras login gave it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup().get();
        main.findViewById(R.id.tv_patient).performClick();
        View screen = main.getWindow().getDecorView();
        // Requests run on other threads, so the main looper is idled until the count label shows
        // three patients.
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("全部患者(3)"));
        assertFalse(TestSupport.texts(screen).contains("暂无数据"));
        EditText search = main.findViewById(R.id.et_search_key);
        search.setText("不存在的患者");
        // Triggers the search the way the keyboard's search key does, through the editor action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("全部患者(0)"));
        assertTrue(TestSupport.texts(screen).contains("暂无数据")); // LoadSir's EmptyCallback
    }

    @Test
    public void errorActivityOpensWithItsLayout() {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        // Comparing the whole list checks that this is the only visible text.
        assertEquals(java.util.List.of("程序出错了，请重新打开"), TestSupport.texts(error.getWindow().getDecorView()));
    }
}
