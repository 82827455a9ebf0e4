// Stand-in for the NIM UI kit's P2PMessageActivity (kit not served): a plain session screen with the messages, an input and one button per action.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PMessageActivity extends AppCompatActivity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final Map<String, SessionCustomization> customizations = new HashMap<>();
    private final List<IMMessage> messages = new ArrayList<>();
    private String account;
    private Container container;
    private RecyclerView list;
    private EditText input;

    private final Observer<List<IMMessage>> receiveObserver = received -> {
        if (account.equals(received.get(0).getSessionId())) {
            reload();
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver localObserver = message -> {
        if (account.equals(message.getSessionId())) {
            reload();
        }
    };

    public static void start(Context context, String account, SessionCustomization customization) {
        customizations.put(account, customization);
        // The customization is kept in a static map keyed by account, while the kit passes it to
        // the session screen in the Intent extras.
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);
        input = new EditText(this);
        container = new Container(this, account, new ModuleProxy() {
            @Override
            public void sendMessage(IMMessage message) {
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                reload();
            }

            @Override
            public void setEditContent(String content) {
                input.setText(content);
            }
        });
        MessageHelper.getInstance().setContainer(container);

        // The screen is built in code as a list, a text field and one button per action, with none
        // of the kit's message fragment, input panel or more-actions grid.
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BaseMultiItemFetchLoadAdapter(messages));
        LinearLayout actions = new LinearLayout(this);
        SessionCustomization customization = customizations.get(account);
        if (customization != null) {
            for (BaseAction action : customization.actions) {
                action.setContainer(container);
                Button button = new Button(this);
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(v -> action.onClick());
                actions.addView(button);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(actions, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, false);
        if (MessageHelper.getInstance().getContainer() == container) {
            MessageHelper.getInstance().setContainer(null);
        }
        super.onDestroy();
    }

    // shows the session's stored messages; the session is being read, so its unread count is cleared
    private void reload() {
        MsgService service = NIMClient.getService(MsgService.class);
        messages.clear();
        messages.addAll(service.queryMessageListBlock(account));
        list.getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
        service.clearUnreadCount(account, SessionTypeEnum.P2P);
    }
}
