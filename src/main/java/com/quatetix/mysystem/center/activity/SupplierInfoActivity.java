/*
 * Shows one supplier's profile, scores and follow state. On creation it binds the views and reads
 * businessId and a goods count from the launching Intent, then requests the supplier list endpoint
 * and fills the page from the response's obj. isFavorite and mFansNum carry the follow state
 * between calls: the follow icon's click picks shopFavorite or cancelShopFavorite from isFavorite,
 * and each success callback flips the flag and moves the shown fan count by one. picURL is set
 * from the same response and later opened in the photo viewer; the phone row opens a confirm
 * dialog before dialing.
 */
package com.quatetix.mysystem.center.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopData;
import com.quatetix.mysystem.bean.SupplierProductBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.quatetix.mysystem.widget.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SupplierInfoActivity extends AppBaseActivity {


    /**
     * Views below are assigned by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.seekbar_ms)
    SeekBar seekbar_ms;
    @BindView(R.id.seekbar_server)
    SeekBar seekbar_server;
    @BindView(R.id.seekbar_logistics)
    SeekBar seekbar_logistics;
    @BindView(R.id.ratingbar_comprehensive)
    RatingBar ratingbar_comprehensive;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_fans_number)
    TextView tv_fans_number;
    @BindView(R.id.tv_fraction)
    TextView tv_fraction;
    @BindView(R.id.tv_ms_fraction)
    TextView tv_ms_fraction;
    @BindView(R.id.tv_server_fraction)
    TextView tv_server_fraction;
    @BindView(R.id.tv_logistics_fraction)
    TextView tv_logistics_fraction;
    @BindView(R.id.supply_name)
    TextView supply_name;
    @BindView(R.id.server_phone)
    TextView server_phone;
    @BindView(R.id.location_place)
    TextView location_place;
    @BindView(R.id.port_open_time)
    TextView port_open_time;
    @BindView(R.id.attention_tip)
    TextView attention_tip;
    @BindView(R.id.iv_license)
    ImageView iv_license;

    /**
     * 0 means not followed and any other value means followed; it is set from the response and
     * overwritten by the follow and unfollow success callbacks.
     */
    private int isFavorite;
    /**
     * Local fan count, clamped to at least 0 on load and then changed by one per follow or
     * unfollow so the label updates without reloading.
     */
    private int mFansNum;
    /**
     * Read from the "businessId" Intent extra and sent as a parameter by all three requests.
     */
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_info);
        // initView must run first because it sets businessId and binds the views that the response
        // callback writes to.
        initView();
        initData();
    }

    /**
     * Holds the license image URL once data arrives; the license click passes whatever it holds at
     * that moment to the viewer.
     */
    private String picURL = "";

    private void initView() {
        setDisplayHomeAsUpEnabled(true);
        setTitle("供应端信息");
        businessId = getIntent().getStringExtra("businessId");
        // Any access to a bound view field before this line would hit null.
        ButterKnife.bind(this);
        // The three seek bars are disabled so they only display scores, and the custom rating bar
        // is likewise made non-clickable.
        seekbar_ms.setEnabled(false);
        seekbar_server.setEnabled(false);
        seekbar_logistics.setEnabled(false);
        ratingbar_comprehensive.setmClickable(false);
        // Goods count comes from the "supplierNumber" extra, defaulting to 0; concatenating with
        // "" turns the int into text.
        tv_goods_number.setText(getIntent().getIntExtra("supplierNumber",0) + "");
    }

    /**
     * Requests page 1 with size 20 and an empty title, tagged "supplierList"; memberId is the
     * field inherited from the base activity, and only the obj part of the reply is read.
     */
    public void initData() {
        showLoading();
        OkGo.get(API.SupplierList)
                .tag("supplierList")
                .params("businessId", businessId)
                .params("memberId", memberId)
                .params("current", 1)
                .params("title", "")
                .params("size", 20)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading is dismissed before parsing so the indicator closes even
                            // when parsing throws into the catch below.
                            dismissLoading();
                            SupplierProductBean data = new Gson().fromJson(s, SupplierProductBean.class);
                            if (data.isSuccess()) {

                                if (data.getObj() != null) {
                                    // An empty business name falls back to a default label, here
                                    // and for supply_name.
                                    tv_shop_name.setText(isEmpty(data.getObj().getBusinessName()) ? "我的系统" : data.getObj().getBusinessName());
                                    tv_fraction.setText(data.getObj().getScoreComplexLevel() + "");
                                    // A fan count of zero or below is shown as 0.
                                    tv_fans_number.setText(String.valueOf(data.getObj().getFansNum() <= 0 ? 0 : data.getObj().getFansNum()));
                                    supply_name.setText(isEmpty(data.getObj().getBusinessName()) ? "我的系统" : data.getObj().getBusinessName());
                                    server_phone.setText(isEmpty(data.getObj().getCustomerServicePhone()) ? "暂无" : data.getObj().getCustomerServicePhone());
                                    location_place.setText(data.getObj().getAreaName());
                                    port_open_time.setText(data.getObj().getCreateTime());

                                    mFansNum = data.getObj().getFansNum() > 0 ? data.getObj().getFansNum() : 0;

                                    // Each score is applied only when above 0.001, so a zero score
                                    // leaves its widget untouched; the overall score is halved for
                                    // the stars, e.g. 8.0 sets 4.0.
                                    if (data.getObj().getScoreComplexLevel() > 0.001) {
                                        ratingbar_comprehensive.setStar((float) data.getObj().getScoreComplexLevel() / 2);
                                    }
                                    if (data.getObj().getScoreProductDescriptionLevel() > 0.001) {
                                        // The cast truncates, so a score of 4.7 sets progress 4
                                        // while the text beside it shows 4.7.
                                        seekbar_ms.setProgress((int) data.getObj().getScoreProductDescriptionLevel());
                                        tv_ms_fraction.setText(data.getObj().getScoreProductDescriptionLevel() + "");
                                    }
                                    if (data.getObj().getScoreBusinessServiceLevel() > 0.001) {
                                        seekbar_server.setProgress((int) data.getObj().getScoreBusinessServiceLevel());
                                        tv_server_fraction.setText(data.getObj().getScoreBusinessServiceLevel() + "");
                                    }

                                    if (data.getObj().getScoreLogisticsLevel() > 0.001) {
                                        seekbar_logistics.setProgress((int) data.getObj().getScoreLogisticsLevel());
                                        tv_logistics_fraction.setText(data.getObj().getScoreLogisticsLevel() + "");
                                    }

                                    // 商家图标
                                    Glide.with(SupplierInfoActivity.this)
                                            .load("http://image.shop.example" + data.getObj().getBusinessIcon())
                                            .apply(new RequestOptions()
                                                    .transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform()))
                                                    .error(R.mipmap.shop_default)
                                                    .placeholder(R.mipmap.shop_default))
                                            .into(iv_shop);

                                    // Icon and license URLs are both built by appending the
                                    // returned path to a fixed host; the license URL is also kept
                                    // for the photo viewer.
                                    picURL = "http://image.shop.example" + data.getObj().getBusinessLicense();
                                    // 营业执照图标
                                    Glide.with(SupplierInfoActivity.this)
                                            .load(picURL)
                                            .apply(new RequestOptions()
                                                            .error(R.mipmap.license_bg)
                                                            .placeholder(R.mipmap.license_bg)
                                                            .centerCrop()
                                            )
                                            .into(iv_license);

                                    // The stored flag decides the next click's action; the branch
                                    // below only sets the matching icon and caption.
                                    isFavorite = data.getObj().getIsFavorite();

                                    if (data.getObj().getIsFavorite() == 0) {
                                        iv_attention.setImageResource(R.mipmap.attention);
                                        attention_tip.setText("添加关注");
                                    } else {
                                        iv_attention.setImageResource(R.mipmap.alreadyattention);
                                        attention_tip.setText("已关注");
                                    }

                                }

                            } else {
                                // On a failed reply the server message is toasted unless it
                                // contains the busy-retry text, in which case nothing is shown.
                                if (!data.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(data.getMsg());
                                }
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a missing field lands here and shows the generic
                            // load-failure message.
                            e.printStackTrace();
                            showMessage("获取数据失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures end here; loading is dismissed after the
                        // message.
                        super.onError(call, response, e);
                        showMessage("获取数据失败");
                        dismissLoading();
                    }
                });
    }


    /**
     * 关注商家
     */
    private void shopFavorite() {
        // Unlike initData, memberId is read from AppPreference with "" as default; the request is
        // tagged "pay".
        showLoading();
        GetRequest getRequest = OkGo.get("http://api.shop.example/front/aotemaiBusiness/favorite").tag("pay")
                .params("businessId", businessId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""));

        getRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showMessage("关注失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    ShopData data = new Gson().fromJson(s, ShopData.class);
                    // Success updates icon, flag, fan count and caption locally instead of
                    // reloading the page.
                    if (data.isSuccess()) {
                        iv_attention.setImageResource(R.mipmap.alreadyattention);
                        showMessage("关注成功");
                        isFavorite = 1;
                        mFansNum++;
                        tv_fans_number.setText(String.valueOf(mFansNum));
                        attention_tip.setText("已关注");
                    } else {
                        if (!data.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(data.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are only logged, with no message shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消关注商家
     */
    private void cancelShopFavorite() {
        showLoading();
        // This endpoint takes the id under the parameter name "businessIds", not "businessId".
        GetRequest getRequest = OkGo.get("http://api.shop.example/front/aotemaiBusiness/deleteFavorite").tag("pay")
                .params("businessIds", businessId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""));

        getRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showMessage("取关失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    ShopData data = new Gson().fromJson(s, ShopData.class);
                    if (data.isSuccess()) {
                        iv_attention.setImageResource(R.mipmap.attention);
                        showMessage("取关成功");
                        isFavorite = 0;
                        // Mirrors the follow callback, e.g. a shown count of 5 becomes 4.
                        mFansNum--;
                        tv_fans_number.setText(String.valueOf(mFansNum));
                        attention_tip.setText("添加关注");
                    } else {
                        if (!data.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(data.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("取关失败");
                }
            }
        });
    }

    /**
     * One handler serves all three clicks and dispatches on the view id.
     */
    @OnClick({R.id.iv_attention, R.id.iv_license, R.id.rl_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                // The flag changes only in the success callbacks, so the choice here reflects the
                // last confirmed server state.
                if (isFavorite == 0) {
                    /**
                     * 关注商家
                     */
                    shopFavorite();
                } else {
                    /**
                     * 取消关注商家
                     */
                    cancelShopFavorite();
                }
                break;

            case R.id.iv_license:
                // The viewer receives a one-element list under the "list" extra.
                ArrayList<String> photos = new ArrayList<>();
                photos.add(picURL);
                Intent imgIntent=new Intent(this.getApplicationContext(), DragPhotoActivity.class);
                imgIntent.putStringArrayListExtra("list", photos);
                startActivity(imgIntent);
                break;

            case R.id.rl_phone:
                // The number is read back from its label, so the placeholder text or an empty
                // label means no dialog opens.
                final String phone = server_phone.getText().toString().trim();
                if(!isEmpty(phone) && !"暂无".equals(phone)) {
                    showDialog(phone);
                }
                break;
        }
    }

    // 系统默认拨号方式
    private void showDialog(final String phone) {
        // The positive button dials only when CALL_PHONE is already granted; otherwise the tap
        // just closes the dialog, since no permission request is made here.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("确定拨打电话:" + phone + "?").setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (ActivityCompat.checkSelfPermission(SupplierInfoActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // NEW_TASK starts the dialer in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

}
