/*
 * Runs a one-to-one NIM chat screen for the account passed in the intent. onCreate reads the
 * extras, builds a UIKit MsgAdapter over the shared messages list, adds action and top buttons
 * from the SessionCustomization, and registers three observers. It then loads history, first
 * saving any preMessage locally so that it comes back with that history. Sent and received
 * messages are appended through addMessage, which drops duplicates by isTheSame; status events
 * replace an entry in place, and revoke events reload the whole list. onResume marks this session
 * as the chatting account, onPause clears it, and onDestroy removes the observers.
 */
package com.quatetix.mysystem.imtest.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 点对点聊天界面：显示与 account 的会话消息（各类消息由 NimUIKit 注册的 ViewHolder 显示），
 * 发送文字消息，底部“+”展开会话定制的操作按钮，顶部显示会话定制的按钮（如查看对方店铺）。
 * 长按消息可删除，自己两分钟内发出的消息可撤回。
 */
public class P2PMessageActivity extends AppBaseActivity implements ModuleProxy {

    /**
     * Intent extra keys shared by start and onCreate; the two must stay in step.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    private static final String EXTRA_ANCHOR = "anchor";
    private static final String EXTRA_PRE_MESSAGE = "preMessage";
    private static final String EXTRA_SHOW_OPTIONS = "showOptions";

    /**
     * 每次打开会话载入的历史消息条数
     */
    private static final int HISTORY_LIMIT = 100;

    @BindView(R.id.ll_session_buttons)
    LinearLayout llSessionButtons;
    @BindView(R.id.rv_messages)
    RecyclerView rvMessages;
    @BindView(R.id.et_message_input)
    EditText etMessageInput;
    @BindView(R.id.ll_actions)
    LinearLayout llActions;

