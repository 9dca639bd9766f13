/*
 * Tests the favourites list reached from the Me tab. openFavourites seeds two favourite records
 * for a fresh member straight into the backend's favourites collection, opens the list and waits
 * until both rows render. Each test then works from that screen. The tests cover deleting a
 * selected row in edit mode, refusing a delete with nothing selected, leaving edit mode, and
 * removing then restoring a favourite from the product page. Results are checked in the rendered
 * rows and also in the backend records, keyed by the member id the app holds in its preferences.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.MeStore;
import backend.Member;

/** Manage my favourites (Me tab → 我的收藏 → CollectActivity, edit and delete). */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static CollectActivity openFavourites() {
        Member m = MeTab.newMember("收藏");
        // Product 5004 is created a day after 5002. The assertions below show the list as newest
        // first, so row 0 is 5004 and row 1 is 5002.
        MeTab.add(backend.CartStore.of(MeTab.state()).favorites, "memberId", m.id, "productId", "5002", "createTime", "2024-03-01 10:00:00");
        MeTab.add(backend.CartStore.of(MeTab.state()).favorites, "memberId", m.id, "productId", "5004", "createTime", "2024-03-02 10:00:00");
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "我的收藏");
        CollectActivity collect = MeTab.follow(main, CollectActivity.class);
        MeTab.until(() -> MeTab.rows(collect.findViewById(R.id.coll_cyclerview)).size() == 2, "the favourites");
        return collect;
    }

    @Test
    public void removeAFavouriteInEditMode() {
        CollectActivity collect = openFavourites();
        List<String> rows = MeTab.rows(collect.findViewById(R.id.coll_cyclerview));
        // Row 0 is 5004's product and row 1 is 5002's. That is why deleting row 0 below leaves
        // only product 5002 in the backend.
        assertTrue(rows.toString(), rows.get(0).startsWith("蛋白粉 900g ¥：298.0") && rows.get(1).startsWith("坚果礼包 1kg"));
        // openFavourites does not return the member, so the id used for backend lookups is read
        // from the app's preferences.
        String memberId = com.quatetix.mysystem.utils.AppPreference.getAppPreference().getString("memberId", "");

        MeTab.click(collect.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_remove_package).getVisibility());
        ViewGroup list = collect.findViewById(R.id.coll_cyclerview);
        // The row is selected through its own select icon. Without a selection the delete is
        // refused, as the next test shows.
        MeTab.click(list.getChildAt(0).findViewById(R.id.collect_isSelect_iv));
        MeTab.click(collect.findViewById(R.id.tv_remove_package));

        MeTab.until(() -> MeTab.rows(collect.findViewById(R.id.coll_cyclerview)).size() == 1, "the list to reload");
        assertTrue(MeTab.rows(collect.findViewById(R.id.coll_cyclerview)).get(0).startsWith("坚果礼包 1kg"));
        // Exactly one record is left for the member, and the next line checks that it is the older
        // favourite.
        assertEquals(1, MeStore.where(backend.CartStore.of(MeTab.state()).favorites, "memberId", memberId).size());
        assertEquals("5002", MeStore.first(backend.CartStore.of(MeTab.state()).favorites, "memberId", memberId).getString("productId"));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        CollectActivity collect = openFavourites();
        String memberId = com.quatetix.mysystem.utils.AppPreference.getAppPreference().getString("memberId", "");
        MeTab.click(collect.findViewById(R.id.tv_edit));
        MeTab.click(collect.findViewById(R.id.tv_remove_package));
        assertTrue(MeTab.toast("未选择任何商品！"));
        // The refused delete leaves both backend records in place.
        assertEquals(2, MeStore.where(backend.CartStore.of(MeTab.state()).favorites, "memberId", memberId).size());

        // A second tap on edit leaves edit mode: the delete bar hides and the button reads 编辑
        // again.
        MeTab.click(collect.findViewById(R.id.tv_edit));
        assertEquals(View.GONE, collect.findViewById(R.id.ll_remove_package).getVisibility());
        assertEquals("编辑", ((android.widget.TextView) collect.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void theProductPageTakesAFavouriteOffAndPutsItBack() {
        CollectActivity collect = openFavourites();
        String memberId = com.quatetix.mysystem.utils.AppPreference.getAppPreference().getString("memberId", "");
        ViewGroup list = collect.findViewById(R.id.coll_cyclerview);
        MeTab.drain(collect);
        MeTab.click(list.getChildAt(0));
        com.quatetix.mysystem.center.InfoActivity product = MeTab.follow(collect, com.quatetix.mysystem.center.InfoActivity.class);
        // The pause gives the product page time to load before its favourite icon is tapped.
        AppRunner.settle(1500);

        // The icon toggles the favourite. The first tap removes 5004, the product of row 0,
        // leaving 5002; the second tap adds 5004 back, bringing the count back to two.
        MeTab.click(product.findViewById(R.id.is_save));
        MeTab.until(() -> MeStore.where(backend.CartStore.of(MeTab.state()).favorites, "memberId", memberId).size() == 1, "the favourite to go");
        assertEquals("5002", MeStore.first(backend.CartStore.of(MeTab.state()).favorites, "memberId", memberId).getString("productId"));
        MeTab.click(product.findViewById(R.id.is_save));
        MeTab.until(() -> MeStore.where(backend.CartStore.of(MeTab.state()).favorites, "memberId", memberId).size() == 2, "the favourite to come back");
        assertTrue(backend.CartStore.of(MeTab.state()).favoriteProductIds(memberId).contains("5004"));
    }
}
