// Stand-in for the NIM AV-chat kit's AVChatActivity (kit not served): a plain call screen with the peer and a hang-up button.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nimlib.sdk.avchat.AVChatManager;

public class AVChatActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "account";

    public static void launch(Context context, String account) {
        Intent intent = new Intent(context, AVChatActivity.class).putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVChatProfile.getInstance().setAVChatting(true);
        AVChatManager.getInstance().setCurrentChatId(System.currentTimeMillis());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView peer = new TextView(this);
        peer.setText("与 " + getIntent().getStringExtra(EXTRA_ACCOUNT) + " 视频通话中");
        root.addView(peer);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        // Hang-up only closes this screen: the stub places no call and ends none, unlike the kit's
        // call screen, which runs the call through the SDK.
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        AVChatProfile.getInstance().setAVChatting(false);
        AVChatManager.getInstance().setCurrentChatId(0);
        super.onDestroy();
    }
}
