/*
 * Tests the customer-service chat opened from a product page with the app's IM client. The first
 * test checks that the chat addresses the seller's service account, that it offers the product as
 * a goods link, and that it shows sent and received text. It also checks that the session keeps
 * those three messages in order. The other tests cover the chat's shop button, and the toasts for
 * a seller with no service, for one's own shop and for a blank message. session() reads the stored
 * messages, and send() uses the input bar's own send button.
 */
package com.quatetix.mysystem.imtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.NimServer;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Member;

/** Chat with a seller's customer service from a product page (NIM stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class P2PMessageActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** Each test is a fresh start of the app: nobody is signed in to the IM stand-in yet. */
    @org.junit.Before
    public void signedOutOfIm() {
        NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
    }

    private static List<IMMessage> session(String account) {
        List<IMMessage> out = new ArrayList<>();
        // Asks for up to 100 peer-to-peer messages of the account from offset 0; results arrive
        // through the callback.
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A null result leaves the list empty instead of failing.
                        if (result != null) {
                            out.addAll(result);
                        }
                    }
                });
        // The list is returned only after settling, so results delivered by the callback are
        // already in it.
        AppRunner.settle(100);
        return out;
    }

    /** The send button of the input bar (a goods card in the list has a send button too). */
    private static void send(P2PMessageActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_message_input);
        input.setText(text);
        ((android.view.View) input.getParent()).findViewById(R.id.bt_send).performClick();
        AppRunner.settle(300);
    }

    @Test
    public void customerServiceChatOffersTheProductAndCarriesBothSides() {
        // Math.random()*8999 cast to int gives 0 to 8998, so the suffix runs from 1000 to 9998 and
        // the mobile has 11 digits, e.g. 13100001234.
        Member member = Shop.state().addMember("1310000" + (1000 + (int) (Math.random() * 8999)), "chat2024x");
        InfoActivity info = Shop.tapText(Shop.homeOf(member), "高山绿茶 250g", InfoActivity.class);
        P2PMessageActivity chat = Shop.tap(info, R.id.info_kf_tv, P2PMessageActivity.class);
        String service = backend.ShopRoutes.data(Shop.state()).serviceAccounts.getString("80000900");
        // The chat's account must be the one the backend maps to seller 80000900.
        assertEquals(service, chat.getIntent().getStringExtra("account"));
        // the product is offered first; its card's send button sends it as a goods link
        assertTrue(Shop.texts(chat).containsAll(java.util.Arrays.asList("高山绿茶 250g", "¥98.0")));
        // The product card is sent first, which makes it message 0 of the session.
        Shop.tapText(Shop.root(chat), "发送");

        send(chat, "请问这款茶什么时候发货？");
        // Delivers a reply from the service account, as if it came over the network.
        NimServer.get().deliverIncoming(service, "您好，今天下单明天发货。", null);
        AppRunner.settle(300);
        assertTrue(Shop.texts(chat).containsAll(java.util.Arrays.asList("请问这款茶什么时候发货？", "您好，今天下单明天发货。")));

        List<IMMessage> held = session(service);
        // Goods link, the member's question and the reply: three messages in that order.
        assertEquals(3, held.size());
        assertTrue(held.get(0).getAttachment() instanceof com.quatetix.mysystem.imtest.session.extension.GoodsLinkAttachment);
        assertEquals("请问这款茶什么时候发货？", held.get(1).getContent());
        assertEquals(MsgDirectionEnum.Out, held.get(1).getDirect());
        // The sender account is "wdxt" followed by the member's number.
        assertEquals("wdxt" + member.no, held.get(1).getFromAccount());
        assertEquals(MsgDirectionEnum.In, held.get(2).getDirect());
    }

    @Test
    public void theChatsShopButtonOpensTheSellersShop() {
        InfoActivity nuts = Shop.tapText(Shop.home(), "坚果礼包 1kg", InfoActivity.class);
        P2PMessageActivity chat = Shop.tap(nuts, R.id.info_kf_tv, P2PMessageActivity.class);
        android.view.ViewGroup buttons = chat.findViewById(R.id.ll_session_buttons);
        // The first session button is the shop button.
        AppRunner.tap(buttons.getChildAt(0));
        // Waits up to 5 s for the chat to start another screen.
        assertTrue(AppRunner.waitFor(() -> AppRunner.nextScreen(chat) != null, 5000));
        com.quatetix.mysystem.center.activity.SupplierActivity shop =
                AppRunner.follow(chat, com.quatetix.mysystem.center.activity.SupplierActivity.class);
        assertEquals("我的系统自营店", shop.getIntent().getStringExtra("supplierName"));
    }

    @Test
    public void chatNeedsTheSellersServiceNotOneselfAndAMessage() {
        // a shop whose customer service is closed
        com.alibaba.fastjson.JSONObject accounts = backend.ShopRoutes.data(Shop.state()).serviceAccounts;
        // The seller's service account is removed before the product screen loads, so that product
        // has no service.
        Object closed = accounts.remove("80000901");
        com.quatetix.mysystem.MainActivity main = Shop.home();
        // Opens the product screen directly by productID, not through the home screen.
        InfoActivity soap = AppRunner.open(InfoActivity.class,
                new android.content.Intent(main, InfoActivity.class).putExtra("productID", "5107"));
        Shop.settle();
        Shop.tap(soap, R.id.info_kf_tv);
        // The account is put back before the toast is checked, as the other tests need it.
        accounts.put("80000901", closed);
        assertEquals("该商家暂未开通客服功能", ShadowToast.getTextOfLatestToast());

        // the member's own shop
        InfoActivity mask = AppRunner.open(InfoActivity.class,
                new android.content.Intent(soap, InfoActivity.class).putExtra("productID", "5003"));
        Shop.settle();
        Shop.tap(mask, R.id.info_kf_tv);
        // Product 5003 belongs to the signed-in member's own shop, so the chat is refused.
        assertEquals("不能自己给自己发信息", ShadowToast.getTextOfLatestToast());

        // an empty message is not sent
        InfoActivity tea = AppRunner.open(InfoActivity.class,
                new android.content.Intent(soap, InfoActivity.class).putExtra("productID", "5001"));
        Shop.settle();
        P2PMessageActivity chat = Shop.tap(tea, R.id.info_kf_tv, P2PMessageActivity.class);
        // Counts the stored messages before the blank send, to prove afterwards that nothing was
        // added.
        int before = session(chat.getIntent().getStringExtra("account")).size();
        send(chat, "  ");
        // Text of spaces only counts as empty and is refused with a toast.
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, session(chat.getIntent().getStringExtra("account")).size());
    }
}