    /**
     * The peer account, used as the P2P session ID for queries, sends and observer filtering.
     */
    private String sessionId;
    private SessionCustomization customization;
    /**
     * The message to scroll to after the first load. It is cleared after use, so later reloads,
     * such as the one after a revoke, go to the newest message.
     */
    private IMMessage anchor;
    /**
     * The backing list handed to MsgAdapter. Every change to it here is followed by the matching
     * adapter notify call.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private MsgAdapter adapter;

    /**
     * 打开与 contactId 的会话。
     *
     * @param anchor      打开后定位到的消息，为 null 时定位到最新消息
     * @param showOptions 是否显示会话定制的顶部按钮
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, boolean showOptions) {
        // Delegates with no preMessage.
        start(context, null, contactId, customization, anchor, showOptions);
    }

    /**
     * 同上；preMessage 为待发送的消息（如商品链接），保存到本地会话并显示在最后，由用户决定是否发出。
     */
    public static void start(Context context, IMMessage preMessage, String contactId, SessionCustomization customization, IMMessage anchor, boolean showOptions) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        // onCreate reads customization, anchor and preMessage back with getSerializableExtra and
        // casts them, so each is put as a Serializable extra. A null value reads back as null.
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_PRE_MESSAGE, preMessage);
        intent.putExtra(EXTRA_SHOW_OPTIONS, showOptions);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 输入框在底部，弹出键盘时界面上移
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_p2p_message);
        ScreenUtil.init(this);

        Intent intent = getIntent();
        sessionId = intent.getStringExtra(EXTRA_ACCOUNT);
        // A missing customization stays null, and every use of it in this class checks for null
        // first.
        customization = (SessionCustomization) intent.getSerializableExtra(EXTRA_CUSTOMIZATION);
        anchor = (IMMessage) intent.getSerializableExtra(EXTRA_ANCHOR);
        // The title shows the cached nickname when there is one, otherwise the account.
        setTitle(getDisplayName(sessionId));

        // One Container holds this activity as context and as ModuleProxy, plus the session ID and
        // the P2P type. The adapter and every action share this same instance.
        Container container = new Container(this, sessionId, SessionTypeEnum.P2P, this);
        adapter = new MsgAdapter(messages, container);
        adapter.setOnItemLongClickListener(new MsgAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, IMMessage message) {
                showMessageMenu(message);
                // Returning true consumes the long press after the menu opens.
                return true;
            }
        });
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.setAdapter(adapter);

        initActions(container);
        // Top buttons are shown by default when the extra is absent.
        initSessionButtons(intent.getBooleanExtra(EXTRA_SHOW_OPTIONS, true));
        // Registered here and removed in onDestroy, always for the same three observers.
        registerObservers(true);

        // 待发送的消息先存入本地会话，再与历史消息一起载入
        IMMessage preMessage = (IMMessage) intent.getSerializableExtra(EXTRA_PRE_MESSAGE);
        if (preMessage != null) {
            getMsgService().saveMessageToLocal(preMessage, false);
        }
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 正在聊天的会话，新消息直接记为已读
        getMsgService().setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        // Undoes the onResume call while the screen is not in front.
        getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the customization unchanged, whatever its request code.
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.bt_send, R.id.bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected with a hint.
                String text = etMessageInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showShortToast("请输入消息内容");
                    return;
                }
                // The input is cleared only when sendMessage accepts the message, so rejected text
                // stays in the box for editing.
                if (sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text))) {
                    etMessageInput.setText("");
                }
                break;
            case R.id.bt_more:
                // Toggles the action panel between shown and hidden.
                llActions.setVisibility(llActions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 发送消息：先经会话定制检查（本地反垃圾等），不允许时不发送。
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        // A rejected message is neither sent nor added to the list.
        if (customization != null && !customization.isAllowSendMessage(msg)) {
            showShortToast("消息中含有敏感内容，发送失败");
            return false;
        }
        // Only failures are reported here. The message is already shown by addMessage below,
        // before the send completes.
        getMsgService().sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                showShortToast("消息发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                showShortToast("消息发送失败");
            }
        });
        // The message is added without waiting for the callback, and then the action panel is
        // closed.
        addMessage(msg);
        llActions.setVisibility(View.GONE);
        return true;
    }

    private MsgService getMsgService() {
        return NIMClient.getService(MsgService.class);
    }

    /**
     * 有昵称时显示昵称，否则显示帐号
     */
    private String getDisplayName(String account) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return account;
    }

    private void loadMessages() {
        // Loads at most HISTORY_LIMIT messages and replaces the list wholesale, so the same method
        // also serves as the refresh after a revoke.
        getMsgService().queryMessageList(sessionId, SessionTypeEnum.P2P, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (isFinishing() || result == null) {
                            return;
                        }
                        messages.clear();
                        messages.addAll(result);
                        adapter.notifyDataSetChanged();
                        int position = indexOf(anchor);
                        // Scrolls to the anchor when it is in the loaded page, otherwise to the
                        // last item. For example, 40 messages with no anchor scroll to 39, and an
                        // empty result gives -1, which scrollTo ignores.
                        scrollTo(position >= 0 ? position : messages.size() - 1);
                        anchor = null;
                    }
                });
    }

    /**
     * Compares with isTheSame, so a different object for the same message still matches. A null
     * message or no match gives -1.
     */
    private int indexOf(IMMessage message) {
        if (message != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).isTheSame(message)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void addMessage(IMMessage message) {
        // Messages already in the list are skipped, so a message added twice is listed once.
        if (indexOf(message) >= 0) {
            return;
        }
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        scrollTo(messages.size() - 1);
    }

    private void scrollTo(int position) {
        // Negative positions are ignored, which covers an empty list.
        if (position >= 0) {
            rvMessages.scrollToPosition(position);
        }
    }

    /**
     * 会话定制的操作按钮，放在“+”展开的面板里；设置了位置提供者时，先放 UIKit 自带的“位置”按钮
     */
    private void initActions(Container container) {
        // Clears the panel first so it holds only the buttons built here.
        llActions.removeAllViews();
        List<BaseAction> actions = new ArrayList<>();
        // The location button comes first and is added only when a location provider is
        // registered. Customization actions follow in their list order.
        if (NimUIKit.getLocationProvider() != null) {
            actions.add(new LocationAction());
        }
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        for (final BaseAction action : actions) {
            // Each action gets the container before its button can be clicked.
            action.setContainer(container);
            TextView button = new TextView(this);
            button.setText(action.getTitle());
            button.setTextSize(14);
            button.setTextColor(0xFF333333);
            button.setGravity(Gravity.CENTER);
            button.setPadding(24, 16, 24, 16);
            // An icon ID of 0 means no icon, so the button shows text only; otherwise the icon
            // sits above the text.
            if (action.getIconResId() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            llActions.addView(button);
        }
    }

    /**
     * 会话定制的顶部按钮
     */
    private void initSessionButtons(boolean showOptions) {
        llSessionButtons.removeAllViews();
        // The top bar is hidden when options are off, when there is no customization, or when it
        // has no buttons.
        if (!showOptions || customization == null || customization.buttons == null || customization.buttons.isEmpty()) {
            llSessionButtons.setVisibility(View.GONE);
            return;
        }
        llSessionButtons.setVisibility(View.VISIBLE);
        for (final SessionCustomization.OptionsButton button : customization.buttons) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(button.iconId);
            imageView.setPadding(16, 8, 16, 8);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button receives the activity, the tapped view and the peer account.
                    button.onClick(P2PMessageActivity.this, v, sessionId);
                }
            });
            llSessionButtons.addView(imageView);
        }
    }

    /**
     * 长按消息：删除；可撤回时还有撤回
     */
    private void showMessageMenu(final IMMessage message) {
        final boolean canRevoke = canRevoke(message);
        // The dialog index decides the action. Index 0 is always delete, and index 1 exists only
        // when canRevoke is true.
        String[] items = canRevoke ? new String[]{"删除", "撤回"} : new String[]{"删除"};
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Deletes the message from local history, then removes its row through
                            // the UIKit adapter.
                            getMsgService().deleteChattingHistory(message);
                            adapter.deleteItem(message, true);
                        } else if (canRevoke) {
                            revokeMessage(message);
                        }
                    }
                })
                .show();
    }

    private boolean canRevoke(IMMessage message) {
        // Only outgoing, successfully sent, non-tip messages can be revoked, and a registered
        // revoke filter can still exclude one. The two-minute limit is not checked here; the
        // server result decides it.
        if (message.getDirect() != MsgDirectionEnum.Out
                || message.getStatus() != MsgStatusEnum.success
                || message.getMsgType() == MsgTypeEnum.tip) {
            return false;
        }
        MsgRevokeFilter filter = NimUIKit.getMsgRevokeFilter();
        return filter == null || !filter.shouldIgnore(message);
    }

    private void revokeMessage(IMMessage message) {
        getMsgService().revokeMessage(message).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Code 508 shows the two-minute-limit message and any other non-200 code shows a
                // general failure. Code 200 shows nothing.
                if (code == 508) {
                    showShortToast("发送时间超过2分钟的消息，不能被撤回");
                } else if (code != 200) {
                    showShortToast("撤回失败");
                }
            }
        });
    }

    private void registerObservers(boolean register) {
        // One method adds or removes all three observers, so registering and unregistering always
        // cover the same set.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeRevokeMessage(revokeMessageObserver, register);
    }

    /**
     * 本会话收到的新消息
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incoming) {
            for (IMMessage message : incoming) {
                // Only P2P messages whose session ID is this peer's account are added; all others
                // are ignored.
                if (message.getSessionType() == SessionTypeEnum.P2P && sessionId.equals(message.getSessionId())) {
                    addMessage(message);
                }
            }
        }
    };

    /**
     * 消息发送状态变化
     */
    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status events for messages not in the list are ignored. A known message is replaced
            // by the new object and its row is redrawn.
            int index = indexOf(message);
            if (index >= 0) {
                messages.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    /**
     * 消息被撤回后重新载入本会话（撤回的消息已被替换为提醒）
     */
    private final Observer<IMMessage> revokeMessageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // A revoke in this session reloads the whole history. The reload scrolls to the newest
            // message because anchor was cleared after the first load.
            if (sessionId.equals(message.getSessionId())) {
                loadMessages();
            }
        }
    };
}
