package com.soltatia.doctor.ui.home;

import static com.soltatia.doctor.TestSupport.seeded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendStub;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nimlib.sdk.ServerPush;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.event.AppViewModel;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.data.entity.DictItem;
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.hgj.jetpackmvvm.base.BaseApp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import q.rorbin.badgeview.QBadgeView;

/**
 * Robolectric tests of the home tab: the doctor card, counters, certification dialogs, online
 * switch, scanning, entries and incoming video calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendStub backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
    }

    @After
    public void tearDown() {
        // Tests that fail before open() have no controller to tear down.
        if (controller != null) controller.pause().stop().destroy(); // unregisters the fragment's IM observers
        CacheUtil.getInstance().clearAll(); // SPUtils keeps its preferences from test to test
    }

    /** MainActivity on the home tab, once the doctor's fresh info has replaced the one cached at login. */
    private void open() throws Exception {
        Intent next = TestSupport.login();
        AppViewModel app = ((BaseApp) RuntimeEnvironment.getApplication()).getAppViewModelProvider().get(AppViewModel.class);
        DoctorInfoResp atLogin = app.getDoctorResult().getValue();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        // The info cached at login is already present, so the wait is for a new instance and for
        // the counts to be filled in.
        TestSupport.idleUntil(() -> app.getDoctorResult().getValue() != atLogin && !text(R.id.tv_total_count).isEmpty());
    }

    @Test
    public void dashboardShowsDoctorCountsAndMonthsAndRefreshReadsTheTitleFromTheCache() throws Exception {
        open();
        assertEquals("张明远", text(R.id.tv_doctor_name));
        assertEquals("副主任医师", text(R.id.tv_prof_name));
        assertEquals("晨光互联网医院 心血管内科", text(R.id.tv_hospital));
        assertEquals("2", text(R.id.tv_today_count)); // in progress: orders 3 and 8 today, 11 earlier
        assertEquals("3", text(R.id.tv_total_count));
        // Months since the start date, at least 1. For example, on 2024-05-01 it shows 13.
        long months = ChronoUnit.MONTHS.between(LocalDate.of(2023, 3, 15), LocalDate.now());
        assertEquals(String.valueOf(Math.max(months, 1)), text(R.id.tv_my_day));

        HashMap<String, DictItem> dict = CacheUtil.getInstance().getDictListByType("doctor_level");
        // The cached title is changed and the server is left alone, so the refreshed title can
        // only have come from the cache.
        dict.put("2", new DictItem("2", "副主任医师(缓存)", 12));
        CacheUtil.getInstance().setDict(new Gson().toJson(dict), "doctor_level");
        // The stub serves on another thread, so seeded data is changed under its lock.
        synchronized (backend) {
            staff().addProperty("name", "张明远医生");
        }
        refresh();
        // The new name marks the refresh as answered, so the title can be checked right after.
        TestSupport.idleUntil(() -> text(R.id.tv_doctor_name).equals("张明远医生"));
        assertEquals("副主任医师(缓存)", text(R.id.tv_prof_name));
    }

    @Test
    public void certificationDialogFollowsTheStatus() throws Exception {
        synchronized (backend) {
            staff().addProperty("status", 0);
        }
        open();
        // Status 0 shows the uncertified dialog, status 2 shows the rejection with its reason, and
        // status 1 clears both.
        TestSupport.idleUntil(() -> dialog("当前账号未完成认证，完成认证后方可接诊") != null);
        click(dialog("当前账号未完成认证，完成认证后方可接诊"), "去认证");
        assertEquals("https://h5.clinic.example/#/pages/doctor/authentication?&token="
                + CacheUtil.getInstance().getUser().access_token + "&staffId=1001", started(WebActivity.class).getStringExtra("url"));

        synchronized (backend) {
            staff().addProperty("status", 2);
            staff().addProperty("rejectReason", "执业证书照片不清晰");
        }
        refresh();
        TestSupport.idleUntil(() -> dialog("未通过认证审核:执业证书照片不清晰") != null);

        synchronized (backend) {
            staff().addProperty("status", 1);
        }
        refresh();
        TestSupport.idleUntil(() -> dialog("未通过认证审核:执业证书照片不清晰") == null);
        assertNull(dialog("当前账号未完成认证，完成认证后方可接诊"));
    }

    @Test
    public void onlineSwitchChangesTheServerAndTheCacheOrSaysItFailed() throws Exception {
        open();
        Switch online = home().findViewById(R.id.switch_online);
        assertTrue(online.isChecked());
        online.performClick();
        // Turning the switch off must clear the cached status and set isOnline to 0 on the server.
        TestSupport.idleUntil(() -> !CacheUtil.getInstance().getOnlineStatus());
        assertEquals(0, staff().get("isOnline").getAsInt());
        synchronized (backend) {
            staff().addProperty("isOnline", 1); // online again, from another device
        }
        refresh();
        TestSupport.idleUntil(online::isChecked);
        // Switching back on from a refresh must not count as a tap. The pause gives any wrongly
        // sent request time to reach the stub.
        long settled = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(1, staff().get("isOnline").getAsInt()); // the refreshed state sent no switch request
        assertTrue(CacheUtil.getInstance().getOnlineStatus());
        online.performClick();
        TestSupport.idleUntil(() -> !CacheUtil.getInstance().getOnlineStatus());

        synchronized (backend) {
            // With no staff row left, the stub errs. The cached status must stay off and a toast
            // must appear.
            seeded("staff").clear(); // the server errs on the next change
        }
        online.performClick();
        TestSupport.idleUntil(() -> "切换状态失败".equals(toast()));
        assertFalse(CacheUtil.getInstance().getOnlineStatus());
    }

    @Test
    public void countersShowPendingNoticesImUnreadVideoOrdersAndWaitingSummaries() throws Exception {
        open();
        // badge() gives 0 while no badge is visible.
        TestSupport.idleUntil(() -> badge() == -1 && shown(R.id.iv_red_dot) && shown(R.id.tv_video_unread));
        assertFalse(shown(R.id.tv_text_unread));
        ServerPush.customNotification("admin", video("CANCEL_VIDEO", "SP2024050100006", ""));
        TestSupport.idleUntil(() -> true);
        assertTrue(shown(R.id.tv_video_unread));   // one of the two waiting orders is left
        ServerPush.textMessage("pat2001", "医生您好");
        ServerPush.textMessage("pat2002", "在吗");
        TestSupport.idleUntil(() -> shown(R.id.tv_text_unread));
        assertEquals("2", text(R.id.tv_text_unread));

        synchronized (backend) {
            seeded("tasks").forEach(t -> t.addProperty("done", true));
        }
        // Pausing and resuming asks for the tasks again. With all of them done, the badge goes
        // away.
        controller.pause().resume();
        TestSupport.idleUntil(() -> badge() == 0);
        // A system message notice brings the badge back.
        ServerPush.customNotification("admin", new Gson().toJson(Map.of("type", "SYS_MSG", "content", "")));
        TestSupport.idleUntil(() -> badge() == -1);
    }

    @Test
    public void scanOpensTheCodesPageWithTheCameraOrAsksForThePermission() throws Exception {
        open();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        home().findViewById(R.id.scan_id).performClick();
        TestSupport.idleUntil(() -> "您没有授权该权限，请在设置中打开授权".equals(toast()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        me.devilsen.czxing.Scanner.setNextCode("DJK-0001-2001");
        home().findViewById(R.id.scan_id).performClick();
        assertEquals("https://h5.clinic.example/#/pages/health-card/detail?patientId=2001",
                started(WebActivity.class).getStringExtra("url"));
        me.devilsen.czxing.Scanner.setNextCode("unknown");
        home().findViewById(R.id.scan_id).performClick();
        TestSupport.idleUntil(() -> "无法识别的二维码".equals(toast()));
    }

    @Test
    public void theThreeEntriesOpenTextVideoAndSummaries() throws Exception {
        synchronized (backend) {
            seeded("tasks").forEach(t -> t.addProperty("done", true));
        }
        open();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        int[][] entries = {{R.id.ll_text, R.id.consultFragment}, {R.id.ll_video, R.id.videoConsultFragment},
                {R.id.ll_summary, R.id.summaryFragment}};
        for (int[] entry : entries) {
            long next = System.currentTimeMillis() + 600; // the entries take one click per 500 ms
            TestSupport.idleUntil(() -> System.currentTimeMillis() > next && home() != null);
            home().findViewById(entry[0]).performClick();
            TestSupport.idleUntil(() -> nav.getCurrentDestination().getId() == entry[1]);
            nav.popBackStack();
        }
        long back = System.currentTimeMillis() + 600; // the home page shown again, its notice count answered
        TestSupport.idleUntil(() -> System.currentTimeMillis() > back && home() != null);
        ServerPush.customNotification("admin", new Gson().toJson(Map.of("type", "SYS_MSG", "content", "")));
        TestSupport.idleUntil(() -> badge() == -1); // on the icon of the view shown on return
    }

    @Test
    public void incomingVideoCallsRingAnswerAndCancel() throws Exception {
        open();
        ServerPush.customNotification("admin", video("VIDEO", "SP2024050100006", "王建国"));
        // The first call opens a dialog holding one page per waiting call.
        TestSupport.idleUntil(() -> calls() != null && calls().getAdapter().getItemCount() == 1);
        Dialog first = callDialog();
        assertTrue(TestSupport.texts(calls()).contains("王建国  68岁"));
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.instance().getPlaying());
        ServerPush.customNotification("admin", video("VIDEO", "SP2024050100007", "李雪梅"));
        TestSupport.idleUntil(() -> calls().getAdapter().getItemCount() == 2);

        ServerPush.customNotification("admin", video("CANCEL_VIDEO", "SP2024050100007", ""));
        TestSupport.idleUntil(() -> calls().getAdapter().getItemCount() == 1);
        // Cancelling one of two calls keeps the dialog open but stops the ring.
        assertTrue(first.isShowing());
        assertNull(AVChatSoundPlayer.instance().getPlaying());
        ServerPush.customNotification("admin", video("CANCEL_VIDEO", "SP2024050100006", ""));
        TestSupport.idleUntil(() -> !first.isShowing());

        ServerPush.customNotification("admin", video("VIDEO", "SP2024050100006", "王建国"));
        TestSupport.idleUntil(() -> calls() != null && page(0) != null);
        page(0).itemView.findViewById(R.id.tv_answer).performClick();
        Intent call = started(AVChatActivity.class);
        assertEquals("pat2002", call.getStringExtra("account"));
        // Answering starts the call with the patient account from the notice, marks the order
        // status 1, and closes the dialog.
        assertEquals(1, order("SP2024050100006").get("status").getAsInt());
        assertNull(callDialog());

        ActivityController<AVChatActivity> callScreen = Robolectric.buildActivity(AVChatActivity.class, call).setup();
        // While the call screen is up, another incoming call opens no dialog.
        ServerPush.customNotification("admin", video("VIDEO", "SP2024050100007", "李雪梅"));
        TestSupport.idleUntil(() -> true);
        assertNull(callDialog());
        callScreen.pause().stop().destroy();
    }

    // ---- helpers ----

    /** The home page (the other tabs reuse some of its view ids). */
    private View home() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The home fragment is a child of the primary navigation fragment. The method returns null
        // until it has a view, and callers wait on that.
        for (Fragment f : host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments())
            if (f instanceof HomeFragment && f.getView() != null) return f.getView();
        return null;
    }

    private String text(int id) {
        return ((TextView) home().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return home().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int badge() {
        View notice = home().findViewById(R.id.notice_id); // the badge's box takes the icon's id
        // A bound QBadgeView wraps the target in a container, with the target first and the badge
        // second.
        View badge = notice instanceof ViewGroup ? ((ViewGroup) notice).getChildAt(1) : null;
        return badge instanceof QBadgeView && badge.getVisibility() == View.VISIBLE ? ((QBadgeView) badge).getBadgeNumber() : 0;
    }

    private void refresh() {
        ((SmartRefreshLayout) home().findViewById(R.id.smart_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-down animation
    }

    private static Dialog dialog(String text) {
        // getShownDialogs also keeps dismissed dialogs, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) return d;
        return null;
    }

    private static void click(Dialog d, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the label, ignoring case. The first match is clicked.
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static Dialog callDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.view_pager) != null) return d;
        return null;
    }

    private static ViewPager2 calls() {
        Dialog d = callDialog();
        return d == null ? null : d.findViewById(R.id.view_pager);
    }

    private static RecyclerView.ViewHolder page(int position) {
        // A ViewPager2's first child is its internal RecyclerView.
        return ((RecyclerView) calls().getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    private static String video(String type, String orderNo, String patient) {
        Gson gson = new Gson();
        // The content field is itself a JSON string nested inside the outer JSON.
        return gson.toJson(Map.of("type", type, "content", gson.toJson(Map.of("businessId", orderNo, "patientName", patient,
                "accountId", "pat2002", "age", "68", "title", "视频问诊", "dictDepartName", "心血管内科", "createTime", "09:00"))));
    }

    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        // Toasts from ToastUtils carry their own view. A plain toast falls back to its text.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next screen of that class started (the login screen, still observing, may start MainActivity again). */
    private static Intent started(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        TestSupport.idleUntil(() -> {
            // Drains every started intent and skips those of other classes until one of the wanted
            // class turns up.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private JsonObject staff() throws Exception {
        return seeded("staff").get(0);
    }

    private JsonObject order(String orderNo) throws Exception {
        // get() throws if the order number is not seeded, which fails the test.
        return seeded("orders").stream().filter(o -> o.get("orderNo").getAsString().equals(orderNo)).findFirst().get();
    }
}
