/*
 * Walks an agent through the agreement and handwritten-signature screens against the backend. It
 * checks the upload, the field checks and the read-only view of a signed agreement.
 * agreementOfUnsignedAgent marks the agent unsigned in the backend before opening the dashboard,
 * which makes the dashboard raise the signing prompt. The @After method restores the agent and
 * drops any stored signature, so each test starts from the seeded record. draw feeds the pad one
 * touch gesture, and that is what turns the upload button on.
 */
package com.quatetix.mysystem.center.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign the agent agreement by hand. */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void resetAgent() {
        // Without this reset, a test that leaves signStatus at "00" would make the next dashboard
        // open with the signing prompt.
        HealthFlow.health().resetAgent("80000001");
        HealthFlow.health().signatures.remove("80000001");
    }

    /** A stroke across the pad, as a finger draws it. */
    static void draw(View pad) {
        // All four events share one down time, so the pad sees a single gesture: a press at
        // (20,40), moves to (80,90) and (160,60), and a release at (200,100), 20 ms apart.
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 80, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 160, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 200, 100, 0));
    }

    /** From the dashboard of an agent who has not signed, through the prompt, to the agreement. */
    static SignatureActivity agreementOfUnsignedAgent() {
        JSONObject agent = HealthFlow.health().agent("80000001");
        // This must come before the dashboard opens, because the prompt checked below appears only
        // for an agent whose signStatus is "00".
        agent.put("signStatus", "00");
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        // The latest dialog is taken as the prompt because the dashboard was just opened; the
        // check on the agreement title confirms it.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(prompt.getWindow().getDecorView()).toString().contains("《健康优选专区服务协议》"));
        HealthFlow.click(prompt.findViewById(R.id.tv_sure));
        return HealthFlow.follow(dashboard, SignatureActivity.class);
    }

    @Test
    public void unsignedAgentReadsTheAgreementSignsByHandAndTheSignatureIsUploaded() {
        SignatureActivity agreement = agreementOfUnsignedAgent();
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.btn_agree).getVisibility());
        HealthFlow.click(agreement.findViewById(R.id.btn_agree));
        HandwrittenSignatureActivity sign = HealthFlow.follow(agreement, HandwrittenSignatureActivity.class);

        assertEquals("80000001", ((TextView) sign.findViewById(R.id.tv_code)).getText().toString());
        ((TextView) sign.findViewById(R.id.et_name)).setText("张三");
        ((TextView) sign.findViewById(R.id.et_id_number)).setText("110101199003078515");
        HealthFlow.click(sign.findViewById(R.id.tv_address));
        HealthFlow.pickFirstRegion();
        ((TextView) sign.findViewById(R.id.et_detailed_address)).setText("东城区示例路1号");
        // Every field is filled, but the upload stays off until the pad holds a stroke.
        assertFalse(sign.findViewById(R.id.btn_upload).isEnabled());
        draw(sign.findViewById(R.id.sv_handwritten_signature));
        assertTrue(sign.findViewById(R.id.btn_upload).isEnabled());

        HealthFlow.click(sign.findViewById(R.id.btn_upload));
        // The test polls for up to 5000 ms until a dialog carrying the certification button
        // appears.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_immediately_certification) != null, 5000);
        HealthFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_immediately_certification));
        // Waiting for the screen to finish lets the toast, the result code and the backend writes
        // checked below all settle first.
        AppRunner.waitFor(sign::isFinishing, 5000);

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        JSONObject agent = HealthFlow.health().agent("80000001");
        assertEquals("01", agent.getString("signStatus"));
        // This area name comes from pickFirstRegion above.
        assertEquals("东城区", agent.getString("signAreaName"));
        assertTrue(HealthFlow.health().signatures.get("80000001").length > 0);
        // The result is handed to the agreement screen by hand, as if the signing screen had
        // returned OK, and the agreement then finishes.
        shadowOf(agreement).receiveResult(new Intent(agreement, HandwrittenSignatureActivity.class), Activity.RESULT_OK, new Intent());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void theSignerMustBeTheVerifiedMemberAndMustSign() {
        SignatureActivity agreement = agreementOfUnsignedAgent();
        HealthFlow.click(agreement.findViewById(R.id.btn_agree));
        HandwrittenSignatureActivity sign = HealthFlow.follow(agreement, HandwrittenSignatureActivity.class);
        View pad = sign.findViewById(R.id.sv_handwritten_signature);
        draw(pad);
        // Clearing the pad turns the upload off again, so a second stroke is needed before the
        // field checks can be reached.
        HealthFlow.click(sign.findViewById(R.id.tv_clear));
        assertFalse(sign.findViewById(R.id.btn_upload).isEnabled());
        draw(pad);

        // Each click stops on the first field still wrong: empty name, name not matching, ID
        // number not matching, then no region. The region is never picked, so the last click is
        // refused too.
        HealthFlow.click(sign.findViewById(R.id.btn_upload));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) sign.findViewById(R.id.et_name)).setText("李四");
        HealthFlow.click(sign.findViewById(R.id.btn_upload));
        assertEquals("请输入您个人实名验证中的姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) sign.findViewById(R.id.et_name)).setText("张三");
        ((TextView) sign.findViewById(R.id.et_id_number)).setText("110101199003079999");
        HealthFlow.click(sign.findViewById(R.id.btn_upload));
        assertEquals("请输入您个人实名验证中的身份证号码", ShadowToast.getTextOfLatestToast());
        ((TextView) sign.findViewById(R.id.et_id_number)).setText("110101199003078515");
        HealthFlow.click(sign.findViewById(R.id.btn_upload));
        assertEquals("请选择您的联系地址省市区", ShadowToast.getTextOfLatestToast());
        // None of the refused clicks reached the backend, so the agent stays unsigned.
        assertEquals("00", HealthFlow.health().agent("80000001").getString("signStatus"));
    }

    @Test
    public void aSignedAgentSeesWhatWasSigned() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        // A signed agent's dashboard starts no screen.
        assertTrue(HealthFlow.startedScreens(dashboard).isEmpty());
        SignatureActivity agreement = AppRunner.open(SignatureActivity.class, new Intent());
        // Gives the agreement up to 1000 ms to load before its texts are read.
        AppRunner.settle(1000);
        // A signed agent gets the agreement without the agree button.
        assertEquals(View.GONE, agreement.findViewById(R.id.btn_agree).getVisibility());
        assertTrue(HealthFlow.texts(agreement).containsAll(java.util.Arrays.asList(
                "乙方：张三", "公民身份证号：110101199003078515", "联系地址：北京市北京市东城区东城区示例路1号", "签署日期：2024-01-10")));
    }
}
