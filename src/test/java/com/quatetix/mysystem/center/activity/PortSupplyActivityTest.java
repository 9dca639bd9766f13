/*
 * Robolectric test that goes from the Me tab through 人集群端口 to the supply ports screen. It checks
 * that the port the demo account built is listed and that searching with an empty box only shows a
 * toast.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertTrue;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The supply ports I built (Me tab → 人集群端口 → 我建设的供应端). */
@RunWith(RobolectricTestRunner.class)
public class PortSupplyActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void builtPortsAreListedAndSearchNeedsText() {
        // Tab index 3 is the Me tab.
        MainActivity main = StoreRunner.tab("demo", "abc12345", 3);
        StoreRunner.meMenu(main, "人集群端口");
        NewPersonClusterActivity cluster = StoreRunner.follow(main, NewPersonClusterActivity.class);
        StoreRunner.click(cluster, R.id.rl_supply);
        PortSupplyActivity ports = StoreRunner.follow(cluster, PortSupplyActivity.class);

        // 个人小店 is a port the demo account has in the backend data.
        assertTrue(StoreRunner.shows(ports, "个人小店"));
        // The search box is empty, so the search is refused with a toast.
        StoreRunner.click(ports, R.id.iv_search);
        assertTrue(StoreRunner.toast("请输入内容后再试"));
    }
}
