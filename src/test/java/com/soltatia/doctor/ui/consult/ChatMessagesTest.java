/*
 * Tests the custom chat attachments in two ways. First, JSON for each type is parsed into its
 * class and packed back to the same fields, by both the UI kit's parser and the call kit's parser.
 * Second, a real message session is opened against the backend stub, messages are pushed from the
 * patient or sent by the doctor, and the test waits until the newest list item shows the expected
 * text and acts on it. Every session test must call openChat first. That call sets backend and
 * chat, and started keeps the matching intent in last for later reads.
 */
package com.soltatia.doctor.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendStub;
import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.custom.attachment.*;
import com.netease.nimlib.sdk.ServerPush;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.soltatia.doctor.R;
import com.soltatia.doctor.TestSupport;
import com.soltatia.doctor.app.nim.customization.P2PSessionCustomization;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.ui.WebActivity;
import java.net.URLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat session's custom messages: their JSON through the parsers, and how the session screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {
    /**
     * ORDER is saved as the current order before the session opens. RECIPE is the prefix that
     * every prescription link the screen opens must start with.
     */
    private static final String ORDER = "TW2024050100003", RECIPE = "https://recipe.clinic.example/#/pages/recipe/detail?orderNo=";
    private BackendStub backend;
    private Activity chat;
    /**
     * The intent most recently matched by started. Both openChat and the link-opening steps read
     * it.
     */
    private Intent last;

    @Test
    public void customAttachmentsPackAndParseBackIntoTheSameFields() {
        // Sample payloads for types 1 to 5, in the same order as the expected classes below. Type
        // 2's attachment field is itself a JSON string, escaped so it stays a string once json
        // swaps the quotes.
        String[] sent = {
                json("{'type':'1','data':{'userInfo':'李四 女 45岁','orderNo':'TW1','url':'https://u','sendTime':'05-01 10:00'}}"),
                json("{'type':'2','data':{'userInfo':'李四','orderNo':'TW1','desc':'胸闷','attachment':'{\\\"pic\\\":[\\\"a.png\\\"]}'}}"),
                json("{'type':'3','data':{'orderNo':'TW1','fromText':'f','toText':'t','signText':'s','status':'end','ext':'e'}}"),
                json("{'type':'4','data':{'orderNo':'TW1'}}"),
                json("{'type':'5','data':{'patientInfo':{'name':'李四','sex':'2','age':'45'},'staffInfo':{'name':'张明远','depart':'心内科'},"
                        + "'orderNo':'TW1','url':'https://u','sendTime':'05-01'}}")};
        Class<?>[] types = {ConsultAttachment.class, StartAttachment.class, TipMsgAttachment.class, EvaluateAttachment.class, PrescriptionAttachment.class};
        CustomAttachParser parser = new CustomAttachParser();
        for (int i = 0; i < sent.length; i++) {
            MsgAttachment parsed = parser.parse(sent[i]);
            assertEquals(types[i], parsed.getClass());
            // Comparing parsed objects ignores key order and spacing but still catches a dropped,
            // renamed or retyped field.
            assertEquals(JSON.parseObject(sent[i]), JSON.parseObject(parsed.toJson(true))); // every field packed back as it came
        }
        // An unknown type yields null rather than some generic attachment.
        assertNull(parser.parse(json("{'type':'9','data':{}}")));

        // The call kit has its own parser and its own tip class. It must read the same type 3
        // payload and pack it back unchanged.
        com.netease.nim.avchatkit.attachment.CustomAttachParser av = new com.netease.nim.avchatkit.attachment.CustomAttachParser();
        MsgAttachment tip = av.parse(sent[2]);
        assertEquals(com.netease.nim.avchatkit.attachment.TipMsgAttachment.class, tip.getClass());
        assertEquals(JSON.parseObject(sent[2]), JSON.parseObject(tip.toJson(true)));
        assertNull(av.parse(sent[0])); // the call kit reads only its tips
    }

    @Test
    public void thePatientsStartTipAndPrescriptionShowInTheSession() throws Exception {
        openChat();
        // The picture URLs point at the backend stub, so the grid can load real images. The
        // message arrives as if pat2002 had sent it.
        ServerPush.message("pat2002", new StartAttachment("李四 女 45岁", "胸闷两周", json("{'pic':['" + backend.url() + "p1.png','" + backend.url() + "p2.png']}"), ORDER));
        View start = item("病情描述: 胸闷两周");
        assertTrue(TestSupport.texts(start).contains("李四 女 45岁"));
        RecyclerView grid = start.findViewById(R.id.recycler_view);
        // The grid binds one cell per URL, so two pictures give two children.
        TestSupport.idleUntil(() -> grid.getChildCount() == 2);
        // Tapping the second cell must open the viewer on index 1 of the two pictures.
        grid.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewPager viewer = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class); // the image viewer
        assertEquals("2 pictures, at 1", viewer.getAdapter().getCount() + " pictures, at " + viewer.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();
        // a holder bound again (scrolled back into view), then reused for a start without pictures
        RecyclerView messages = find(chat.getWindow().getDecorView(), RecyclerView.class);
        RecyclerView.Adapter adapter = messages.getAdapter();
        // The start with pictures is the newest item right now, so its position is the item count
        // minus one.
        int withPictures = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder reused = adapter.createViewHolder(messages, adapter.getItemViewType(withPictures));
        // Binding the same holder twice at the same position stands in for a rebind after
        // scrolling. The grid must still carry exactly one item decoration, which fails if every
        // bind adds another.
        adapter.bindViewHolder(reused, withPictures);
        adapter.bindViewHolder(reused, withPictures);
        RecyclerView reusedGrid = reused.itemView.findViewById(R.id.recycler_view);
        assertEquals(1, reusedGrid.getItemDecorationCount());
        // A start whose pic array is empty becomes the newest item. Binding the reused holder to
        // it must hide the grid instead of keeping the earlier pictures.
        ServerPush.message("pat2002", new StartAttachment("李四 女 45岁", "头晕", json("{'pic':[]}"), ORDER));
        item("病情描述: 头晕");
        adapter.bindViewHolder(reused, adapter.getItemCount() - 1);
        assertEquals(View.GONE, reusedGrid.getVisibility());

        ServerPush.message("pat2002", new TipMsgAttachment(ORDER, "患者已发起问诊", "患者正在等待您接诊", "start"));
        item("患者正在等待您接诊"); // a received tip shows its text for the receiver

        // Asks the stub's recipe endpoint for a link, using the doctor's token, so the
        // prescription carries a link the server really issued.
        URLConnection c = new URL(backend.url() + "serves/app/txt/recipe/TW2024042000005").openConnection(); // the link the server issues
        c.setRequestProperty("Authorization", "Bearer " + CacheUtil.getInstance().getUser().access_token);
        String link = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        ServerPush.message("pat2002", prescription(link));
        View recipe = item("就诊人:李四 女 45岁");
        assertTrue(TestSupport.texts(recipe).contains("医生:张明远 心内科"));
        recipe.findViewById(R.id.ll_consult).performClick();
        TestSupport.idleUntil(() -> started(WebActivity.class));
        String url = last.getStringExtra("url");
        // The opened URL keeps the prefix for the same order but is not the pushed link. So the
        // screen does not open the link exactly as it was sent.
        assertTrue(url, url.startsWith(RECIPE + "TW2024042000005&ticket=") && !url.equals(link));

        // Its tap must end in the generic error toast instead of starting a web screen.
        ServerPush.message("pat2002", prescription(RECIPE + "TW2024042000005&ticket=0")); // a link the server never issued
        item("就诊人:李四 女 45岁").findViewById(R.id.ll_consult).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null && "似乎出了点问题...".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void theDoctorsSummaryTipsAndEvaluationShowInTheSession() throws Exception {
        openChat();
        // Sent through the session's proxy, so it shows as the doctor's outgoing summary card.
        send(new ConsultAttachment("李四 女 45岁", ORDER, "2024-05-01 10:00"));
        View consult = item("问诊小结");
        assertTrue(TestSupport.texts(consult).containsAll(java.util.List.of("李四 女 45岁", "2024-05-01 10:00")));
        consult.findViewById(R.id.ll_consult).performClick();
        TestSupport.idleUntil(() -> started(WebActivity.class));
        // The summary card opens the result page for the order, with the access token after a
        // double ampersand, exactly as built here.
        assertEquals("https://appweb.clinic.example/#/pages/result/result?orderNo=" + ORDER + "&&token="
                + CacheUtil.getInstance().getUser().access_token, last.getStringExtra("url"));

        send(new TipMsgAttachment(ORDER, "您已接诊", "医生已接诊", "start"));
        item("您已接诊");
        // The end tip carries link text. Its rendered line has a clickable span that opens
        // SummaryActivity with the patient's account as CREATORID and "chat" as from.
        send(new TipMsgAttachment(ORDER, "本次问诊已结束", "此次问诊已经结束", "填写问诊小结", "end"));
        clickLink(item("温馨提示：本次问诊已结束，您可以填写问诊小结，或者针对患者情况进行一些叮嘱").findViewById(R.id.tv_tip_msg));
        TestSupport.idleUntil(() -> started(SummaryActivity.class));
        assertEquals("pat2002 chat", last.getStringExtra("CREATORID") + " " + last.getStringExtra("from"));

        // A revoke tip carries the withdrawn text. Clicking its link must put that text back in
        // the input box.
        send(new TipMsgAttachment(ORDER, "revoke", "我收回的话"));
        clickLink(item("您撤回了一条消息,重新编辑").findViewById(R.id.tv_tip_msg));
        assertEquals("我收回的话", find(chat.getWindow().getDecorView(), EditText.class).getText().toString());

        send(new EvaluateAttachment(ORDER));
        item("已邀请患者对本次问诊进行评价");
    }

    /** Logs in and opens pat2002's session as ConsultFragment does for the order in progress. */
    private void openChat() throws Exception {
        backend = TestSupport.backend();
        TestSupport.startup();
        TestSupport.login();
        // The session's actions read the current order from this preference, so it is saved before
        // the session starts.
        UserPreferences.saveString("orderNo", ORDER);
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), "pat2002", new P2PSessionCustomization());
        // startP2PSession only fires an intent. The activity is then built from that captured
        // intent, so its extras are the ones the kit set.
        TestSupport.idleUntil(() -> started(P2PMessageActivity.class));
        new android.app.Instrumentation().setInTouchMode(true); // as on a phone: a tap focuses nothing in the list
        chat = Robolectric.buildActivity(P2PMessageActivity.class, last).setup().get();
    }

    private static MsgAttachment prescription(String url) { // as the SDK reads the server's message
        // Built through the parser, so the prescription's fields come from server-style JSON and
        // only the link varies between calls.
        return new CustomAttachParser().parse(json("{'type':'5','data':{'patientInfo':{'name':'李四','sex':'2','age':'45'},"
                + "'staffInfo':{'name':'张明远','depart':'心内科'},'orderNo':'TW2024042000005','sendTime':'2024-05-02 09:00','url':'" + url + "'}}"));
    }

    /**
     * Swaps every single quote for a double quote, so JSON can be written inside Java strings
     * without escapes. Because of this, a payload cannot contain a literal apostrophe.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** Sends a message of the doctor's as the session's actions do. */
    private static void send(MsgAttachment attachment) {
        MessageHelper.getInstance().getContainer().proxy.sendMessage(MessageBuilder.createCustomMessage("pat2002", SessionTypeEnum.P2P, attachment));
    }

    /** The session's newest message item, once it shows that text. */
    private View item(String text) throws Exception {
        // Polls until the holder at the last adapter position exists and its texts include the
        // given text. Pushes and sends reach the list only after the looper runs. The one-element
        // array lets the lambda hand the found holder back.
        RecyclerView list = find(chat.getWindow().getDecorView(), RecyclerView.class);
        RecyclerView.ViewHolder[] last = new RecyclerView.ViewHolder[1];
        TestSupport.idleUntil(() -> (last[0] = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1)) != null
                && TestSupport.texts(last[0].itemView).contains(text));
        return last[0].itemView;
    }

    private static void clickLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    /**
     * Depth-first search that returns the first view of the type, the root itself included, or
     * null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether a screen of that class was started (skipping others: the login screen may start MainActivity). */
    private boolean started(Class<?> screen) {
        // Takes started intents off the queue in order until one matches. Earlier non-matching
        // intents are consumed and cannot be seen again. The match is stored in last, and the
        // expression then always yields true.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(screen.getName())) return (last = i) != null;
        return false;
    }
}
