// Stand-in for the NIM SDK's NIMClient (the cloud IM service can't be had): in-process services, created once at init.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    static Messages messages;
    static MessageObservers messageObservers;
    static SystemMessages systemMessages;
    static SystemObservers systemObservers;

    /**
     * Ignores the context and builds in-process services instead of connecting to the IM server as
     * the SDK does; calling it again replaces them, stored messages and observers included.
     */
    public static void init(Context context) {
        services.put(AuthService.class, new Auth());
        services.put(MsgService.class, messages = new Messages());
        services.put(MsgServiceObserve.class, messageObservers = new MessageObservers());
        services.put(SystemMessageService.class, systemMessages = new SystemMessages());
        services.put(SystemMessageObserver.class, systemObservers = new SystemObservers());
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    static <T> void notify(List<Observer<T>> observers, T event) {
        onMain(() -> {
            for (Observer<T> observer : new ArrayList<>(observers)) {
                observer.onEvent(event);
            }
        });
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    private static class Call<T> implements InvocationFuture<T> {
        RequestCallback<T> callback;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }
    }

    static class Auth implements AuthService {
        private String account;

        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            Call<LoginInfo> call = new Call<>();
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean valid = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
                if (valid) {
                    account = info.getAccount();
                }
                if (call.callback == null) {
                    return;
                }
                if (valid) {
                    call.callback.onSuccess(info);
                } else {
                    call.callback.onFailed(302);
                }
            });
            return call;
        }

        @Override
        public void logout() {
            account = null;
        }
    }

    static class Messages implements MsgService {
        private final Map<String, List<IMMessage>> sessions = new HashMap<>();
        private final Map<String, Integer> unread = new HashMap<>();
        private MsgAttachmentParser parser;

        @Override
        public void sendMessage(IMMessage message, boolean resend) {
            keep(message);
        }

        // the attachment travels as its JSON and is read back through the registered parser
        private IMMessage keep(IMMessage message) {
            MsgAttachment attachment = message.getAttachment();
            IMMessage kept = new IMMessage(message.getSessionId(), message.getSessionType(), message.getDirect(), message.getTime(),
                    message.getContent(), attachment == null || parser == null ? null : parser.parse(attachment.toJson(true)));
            kept.setRemoteExtension(message.getRemoteExtension());
            List<IMMessage> list = sessions.get(message.getSessionId());
            if (list == null) {
                sessions.put(message.getSessionId(), list = new ArrayList<>());
            }
            list.add(kept);
            return kept;
        }

        void receive(IMMessage message) {
            IMMessage kept = keep(message);
            Integer count = unread.get(kept.getSessionId());
            unread.put(kept.getSessionId(), count == null ? 1 : count + 1);
            NIMClient.notify(messageObservers.received, Collections.singletonList(kept));
            NIMClient.notify(messageObservers.unreadCount, getTotalUnreadCount());
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            this.parser = parser;
        }

        @Override
        public List<IMMessage> queryMessageListBlock(String sessionId) {
            List<IMMessage> list = sessions.get(sessionId);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            for (int count : unread.values()) {
                total += count;
            }
            return total;
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            if (unread.remove(account) != null) {
                NIMClient.notify(messageObservers.unreadCount, getTotalUnreadCount());
            }
        }
    }

    static class MessageObservers implements MsgServiceObserve {
        final List<Observer<CustomNotification>> notifications = new ArrayList<>();
        final List<Observer<List<IMMessage>>> received = new ArrayList<>();
        final List<Observer<Integer>> unreadCount = new ArrayList<>();

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            observe(notifications, observer, register);
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe(received, observer, register);
        }

        @Override
        public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
            observe(unreadCount, observer, register);
        }
    }

    static class SystemMessages implements SystemMessageService {
        private int unread;

        void receive(SystemMessage message) {
            unread++;
            NIMClient.notify(systemObservers.received, message);
            NIMClient.notify(systemObservers.unreadCount, unread);
        }

        @Override
        public int querySystemMessageUnreadCountBlock() {
            return unread;
        }
    }

    static class SystemObservers implements SystemMessageObserver {
        final List<Observer<SystemMessage>> received = new ArrayList<>();
        final List<Observer<Integer>> unreadCount = new ArrayList<>();

        @Override
        public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
            observe(received, observer, register);
        }

        @Override
        public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
            observe(unreadCount, observer, register);
        }
    }
}
