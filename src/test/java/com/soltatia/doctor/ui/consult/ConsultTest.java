/*
 * Tests the list of text consultations in progress and the three actions of the chat session
 * opened from it. The setup logs in, builds MainActivity, navigates to the consult list and waits
 * for its first load. Each test then opens a patient's chat by tapping a row, and the stored
 * orderNo preference decides which order the summary, prescription and exit actions use. The test
 * changes that preference directly to reach other server states. Both the backend stub and the
 * captured intent in last are shared across the helpers.
 */
package com.soltatia.doctor.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStub;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.utils.LiveDataBus;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text consultations in progress (ConsultFragment) and the chat session's actions. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    private BackendStub backend;
    private MainActivity main;
    private Intent last;

    @Before
    public void openTheTextConsultations() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup().get();
        // Navigation waits until the graph has a current destination, because navigating by action
        // needs a start destination.
        TestSupport.idleUntil(() -> host(main).getNavController().getCurrentDestination() != null);
        host(main).getNavController().navigate(R.id.action_mainFragment_to_consultFragment); // as the home page's 图文问诊 entry does
        // Waits until the consult list fragment is primary and its first load has answered with
        // rows.
        TestSupport.idleUntil(() -> list() != null && list().getAdapter().getItemCount() > 0);
    }

    @Test
    public void inProgressTextConsultsOpenThePatientsChatWithTheThreeActions() throws Exception {
        List<String> shown = TestSupport.texts(list());
        assertEquals(3, list().getAdapter().getItemCount()); // the doctor's text orders in status 0 and 1
        assertTrue(shown.toString(), shown.contains("待接诊") && shown.contains("病情描述: 服药后咳嗽"));
        // An order whose complaint is a video booking must not be listed among the text consults.
        assertFalse(shown.contains("病情描述: 预约视频复诊"));

        Activity chat = openChat("病情描述: 胸闷气短");
        assertEquals("pat2002", chat.getIntent().getStringExtra("account"));
        // Opening a chat saves its order number as the current one, which the session's actions
        // read afterwards.
        assertEquals("TW2024050100003", UserPreferences.getString("orderNo", ""));
        assertTrue(TestSupport.texts(chat.getWindow().getDecorView()).containsAll(List.of("问诊小结", "开处方", "结束问诊")));
    }

    @Test
    public void summaryAndPrescriptionFollowTheOrderStatus() throws Exception {
        Activity chat = openChat("病情描述: 胸闷气短"); // in progress (status 1)
        // While the order is still in progress, prescribing is refused with a toast and no screen
        // is started.
        click(chat.getWindow().getDecorView(), "开处方");
        TestSupport.idleUntil(() -> "请先结束问诊，才能开处方。".equals(toast()));

        // With the order open, the summary action first asks whether to end the consultation.
        // Confirming opens SummaryActivity with the patient and "chat" as its source.
        click(chat.getWindow().getDecorView(), "问诊小结");
        TestSupport.idleUntil(() -> dialogShows("结束问诊吗？"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.idleUntil(() -> started(SummaryActivity.class));
        assertEquals("pat2002", last.getStringExtra("CREATORID"));
        assertEquals("chat", last.getStringExtra("from"));
        // the session holds the tip that the consultation ended; its link opens the summary too
        ArrayList<View> tips = new ArrayList<>();
        // findViewsWithText appends to the list, so the wait retries until the end tip has been
        // rendered at least once.
        TestSupport.idleUntil(() -> {
            chat.getWindow().getDecorView().findViewsWithText(tips, "温馨提示：本次问诊已结束，您可以填写问诊小结", View.FIND_VIEWS_WITH_TEXT);
            return !tips.isEmpty();
        });
        TextView tip = (TextView) tips.get(0);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        TestSupport.idleUntil(() -> started(SummaryActivity.class));
        assertEquals("pat2002", last.getStringExtra("CREATORID"));

        click(chat.getWindow().getDecorView(), "开处方"); // closed on the server now (status 2)
        TestSupport.idleUntil(() -> "请先填写问诊小结，才能开处方。".equals(toast()));
        // Comparing the number of shown dialogs before and after proves the summary opens at once,
        // without a question, when the order is already closed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(chat.getWindow().getDecorView(), "问诊小结");
        TestSupport.idleUntil(() -> started(SummaryActivity.class));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no question asked

        UserPreferences.saveString("orderNo", "TW2024042000005"); // a finished order with its summary
        click(chat.getWindow().getDecorView(), "开处方");
        TestSupport.idleUntil(() -> started(WebActivity.class));
        assertTrue(last.getStringExtra("url"), last.getStringExtra("url")
                .startsWith("https://recipe.clinic.example/#/pages/recipe/detail?orderNo=TW2024042000005&ticket="));
        // An order number the server does not know gives the not-found message as a toast.
        UserPreferences.saveString("orderNo", "TW0");
        click(chat.getWindow().getDecorView(), "开处方");
        TestSupport.idleUntil(() -> "订单不存在".equals(toast()));

        // the login expires while the question is open: the refused close takes the loading away
        UserPreferences.saveString("orderNo", "TW2024042900011");
        click(chat.getWindow().getDecorView(), "问诊小结");
        TestSupport.idleUntil(() -> dialogShows("结束问诊吗？"));
        // Resetting the stub drops its login, so the close is refused. The loading dialog must
        // show right after the tap and then go away.
        backend.reset();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(dialogShows("加载中..."));
        TestSupport.idleUntil(() -> !dialogShows("加载中..."));
    }

    @Test
    public void exitClosesTheOrderAndRefreshesTheUnreadSummaries() throws Exception {
        List<Object> bus = new ArrayList<>();
        // Records every value posted on unread_count. The clear drops any value that was already
        // delivered when observing began.
        LiveDataBus.get().with("unread_count").observeForever(bus::add);
        bus.clear();
        Activity chat = openChat("病情描述: 心悸一周");
        click(chat.getWindow().getDecorView(), "结束问诊");
        TestSupport.idleUntil(() -> dialogShows("您是否要结束问诊"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ending the consultation posts "consult" on the bus, the value the unread summaries react
        // to.
        TestSupport.idleUntil(() -> bus.contains("consult"));

        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-down animation
        // Three listed orders minus the closed one leaves two after the refresh.
        TestSupport.idleUntil(() -> list().getAdapter().getItemCount() == 2);
        assertFalse(TestSupport.texts(list()).contains("病情描述: 心悸一周"));

        click(chat.getWindow().getDecorView(), "结束问诊"); // once more: the server refuses
        TestSupport.idleUntil(() -> dialogShows("您是否要结束问诊"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "问诊已结束".equals(toast()));
        // With the current order cleared, the exit action ends in the generic error toast.
        UserPreferences.saveString("orderNo", "");
        click(chat.getWindow().getDecorView(), "结束问诊");
        TestSupport.idleUntil(() -> "似乎出了点问题...".equals(toast()));
    }

    private NavHostFragment host(MainActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private RecyclerView list() {
        Fragment shown = host(main).getChildFragmentManager().getPrimaryNavigationFragment();
        // Returns null while another destination is primary, so the waits can poll this before the
        // consult list is shown.
        return shown instanceof ConsultFragment ? shown.requireView().findViewById(R.id.recycler_view) : null;
    }

    private Activity openChat(String complaint) throws Exception {
        // Clicks every row whose texts include the complaint. It relies on every row being laid
        // out, since a position without a bound holder gives no view.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            View row = list().findViewHolderForAdapterPosition(i).itemView;
            if (TestSupport.texts(row).contains(complaint)) row.performClick();
        }
        TestSupport.idleUntil(() -> started(P2PMessageActivity.class));
        return Robolectric.buildActivity(P2PMessageActivity.class, last).setup().get();
    }

    /** Whether a screen of that class was started (skipping others: the login screen may start MainActivity again). */
    private boolean started(Class<?> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(screen.getName())) return (last = i) != null;
        return false;
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).contains(text);
    }

    private static void click(View root, String text) {
        // Depth-first search that clicks every TextView whose whole text equals the label, not
        // only the first one found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        else if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) click(((android.view.ViewGroup) root).getChildAt(i), text);
    }

    /** The latest toast's text (ToastUtils shows it in its own view). */
    private static String toast() {
        // Null before any toast. Otherwise it reads the message view inside the toast's custom
        // view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
