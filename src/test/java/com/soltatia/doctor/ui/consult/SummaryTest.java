/*
 * Tests the summary flow. The summary lists are two pages: page 0 holds orders waiting for a
 * summary and page 1 holds all orders. SummaryActivity opens read-only for an order that already
 * has a summary and editable for a pending one. Orders are closed on the backend stub over HTTP,
 * the pages are opened through the home entry, and the summary screens are built from the intents
 * the taps start. Submitting a summary sends chat messages that are read back from the local
 * message history, and the pending list shrinks as a result. Paging, recreation and an expired
 * login are also covered.
 */
package com.soltatia.doctor.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendStub;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.custom.attachment.ConsultAttachment;
import com.netease.nim.uikit.custom.attachment.EvaluateAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.data.entity.resp.OrderResp;
import com.soltatia.doctor.databinding.ActivitySummaryBinding;
import com.soltatia.doctor.ui.MainActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    private BackendStub backend;
    /**
     * The controller is kept so the test can recreate MainActivity later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        controller = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup();
        main = controller.get();
    }

    /** Page i of the summary lists (opened from the home entry), shown and loaded. */
    private RecyclerView page(int i) throws Exception {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Taps the home entry only when the summary screen is not shown yet, so asking for another
        // page does not navigate again.
        if (!(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SummaryFragment)) {
            main.findViewById(R.id.ll_summary).performClick();
            TestSupport.idleUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SummaryFragment);
        }
        Fragment summary = host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewPager2) summary.requireView().findViewById(R.id.view_pager)).setCurrentItem(i, false);
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, which by
        // default is its position.
        TestSupport.idleUntil(() -> summary.getChildFragmentManager().findFragmentByTag("f" + i) != null);
        RecyclerView list = summary.getChildFragmentManager().findFragmentByTag("f" + i).requireView().findViewById(R.id.recyclerView);
        // A page counts as ready once its refresh layout is shown or it displays the empty text.
        TestSupport.idleUntil(() -> refresh(list).isShown() || empty(list));
        return list;
    }

    private static boolean empty(RecyclerView list) {
        // The empty text is searched for in the refresh layout's parent, so it is found even
        // though it lies outside the list.
        return TestSupport.texts((View) refresh(list).getParent()).contains("暂无待填写问诊小结");
    }

    private static SmartRefreshLayout refresh(RecyclerView list) { return (SmartRefreshLayout) list.getParent(); }

    /**
     * Reads the data of the quick adapter that sits behind the swipe list's wrapper adapter.
     */
    private static List<OrderResp> orders(RecyclerView list) { return ((BaseQuickAdapter<OrderResp, ?>) ((SwipeRecyclerView) list).getOriginAdapter()).getData(); }

    /** Taps the list's row of an order; returns the screen it opens. */
    private SummaryActivity open(RecyclerView list, String orderNo) throws Exception {
        // Steps through the rows until the order number matches. A number that is not listed ends
        // in IndexOutOfBoundsException.
        int row = 0;
        while (!orders(list).get(row).getOrderNo().equals(orderNo)) row++;
        // Scrolling and then idling once lets the row's holder be bound before it is clicked.
        list.scrollToPosition(row);
        TestSupport.idleUntil(() -> true);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The tap must have started SummaryActivity. That intent is then built into a real
        // activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static SummaryActivity start(Intent intent) throws Exception {
        SummaryActivity a = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return a;
    }

    /** Ends an order on the server, as the chat's exit does. */
    private void close(String orderNo) throws Exception {
        // After this POST an order has status 2 and shows on the pending page.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "serves/app/txt/close/" + orderNo).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + CacheUtil.getInstance().getUser().access_token);
        assertEquals(200, c.getResponseCode());
    }

    /** Fills the four fields, checking that submit enables only with the last one. */
    private static void fill(ActivitySummaryBinding b) {
        // Submit is checked before each field is filled, so it must stay disabled until the fourth
        // field has text. The send-to-patient switch must be on by default.
        EditText[] fields = {b.etMainProblem, b.etFirstJudge, b.etMedicalHistory, b.etSuggestion};
        for (EditText f : fields) {
            assertFalse(b.btnCommit.isEnabled());
            // Each field gets distinct text derived from its view id.
            f.setText("内容" + f.getId());
        }
        assertTrue(b.btnCommit.isEnabled());
        assertTrue(b.switchSend.isChecked());
    }

    /**
     * The local message history for an account, where the attachments the summary screen sent can
     * be read back.
     */
    private static List<IMMessage> sent(String account) { return NIMClient.getService(MsgService.class).queryMessageListBlock(account); }

    @Test
    public void listsPageAndLoadMoreAndATapOpensTheOrderReadOnlyWhenSummarized() throws Exception {
        // These seven closes add to the two orders already pending in the seed, so the pending
        // page shows nine, all with status 2.
        for (String no : new String[] {"TW2024050100001", "TW2024050100002", "TW2024050100003", "TW2024042900011", "SP2024050100006", "SP2024050100007", "SP2024050100008"})
            close(no);
        RecyclerView pending = page(0);
        assertEquals(9, orders(pending).size());
        assertTrue(orders(pending).stream().allMatch(o -> o.getStatus() == 2));

        RecyclerView all = page(1);
        // The all page loads ten orders first. Load more brings the eleventh, and the footer then
        // says there is no more data.
        assertEquals(10, orders(all).size());
        refresh(all).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer's animation
        TestSupport.idleUntil(() -> orders(all).size() == 11);
        assertTrue(TestSupport.texts(refresh(all)).contains("No More Data"));

        // An order with a summary opens read-only: the submit bar is hidden, the fields are filled
        // but disabled, and there is no send switch.
        ActivitySummaryBinding b = open(all, "TW2024042000005").getMDatabind();
        TestSupport.idleUntil(() -> b.rlCommit.getVisibility() == View.GONE);
        assertTrue(b.tvNameJob.getText().toString().startsWith("王建国  男  "));
        assertEquals("已结束", b.tvStatus.getText().toString());
        assertTrue(b.tvStatus.isShown());
        assertEquals("原发性高血压2级", b.etFirstJudge.getText().toString());
        assertEquals("低盐饮食，按时服药，两周后复诊", b.etSuggestion.getText().toString());
        assertFalse(b.etMainProblem.isEnabled());
        assertEquals(View.GONE, b.llSwitch.getVisibility());

        // the screen made anew (turned, or its process restored): each page keeps its list
        main = controller.recreate().get();
        // Page 1 is read before page 0, so the check also shows that each page keeps its own list
        // after the recreation.
        assertEquals(10, orders(page(1)).size());
        assertEquals(9, orders(page(0)).size());

        // the login expires: the refused list ends the refresh and says so
        backend.reset();
        RecyclerView refused = page(0);
        refresh(refused).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-down animation
        // The failure text is searched for around the refresh layout, where the refused load shows
        // its retry prompt.
        TestSupport.idleUntil(() -> TestSupport.texts((View) refresh(refused).getParent()).contains("加载失败，点击重试"));
    }

    @Test
    public void submitSendsTheSummaryAndTheMessagesAndRefreshesTheLists() throws Exception {
        RecyclerView pending = page(0);
        // Before any close in this test, the seed has two orders waiting for a summary.
        assertEquals(2, orders(pending).size());
        SummaryActivity a = open(pending, "SP2024043000009");
        ActivitySummaryBinding b = a.getMDatabind();
        assertTrue(b.tvNameJob.getText().toString().startsWith("赵晓楠  女  "));
        assertEquals("赵", b.headImage.getText().toString());
        assertEquals("已结束", b.tvStatus.getText().toString());
        fill(b);
        b.btnCommit.performClick();
        // The screen finishes only after the server accepts the summary.
        TestSupport.idleUntil(a::isFinishing);
        // ToastUtils shows the text in its own view
        assertEquals("提交成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        List<IMMessage> msgs = sent("pat2003");
        // With the switch on, the summary card and then the evaluation invite go to the patient,
        // in that order.
        assertEquals(2, msgs.size());
        ConsultAttachment consult = (ConsultAttachment) msgs.get(0).getAttachment();
        assertEquals("SP2024043000009", consult.getOrderNo());
        assertTrue(consult.getUserInfo().startsWith("赵晓楠  女  "));
        assertEquals("SP2024043000009", ((EvaluateAttachment) msgs.get(1).getAttachment()).getOrderNo());
        // The submitted order leaves the pending page, so one remains.
        TestSupport.idleUntil(() -> orders(pending).size() == 1);

        // from the chat (the session keeps the order number), with "send to patient" off
        UserPreferences.saveString("orderNo", "TW2024042800004");
        // Opened from the chat, the screen takes the patient from CREATORID and the order from the
        // stored preference rather than from a list row.
        a = start(new Intent(main, SummaryActivity.class).putExtra("CREATORID", "pat2001").putExtra("from", "chat"));
        ActivitySummaryBinding c = a.getMDatabind();
        TestSupport.idleUntil(() -> c.tvNameJob.getText().length() > 0);
        assertTrue(c.tvNameJob.getText().toString().startsWith("李雪梅  女  "));
        assertEquals("已结束", c.tvStatus.getText().toString());
        fill(c);
        c.switchSend.setChecked(false);
        c.btnCommit.performClick();
        TestSupport.idleUntil(a::isFinishing);
        msgs = sent("pat2001");
        // With the switch off, only the evaluation invite is sent.
        assertEquals(1, msgs.size());
        assertEquals("TW2024042800004", ((EvaluateAttachment) msgs.get(0).getAttachment()).getOrderNo());
        TestSupport.idleUntil(() -> empty(pending));

        // a second visit after a submit, with more than a page to write: load more brings the rest
        synchronized (backend) {
            List<JsonObject> orders = TestSupport.seeded("orders");
            // Eleven copies of the tenth seed order, numbered 10 to 20 and all in status 2, give
            // one more pending order than the first load returns.
            for (int i = 10; i < 21; i++) {
                JsonObject o = orders.get(9).deepCopy();
                o.addProperty("orderNo", "SP20240430000" + i);
                o.addProperty("status", 2);
                orders.add(o);
            }
        }
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController().popBackStack();
        // After popping back, the home screen's summary entry must exist again before page opens a
        // fresh summary screen.
        TestSupport.idleUntil(() -> main.findViewById(R.id.ll_summary) != null);
        RecyclerView again = page(0);
        // The extra 600 ms lets any refresh the earlier submits triggered answer first, so the ten
        // rows counted are not replaced afterwards.
        long settled = System.currentTimeMillis() + 600; // the page's refreshes answered
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled && orders(again).size() == 10);
        refresh(again).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer's animation
        // Load more must bring the eleventh copied order.
        TestSupport.idleUntil(() -> orders(again).size() == 11);
    }
}
