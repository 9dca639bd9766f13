/*
 * Tests the wallet's transfer contacts, which live on the wallet service. Adding, rejecting and
 * deleting are checked both on screen and in the store. A contact picked from the list must fill
 * the transfer screen's address. The contact list is held through its ActivityController, so a
 * pause and resume can reload the list after changes.
 */
package com.quatetix.mysystem.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.wallet.view.EquityUnitsTransferActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.Member;
import backend.WalletStore;

/** The wallet's transfer contacts, kept on the wallet service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class LinkmanActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Walks from the wallet main screen through the "more" screen to the contact list, and keeps
     * that list as a controller for later pause and resume.
     */
    private static ActivityController<LinkmanActivity> openContacts(WalletMainActivity main) {
        WalletSteps.tap(main, R.id.tv_see_more);
        WalletMoreActivity more = WalletSteps.follow(main, WalletMoreActivity.class);
        WalletSteps.tap(more, R.id.ll_link_man_manage);
        return WalletSteps.followKept(more, LinkmanActivity.class);
    }

    /**
     * Fills the name and address and taps the action-bar save icon; the 500 ms settle lets the
     * save request and its toast finish.
     */
    private static void add(NewLinkmanActivity add, String name, String address) {
        WalletSteps.type(add.getWindow().getDecorView(), R.id.et_name, name);
        WalletSteps.type(add.getWindow().getDecorView(), R.id.et_address, address);
        WalletSteps.tap(add, R.id.action_bar_right_title_iv);
        AppRunner.settle(500);
    }

    @Test
    public void addAContactThenDeleteIt() {
        // Two wallets are created: the account's own and a friend's, whose address becomes the
        // contact.
        WalletStore.Wallet wallet = WalletSteps.newWallet("联系人账户", "old12345", 0, 0, 0);
        WalletStore.Wallet friend = WalletSteps.newWallet("朋友", "fri12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        ActivityController<LinkmanActivity> contacts = openContacts(WalletSteps.importWallet(member, wallet, "new12345"));
        LinkmanActivity linkman = contacts.get();
        RecyclerView list = linkman.findViewById(R.id.rv_recylerView);
        // A new member has no contacts yet, so the list starts empty.
        assertEquals(0, list.getChildCount());

        WalletSteps.tap(linkman, R.id.action_bar_right_title_iv);
        NewLinkmanActivity adding = WalletSteps.follow(linkman, NewLinkmanActivity.class);
        add(adding, "老朋友", friend.address);
        assertEquals("添加成功", WalletSteps.toast());
        // A successful add finishes the add screen.
        assertTrue(adding.isFinishing());
        // The store keys contacts by the account id derived from member.no and must hold exactly
        // one contact with the friend's address.
        List<JSONObject> kept = WalletSteps.store().contactsOf(WalletStore.accountId(member.no));
        assertEquals(1, kept.size());
        assertEquals(friend.address, kept.get(0).getString("contractAddress"));

        // The list shows the new contact only after the pause and resume reload it.
        contacts.pause().resume();
        AppRunner.settle(500);
        // row finds the list row showing this name; it returns null when no row does, as the later
        // assertNull relies on.
        View row = WalletSteps.row(list, "老朋友");
        assertTrue(AppRunner.texts(row).contains(friend.address));

        WalletSteps.tap(row.findViewById(R.id.tv_linkman_delete));
        AppRunner.settle(500);
        assertEquals("删除成功", WalletSteps.toast());
        assertNull(WalletSteps.row(list, "老朋友"));
        // Deleting removes the contact from the store as well as from the list.
        assertTrue(WalletSteps.store().contactsOf(WalletStore.accountId(member.no)).isEmpty());
    }

    @Test
    public void aContactNeedsANameAndAWalletAddressOnceAndFillsTheTransfer() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("联系人账户", "old12345", 5, 0, 0);
        WalletStore.Wallet friend = WalletSteps.newWallet("朋友", "fri12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");
        WalletSteps.tap(main, R.id.tv_transfer);
        EquityUnitsTransferActivity transfer = WalletSteps.follow(main, EquityUnitsTransferActivity.class);
        WalletSteps.tap(transfer, R.id.ll_select_person);
        // Peeks at the result request before followKept consumes it, because receiveResult needs
        // it later.
        Intent picking = shadowOf(transfer).peekNextStartedActivityForResult().intent;
        ActivityController<LinkmanActivity> contacts = WalletSteps.followKept(transfer, LinkmanActivity.class);
        LinkmanActivity linkman = contacts.get();

        WalletSteps.tap(linkman, R.id.action_bar_right_title_iv);
        NewLinkmanActivity adding = WalletSteps.follow(linkman, NewLinkmanActivity.class);
        // An empty name is refused first even with a valid address; the add screen stays open, so
        // the same screen is reused for the next tries.
        add(adding, "", friend.address);
        assertEquals("请输入联系人名称", WalletSteps.toast());
        // A too-short address is refused with its own message.
        add(adding, "朋友", "0x1234");
        assertEquals("请输入正确的钱包地址", WalletSteps.toast());
        add(adding, "朋友", friend.address);
        assertEquals("添加成功", WalletSteps.toast());
        WalletSteps.tap(linkman, R.id.action_bar_right_title_iv);
        NewLinkmanActivity again = WalletSteps.follow(linkman, NewLinkmanActivity.class);
        // The same address under another name is refused, and the store still holds one contact.
        add(again, "又是朋友", friend.address);
        assertEquals("该地址已在联系人中", WalletSteps.toast());
        assertEquals(1, WalletSteps.store().contactsOf(WalletStore.accountId(member.no)).size());

        contacts.pause().resume();
        AppRunner.settle(500);
        // When opened from the transfer screen, tapping a contact row finishes the list with
        // RESULT_OK.
        WalletSteps.tap(WalletSteps.row(linkman.findViewById(R.id.rv_recylerView), "朋友"));
        assertTrue(linkman.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(linkman).getResultCode());
        // Robolectric does not deliver results by itself, so the original request, result code and
        // data are handed to the transfer screen here.
        shadowOf(transfer).receiveResult(picking, shadowOf(linkman).getResultCode(), shadowOf(linkman).getResultIntent());
        // The picked contact's address fills the transfer screen's address field.
        assertEquals(friend.address, ((android.widget.EditText) transfer.findViewById(R.id.et_address)).getText().toString());
    }
}
