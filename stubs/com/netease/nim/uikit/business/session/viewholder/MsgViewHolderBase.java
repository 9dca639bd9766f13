package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for the NetEase NIM uikit's message view holder. It builds the row of one message (its
 * views made in code): the sender's avatar on the left for incoming messages or on the right for
 * outgoing ones, the content in a bubble between them, and "发送失败" under a failed message. A
 * subclass supplies the content: its layout (getContentResId), looking up its views
 * (inflateContentView, on the field view) and filling them for the message (bindContentView).
 * Middle items (notices, previews) are centred without avatars or bubble.
 */
public abstract class MsgViewHolderBase {

    private static final int AVATAR_DP = 40;

    protected final BaseMultiItemFetchLoadAdapter adapter;
    /** The whole row of the message. */
    protected View view;
    protected Context context;
    protected IMMessage message;

    private LinearLayout row;
    private TextView leftAvatar;
    private TextView rightAvatar;
    private FrameLayout contentContainer;
    private TextView statusView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** The content layout, inflated into the bubble. */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** True for messages shown centred, without avatar and bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    /** Bubble background of incoming messages; 0 for the plain one. */
    protected int leftBackground() {
        return 0;
    }

    /** Bubble background of outgoing messages; 0 for the plain one. */
    protected int rightBackground() {
        return 0;
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** The content view; the text view holders build theirs in code instead of a layout. */
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getContentResId(), parent, false);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Builds the row for parent and inflates the content into it; called once per holder. */
    public final View createItemView(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), dp(6), dp(10), dp(6));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        leftAvatar = createAvatar();
        rightAvatar = createAvatar();
        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = dp(8);
        contentParams.rightMargin = dp(8);
        row.addView(leftAvatar);
        row.addView(contentContainer, contentParams);
        row.addView(rightAvatar);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        statusView = new TextView(context);
        statusView.setText("发送失败");
        statusView.setTextColor(Color.parseColor("#E64340"));
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        statusView.setVisibility(View.GONE);
        root.addView(statusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        view = root;
        contentContainer.addView(createContentView(LayoutInflater.from(context), contentContainer));
        inflateContentView();

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return getMsgAdapter().onItemLongClick(v, message);
            }
        });
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            }
        };
        View.OnLongClickListener avatarLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(context, message);
                    return true;
                }
                return false;
            }
        };
        leftAvatar.setOnClickListener(avatarClick);
        rightAvatar.setOnClickListener(avatarClick);
        leftAvatar.setOnLongClickListener(avatarLongClick);
        rightAvatar.setOnLongClickListener(avatarLongClick);
        return root;
    }

    /** Shows the message in the row built by createItemView. */
    public final void bind(IMMessage message) {
        this.message = message;
        boolean middle = isMiddleItem();
        boolean out = message.getDirect() == MsgDirectionEnum.Out;

        leftAvatar.setVisibility(middle || out ? View.GONE : View.VISIBLE);
        rightAvatar.setVisibility(middle || !out ? View.GONE : View.VISIBLE);
        TextView avatar = out ? rightAvatar : leftAvatar;
        avatar.setText(initialOf(message.getFromAccount()));

        if (middle) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            contentContainer.setBackground(null);
            contentContainer.setPadding(0, 0, 0, 0);
        } else {
            row.setGravity(out ? Gravity.END : Gravity.START);
            int background = out ? rightBackground() : leftBackground();
            if (background != 0) {
                contentContainer.setBackgroundResource(background);
                contentContainer.setPadding(0, 0, 0, 0);
            } else {
                contentContainer.setBackground(bubble(out));
                contentContainer.setPadding(dp(10), dp(8), dp(10), dp(8));
            }
        }

        statusView.setGravity(out ? Gravity.END : Gravity.START);
        statusView.setVisibility(!middle && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);

        bindContentView();
    }

    private TextView createAvatar() {
        TextView avatar = new TextView(context);
        avatar.setGravity(Gravity.CENTER);
        avatar.setTextColor(Color.WHITE);
        avatar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#7FA7D8"));
        avatar.setBackground(circle);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(AVATAR_DP), dp(AVATAR_DP)));
        return avatar;
    }

    private GradientDrawable bubble(boolean out) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(6));
        drawable.setColor(Color.parseColor(out ? "#A0E75A" : "#FFFFFF"));
        return drawable;
    }

    /** First letter of the account's nickname, or of the account itself. */
    private static String initialOf(String account) {
        String name = account;
        NimUserInfo info = account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            name = info.getName();
        }
        return TextUtils.isEmpty(name) ? "?" : name.substring(0, 1).toUpperCase();
    }
}
