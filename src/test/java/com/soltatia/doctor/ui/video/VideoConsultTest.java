/*
 * A single Robolectric test walks the video consultation page through one session. It opens the
 * page by navigation, checks the order of the merged list of orders, picks up one order into a
 * call, and checks that a second pick-up is refused while that call screen exists. It then checks
 * that a refresh and a server push each drop an order, and that refresh plus load more show no
 * order twice. It also checks that leaving during a load leaves no observers behind, and that a
 * refused refresh ends with a retry text. The helpers read the nav host's shown fragment, drain
 * started-activity intents into the static last, and read toast texts.
 */
package com.soltatia.doctor.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStub;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.ServerPush;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.utils.LiveDataBus;
import com.soltatia.doctor.data.entity.resp.VideoOrderResp;
import com.soltatia.doctor.ui.MainActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoConsultTest {

    @Test
    public void mergedListPicksUpIntoTheCallRefusesASecondAndDropsACancelledOrder() throws Exception {
        BackendStub backend = TestSupport.backend();
        TestSupport.startup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup().get();
        // Waits until the nav host shows its start destination before navigating from it.
        TestSupport.idleUntil(() -> host(main).getNavController().getCurrentDestination() != null);
        host(main).getNavController().navigate(R.id.action_mainFragment_to_videoConsultFragment); // as the home page's 视频问诊 entry does
        // The seeded data gives the merged list exactly two orders.
        TestSupport.idleUntil(() -> list(main) != null && list(main).getAdapter().getItemCount() == 2);
        List<String> shown = TestSupport.texts(list(main));
        // the grabbing order first, then the one appointed to this doctor
        assertTrue(shown.toString(), shown.indexOf("病情描述: 想视频咨询心电图结果") < shown.indexOf("病情描述: 预约视频复诊"));

        pickUp(main, 0);
        TestSupport.idleUntil(() -> started(AVChatActivity.class) != null);
        Intent call = last;
        assertEquals("pat2002", call.getStringExtra("account"));
        // The call screen is kept alive, so the second pick-up below meets a call in progress.
        ActivityController<AVChatActivity> callScreen = Robolectric.buildActivity(AVChatActivity.class, call).setup();

        pickUp(main, 1);
        // A single idle pass, so the refusal has been posted before it is checked.
        TestSupport.idleUntil(() -> true);
        assertEquals("当前有未完成的通话!", toast());
        // Also confirms that the refusal started no second call screen.
        assertNull(started(AVChatActivity.class));
        callScreen.pause().stop().destroy();

        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh();
        // The pull-down animation takes looper time before the refresh request is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-down animation
        // The order picked up into the call no longer shows after the refresh.
        TestSupport.idleUntil(() -> list(main).getAdapter().getItemCount() == 1);
        assertTrue(TestSupport.texts(list(main)).contains("病情描述: 预约视频复诊"));

        ServerPush.customNotification("pat2001",
                "{\"type\":\"CANCEL_VIDEO\",\"content\":\"{\\\"businessId\\\":\\\"SP2024050100007\\\"}\"}");
        TestSupport.idleUntil(() -> list(main).getAdapter().getItemCount() == 0);
        // With the list empty, the page shows its empty text.
        assertTrue(TestSupport.texts(main.findViewById(R.id.smart_refresh).getRootView()).contains("暂无数据"));

        // more than a page of waiting orders: refresh, then load more, shows each order once
        synchronized (backend) {
            List<JsonObject> orders = TestSupport.seeded("orders");
            // Twenty-one copies of a seeded order, each with its own order number, status 0 and no
            // staff id.
            for (int i = 10; i < 31; i++) {
                JsonObject o = orders.get(6).deepCopy();
                o.addProperty("orderNo", "SP20240501000" + i);
                o.addProperty("status", 0);
                o.addProperty("staffId", "");
                orders.add(o);
            }
        }
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh alone must bring more than 20 orders, and the load below must bring more
        // than 21.
        TestSupport.idleUntil(() -> list(main).getAdapter().getItemCount() > 20);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer's animation
        TestSupport.idleUntil(() -> list(main).getAdapter().getItemCount() > 21);
        // SwipeRecyclerView wraps the adapter, so the data is read from the original
        // BaseQuickAdapter.
        List<VideoOrderResp> rows = ((BaseQuickAdapter<VideoOrderResp, ?>) ((SwipeRecyclerView) list(main)).getOriginAdapter()).getData();
        // Equal counts mean no order number appears twice across the two loads.
        assertEquals(rows.size(), rows.stream().map(VideoOrderResp::getOrderNo).distinct().count());

        // back just as the list arrives: the page's observers leave with its view
        host(main).getNavController().navigateUp();
        synchronized (backend) { // the stand-in answers once the page is shown
            // Navigating while this thread holds the backend's monitor keeps the answer back until
            // the block ends.
            host(main).getNavController().navigate(R.id.action_mainFragment_to_videoConsultFragment);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Half a second of real time lets the answer come back. The main looper is not idled, so
        // the page has not received it when it is left.
        Thread.sleep(500); // answered, not yet handed to the page
        host(main).getNavController().navigateUp();
        TestSupport.idleUntil(() -> list(main) == null);
        // No observer of the page is left on the app-wide bus after its view is gone.
        assertFalse(LiveDataBus.get().with("notificationVideo").hasObservers());

        // the login expires: the refused list ends the refresh and says so
        host(main).getNavController().navigate(R.id.action_mainFragment_to_videoConsultFragment);
        TestSupport.idleUntil(() -> list(main) != null && list(main).getAdapter().getItemCount() > 0);
        // Per the comment above, the reset makes the login expire, so the next list request is
        // refused.
        backend.reset();
        SmartRefreshLayout again = main.findViewById(R.id.smart_refresh);
        again.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.idleUntil(() -> TestSupport.texts(again.getRootView()).contains("加载失败，点击重试"));
        // The refresh has ended rather than staying in its refreshing state.
        assertEquals(RefreshState.None, again.getState());
    }

    /**
     * The intent last matched by started(), for the call extras to be read from.
     */
    private static Intent last;

    /** The next screen of that class started (the login screen, still observing, may start MainActivity again). */
    private static Intent started(Class<?> screen) {
        // Drains the queue of started intents, skipping other screens, so each call consumes what
        // it has read; the result is null once the queue is empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(screen.getName())) return last = i;
        return null;
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static NavHostFragment host(MainActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static RecyclerView list(MainActivity main) {
        Fragment shown = host(main).getChildFragmentManager().getPrimaryNavigationFragment();
        // Null while another destination is shown, which the waits above use to tell that the page
        // has been left.
        return shown instanceof VideoConsultFragment ? shown.requireView().findViewById(R.id.recyclerView) : null;
    }

    private static void pickUp(MainActivity main, int position) throws Exception {
        // A view holder exists only for a bound row on screen, so the test waits for it before
        // clicking the row's pick-up button.
        TestSupport.idleUntil(() -> list(main).findViewHolderForAdapterPosition(position) != null);
        list(main).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_pick_up).performClick();
    }
}
