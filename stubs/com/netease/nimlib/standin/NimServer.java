/*
 * Keeps every session only in memory, keyed first by the logged-in account and then by contact id,
 * so the history is gone when the process ends, unlike the SDK, which keeps each account's
 * messages in a local database across runs. Every call that changes state does so under the
 * instance lock and notifies observers only after releasing it, from a copy of the observer list,
 * so an observer can call back into these services. Unread counts are not kept as counters: they
 * are recounted over the logged-in account's messages before and after each change, and observers
 * hear the new total only when it moved.
 */
package com.netease.nimlib.standin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM service, written for this project from its callers: the server
 * and the local message store in one, in memory. It holds the login, the one-to-one sessions of
 * each account that logged in (messages oldest first), the user profiles and the observers, and
 * implements the SDK's service interfaces handed out by NIMClient.getService.
 *
 * Nothing leaves the machine, so a sent message reaches no one; deliverIncoming plays the other
 * side. Observers are called on the main thread, at once when the change happens there.
 */
public final class NimServer {

    /** Response codes used by the stand-in. */
    private static final int CODE_PASSWORD_ERROR = 302;
    private static final int CODE_NOT_FOUND = 404;
    private static final int CODE_REVOKE_TOO_LATE = 508;
    private static final int CODE_NOT_LOGGED_IN = 1000;

    /** Own messages can be revoked within this time after sending. */
    private static final long REVOKE_TIME_LIMIT = 2 * 60 * 1000L;

    private static final NimServer INSTANCE = new NimServer();
    private static Handler mainHandler;

    public static NimServer get() {
        return INSTANCE;
    }

    // Guarded by this.
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser attachmentParser;
    /** Logged-in account -> other party -> messages, oldest first. */
    private final Map<String, Map<String, List<MessageImpl>>> sessions = new HashMap<>();
    private final Map<String, Map<UserInfoFieldEnum, Object>> profiles = new HashMap<>();

    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> revokeObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<Integer>> unreadObservers = new ArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private NimServer() {
        services.put(AuthService.class, new AuthService() {
            @Override
            public AbortableFuture<LoginInfo> login(LoginInfo info) {
                return NimServer.this.login(info);
            }

            @Override
            public void logout() {
                NimServer.this.logout();
            }
        });
        services.put(AuthServiceObserver.class, new AuthServiceObserver() {
            @Override
            public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
                observe(statusObservers, observer, register);
            }
        });
        services.put(MsgService.class, new MessageService());
        services.put(MsgServiceObserve.class, new MsgServiceObserve() {
            @Override
            public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
                observe(receiveObservers, observer, register);
            }

            @Override
            public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
                observe(msgStatusObservers, observer, register);
            }

            @Override
            public void observeRevokeMessage(Observer<IMMessage> observer, boolean register) {
                observe(revokeObservers, observer, register);
            }

