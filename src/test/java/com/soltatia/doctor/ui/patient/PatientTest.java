/*
 * Robolectric tests that drive the Patients tab of MainActivity end to end. setUp logs in, taps
 * the tab and waits until the header counts the three seeded patients; each test then taps, types
 * and reads views much as a user would. page() finds the resumed PatientFragment again on every
 * call, because its view can be rebuilt. until() polls while moving the main looper's clock
 * forward, and tap() spaces clicks more than 500 ms of wall time apart through the static lastTap,
 * which carries over from one test to the next. Lookups by text compare whole strings, not
 * substrings, and the seeded backend lists are changed only while holding the backend's monitor.
 */
package com.soltatia.doctor.ui.patient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStub;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.event.EventViewModel;
import com.soltatia.doctor.data.entity.PatientInfo;
import com.soltatia.doctor.adapter.PatientAdapter;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import me.hgj.jetpackmvvm.base.BaseApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall default screen matters because row() only scans row views that are laid out; the first
 * test overrides it with a short screen to push a patient out of view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PatientTest {
    private MainActivity main;
    /**
     * Both edits of the seeded lists in this class run inside synchronized (backend) blocks.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        // setup() takes the activity through create, start and resume, so the tab bar exists for
        // the click that follows.
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup().get();
        main.findViewById(R.id.tv_patient).performClick();
        // Every test starts from this list of three patients, so setUp does not return until it is
        // shown.
        await("全部患者(3)");
    }

    /** The Patients tab as shown now (its view is made anew when the app comes back to the main page). */
    private View page() {
        // The Patients tab may sit inside other fragments, so find() searches the fragment tree
        // depth first instead of only the top-level list.
        Fragment f = find(main.getSupportFragmentManager().getFragments());
        return f == null ? null : f.getView();
    }

    /**
     * Returns the first resumed PatientFragment in depth-first order. isResumed() skips an
     * instance that is still in a manager but no longer shown. The result is null when none is
     * resumed, for example after navigating to the QR page, and await() then simply keeps polling.
     */
    private static Fragment find(List<Fragment> list) {
        for (Fragment f : list) {
            if (f instanceof PatientFragment && f.isResumed()) return f;
            Fragment c = find(f.getChildFragmentManager().getFragments());
            if (c != null) return c;
        }
        return null;
    }

    /**
     * Passes only when one TextView's whole text equals the string, because the texts come back as
     * a list and List.contains compares by equality.
     */
    private void await(String text) throws Exception {
        until(() -> page() != null && TestSupport.texts(page()).contains(text));
    }

    /** Waits with the clock running, so that views lay out what came in (frames are posted for later). */
    private static void until(BooleanSupplier done) throws Exception {
        TestSupport.idleUntil(() -> {
            // Each poll advances the looper clock 20 ms, so delayed posts such as layout frames
            // and animations can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /**
     * Starts at 0, so the first tap of a run never waits; because it is static, the spacing also
     * holds from the last tap of one test to the first tap of the next.
     */
    private static long lastTap;

    /** A tap; clickNoRepeat (and navigateAction) take one tap per 500 ms of wall time, as a user's fingers do. */
    private static void tap(View v) throws Exception {
        // Spins in 20 ms looper steps until more than 500 ms of real time have passed since the
        // previous tap.
        until(() -> System.currentTimeMillis() - lastTap > 500);
        // Also lets work that was posted with a delay before the tap run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // performClick() returns false when the view has no click listener, so tapping a view that
        // does nothing fails here instead of silently.
        assertTrue(v.performClick());
        lastTap = System.currentTimeMillis();
        // Runs whatever the click posted before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at the RecyclerView's attached children, so a patient scrolled off screen fails
     * with AssertionError. It matches on the start of the text because tv_name holds the name
     * followed by sex and age.
     */
    private View row(String name) {
        RecyclerView rv = page().findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && t.getText().toString().startsWith(name)) return rv.getChildAt(i);
        }
        throw new AssertionError(name + " not shown");
    }

    /** The age in whole years, as java.time counts it. */
    private static String age(String birthday) {
        // Period counts only whole years. A birthday whose month and day come tomorrow therefore
        // gives one year fewer than today's year minus the birth year, which is the case the first
        // test checks.
        return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears() + "岁";
    }

    private View popupItem(int id) throws Exception {
        // The right-hand title button opens a popup menu; the item is returned without being
        // tapped.
        tap(page().findViewById(R.id.right_id));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The pop-up showing the text (the update notice of the main page may be open beneath it). */
    private static View dialog(String text) throws Exception {
        // Only the latest dialog is checked. The wait continues until the pop-up holding the text
        // is the one on top and showing, rather than an earlier dialog beneath it.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String toast() {
        // Reads the toast's message view, so it throws if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void listIsGroupedByPinyinTheIndexBarScrollsSearchFiltersAndATapOpensThePatientPage() throws Exception {
        List<String> shown = TestSupport.texts(page().findViewById(R.id.recycler_view));
        // Rows appear in their laid-out order: a section letter, then for each patient the text
        // before the name line, the line "name  sex  age" and its labels. 赵晓楠 is missing because
        // she is below this short screen.
        assertEquals(List.of("L", "李", "李雪梅  女  " + age("1986-04-12"), "高血压", "糖尿病", "W", "王", "王建国  男  " + age("1958-11-03"), "高血压"), shown);
        assertTrue(TestSupport.texts(page()).contains("全部患者(3)"));
        // the index bar: 赵晓楠 is below the screen until Z is touched
        View bar = page().findViewById(R.id.group_base_view);
        // The index bar is divided into 27 equal slots with A at the top. 25.5/27 is the middle of
        // slot 25 counted from zero, which is Z; 22.5/27 further down is the middle of slot 22,
        // which is W.
        float y = bar.getHeight() * 25.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // While the finger is down, the overlay shows the touched letter.
        assertEquals("Z", ((TextView) page().findViewById(R.id.group_loading_textview)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        // Two seconds of looper time let the jump scroll finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shown = TestSupport.texts(page());
        // containsAll is used because other rows are still on screen around the Z section.
        assertTrue(shown.toString(), shown.containsAll(List.of("Z", "赵晓楠  女  " + age("1995-07-21"), "暂无标签")));

        tap(row("赵晓楠"));
        // The next started activity is the web page for the tapped patient, with the patient id
        // and staff id in the url's query.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("patientId=2003&staffId=1001"));

        EditText search = page().findViewById(R.id.et_search_key);
        search.setText("王");
        // Setting the text alone does not search; the search runs on the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("全部患者(1)");
        assertTrue(TestSupport.texts(page()).contains("王建国  男  " + age("1958-11-03")));
        // born in a leap year, his birthday today and hers tomorrow
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        synchronized (backend) {
            // The seeded list has 李雪梅 at index 0 and 王建国 at index 1, as the awaited texts below
            // show.
            TestSupport.seeded("patients").get(1).addProperty("birthday", today.withYear(1988).toString());
            TestSupport.seeded("patients").get(0).addProperty("birthday", tomorrow.withYear(1988).toString());
        }
        // Searching again reloads from the backend, so the edited birthdays reach the list without
        // restarting.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("王建国  男  " + (today.getYear() - 1988) + "岁");
        search.setText("李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("李雪梅  女  " + (tomorrow.getYear() - 1988 - 1) + "岁");
        search.setText("钱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // When nothing matches, the header count drops to 0 and the list shows its empty text.
        await("全部患者(0)");
        assertTrue(TestSupport.texts(page()).contains("暂无数据"));

        // a section of several patients: its letter shows the first of them
        synchronized (backend) {
            List<JsonObject> patients = TestSupport.seeded("patients");
            for (int i = 1; i <= 6; i++) {
                // Six copies of 王建国 with new ids, names and pinyin bring the W section to seven
                // patients and the total to nine.
                JsonObject p = patients.get(1).deepCopy();
                p.addProperty("patientId", "210" + i);
                p.addProperty("name", "王" + i);
                p.addProperty("pinyinName", "wangx" + i);
                patients.add(p);
            }
        }
        // An empty search text lists every patient again.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("全部患者(9)");
        // Reuses the bar found earlier; the page view has not been rebuilt in between.
        y = bar.getHeight() * 22.5f / 27; // W
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the jump to W, 王建国's row must be among the shown rows, so the jump lands at the
        // start of the section rather than on a later patient in it.
        assertTrue(TestSupport.texts(page()).toString(), TestSupport.texts(page()).stream().anyMatch(t -> t.startsWith("王建国")));

        // PyComparator and the headers: non-letters first, under "#"; equal first signs keep their order
        PatientAdapter adapter = new PatientAdapter(new ArrayList<>());
        ArrayList<PatientInfo> list = new ArrayList<>();
        // The same string is passed in several fields, so each patient's shown name equals its
        // pinyin.
        for (String py : new String[] {"wang", "3hao", "@b", "li", "lu", "@a"}) list.add(new PatientInfo("", py, "1", "", py, py, false, null));
        adapter.sortData(list);
        List<String> order = new ArrayList<>();
        for (PatientInfo p : adapter.getData()) order.add(p.isHeader() ? p.getHeadTitle() : p.getName());
        // Non-letter entries come first under a "#" header. The two that start with "@" keep their
        // input order, @b before @a. Letter sections follow in order, each with its own header.
        assertEquals(List.of("#", "@b", "@a", "3hao", "L", "li", "lu", "W", "wang"), order);
    }

    @Test
    public void labelsChosenInTheLabelListFilterTheListAsChipsThatATapOrResetRemoves() throws Exception {
        // This button opens the label list, a separate screen, so its views are searched in the
        // activity's whole window rather than in page().
        tap(page().findViewById(R.id.top_search_right_btn));
        // LabelListFragment
        until(() -> TestSupport.texts(main.getWindow().getDecorView()).contains("糖尿病"));
        View labels = main.getWindow().getDecorView();
        RecyclerView rv = labels.findViewById(R.id.recyclerView);
        tap(findText(rv, "糖尿病"));
        tap(labels.findViewById(R.id.btn_confirm));
        // Choosing 糖尿病 and confirming leaves only 李雪梅, and the chosen label appears as a chip
        // above the list.
        await("全部患者(1)");
        RecyclerView chips = page().findViewById(R.id.key_word_container);
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertTrue(TestSupport.texts(page()).containsAll(List.of("糖尿病", "李雪梅  女  " + age("1986-04-12"))));
        // Tapping the chip removes that filter, the full list of three returns and the chip row
        // hides.
        tap(findText(chips, "糖尿病"));
        await("全部患者(3)");
        assertEquals(View.GONE, chips.getVisibility());

        tap(page().findViewById(R.id.top_search_right_btn));
        until(() -> TestSupport.texts(main.getWindow().getDecorView()).contains("需复诊"));
        labels = main.getWindow().getDecorView();
        tap(findText(labels.findViewById(R.id.recyclerView), "需复诊"));
        tap(labels.findViewById(R.id.btn_confirm));
        // No seeded patient carries 需复诊, so filtering by it leaves none.
        await("全部患者(0)");
        tap(page().findViewById(R.id.top_search_right_btn));
        until(() -> TestSupport.texts(main.getWindow().getDecorView()).contains("需复诊"));
        labels = main.getWindow().getDecorView();
        // Reset and then back, without confirm, still clears the filter, as the full count and
        // hidden chips show.
        tap(labels.findViewById(R.id.btn_reset));
        tap(labels.findViewById(R.id.back_id));
        await("全部患者(3)");
        assertEquals(View.GONE, page().findViewById(R.id.key_word_container).getVisibility());
    }

    @Test
    public void manageAddsPickedAndNewLabelsThenRemovesAShared() throws Exception {
        // Choosing the manage item turns on selection mode and its bottom bar.
        tap(popupItem(R.id.tv_manager));
        assertEquals(View.VISIBLE, page().findViewById(R.id.csl_op).getVisibility());
        tap(row("李雪梅"));
        tap(row("王建国"));
        tap(page().findViewById(R.id.add_group_btn));
        // The dialog title counts the three labels that exist.
        View d = dialog("患者标签(3)");
        tap(findText(d, "需复诊"));
        TextView confirm = d.findViewById(R.id.tv_confirm);
        // The confirm button counts picked labels.
        assertEquals("确认(1)", confirm.getText().toString());
        ((EditText) find(d, v -> v instanceof EditText)).setText("随访"); // typed in the last label's field
        List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) d.findViewById(R.id.rv_recycler)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Counts items per insert notification, to check that adding a label notifies the list
            // exactly once.
            @Override public void onItemRangeInserted(int start, int count) { inserted.add(count); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Once a new label name is typed, the confirm button turns into an add button.
        assertEquals("新增", confirm.getText().toString());
        tap(confirm);
        // After the add, the new label counts as picked along with 需复诊.
        until(() -> "确认(2)".equals(confirm.getText().toString()));
        assertEquals(List.of(1), inserted); // the list is told of the one new label, once
        View labelList = d.findViewById(R.id.rv_recycler);
        until(() -> TestSupport.texts(labelList).equals(List.of("高血压", "糖尿病", "需复诊", "随访"))); // one field, on the last row
        tap(confirm);
        until(() -> TestSupport.texts(row("王建国")).contains("随访"));
        // subList skips the two texts a row shows before its labels. 王建国 gains the two picked
        // labels, and 李雪梅 keeps 糖尿病 besides.
        assertEquals(List.of("高血压", "需复诊", "随访"), TestSupport.texts(row("王建国")).subList(2, 5));
        assertEquals(List.of("高血压", "糖尿病", "需复诊", "随访"), TestSupport.texts(row("李雪梅")).subList(2, 6));
        // Applying labels ends manage mode and restores the title button's text.
        assertEquals(View.GONE, page().findViewById(R.id.csl_op).getVisibility());
        assertEquals("管理", ((TextView) page().findViewById(R.id.right_id)).getText().toString());

        tap(popupItem(R.id.tv_manager));
        tap(row("李雪梅"));
        tap(row("王建国"));
        tap(page().findViewById(R.id.btn_remove_label));
        // Only labels that every selected patient has are offered, so 糖尿病, which only 李雪梅 carries,
        // is absent.
        d = dialog("患者标签(3)"); // the labels both share
        assertNull(findText(d, "糖尿病"));
        tap(findText(d, "高血压"));
        tap(d.findViewById(R.id.tv_confirm));
        // Removing 高血压 takes it off both selected patients.
        until(() -> !TestSupport.texts(row("王建国")).contains("高血压"));
        assertEquals(List.of("糖尿病", "需复诊", "随访"), TestSupport.texts(row("李雪梅")).subList(2, 5));
        assertEquals(View.GONE, page().findViewById(R.id.csl_op).getVisibility());
    }

    @Test
    public void removeNeedsSharedLabelsAndTheInviteOpensTheQrPage() throws Exception {
        tap(popupItem(R.id.tv_manager));
        tap(page().findViewById(R.id.btn_remove_label));
        // With nothing selected, removal stops at a toast.
        assertEquals("请先选择患者!", toast());
        tap(page().findViewById(R.id.cb_select_all));
        tap(page().findViewById(R.id.btn_remove_label));
        // Select all picks 赵晓楠 too, who has no labels, so the three share none.
        assertEquals("没有共同标签!", toast());
        tap(row("李雪梅"));
        tap(row("王建国"));
        // Tapping two selected rows unselects them, leaving 赵晓楠 alone, and the select-all box
        // follows.
        assertFalse(((CheckBox) page().findViewById(R.id.cb_select_all)).isChecked());
        tap(page().findViewById(R.id.btn_remove_label));
        // With only a patient who has no labels selected, the toast differs from the
        // no-shared-labels case.
        assertEquals("暂无标签", toast());
        tap(row("王建国"));
        tap(row("李雪梅"));
        // Selecting the two rows again makes all three selected, so the box checks itself.
        assertTrue(((CheckBox) page().findViewById(R.id.cb_select_all)).isChecked());

        // In manage mode the title button leaves the mode instead of opening the popup.
        tap(page().findViewById(R.id.right_id));
        assertEquals(View.GONE, page().findViewById(R.id.csl_op).getVisibility());
        tap(popupItem(R.id.tv_invite));
        assertEquals(R.id.qrCodeFragment, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        // the patient page's view is gone, and its observers with it
        EventViewModel events = ((BaseApp) RuntimeEnvironment.getApplication()).getAppViewModelProvider().get(EventViewModel.class);
        // Both LiveData objects live in the app-wide EventViewModel, so this shows the page's
        // observers were tied to its view and went away with it.
        assertFalse(events.getRefreshTip().hasObservers() || events.getSelectedLabels().hasObservers());
    }

    @Test
    public void labelManagerAddsRenamesAndDeletesLabelsAndThePatientListFollows() throws Exception {
        tap(popupItem(R.id.tv_label_manager));
        // The label manager shows each label with its patient count.
        until(() -> TestSupport.texts(main.getWindow().getDecorView()).contains("(2人)"));
        View m = main.getWindow().getDecorView();
        assertTrue(TestSupport.texts(m).toString(), TestSupport.texts(m).containsAll(List.of("高血压", "(2人)", "糖尿病", "(1人)", "需复诊", "(0人)")));
        for (String name : new String[] {"", "一二三四五六七", "随访"}) {
            tap(m.findViewById(R.id.add_id));
            // The empty name and the seven-character name are rejected with a toast; 随访 is added.
            input(name, "新增标签");
            if (!name.equals("随访")) assertEquals("标签长度不合法", toast());
        }
        until(() -> TestSupport.texts(m).contains("随访"));
        for (String name : new String[] {"", "一二三四五六七", "高血压病"}) {
            tap(labelRow(m, "高血压").findViewById(R.id.iv_edit));
            input(name, "编辑名称");
            // Renaming gives different messages: one for an empty name and one for a name longer
            // than six characters. "高血压病" is accepted.
            if (name.isEmpty()) assertEquals("标签名不能为空", toast());
            else if (name.length() > 6) assertEquals("标签最多6个字！", toast());
        }
        until(() -> TestSupport.texts(m).contains("高血压病"));
        tap(labelRow(m, "糖尿病").findViewById(R.id.iv_delete));
        // Deleting asks for confirmation in a dialog first.
        tap(findText(dialog("确定要删除标签吗？"), "确定"));
        until(() -> !TestSupport.texts(m).contains("糖尿病"));
        tap(m.findViewById(R.id.back_id));
        await("全部患者(3)");
        // Back on the patient list, the rename shows on 李雪梅's row and the deleted label is gone
        // from it.
        assertEquals(List.of("高血压病"), TestSupport.texts(row("李雪梅")).subList(2, 3));
    }

    @Test
    public void healthRecordsFoldAndUnfoldASectionByItsHeader() throws Exception {
        // no action of the app leads here; the graph has the destination
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.patientArchivesFragment);
        View root = main.getWindow().getDecorView();
        until(() -> TestSupport.texts(root).contains("header1"));
        RecyclerView rv = ((QMUIStickySectionLayout) root.findViewById(R.id.section_layout)).getRecyclerView();
        // Four sections of 12 items each, a header and 11 entries, make 48 items.
        assertEquals(4 * 12, rv.getAdapter().getItemCount());
        // The header text's parent is the view that takes the tap.
        tap((View) findText(root, "header1").getParent());
        // Folding header1 hides its 11 entries, so 48 - 11 = 37 items remain and header2 follows
        // header1 directly.
        assertEquals(4 * 12 - 11, rv.getAdapter().getItemCount());
        List<String> shown = TestSupport.texts(root);
        assertEquals("header2", shown.get(shown.indexOf("header1") + 1));
        tap((View) findText(root, "header1").getParent());
        shown = TestSupport.texts(root);
        // Unfolding brings the section's first entry back right after its header.
        assertEquals("item:0", shown.get(shown.indexOf("header1") + 1));
    }

    private static void input(String text, String title) throws Exception {
        // Waits for the dialog with this title, types into its first shown EditText and presses
        // its confirm button.
        View d = dialog(title);
        ((EditText) find(d, v -> v instanceof EditText)).setText(text);
        tap(findText(d, "确定"));
    }

    private static View labelRow(View root, String name) {
        // A label's edit and delete icons sit in the same parent view as its name text.
        return (View) findText(root, name).getParent();
    }

    private static View findText(View root, String text) {
        // Compares whole texts, so it returns null when no shown TextView has exactly this text,
        // which lets assertNull check that a label is absent.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View root, Predicate<View> p) {
        // Searches depth first, checking a view before its children. isShown() is false inside
        // hidden parents, so hidden subtrees never match.
        if (root.isShown() && p.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) return v;
        }
        return null;
    }
}
