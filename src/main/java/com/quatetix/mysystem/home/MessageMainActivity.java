package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MessageTypeAapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MessageCountBean;
import com.quatetix.mysystem.bean.MessageTypeBean;
import com.quatetix.mysystem.imtest.activity.ContactListActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageMainActivity extends AppBaseActivity {

    @BindView(R.id.rv_message_type)
    RecyclerView rvMessageType;
    List<MessageTypeBean> messageTypeList;
    MessageTypeAapter messageTypeAdapter;
    private MessageTypeBean bean1;
    private MessageTypeBean bean2;
    private MessageTypeBean bean3;
    private MessageTypeBean bean4;
    private MessageTypeBean bean5;
    private MessageTypeBean bean6;
    List<MessageCountBean> msgCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息");
        //显示返回箭头
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_message_main);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerSystemMessageObservers(false);
    }

    public void registerSystemMessageObservers(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, register);
    }

    private Observer<Integer> sysMsgUnreadCountChangedObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            bean6.setCount(unreadNum);
            messageTypeAdapter.notifyDataSetChanged();
        }
    };

    private void initData() {

        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        bean6.setCount(unreadNum);
        messageTypeAdapter.notifyDataSetChanged();
        OkGo.get(API.GetMsgNum + "/" + memberId)
                .tag("first")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Log.e("msgcount", s);
                            Type type = new TypeToken<HttpResultBean<List<MessageCountBean>>>() {
                            }.getType();
                            HttpResultBean<List<MessageCountBean>> bean = new Gson().fromJson(s, type);
                            if (bean.getSuccess()) {
                                msgCount = bean.getObj();
                                initMsgCount();
                            } else {
                                //请求中的提示不显示toast
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initMsgCount() {
        if (msgCount != null) {
            for (int i = 0; i < msgCount.size(); i++) {
                switch (msgCount.get(i).getType()) {
                    case 1:
                        bean1.setCount(msgCount.get(i).getNum());
                        break;
                    case 2:
                        bean2.setCount(msgCount.get(i).getNum());
                        break;
                    case 3:
                        bean3.setCount(msgCount.get(i).getNum());
                        break;
                    case 4:
                        bean4.setCount(msgCount.get(i).getNum());
                        break;
                    case 5:
                        bean5.setCount(msgCount.get(i).getNum());
                        break;
                }
            }
            messageTypeAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {

        messageTypeList = new ArrayList<>();
        bean1 = new MessageTypeBean();
        bean1.setType(1);
        messageTypeList.add(bean1);
        bean2 = new MessageTypeBean();
        bean2.setType(2);
        messageTypeList.add(bean2);
        bean3 = new MessageTypeBean();
        bean3.setType(3);
        messageTypeList.add(bean3);
        bean4 = new MessageTypeBean();
        bean4.setType(4);
        messageTypeList.add(bean4);
        bean5 = new MessageTypeBean();
        bean5.setType(5);
        messageTypeList.add(bean5);
        bean6 = new MessageTypeBean();
        bean6.setType(6);
        messageTypeList.add(bean6);
        //初始化适配器
        messageTypeAdapter = new MessageTypeAapter();
        rvMessageType.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.TRANSPARENT)
                .setDividerWith(DpPxUtil.dp2px(this, 1)));
        rvMessageType.setAdapter(messageTypeAdapter);
        rvMessageType.setLayoutManager(new LinearLayoutManager(this));
        messageTypeAdapter.setDataList(messageTypeList);
        messageTypeAdapter.setOnItemClickListener(new MessageTypeAapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position, MessageTypeBean data) {
                Intent intent = new Intent(MessageMainActivity.this, MessageListActivity.class);
                switch (data.getType()) {
                    case 1:
                        intent.putExtra("messageType", 1);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("messageType", 2);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("messageType", 3);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("messageType", 4);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("messageType", 5);
                        startActivity(intent);
                        break;
                    case 6:
                        //登陆IM
                        IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
                            @Override
                            public void onSuccess() {
                                //监听系统消息的未读情况
                                registerSystemMessageObservers(true);
                                Intent intent = new Intent(MessageMainActivity.this, ContactListActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(String msg) {
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
