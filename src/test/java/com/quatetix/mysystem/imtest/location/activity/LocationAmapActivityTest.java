/*
 * Sends a location from a customer-service chat and opens it on the map. A new member opens the
 * chat from a product page and picks 位置 from the more panel. Sending from the picker finishes it
 * and posts a "[位置] " message carrying the configured address. The test then checks that the
 * session's last message is a location message, and that tapping it opens the navigation screen
 * with the same latitude, longitude and address.
 */
package com.quatetix.mysystem.imtest.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Member;

/** Share a location in a chat and view a location message on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LocationAmapActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Before
    public void signedOutOfIm() {
        // Signs out of the IM client before each test, so each chat starts signed out.
        NIMClient.getService(AuthService.class).logout();
    }

    @Test
    public void locationPickedInTheChatIsSentAndOpensOnTheMap() {
        // The suffix runs from 1000 to 9998, so the mobile has 11 digits and differs between runs
        // in most cases.
        Member member = Shop.state().addMember("1300000" + (1000 + (int) (Math.random() * 8999)), "where2024");
        InfoActivity info = Shop.tapText(Shop.homeOf(member), "高山绿茶 250g", InfoActivity.class);
        P2PMessageActivity chat = Shop.tap(info, R.id.info_kf_tv, P2PMessageActivity.class);
        String service = chat.getIntent().getStringExtra("account");

        // bt_more opens the panel that holds the 位置 entry.
        Shop.tap(chat, R.id.bt_more);
        LocationAmapActivity picker = Shop.tapText(chat, "位置", LocationAmapActivity.class);
        assertTrue(Shop.texts(picker).contains("地图位置"));
        Shop.tapText(Shop.root(picker), "发送");
        // Sending from the picker closes it.
        assertTrue(picker.isFinishing());
        AppRunner.settle(300);

        // The address comes from the location settings, so the test holds no fixed address.
        String address = com.baidu.location.LocationSetting.address();
        assertTrue(Shop.texts(chat).contains("[位置] " + address));
        List<IMMessage> held = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(service, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        held.addAll(result);
                    }
                });
        AppRunner.settle(100);
        // Takes the last entry of the returned list as the message just sent.
        IMMessage sent = held.get(held.size() - 1);
        assertEquals(MsgTypeEnum.location, sent.getMsgType());
        assertEquals(address, ((LocationAttachment) sent.getAttachment()).getAddress());

        // Tapping the location message opens the navigation map screen.
        NavigationAmapActivity map = Shop.tapText(chat, "[位置] " + address, NavigationAmapActivity.class);
        Intent shown = map.getIntent();
        // Coordinates travel as doubles, so they are compared within 1e-6.
        assertEquals(com.baidu.location.LocationSetting.latitude(), shown.getDoubleExtra(LocationExtras.LATITUDE, 0), 1e-6);
        assertEquals(com.baidu.location.LocationSetting.longitude(), shown.getDoubleExtra(LocationExtras.LONGITUDE, 0), 1e-6);
        assertEquals(address, shown.getStringExtra(LocationExtras.ADDRESS));
        assertTrue(Shop.texts(map).contains("地图定位"));
    }
}
