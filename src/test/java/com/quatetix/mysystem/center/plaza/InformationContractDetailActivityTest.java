package com.quatetix.mysystem.center.plaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 90: take a task from the contract plaza (tab 2). */
@RunWith(RobolectricTestRunner.class)
public class InformationContractDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static InformationContractDetailActivity openFromPlaza(String account, String password) {
        MainActivity main = StoreRunner.tab(account, password, 2);
        StoreRunner.row(main, "社区推广服务").performClick();
        InformationContractDetailActivity detail = StoreRunner.follow(main, InformationContractDetailActivity.class);
        assertTrue(StoreRunner.shows(detail, "社区推广服务"));
        return detail;
    }

    private static JSONObject taskOf(String no) {
        for (Object o : StoreRunner.data().list("tasks")) {
            JSONObject t = (JSONObject) o;
            if ("9001".equals(t.getString("deal")) && no.equals(t.getString("consumerId"))) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void taskIsTakenFromThePlaza() {
        try {
            InformationContractDetailActivity detail = openFromPlaza("demo", "abc12345");
            StoreRunner.click(detail, com.quatetix.mysystem.R.id.tv_get_task);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(StoreRunner.toast("领取成功"));
            assertTrue(detail.isFinishing());
            assertEquals("0", taskOf("80000001").getString("status"));
        } finally {
            StoreRunner.data().list("tasks").remove(taskOf("80000001"));
        }
    }

    @Test
    public void aTaskIsTakenOnlyOnce() {
        JSONObject taken = com.alibaba.fastjson.JSON.parseObject("{\"id\":\"8299\",\"deal\":\"9001\",\"consumerId\":\"80000002\",\"status\":\"0\"}");
        StoreRunner.data().list("tasks").add(taken);
        try {
            InformationContractDetailActivity detail = openFromPlaza("80000002", "pass2024");
            StoreRunner.click(detail, com.quatetix.mysystem.R.id.tv_get_task);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(StoreRunner.toast("您已领取过该任务"));
            assertTrue(!detail.isFinishing());
        } finally {
            StoreRunner.data().list("tasks").remove(taken);
        }
    }

    @Test
    public void ordinaryContractsListAndEndedOnesDoNotOpen() {
        MainActivity main = StoreRunner.tab("demo", "abc12345", 2);
        StoreRunner.click(main, com.quatetix.mysystem.R.id.tv_plaza_ordinary);
        InformationContracActivity ordinary = StoreRunner.follow(main, InformationContracActivity.class);
        assertTrue(StoreRunner.shows(ordinary, "社区推广服务"));
        assertTrue(StoreRunner.rowWith(ordinary.getWindow().getDecorView(), "面膜试用推广") == null);

        StoreRunner.find(ordinary.getWindow().getDecorView(), "已结束").performClick();
        HasOverContractActivity ended = StoreRunner.follow(ordinary, HasOverContractActivity.class);
        StoreRunner.row(ended, "春节地推活动").performClick();
        assertTrue(StoreRunner.toast("该合约任务已截止"));
    }
}
