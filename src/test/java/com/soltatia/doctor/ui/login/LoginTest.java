/*
 * Exercises the login screen under Robolectric against a BackendStub: password login, SMS-code
 * login, role choice, the register and agreement links, and an expired token on the main screen.
 * setUp gets the backend, runs TestSupport.startup and opens one LoginActivity through open(),
 * which records every controller in opened so closeScreens can tear each one down after the test.
 * Successful logins are checked by awaitMain, which expects one MainActivity start, the cached
 * user and account info, and the IM account. Refused logins are checked by awaitErrorToast and an
 * empty user cache.
 */
package com.soltatia.doctor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendStub;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.nim.NimCache;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import java.util.List;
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

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The exact error text the view model must publish for a wrong password, a wrong code and a
     * refused role. It is compared with equals, so any change in wording fails three tests.
     */
    private static final String NOT_REGISTERED = "手机号未注册激活，请致电客服400-000-0000或添加微信号examplesupport01帮您处理。";
    private BackendStub backend;
    private LoginActivity activity;
    /**
     * Controllers in the order open() built them; a test that opens a second screen relies on this
     * list so both are torn down.
     */
    private final List<ActivityController<LoginActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        activity = open();
    }

    /**
     * setup() runs the activity to the resumed state. Callers assign the result to the activity
     * field, because type() and the view lookups read that field.
     */
    private LoginActivity open() {
        opened.add(Robolectric.buildActivity(LoginActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    /**
     * Controllers a test has already destroyed and removed from opened are not touched again here.
     */
    @After
    public void closeScreens() {
        for (ActivityController<LoginActivity> c : opened) c.pause().stop().destroy();   // ends the code count-down
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not an EditText.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Joins every text in the newest dialog's window into one string so assertions can use
     * contains; it throws NullPointerException if no dialog has been shown.
     */
    private String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return TestSupport.texts(dialog.getWindow().getDecorView()).toString();
    }

    private void awaitErrorToast() throws Exception {
        // Only the view model's error message is checked, not a toast view; the wait ends once it
        // equals the expected text exactly.
        TestSupport.idleUntil(() -> NOT_REGISTERED.equals(activity.getMViewModel().getErrorMsg().getValue()));
    }

    /**
     * Waits for any activity start, then consumes it and requires MainActivity, the seeded staff
     * id and professional title in the cache, and the IM account. The last peek proves no second
     * start was queued.
     */
    private void awaitMain() throws Exception {
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", CacheUtil.getInstance().getUser().user_info.staffId);
        assertEquals("副主任医师", CacheUtil.getInstance().getAccountInfo().getProfName());
        TestSupport.idleUntil(() -> "doc1001".equals(NimCache.getAccount()));
        assertNull(shadowOf(activity).peekNextStartedActivity());   // one main screen per login
    }

    @Test
    public void passwordLoginSavesTheUserLogsIntoImAndOpensMain() throws Exception {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> true);
        type(R.id.et_phone, "13800000000");
        // Login stays disabled with a phone alone and becomes enabled once a password is also
        // entered.
        assertFalse(activity.findViewById(R.id.login).isEnabled());
        type(R.id.et_pwd, "123456");
        assertTrue(activity.findViewById(R.id.login).isEnabled());
        EditText pwd = activity.findViewById(R.id.et_pwd);
        ((CheckBox) activity.findViewById(R.id.cb_show_hide)).setChecked(true);
        // Checked, the type is the bare password variation (128); unchecked, it is 1 | 128 = 129.
        // This pins the exact values the checkbox sets.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        ((CheckBox) activity.findViewById(R.id.cb_show_hide)).setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());

        activity.findViewById(R.id.login).performClick();
        awaitMain();
    }

    @Test
    public void wrongPasswordOrCodeShowsTheNotRegisteredMessage() throws Exception {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> true);
        type(R.id.et_phone, "13800000000");
        // Differs from the password 123456 that succeeds in the first test, so the backend refuses
        // it.
        type(R.id.et_pwd, "654321");
        activity.findViewById(R.id.login).performClick();
        awaitErrorToast();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(CacheUtil.getInstance().getUser());

        // The second screen takes the SMS path; the first stays in opened until closeScreens.
        activity = open();
        type(R.id.phone, "13800000000");
        activity.findViewById(R.id.getCode).performClick();
        TestSupport.idleUntil(() -> backend.lastSmsCode("13800000000") != null);
        // Picks a code that is certain to differ from the issued one: "000000", unless that was
        // issued, and then "111111".
        type(R.id.et_verify, "000000".equals(backend.lastSmsCode("13800000000")) ? "111111" : "000000");
        activity.findViewById(R.id.login).performClick();
        awaitErrorToast();
        assertNull(CacheUtil.getInstance().getUser());
    }

    @Test
    public void smsLoginChecksThePhoneAsksForACodeAndLogsIn() throws Exception {
        TextView getCode = activity.findViewById(R.id.getCode);
        // Seven digits fail the phone check, so a dialog appears and no code is recorded for the
        // full number.
        type(R.id.phone, "1380000");
        getCode.performClick();
        TestSupport.idleUntil(() -> true);
        assertTrue(latestDialogText(), latestDialogText().contains("手机号不正确"));
        assertNull(backend.lastSmsCode("13800000000"));
        // a second message within half a second: both go away
        Dialog first = ShadowDialog.getLatestDialog();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> true);
        type(R.id.et_phone, "1380000");
        type(R.id.et_pwd, "123456");
        activity.findViewById(R.id.login).performClick();
        // Waits until a newer dialog replaces the first one. The 700 ms that follows is past the
        // half-second window, so both dialogs must be dismissed by then.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != first);
        long gone = System.currentTimeMillis() + 700;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > gone);
        assertFalse(first.isShowing() || ShadowDialog.getLatestDialog().isShowing());

        opened.remove(0).pause().stop().destroy();   // one login screen at a time, as on a device
        activity = open();
        // A one-element array lets the observer lambda count verify-code answers.
        int[] codeAnswers = {0};
        activity.getMViewModel().getVerifyCode().observeForever(r -> codeAnswers[0]++);
        type(R.id.phone, "13800000000");
        activity.findViewById(R.id.getCode).performClick();
        // getCode turning disabled marks the start of the countdown, and its text then ends with
        // the seconds unit.
        TestSupport.idleUntil(() -> !((TextView) activity.findViewById(R.id.getCode)).isEnabled());
        assertNotNull(backend.lastSmsCode("13800000000"));
        TestSupport.idleUntil(() -> ((TextView) activity.findViewById(R.id.getCode)).getText().toString().endsWith("秒"));
        assertEquals(1, codeAnswers[0]);   // one tap, one code request

        // Types the code the backend actually issued, so this login succeeds.
        type(R.id.et_verify, backend.lastSmsCode("13800000000"));
        activity.findViewById(R.id.login).performClick();
        awaitMain();
    }

    @Test
    public void roleChoiceSetsBothTabsAndTheRoleSent() throws Exception {
        // Opens the role sheet from the password tab; the sheet is the latest dialog.
        activity.findViewById(R.id.rl_role_pwd).performClick();
        TestSupport.idleUntil(() -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<TextView> items = new java.util.ArrayList<>();
        findTexts(sheet.getWindow().getDecorView(), "护士", items);
        android.view.View item = items.get(0);
        while (!item.isClickable()) item = (android.view.View) item.getParent();
        item.performClick();
        TestSupport.idleUntil(() -> true);
        // Choosing a role on one tab must update the role labels on both tabs.
        assertEquals("护士", ((TextView) activity.findViewById(R.id.tv_role_phone)).getText().toString());
        assertEquals("护士", ((TextView) activity.findViewById(R.id.tv_role_pwd)).getText().toString());

        // the seeded account is a doctor's: the nurse role is refused by the server
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> true);
        type(R.id.et_phone, "13800000000");
        type(R.id.et_pwd, "123456");
        activity.findViewById(R.id.login).performClick();
        awaitErrorToast();
    }

    /**
     * Depth-first, pre-order search, so items.get(0) is the first match in layout order.
     * contentEquals compares the CharSequence, so spans in the text don't prevent a match.
     */
    private static void findTexts(android.view.View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) findTexts(g.getChildAt(i), text, out);
        }
    }

    @Test
    public void registerAndAgreementsOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        activity.findViewById(R.id.tv_register).performClick();
        // The start is read from the application's shadow. The url must end with the registration
        // page path.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/pages/doctor/baseInfo"));

        Spanned protocol = (Spanned) ((TextView) activity.findViewById(R.id.tv_protocol)).getText();
        ClickableSpan[] spans = protocol.getSpans(0, protocol.length(), ClickableSpan.class);
        // Exactly two clickable spans: the first opens the agreement and the second the privacy
        // agreement. Calling onClick directly avoids needing touch coordinates.
        assertEquals(2, spans.length);
        spans[0].onClick(activity.findViewById(R.id.tv_protocol));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("/pages/agreement"));
        spans[1].onClick(activity.findViewById(R.id.tv_protocol));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("/pages/tools/privacy-agreement"));
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndReturnsToLogin() throws Exception {
        // Logs in through TestSupport and returns the intent used to build MainActivity below.
        Intent main = TestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        // Drains every queued start, so the later wait sees only starts that happen after the
        // token is lost.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestSupport.idleUntil(() -> CacheUtil.getInstance().getAccountInfo() != null);
        backend.reset();   // the server forgets the token
        // Toggling the online switch sends a request that fails now that the token is gone.
        activity.findViewById(R.id.switch_online).performClick();
        // (the first LoginActivity, never destroyed here, may start MainActivity again as the doctor info arrives)
        TestSupport.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The main screen must finish and the cached user must be cleared.
        assertTrue(activity.isFinishing());
        assertNull(CacheUtil.getInstance().getUser());
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null && "切换状态失败".equals(   // the refused switch is answered within this test
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        // The IM account is cleared too, though possibly later than the screen change.
        TestSupport.idleUntil(() -> NimCache.getAccount() == null);
    }
}