            @Override
            public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
                observe(recentObservers, observer, register);
            }
        });
        services.put(SystemMessageObserver.class, new SystemMessageObserver() {
            @Override
            public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
                observe(unreadObservers, observer, register);
            }
        });
        services.put(UserService.class, new UserService() {
            @Override
            public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
                return NimServer.this.updateUserInfo(fields);
            }

            @Override
            public NimUserInfo getUserInfo(String account) {
                return NimServer.this.getUserInfo(account);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no NIM stand-in for " + clazz.getName());
        }
        return (T) service;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /** The logged-in account, or null. */
    public synchronized String getAccount() {
        return account;
    }

    /**
     * The other side of a one-to-one session: fromAccount sends a message to the logged-in
     * account. With attachJson (the JSON a custom attachment writes) the message is a custom one,
     * read back through the registered attachment parser; without it, a text message. It is
     * unread unless its session is open on screen.
     */
    public IMMessage deliverIncoming(String fromAccount, String content, String attachJson) {
        MessageImpl message;
        List<RecentContact> changed;
        Integer unread;
        synchronized (this) {
            if (account == null) {
                throw new IllegalStateException("no account logged in to receive the message");
            }
            if (attachJson != null) {
                MsgAttachment attachment = attachmentParser == null ? null : attachmentParser.parse(attachJson);
                message = MessageImpl.incoming(fromAccount, MsgTypeEnum.custom, content, attachment);
            } else {
                message = MessageImpl.incoming(fromAccount, MsgTypeEnum.text, content, null);
            }
            int before = totalUnread();
            message.setUnread(!fromAccount.equals(chattingAccount));
            store(message);
            changed = recentOf(fromAccount);
            unread = changedUnread(before);
        }
        notifyObservers(receiveObservers, Collections.<IMMessage>singletonList(message));
        notifyObservers(recentObservers, changed);
        if (unread != null) {
            notifyObservers(unreadObservers, unread);
        }
        return message;
    }

    // ---- login ----

    private AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token logs in, and success or failure is decided before this
        // returns; the token is never checked, unlike the SDK, whose server rejects a wrong one.
        DoneFuture<LoginInfo> future;
        StatusCode newStatus;
        synchronized (this) {
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                status = StatusCode.PWD_ERROR;
                account = null;
                future = DoneFuture.failure(CODE_PASSWORD_ERROR);
            } else {
                status = StatusCode.LOGINED;
                account = info.getAccount();
                future = DoneFuture.success(info);
            }
            newStatus = status;
        }
        notifyObservers(statusObservers, newStatus);
        return future;
    }

    /**
     * The outside world: the logged-in account signs in on another client, which signs it out
     * here (KICKOUT). Only a test's or a run's own call makes this happen.
     */
    public void signInElsewhere() {
        synchronized (this) {
            if (account == null) {
                throw new IllegalStateException("no account logged in to sign in elsewhere");
            }
            status = StatusCode.KICKOUT;
            account = null;
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        }
        notifyObservers(statusObservers, StatusCode.KICKOUT);
    }

    private void logout() {
        synchronized (this) {
            status = StatusCode.UNLOGIN;
            account = null;
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        }
        notifyObservers(statusObservers, StatusCode.UNLOGIN);
    }

    // ---- user profiles ----

    private InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        synchronized (this) {
            if (account == null) {
                return DoneFuture.failure(CODE_NOT_LOGGED_IN);
            }
            Map<UserInfoFieldEnum, Object> profile = profiles.get(account);
            if (profile == null) {
                profile = new EnumMap<>(UserInfoFieldEnum.class);
                profiles.put(account, profile);
            }
            profile.putAll(fields);
        }
        return DoneFuture.success(null);
    }

    private synchronized NimUserInfo getUserInfo(final String userAccount) {
        Map<UserInfoFieldEnum, Object> profile = profiles.get(userAccount);
        if (profile == null) {
            return null;
        }
        final Object name = profile.get(UserInfoFieldEnum.Name);
        final Object avatar = profile.get(UserInfoFieldEnum.AVATAR);
        return new NimUserInfo() {
            @Override
            public String getAccount() {
                return userAccount;
            }

            @Override
            public String getName() {
                return name == null ? null : name.toString();
            }

            @Override
            public String getAvatar() {
                return avatar == null ? null : avatar.toString();
            }
        };
    }

    // ---- messages ----

    private final class MessageService implements MsgService {

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            synchronized (NimServer.this) {
                attachmentParser = parser;
            }
        }

        /**
         * Every send while logged in succeeds without leaving the device, and the message's time
         * is overwritten with the moment of sending. The resend flag is ignored: a resent message
         * simply replaces the stored one that isTheSame matches.
         */
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            MessageImpl msg = (MessageImpl) message;
            List<RecentContact> changed;
            synchronized (NimServer.this) {
                if (account == null) {
                    msg.setStatus(MsgStatusEnum.fail);
                    changed = null;
                } else {
                    msg.setFromAccount(account);
                    msg.setTime(System.currentTimeMillis());
                    msg.setStatus(MsgStatusEnum.success);
                    store(msg);
                    changed = recentOf(msg.getSessionId());
                }
            }
            notifyObservers(msgStatusObservers, (IMMessage) msg);
            if (changed == null) {
                return DoneFuture.failure(CODE_NOT_LOGGED_IN);
            }
            notifyObservers(recentObservers, changed);
            return DoneFuture.success(null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            return saveMessageToLocalEx(message, notify, message.getTime());
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
            MessageImpl msg = (MessageImpl) message;
            List<RecentContact> changed;
            synchronized (NimServer.this) {
                if (account == null) {
                    return DoneFuture.failure(CODE_NOT_LOGGED_IN);
                }
                if (msg.getFromAccount() == null) {
                    msg.setFromAccount(account);
                }
                msg.setTime(time);
                store(msg);
                changed = recentOf(msg.getSessionId());
            }
            if (notify) {
                notifyObservers(receiveObservers, Collections.<IMMessage>singletonList(msg));
            }
            notifyObservers(recentObservers, changed);
            return DoneFuture.success(null);
        }

        /**
         * sessionType is ignored here and in setChattingAccount, since sessions are keyed by
         * contact id alone; the SDK keeps a one-to-one session and a team session with the same id
         * apart.
         */
        @Override
        public InvocationFuture<List<IMMessage>> queryMessageList(String contactId, SessionTypeEnum sessionType, long offset, int limit) {
            synchronized (NimServer.this) {
                if (account == null) {
                    return DoneFuture.failure(CODE_NOT_LOGGED_IN);
                }
                List<MessageImpl> all = session(contactId, false);
                List<IMMessage> result = new ArrayList<>();
                if (all != null) {
                    int end = (int) Math.max(0, all.size() - offset);
                    int start = Math.max(0, end - limit);
                    result.addAll(all.subList(start, end));
                }
                return DoneFuture.success(result);
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            List<RecentContact> changed;
            Integer unread;
            synchronized (NimServer.this) {
                List<MessageImpl> list = session(message.getSessionId(), false);
                int index = list == null ? -1 : indexOf(list, message);
                if (index < 0) {
                    return;
                }
                int before = totalUnread();
                list.remove(index);
                changed = recentOf(message.getSessionId());
                unread = changedUnread(before);
            }
            notifyObservers(recentObservers, changed);
            if (unread != null) {
                notifyObservers(unreadObservers, unread);
            }
        }

        @Override
        public InvocationFuture<Void> revokeMessage(IMMessage message) {
            MessageImpl stored;
            synchronized (NimServer.this) {
                if (account == null) {
                    return DoneFuture.failure(CODE_NOT_LOGGED_IN);
                }
                List<MessageImpl> list = session(message.getSessionId(), false);
                int index = list == null ? -1 : indexOf(list, message);
                if (index < 0) {
                    return DoneFuture.failure(CODE_NOT_FOUND);
                }
                stored = list.get(index);
                if (stored.getDirect() != MsgDirectionEnum.Out
                        || System.currentTimeMillis() - stored.getTime() > REVOKE_TIME_LIMIT) {
                    return DoneFuture.failure(CODE_REVOKE_TOO_LATE);
                }
            }
            // The observers (the app's revoke handling) replace the message with a notice.
            notifyObservers(revokeObservers, (IMMessage) stored);
            return DoneFuture.success(null);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            synchronized (NimServer.this) {
                if (account == null) {
                    return DoneFuture.failure(CODE_NOT_LOGGED_IN);
                }
                List<RecentContact> result = new ArrayList<>();
                Map<String, List<MessageImpl>> mine = sessions.get(account);
                if (mine != null) {
                    for (String contactId : mine.keySet()) {
                        result.addAll(recentOf(contactId));
                    }
                }
                Collections.sort(result, new Comparator<RecentContact>() {
                    @Override
                    public int compare(RecentContact a, RecentContact b) {
                        return Long.compare(b.getTime(), a.getTime());
                    }
                });
                return DoneFuture.success(result);
            }
        }

        @Override
        public void setChattingAccount(String chatting, SessionTypeEnum sessionType) {
            List<RecentContact> changed = null;
            Integer unread;
            synchronized (NimServer.this) {
                chattingAccount = chatting == null ? MSG_CHATTING_ACCOUNT_NONE : chatting;
                int before = totalUnread();
                List<MessageImpl> list = session(chattingAccount, false);
                if (list != null) {
                    boolean read = false;
                    for (MessageImpl m : list) {
                        if (m.isUnread()) {
                            m.setUnread(false);
                            read = true;
                        }
                    }
                    if (read) {
                        changed = recentOf(chattingAccount);
                    }
                }
                unread = changedUnread(before);
            }
            if (changed != null) {
                notifyObservers(recentObservers, changed);
            }
            if (unread != null) {
                notifyObservers(unreadObservers, unread);
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (NimServer.this) {
                return totalUnread();
            }
        }

        @Override
        public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
            // No sensitive-word list is loaded, so every text passes unchanged.
            return new LocalAntiSpamResult(0, content);
        }
    }

    // ---- store, called with the lock held ----

    private List<MessageImpl> session(String contactId, boolean create) {
        if (account == null) {
            return null;
        }
        Map<String, List<MessageImpl>> mine = sessions.get(account);
        if (mine == null) {
            if (!create) {
                return null;
            }
            mine = new LinkedHashMap<>();
            sessions.put(account, mine);
        }
        List<MessageImpl> list = mine.get(contactId);
        if (list == null && create) {
            list = new ArrayList<>();
            mine.put(contactId, list);
        }
        return list;
    }

    /** Adds the message in time order, replacing a stored message with the same uuid. */
    private void store(MessageImpl message) {
        List<MessageImpl> list = session(message.getSessionId(), true);
        int old = indexOf(list, message);
        if (old >= 0) {
            list.remove(old);
        }
        int at = list.size();
        while (at > 0 && list.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        list.add(at, message);
    }

    private static int indexOf(List<MessageImpl> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    /** The session's recent-contact snapshot, or an empty list once it has no messages left. */
    private List<RecentContact> recentOf(String contactId) {
        List<MessageImpl> list = session(contactId, false);
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        int unread = 0;
        for (MessageImpl m : list) {
            if (m.countsAsUnread()) {
                unread++;
            }
        }
        return Collections.<RecentContact>singletonList(new RecentContactImpl(contactId, list.get(list.size() - 1), unread));
    }

    private int totalUnread() {
        int total = 0;
        Map<String, List<MessageImpl>> mine = account == null ? null : sessions.get(account);
        if (mine != null) {
            for (List<MessageImpl> list : mine.values()) {
                for (MessageImpl m : list) {
                    if (m.countsAsUnread()) {
                        total++;
                    }
                }
            }
        }
        return total;
    }

    /** The new total when it differs from before, else null. */
    private Integer changedUnread(int before) {
        int after = totalUnread();
        return after == before ? null : after;
    }

    // ---- observers ----

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }
    }

    private static <T> void notifyObservers(List<Observer<T>> observers, final T event) {
        final List<Observer<T>> copy;
        synchronized (observers) {
            if (observers.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(observers);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : copy) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
