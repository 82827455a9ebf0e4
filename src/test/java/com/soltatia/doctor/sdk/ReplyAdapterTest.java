/*
 * Checks under Robolectric that the reply adapter puts each reply's content into its row and
 * passes delete-button and row taps to its listener with the right model. A real RecyclerView is
 * measured and laid out by hand so that its rows exist as children before the assertions read
 * them.
 */
package com.soltatia.doctor.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.reply.ReplyModel;
import com.netease.nim.uikit.business.session.adapter.ReplyAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyAdapterTest {

    /**
     * Builds a model with only its content set, since the rows and the listener strings read only
     * that field.
     */
    private static ReplyModel reply(String content) {
        ReplyModel model = new ReplyModel();
        model.content = content;
        return model;
    }

    @Test
    public void bindsEachReplyAndReportsDeleteAndItemClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<ReplyModel> replies = List.of(reply("请按时服药"), reply("一周后复诊"));
        ReplyAdapter adapter = new ReplyAdapter(list, R.layout.nim_reply_item, replies);
        List<String> clicks = new ArrayList<>();
        // Each callback is recorded as a tagged string, so the final assertion checks which
        // callback fired, for which reply and in what order.
        adapter.setOnReplyItemClickListener(new ReplyAdapter.OnReplyItemClickListener() {
            public void onDeleteClick(ReplyModel model) { clicks.add("delete " + model.content); }
            public void onItemClick(ReplyModel model) { clicks.add("item " + model.content); }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list creates and binds rows only when it is measured and laid out, here at a fixed
        // 480x800. Without this step getChildCount stays zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(replies.get(i).content, ((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        // The delete tap on row 1 must report the second reply and the row tap on row 0 the first.
        // A mix-up of positions or callbacks would show up as the wrong string in clicks.
        list.getChildAt(1).findViewById(R.id.tv_delete_reply).performClick();
        list.getChildAt(0).performClick();
        assertEquals(List.of("delete 一周后复诊", "item 请按时服药"), clicks);
    }
}
