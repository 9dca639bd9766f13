/*
 * Shows one coupon the user owns, passed in as a serialized MyCouponListBean under the
 * "CouponOrder" extra. The screen shows its picture, name, expiry, a short code and a QR image
 * built from that code. The refund button opens CouponApplyReturnActivity for a result, and a
 * successful refund also closes this screen.
 */
package com.quatetix.mysystem.coupon.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MyCouponListBean;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class UserCouponActivity extends AppBaseActivity {

    @BindView(R.id.coupon_iv)
    CustomShapeImageView couponIv;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_apply_return_money)
    TextView tvApplyReturnMoney;

    /**
     * Must be present in the intent, because initView reads it without a null check.
     */
    MyCouponListBean couponOrder;
    /**
     * Request code that ties the refund screen's result back to onActivityResult.
     */
    private static final int APP_RETURN = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的优惠券");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_user_coupon);
        ButterKnife.bind(this);
        couponOrder = (MyCouponListBean) getIntent().getSerializableExtra("CouponOrder");

        initView();
    }

    private void initView() {

        String uuid = couponOrder.getUuid();//优惠券的券码
        // Stays empty when the uuid is null or shorter than ten characters, so then neither the QR
        // image nor any code text appears.
        String shotuuid = "";
        if (uuid!=null&&uuid.length()>=10){
            shotuuid = uuid.substring(0, 10);//截取十位作为二维码
            // Encodes the ten-character code as a 120dp square bitmap, with dp converted to pixels
            // for this screen and no logo bitmap.
            Bitmap bitmap = CodeUtils.createImage(shotuuid, DpPxUtil.dp2px(this, 120), DpPxUtil.dp2px(this, 120), null);
            ivCode.setImageBitmap(bitmap);
        }
        // Uses the coupon item's thumbnail, not the shop thumbnail that CouponOrderDetailActivity
        // shows.
        Glide.with(this).load("http://image.shop.example" + couponOrder.getOrderItemCouponVo().getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.defaul)//占位图
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(couponIv);
        tvCouponName.setText(couponOrder.getOrderItemCouponVo().getCouponName());
        tvLimitTime.setText("有效期至：" + couponOrder.getOrderItemCouponVo().getEndTime());
        tvCode.setText("券码 " + shotuuid);
    }

    @OnClick(R.id.tv_apply_return_money)
    public void onViewClicked() {
        Intent intent = new Intent(this, CouponApplyReturnActivity.class);
        intent.putExtra("orderId", couponOrder.getId());//订单ID
        intent.putExtra("OrderItemId", couponOrder.getOrderItemCouponVo().getId());//订单项目ID
        intent.putExtra("couponName", couponOrder.getOrderItemCouponVo().getCouponName());//券名称
        intent.putExtra("couponMoney", couponOrder.getOrderItemCouponVo().getPrice());//券金额
        // Unlike CouponOrderDetailActivity, this waits for a result, so a completed refund can
        // close this screen.
        startActivityForResult(intent, APP_RETURN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request finishes the activity; leaving the refund screen any
        // other way keeps the coupon shown.
        if (requestCode == APP_RETURN && resultCode == RESULT_OK) {
            finish();
        }
    }
}
