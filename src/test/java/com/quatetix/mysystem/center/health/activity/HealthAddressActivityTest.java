/*
 * Tests HealthAddressActivity, which the dashboard's address row opens. That row reads 设置 when the
 * agent has no address and 修改 when it has one. One test blanks every address field of the agent
 * record, picks a region with Shopper.pick and types a street, then reads the saved values back
 * from the record. The other changes the name and phone. The screen refuses this until the code
 * sent to the new phone is entered, and a wrong code leaves the record's mobile as it was. Both
 * tests alter the agent, so it is reset after each.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Set the agent's delivery details. */
@RunWith(RobolectricTestRunner.class)
public class HealthAddressActivityTest {

    /**
     * Called once for the class, so the backend exists before the first sign-in.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Both tests write to the agent record, and JUnit runs this after each of them, even after a
     * failure.
     */
    @After
    public void resetAgent() {
        HealthFlow.health().resetAgent("80000001");
    }

    @Test
    public void agentWithoutAddressSetsTheDeliveryAddressFromTheDashboard() {
        JSONObject agent = HealthFlow.health().agent("80000001");
        // All seven fields are emptied, region ids and names as well as the street, so the
        // dashboard offers 设置 and the screen starts with no region.
        for (String key : new String[]{"provinceId", "cityId", "areaId", "provinceName", "cityName", "areaName", "streetAddress"}) {
            agent.put(key, "");
        }
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.clickText(dashboard.getWindow().getDecorView(), "设置");
        HealthAddressActivity address = HealthFlow.follow(dashboard, HealthAddressActivity.class);
        // The consignee field already holds the agent's name before anything is typed, so the
        // screen fills it in itself.
        assertEquals("张三", ((TextView) address.findViewById(R.id.et_consignee)).getText().toString());

        HealthFlow.click(address.findViewById(R.id.tv_region));
        // Shopper.pick chooses the province at index 16 of the 地区选择 picker and the first city and
        // area in it. The next line checks the region text that results.
        Shopper.pick("地区选择", 16, 0, 0);
        assertEquals("湖北省 武汉市 江岸区", ((TextView) address.findViewById(R.id.tv_region)).getText().toString());
        ((TextView) address.findViewById(R.id.et_detailed_address)).setText("沿江大道4号");
        HealthFlow.clickText(address.getWindow().getDecorView(), "完成");
        // The save is not done right after the click, so the test waits up to 5000 ms for the
        // screen to finish before reading the toast and the record.
        AppRunner.waitFor(address::isFinishing, 5000);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The record object fetched before the screen opened now holds the saved street and area
        // name.
        assertEquals("沿江大道4号", agent.getString("streetAddress"));
        assertEquals("江岸区", agent.getString("areaName"));
    }

    @Test
    public void changingNameAndPhoneNeedsTheCodeSentToTheNewPhone() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.clickText(dashboard.getWindow().getDecorView(), "修改");
        HealthAddressActivity address = HealthFlow.follow(dashboard, HealthAddressActivity.class);
        // The prompt shows the phone already bound, masked in its middle digits.
        assertTrue(HealthFlow.texts(address).contains("系统提示：您的账号已绑定手机138****0001，继续操作将替换"));

        TextView name = address.findViewById(R.id.et_consignee);
        TextView phone = address.findViewById(R.id.et_phone_number);
        TextView code = address.findViewById(R.id.et_verification_code);
        // The checks come in order: an empty name is refused first. With a name and a new phone
        // but no code, the screen asks for the code.
        name.setText("");
        HealthFlow.click(address.findViewById(R.id.tv_save));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());

        name.setText("张三丰");
        phone.setText("13700000077");
        HealthFlow.click(address.findViewById(R.id.tv_save));
        assertEquals("请输入您收到的验证码", ShadowToast.getTextOfLatestToast());

        HealthFlow.click(address.findViewById(R.id.sstv_verification_code));
        AppRunner.waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Read only after the success toast, so the backend has a code on record for the new
        // phone.
        String sent = AppRunner.backend().state().lastSmsCode("13700000077");
        // This picks a code that cannot match the one sent: 000000, or 111111 when 000000 was the
        // code sent. The refusal must leave the record's mobile unchanged.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        HealthFlow.click(address.findViewById(R.id.tv_save));
        AppRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("13800000001", HealthFlow.health().agent("80000001").getString("memberMobile"));

        code.setText(sent);
        HealthFlow.click(address.findViewById(R.id.tv_save));
        // With the right code the save finishes the screen, and only then do the name and mobile
        // in the record change.
        AppRunner.waitFor(address::isFinishing, 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", HealthFlow.health().agent("80000001").getString("realName"));
        assertEquals("13700000077", HealthFlow.health().agent("80000001").getString("memberMobile"));
    }
}
