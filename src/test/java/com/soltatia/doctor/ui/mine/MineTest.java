/*
 * Drives the Mine tab of MainActivity after a login against a BackendStub: the doctor header and
 * pull-to-refresh, web entries, the QR code, cache clearing, version checks with an update
 * download, and logout. setUp clears CacheUtil, then openMine logs in, opens MainActivity and taps
 * the Mine tab. mine() searches the nav host's nested fragment managers for the MineFragment. The
 * static helpers find views and showing dialogs by their visible text, so tests tap items and
 * buttons by label. seeded() edits the backend's private data by reflection before a refresh or a
 * new check.
 */
package com.soltatia.doctor.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStub;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.nim.NimCache;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.databinding.FragmentMineBinding;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import com.soltatia.doctor.ui.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private BackendStub backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        CacheUtil.getInstance().clearAll(); // SPUtils keeps an earlier test's prefs
    }

    /** MainActivity after the login, on the Mine tab of MainFragment. */
    private MineFragment openMine() throws Exception {
        // Stored in the main field, which mine() and the other tests read.
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        TestSupport.idleUntil(() -> mine() != null && mine().isResumed());
        return mine();
    }

    private MineFragment mine() {
        // Searches two levels, the nav host's fragments and each one's children. It returns null
        // until the tab fragment exists, which the wait in openMine relies on.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof MineFragment) return (MineFragment) c;
        return null;
    }

    /** The list item or text view showing the text. */
    private static View find(View v, String text) {
        // A list item's label is read from the item itself, so the whole row is returned and can
        // be clicked or read with detail(). The view is tested before its children, and the first
        // match wins.
        CharSequence shown = v instanceof QMUICommonListItemView ? ((QMUICommonListItemView) v).getText()
                : v instanceof TextView ? ((TextView) v).getText() : null;
        if (shown != null && text.equals(shown.toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static String detail(View item) {
        // String.valueOf turns a missing detail into the string "null" rather than throwing.
        return String.valueOf(((QMUICommonListItemView) item).getDetailText());
    }

    private static Intent nextStarted() {
        // Consumes the next queued start. The empty while loops call it until it returns null,
        // which drains older starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The showing dialog with the text. */
    private static Dialog dialogWith(String text) {
        // Only dialogs still showing count, so dismissed dialogs with the same text are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d;
        return null;
    }

    private static void tap(String text) {
        // Throws NullPointerException when no showing dialog has the text.
        find(dialogWith(text).getWindow().getDecorView(), text).performClick();
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The backend stand-in's seeded data, changed in place for a case the seed lacks. */
    private JsonObject seeded(String list) throws Exception {
        // "versions" reads the seed field and returns the first entry of its versions array. Any
        // other name reads the field of that name as a List<JsonObject> and returns its first
        // element.
        Field f = BackendStub.class.getDeclaredField(list.equals("versions") ? "seed" : list);
        f.setAccessible(true);
        Object value = f.get(backend);
        return list.equals("versions") ? ((JsonObject) value).getAsJsonArray("versions").get(0).getAsJsonObject()
                : ((List<JsonObject>) value).get(0);
    }

    @Test
    public void minePageShowsTheDoctorAndPullToRefreshShowsTheVerificationStatus() throws Exception {
        MineFragment mine = openMine();
        FragmentMineBinding b = DataBindingUtil.getBinding(mine.requireView());
        // Waits for the header, then checks department and hospital. The verification row's detail
        // starts empty.
        TestSupport.idleUntil(() -> "张明远 副主任医师".equals(b.tvDoctorName.getText().toString()));
        assertEquals("心血管内科 晨光互联网医院", b.tvHospital.getText().toString());
        View verify = find(mine.requireView(), "资质认证");
        assertEquals("", detail(verify));

        // The status and department are edited in place, so the next refresh must show the new
        // detail and department.
        seeded("staff").addProperty("status", 2);
        seeded("staff").addProperty("departName", "心内科");
        b.smartRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull animation
        TestSupport.idleUntil(() -> "审核驳回".equals(detail(verify)));
        assertEquals("心内科 晨光互联网医院", b.tvHospital.getText().toString());
        // A further second lets the refresh finish, so the layout returns to RefreshState.None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, b.smartRefresh.getState());
    }

    @Test
    public void webEntriesOpenTheirUrlsWithTheTokenAndMyPrescriptionsOpensTheFetchedUrl() throws Exception {
        View page = openMine().requireView();
        String token = CacheUtil.getInstance().getUser().access_token;
        while (nextStarted() != null) ;
        find(page, "资质认证").performClick();
        // The authentication and service urls carry the token and staffId 1001; the wallet url
        // carries only the token.
        assertEquals("https://appweb.example/#/pages/doctor/authentication?edit=1&token=" + token + "&staffId=1001",
                nextStarted().getStringExtra("url"));
        find(page, "我的收入").performClick();
        assertEquals("https://appweb.example/#/pages/wallet/index?token=" + token, nextStarted().getStringExtra("url"));
        find(page, "我的服务").performClick();
        assertEquals("https://appweb.example/#/pages/doctor-service/service-list?token=" + token + "&staffId=1001",
                nextStarted().getStringExtra("url"));

        find(page, "我的处方").performClick();
        // The prescription url is fetched asynchronously, so the start is awaited. Its ticket must
        // be lowercase hex, and WebActivity must load the url unchanged.
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.matches("https://recipe\\.clinic\\.example/#/pages/recipe/list\\?staffId=1001&ticket=[0-9a-f]+"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void myQrCodeShowsTheDoctorAndTheCodeOfTheServersUrl() throws Exception {
        find(openMine().requireView(), "我的二维码").performClick();
        TestSupport.idleUntil(() -> {
            ImageView qr = main.findViewById(R.id.iv_qr_code);
            return qr != null && qr.getDrawable() != null;
        });
        // The QR page puts two spaces between name and title, unlike the single space in the Mine
        // header.
        assertEquals("张明远  副主任医师", ((TextView) main.findViewById(R.id.tv_name_job)).getText().toString());
        assertEquals("晨光互联网医院", ((TextView) main.findViewById(R.id.tv_org)).getText().toString());
        assertEquals("心血管内科", ((TextView) main.findViewById(R.id.tv_hos)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Reads the ARGB pixels and decodes them with ZXing to check the encoded card url.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("https://h5.clinic.example/#/pages/doctor/card?staffId=1001", content);
    }

    @Test
    public void clearCacheShowsTheSizeClearsItAndShowsTheNewSize() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 2048 bytes show as "2.000KB", i.e. 1024 bytes per KB with three decimals; after
        // clearing, the detail reads "0.000B".
        Files.write(junk.toPath(), new byte[2048]);
        View item = find(openMine().requireView(), "清除缓存");
        assertEquals("2.000KB", detail(item));
        item.performClick();
        item.performClick(); // tapped again while it clears: no loading is left behind
        TestSupport.idleUntil(() -> "0.000B".equals(detail(item)));
        assertFalse(junk.exists());
        // The clearing dialog must also be dismissed after the double tap.
        TestSupport.idleUntil(() -> dialogWith("正在清理缓存…") == null);
    }

    @Test
    public void checkUpdateOffersTheNewVersionAndRemembersTheChoice() throws Exception {
        View page = openMine().requireView();
        // The detail is built from the app's versionName 1.0.0.
        assertEquals("当前版本V1.0.0", detail(find(page, "检查更新")));
        // MainActivity checked at start: the seeded version "2" offers "下次再说"
        TestSupport.idleUntil(() -> dialogWith("立即更新") != null);
        Dialog dialog = dialogWith("立即更新");
        List<String> shown = TestSupport.texts(dialog.getWindow().getDecorView());
        // The exact texts in order: the title with the version, the notes, then the three buttons.
        assertEquals(List.of("发现新版本 V9.9.9", "1. 问诊小结支持模板\n2. 修复已知问题\n\n", "立即更新", "下次再说", "取消"), shown);
        long before = System.currentTimeMillis();
        tap("下次再说");
        // Choosing to be reminded later stores a time no earlier than just before the tap, and
        // closes the dialog.
        assertTrue(CacheUtil.getInstance().getCurrentMills() >= before);
        assertFalse(dialog.isShowing());

        // With appUpdateType "0" the dialog offers the skip button, and skipping stores the
        // offered version name.
        seeded("versions").addProperty("appUpdateType", "0");
        find(page, "检查更新").performClick();
        TestSupport.idleUntil(() -> dialogWith("跳过该版本") != null);
        tap("跳过该版本");
        assertEquals("V9.9.9", CacheUtil.getInstance().getJumpVersion());

        // at V9.9.9 the app is the newest
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "9.9.9";
        find(page, "检查更新").performClick();
        TestSupport.idleUntil(() -> "已经是最新版本".equals(toast()));
    }

    @Test
    public void mainActivityKeepsSkippedVersionsQuietButForcedUpdatesDownload() throws Exception {
        byte[] apk = new byte[50000];
        // Port 0 picks a free port. The handler serves 50,000 zero bytes, and the finally block
        // stops the server.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/doctor.apk", x -> {
            x.sendResponseHeaders(200, apk.length);
            x.getResponseBody().write(apk);
            x.close();
        });
        files.start();
        try {
            // The version is marked skipped before MainActivity starts, so no dialog follows its
            // check result.
            CacheUtil.getInstance().jumpVersion("V9.9.9");
            openMine();
            TestSupport.idleUntil(() -> main.getMViewModel().getUpdateResult().getValue() != null);
            assertNull(dialogWith("立即更新"));

            seeded("versions").addProperty("appUpdateType", "1");
            seeded("versions").addProperty("url", "http://127.0.0.1:" + files.getAddress().getPort() + "/doctor.apk");
            // A new MainActivity is built with the login still cached, and it checks again with
            // appUpdateType "1" and the local download url.
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.idleUntil(() -> dialogWith("立即更新") != null);
            // A forced update can't be cancelled and offers no skip button.
            assertFalse(shadowOf(dialogWith("立即更新")).isCancelable());
            assertNull(dialogWith("跳过该版本"));
            while (nextStarted() != null) ;
            tap("立即更新");
            assertEquals("开始在后台下载...", toast());
            TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // The install intent views the downloaded file, whose bytes must match the served
            // array.
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertNotNull(dialogWith("下载中 100%")); // the forced dialog's progress
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void logoutAfterTheConfirmClearsTheUserLogsOutOfImAndOpensLogin() throws Exception {
        View page = openMine().requireView();
        TestSupport.idleUntil(() -> "doc1001".equals(NimCache.getAccount()));
        while (nextStarted() != null) ;
        page.findViewById(R.id.btn_exit).performClick();
        // The confirm dialog's first text must start with the exit question.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("确定退出登录吗？"));
        tap("确定");
        // After the confirm, the screen finishes, the user and IM account are cleared, and login
        // opens with FLAG_ACTIVITY_CLEAR_TASK set.
        TestSupport.idleUntil(main::isFinishing);
        assertNull(CacheUtil.getInstance().getUser());
        assertNull(NimCache.getAccount());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
