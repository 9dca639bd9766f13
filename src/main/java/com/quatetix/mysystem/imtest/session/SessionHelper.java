/*
 * Configures the NetEase IM UIKit chat screens at startup. init() registers, in order, the custom
 * attachment parser, the view holders for custom message types, the session click listener, the
 * forward and revoke filters and the revoke observer. It then installs a one-to-one session
 * customization and a recent-contacts customization, each built once and cached in a static field.
 * The one-to-one customization runs a local anti-spam check before each send. It also adds a
 * top-right button that makes two chained HTTP requests to find the peer's shop and open it.
 */
package com.quatetix.mysystem.imtest.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.AuroraNoBean;
import com.quatetix.mysystem.bean.ShopInfoBean;
import com.quatetix.mysystem.center.activity.SupplierActivity;
import com.quatetix.mysystem.imtest.DemoCache;
import com.quatetix.mysystem.imtest.session.action.TipAction;
import com.quatetix.mysystem.imtest.session.extension.CustomAttachParser;
import com.quatetix.mysystem.imtest.session.extension.GoodsLinkAttachment;
import com.quatetix.mysystem.imtest.session.extension.GuessAttachment;
import com.quatetix.mysystem.imtest.session.extension.OrderInfoAttachment;
import com.quatetix.mysystem.imtest.session.extension.PreGoodsLinkAttachment;
import com.quatetix.mysystem.imtest.session.extension.RTSAttachment;
import com.quatetix.mysystem.imtest.session.extension.RedPacketAttachment;
import com.quatetix.mysystem.imtest.session.extension.StickerAttachment;
import com.quatetix.mysystem.imtest.session.viewholder.MsgViewHolderGoodsLink;
import com.quatetix.mysystem.imtest.session.viewholder.MsgViewHolderGuess;
import com.quatetix.mysystem.imtest.session.viewholder.MsgViewHolderOrderInfo;
import com.quatetix.mysystem.imtest.session.viewholder.MsgViewHolderPreGoodsLink;
import com.quatetix.mysystem.imtest.session.viewholder.MsgViewHolderSticker;
import com.quatetix.mysystem.imtest.session.viewholder.MsgViewHolderTip;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SessionHelper {

    /**
     * Compile-time switch read by isAllowSendMessage: when true, every outgoing message goes
     * through checkLocalAntiSpam; when false, every message is allowed as it is.
     */
    public static final boolean USE_LOCAL_ANTISPAM = true;  // 是否使用本地反垃圾功能

    // 会话窗口的定制初始化。
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

        // 设置会话中点击事件响应处理
        setSessionListener();

        // 注册消息转发过滤器
        registerMsgForwardFilter();

        // 注册消息撤回过滤器
        registerMsgRevokeFilter();

        // 撤回消息通知观察者
        registerMsgRevokeObserver();

        // 设置会话中定制项
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        NimUIKit.setRecentCustomization(getRecentCustomization());
    }

    /**
     * 设置最近联系人列表定制项
     */
    private static RecentCustomization recentCustomization;

    /**
     * Built lazily on the first call and kept in recentCustomization, so later calls return the
     * same instance. The check-then-assign has no locking, so it relies on being called from one
     * thread, as init() does.
     */
    private static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    // Only custom messages get a fixed digest here: goods-link and pre-goods-link
                    // attachments both show the goods text, and order-info attachments show the
                    // order text. The case has no break, so any other custom attachment drops out
                    // of the switch to the default digest below.
                    switch (recent.getMsgType()) {
                        case custom:
                            MsgAttachment attachment = recent.getAttachment();
                            if (attachment instanceof GoodsLinkAttachment
                                    || attachment instanceof PreGoodsLinkAttachment) {
                                return "商品信息";
                            } else if (attachment instanceof OrderInfoAttachment) {
                                return "确认订单信息";
                            }
                    }

                    // Reached by every non-custom message type and by custom attachments other
                    // than the three matched above.
                    return super.getDefaultDigest(recent);
                }
            };
        }
        return recentCustomization;
    }

    /**
     * 注册各种自定义消息类型的显示界面
     */
    private static void registerViewHolders() {
        // Each call maps an attachment class to the view holder class UIKit uses to draw it. Only
        // these five attachment classes, plus tip messages, get a holder here.
        NimUIKit.registerMsgItemViewHolder(GuessAttachment.class, MsgViewHolderGuess.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        NimUIKit.registerMsgItemViewHolder(GoodsLinkAttachment.class, MsgViewHolderGoodsLink.class);
        NimUIKit.registerMsgItemViewHolder(PreGoodsLinkAttachment.class, MsgViewHolderPreGoodsLink.class);
        NimUIKit.registerMsgItemViewHolder(OrderInfoAttachment.class, MsgViewHolderOrderInfo.class);
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
    }

    /**
     * 注册消息撤回通知观察者，用于接收某个会话的撤回通知事件
     * 监听处理消息撤回以后的操作
     */
    private static void registerMsgRevokeObserver(){
        // The true argument registers the observer; passing false to the same method would
        // unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    /**
     * 注册消息转发过滤器
     */
    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Answers true for every message, whatever its type or content.
                return true;
            }
        });
    }

    /**
     * 注册消息撤回过滤器
     */
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // 过滤实时会话和红包消息
                if (message.getAttachment() != null &&
                        (message.getAttachment() instanceof RTSAttachment ||
                        message.getAttachment() instanceof RedPacketAttachment)) {
                    return true;
                }

                // 返回true表示不支持撤回
                if (DemoCache.getAccount().equals(message.getSessionId())) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置会话界面点击事件的响应处理，不需要可以不设置
     */
    private static void setSessionListener() {
        // All three handlers have empty bodies, so avatar clicks, avatar long-clicks and ack
        // clicks trigger nothing from this listener.
        SessionEventListener listener = new SessionEventListener() {

            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 一般用于打开用户资料页面
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                // 一般用于群组@功能，或者弹出菜单，打开临时会话等
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
                // 群已读
            }
        };

        NimUIKit.setSessionListener(listener);
    }

    // 联系人自定义消息扩展
    private static SessionCustomization p2pCustomization;

    /**
     * Built lazily and cached in p2pCustomization like the recent customization. The first call
     * also fills in the action list, sticker support and the options button before the instance is
     * returned, so later callers get it fully set up.
     */
    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only delegates to the base class; no request code is handled here.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // 发送前进行本地反垃圾检测
                    if (USE_LOCAL_ANTISPAM) {
                        // The result decides whether the message may be sent. The check may also
                        // rewrite the message's content or mark it for cloud review before it goes
                        // out.
                        return checkLocalAntiSpam(message);
                    }
                    return true;
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    // Builds the custom attachment UIKit sends when a sticker is picked, from the
                    // sticker's category and item names.
                    return new StickerAttachment(category, item);
                }
            };

            // TipAction is the only extra action added to the input panel.
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new TipAction());
            p2pCustomization.actions = actions;
            p2pCustomization.withSticker = true;
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            // 右上角按钮：查询对方店铺并打开店铺页面
            SessionCustomization.OptionsButton button = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    // The signature is computed over a map holding only accid and is added
                    // afterwards, so "sign" never signs itself. The server receives both accid and
                    // sign.
                    Map<String, String> map = new HashMap<>();
                    map.put("accid", sessionId);
                    String sign = MyUtils.encrypt32(MyUtils.sortValueByKeyIM(map));
                    map.put("sign", sign);
                    // First request: look up the account code for the chat partner's IM account id
                    // (sessionId). Only onSuccess is overridden, so a failed request shows nothing
                    // to the user.
                    OkGo.post("http://im.service-host.example/IMFront//yunxin/queryAuroraCodeByAccId.do")
                            .params(map)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String response, Call call, Response response1) {
                                    try {
                                        LogUtil.d("im", response);
                                        AuroraNoBean auroraNoBean = new Gson().fromJson(response, AuroraNoBean.class);
                                        if (auroraNoBean != null) {
                                            // Continues only when the code equals this exact
                                            // string. Any other code, or a null bean, ends the
                                            // click silently with no toast.
                                            if (auroraNoBean.getCode().equals("000000")) {
                                                Map<String, String> map = new HashMap<>();
                                                // Second request: the account code from the first
                                                // reply becomes the accountNo parameter of the shop
                                                // lookup. getData() must be non-null here, or the
                                                // outer catch shows the parse-failure toast.
                                                map.put("accountNo", auroraNoBean.getData().getAuroraCode());
                                                OkGo.get("http://app.service-host.example/front/product/getShopByAccountNo")
                                                        .params(map)
                                                        .execute(new JsonCallback() {
                                                            @Override
                                                            public void onSuccess(String response, Call call, Response response1) {
                                                                // Any exception here, including a parse failure or a
                                                                // null getObj(), prints the stack trace and shows
                                                                // the user a toast.
                                                                try {
                                                                    ShopInfoBean shopInfoBean = new Gson().fromJson(response, ShopInfoBean.class);
                                                                    // When isSuccess() is false, nothing is shown to the
                                                                    // user.
                                                                    if (shopInfoBean.isSuccess()) {
                                                                        // An empty or null shop name means the user has no
                                                                        // shop, so a toast appears. Otherwise
                                                                        // SupplierActivity is opened with the shop's id,
                                                                        // name and product count as extras.
                                                                        if (TextUtils.isEmpty(shopInfoBean.getObj().getName())) {
                                                                            ToastHelper.showToast(context, "该用户暂未开通店铺");
                                                                        } else {
                                                                            Intent intentSupplier = new Intent(context, SupplierActivity.class);
                                                                            intentSupplier.putExtra("businessId", shopInfoBean.getObj().getId());
                                                                            intentSupplier.putExtra("supplierName", shopInfoBean.getObj().getName());
                                                                            intentSupplier.putExtra("supplierNumber", shopInfoBean.getObj().getProductNum());
                                                                            context.startActivity(intentSupplier);
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    ToastHelper.showToast(context, "数据解析失败");
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Call call, Response response, Exception e) {
                                                                // Only delegates to JsonCallback; no toast is shown
                                                                // for a failed shop lookup.
                                                                super.onError(call, response, e);
                                                            }
                                                        });
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Catches failures from parsing the first reply, including
                                        // a null getCode() or getData(), and from building the
                                        // second request. Failures inside the second reply are
                                        // caught by its own handler.
                                        e.printStackTrace();
                                        ToastHelper.showToast(context, "数据解析失败");
                                    }
                                }
                            });
                }
            };
            // The button's only icon; the same button instance is shared by every one-to-one
            // session that uses this customization.
            button.iconId = R.drawable.ico_jdwf;
            buttons.add(button);
            p2pCustomization.buttons = buttons;
        }
        return p2pCustomization;
    }


    /**
     * Maps the SDK's local anti-spam verdict to allow or deny. For example, operator 2 returns
     * false and the send is refused. Operators 1 and 3 still allow the send but change the message
     * first.
     */
    private static boolean checkLocalAntiSpam(final IMMessage message) {
        boolean localCheckSpam = true;
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
        // A null result counts as operator 0, so the message passes unchanged.
        int operator = result == null ? 0 : result.getOperator();
        switch (operator) {
            case 1:     // 发送替换后的内容
                // Replaces the content on the same message object, so the substituted text is what
                // gets sent.
                message.setContent(result.getContent());
                localCheckSpam = true;
                break;
            case 2:     // 直接丢弃
                localCheckSpam = false;
                break;
            case 3:     // 属于部分敏感词拦截，同步到反垃圾云端做审核
                // Still allowed locally; the flag only marks the message for the cloud-side
                // anti-spam check.
                message.setClientAntiSpam(true);
                localCheckSpam = true;
                break;
            case 0:     // 通过
            default:
                break;
        }
        // Stays true for every operator except 2.
        return localCheckSpam;
    }
}
