/*
 * Shows the NIM recent-contact sessions in a RecyclerView once the IM login started through
 * IMLoginUtils succeeds. A successful login sets isIMLogin, registers recentContactObserver and
 * loads the list. After that, each observer event and each onResume reloads the whole list through
 * loadRecentContacts, which refills recentContacts and redraws. The inner adapter reads that
 * shared list directly, and onDestroy unregisters the observer only if the login had registered
 * it.
 */
package com.quatetix.mysystem.imtest.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 最近联系人（聊天消息）列表：每个会话显示对方、最新消息摘要、时间和未读数，点击进入聊天。
 * 进入时先登录云信，登录失败时提示并显示空列表。
 */
public class ContactListActivity extends AppBaseActivity {

    @BindView(R.id.rv_recent_contacts)
    RecyclerView rvRecentContacts;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Owned by the activity and read by the adapter. It is refilled in place, so the adapter
     * always reads the current contents through the same reference.
     */
    private final List<RecentContact> recentContacts = new ArrayList<>();
    private RecentContactAdapter adapter;
    /**
     * Set only when login succeeds. It guards the reload in onResume and the unregister in
     * onDestroy, so neither runs before login.
     */
    private boolean isIMLogin = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle("消息");
        setContentView(R.layout.activity_contact_list);
        adapter = new RecentContactAdapter();
        rvRecentContacts.setLayoutManager(new LinearLayoutManager(this));
        rvRecentContacts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvRecentContacts.setAdapter(adapter);
        // Shows the empty hint before login, so a failed login leaves an empty list with the hint
        // visible.
        showEmpty();

        IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
            @Override
            public void onSuccess() {
                // When the activity is finishing, onDestroy may already have run while isIMLogin
                // was still false. Registering the observer then would leave nothing to remove it.
                if (isFinishing()) {
                    return;
                }
                isIMLogin = true;
                // true registers the observer; the same call with false in onDestroy removes it.
                NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
                loadRecentContacts();
            }

            @Override
            public void onFail(String msg) {
                showShortToast("聊天功能暂时无法使用，请联系客服！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从聊天界面返回时未读数已变
        if (isIMLogin) {
            loadRecentContacts();
        }
    }

    @Override
    protected void onDestroy() {
        if (isIMLogin) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        }
        super.onDestroy();
    }

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // The changed subset is ignored and the full list is queried again, so the order and
            // unread counts come straight from the service.
            loadRecentContacts();
        }
    };

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // Any code other than 200, a null result or a finishing activity leaves the
                // current list unchanged.
                if (isFinishing() || code != 200 || result == null) {
                    return;
                }
                recentContacts.clear();
                recentContacts.addAll(result);
                adapter.notifyDataSetChanged();
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        tvEmpty.setVisibility(recentContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Falls back to the account ID when there is no cached user info or the nickname is empty.
     */
    private static String getDisplayName(String account) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return account;
    }

    /**
     * Uses the UIKit customization's digest when one is set, otherwise the message's raw content.
     */
    private static String getDigest(RecentContact recent) {
        RecentCustomization customization = NimUIKit.getRecentCustomization();
        if (customization != null) {
            return customization.getDefaultDigest(recent);
        }
        return recent.getContent();
    }

    class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.ViewHolder> {

        /**
         * Month-day and hour:minute, so the year is never shown.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final RecentContact recent = recentContacts.get(position);
            String name = getDisplayName(recent.getContactId());
            // The avatar is the first character of the name in upper case, or ? when the name is
            // empty.
            holder.tvAvatar.setText(TextUtils.isEmpty(name) ? "?" : name.substring(0, 1).toUpperCase());
            holder.tvName.setText(name);
            holder.tvDigest.setText(getDigest(recent));
            holder.tvTime.setText(timeFormat.format(new Date(recent.getTime())));
            int unread = recent.getUnreadCount();
            // A count of zero or less hides the badge. Counts above 99 show 99+, so 120 shows 99+
            // and 7 shows 7.
            if (unread <= 0) {
                holder.tvUnread.setVisibility(View.GONE);
            } else {
                holder.tvUnread.setVisibility(View.VISIBLE);
                holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chat with the common P2P customization and with top buttons shown.
                    // No anchor is passed, so the chat lands on the newest message.
                    P2PMessageActivity.start(ContactListActivity.this, recent.getContactId(),
                            NimUIKit.getCommonP2PSessionCustomization(), null, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return recentContacts.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvAvatar;
            TextView tvName;
            TextView tvDigest;
            TextView tvTime;
            TextView tvUnread;

            ViewHolder(View itemView) {
                super(itemView);
                tvAvatar = itemView.findViewById(R.id.tv_avatar);
                tvName = itemView.findViewById(R.id.tv_name);
                tvDigest = itemView.findViewById(R.id.tv_digest);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvUnread = itemView.findViewById(R.id.tv_unread);
            }
        }
    }
}
