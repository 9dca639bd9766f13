/*
 * Shows one service record fetched from the server. onCreate reads the record id and status from
 * the launching Intent, binds the views, sets up two image grids, starts the request and attaches
 * click handlers. The success callback parses the JSON and picks a result image and status texts
 * from the consumer and supplier status codes. It then fills the numbered text rows and appends
 * image links to the two lists that back the grids. Tapping a thumbnail opens a full-screen viewer
 * for that image, and on return the scroll position saved at the tap is restored.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ServiceDetailBean;
import com.quatetix.mysystem.center.adapter.ServiceDetailImagesAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceDetailActivity extends AppBaseActivity {

    @BindView(R.id.rv_contract_images) RecyclerView mRecyclerViewImages;
    @BindView(R.id.sv_contract_layout) ScrollView mScrollView;
    /**
     * Indices into this list follow the order of the IDs here, running from 0 for the title to 12
     * for the service time value, and initData addresses the rows only by index, so adding,
     * removing or reordering an ID shifts what every get(n) call writes.
     */
    @BindViews({R.id.tv_infoContract_title,R.id.tv_infoContract_integral,R.id.tv_infoContract_date,R.id
            .tv_infoContract_numValue,R.id.tv_infoContract_surplusValue,R.id.tv_infoContract_standard,R.id
            .tv_infoContract_gainNum,R.id.tv_infoContract_completeNum,R.id.info_contract_taskStatusValue,R
            .id.info_contract_taskTimeValue,R.id.info_contract_taskFinishValue,R.id.tv_contract_infoContent,R.id
            .info_contract_serviceTimeValue})
    List<TextView> mTextViews;
    @BindView(R.id.iv_infoContract_result) ImageView mImageView;
    @BindView(R.id.rl_inside) RelativeLayout mInside;
    @BindView(R.id.tv_code) TextView mCode;
    @BindView(R.id.tv_orderNo) TextView mOrderNo;
    @BindView(R.id.info_contract_serviceTimeKey) TextView mServiceTimeKey;
    @BindView(R.id.info_contract_taskTimeKey) TextView mTaskTimeKey;
    @BindView(R.id.info_contract_taskFinishKey) TextView mFinishKey;
    @BindView(R.id.tv_infoContract_count) TextView mCount;
    @BindView(R.id.rl_content) LinearLayout mLayoutContent;
    @BindView(R.id.tv_content) TextView mContent;
    @BindView(R.id.rv_contractContent_images) RecyclerView mRecyclerView;
    /**
     * Backs the four-column task photo grid with stringPaths; taps on it index into stringPaths.
     */
    private ServiceDetailImagesAdapter imagesAdapter;
    /**
     * Backs the three-column result photo grid with stringLists.
     */
    private ServiceDetailImagesAdapter detailImagesAdapter;
    private Unbinder unbinder;
    private String id;
    private int status;
    /**
     * These list instances are handed to the adapters in setData, so appending links here and
     * calling notifyDataSetChanged is what fills the grids, and a tapped position maps straight to
     * an entry.
     */
    private List<String> stringPaths = new ArrayList<>();
    private List<String> stringLists = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // id stays null when the extra is absent and is sent as the record parameter; status
        // defaults to 0 and is sent as the status parameter.
        id = getIntent().getStringExtra("id");
        // Assigns the annotated view fields; initView, setData and setListener all dereference
        // them, so this must come before those calls.
        unbinder = ButterKnife.bind(this);
        status = getIntent().getIntExtra("status", 0);
        setDisplayHomeAsUpEnabled(true);
        initView();
        // initData only starts the request; the views are filled later in its callback, which
        // calls notifyDataSetChanged on the adapters that setData creates.
        initData();
        setData();
        // Needs both adapters, so it must follow setData.
        setListener();
    }

    private void setListener() {
        // Each tap opens the viewer with a one-item list: the fixed host prefix plus the relative
        // link at the tapped position, so position 2 uses the third link from the photo list.
        imagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> list = new ArrayList<>();
                list.add("http://images.example" + stringPaths.get(position));
                showPhoto(list);
            }
        });
        // Same as above for the result photos held in stringLists.
        detailImagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> list = new ArrayList<>();
                list.add("http://images.example" + stringLists.get(position));
                showPhoto(list);
            }
        });
    }

    /**
     * Scroll offset of mScrollView at the moment a photo was tapped; onActivityResult scrolls back
     * to it.
     */
    private int photoScrollY;

    private void showPhoto(ArrayList<String> pics) {
        photoScrollY = mScrollView.getScrollY();//获取点击图片时界面显示的地方
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        // onActivityResult checks for this request code 1001 before restoring the scroll position.
        startActivityForResult(intent, 1001);
        overridePendingTransition(0, 0);//屏蔽页面跳转动画
    }

    private void initData() {
        showLoading();
        // The "serviceDetail" tag lets onDestroy cancel this request; the consumer value comes
        // from the stored "no" preference and is empty if unset.
        OkGo.get(API.getServiceDetailedVoList).tag("serviceDetail")
                .params("consumer",
                        AppPreference.getAppPreference().getString("no", ""))
                .params("status", status)
                .params("record", id)
                .execute(new JsonCallback() {
                    @Override public void onSuccess(String s, Call call, Response response) {
                        // Dismissing first closes the indicator even when parsing throws below.
                        dismissLoading();
                        try {
                            ServiceDetailBean bean = new Gson().fromJson(s, ServiceDetailBean.class);
                            // When isSuccess is false nothing is filled in and no toast appears,
                            // so the views keep their layout defaults.
                            if (bean.isSuccess()) {
                                // If obj is empty, get(0) throws. The catch below logs it, sets the
                                // default title and shows an error; the other views keep their
                                // layout defaults.
                                ServiceDetailBean.ObjBean obj = bean.getObj().get(0);
                                if (obj != null) {
                                    // 判断显示那张图片
                                    if (obj.getConsumerStatus() == 4) {
                                        mLayoutContent.setVisibility(View.VISIBLE);
                                    }
                                    // Maps the consumer status to the result image; codes not
                                    // listed here, such as 5, leave the layout's default image.
                                    if (obj.getConsumerStatus() == 0 || obj
                                            .getConsumerStatus() == 7 || obj.getConsumerStatus() == 8) {
                                        mImageView.setImageResource(R.mipmap.ic_ongoing_round);
                                    } else if (obj.getConsumerStatus() == 1 || obj
                                            .getConsumerStatus() == 6 || obj.getConsumerStatus() == 10) {
                                        mImageView.setImageResource(R.mipmap.supply_over);
                                    } else if (obj.getConsumerStatus() == 2 || obj
                                            .getConsumerStatus() == 3) {
                                        mImageView.setImageResource(R.mipmap.supply_interrupt);
                                    } else if (obj.getConsumerStatus() == 4 || obj
                                            .getConsumerStatus() == 9) {
                                        mImageView.setImageResource(R.mipmap.supply_finish);
                                    }
                                    // 服务效果
                                    mContent.setText(obj.getMessage());
                                    // Links are appended to the shared list rather than replacing
                                    // it.
                                    if (obj.getConsumerPhotoList() != null && obj.getConsumerPhotoList().size() > 0) {
                                        for (int i = 0; i < obj.getConsumerPhotoList().size(); i++) {
                                            stringLists.add(obj.getConsumerPhotoList().get(i).getLink());
                                        }
                                        detailImagesAdapter.notifyDataSetChanged();
                                    }
                                    // 标题
                                    setTitle((obj.getNickName() != null && !obj
                                            .getNickName()
                                            .equals("")) ? obj.getNickName() : "我的系统");
                                    // Row 11 is the details text; in rows 0 to 7 below, numeric
                                    // fields are concatenated with "" to make strings.
                                    mTextViews.get(11).setText(obj.getDetails());
                                    // 基本信息
                                    mTextViews.get(0).setText(obj.getTitle());
                                    mTextViews.get(1).setText("" + obj.getRewardSum());
                                    mTextViews.get(2)
                                            .setText(obj.getStartTime() + " 至 " + obj.getStopTime());
                                    mTextViews.get(3).setText(obj.getNum() + "份");
                                    mTextViews.get(4).setText("" + obj.getSurplus());
                                    mTextViews.get(5).setText(obj.getStandard());
                                    mTextViews.get(6).setText("" + obj.getReceive());
                                    mTextViews.get(7).setText("" + obj.getComplete());
                                    // taskStatus ends up in row 8 and row 10 gets the matching
                                    // detail text; the later blocks overwrite both, so the last
                                    // matching rule wins.
                                    String taskStatus = "";
                                    if ("0".equals(obj.getSupplierStatus())) {
                                        taskStatus = "供应端确认中";
                                        mTextViews.get(10).setText("供应端确认中");
                                    } else if ("1".equals(obj.getSupplierStatus())) {
                                        taskStatus = "任务完成";
                                        String finish =
                                                "获得" + obj.getRewardSum() + "个权益凭证积分；于" + obj.getConfirmTime() + "发放至账号账户";
                                        SpannableStringBuilder builder = new SpannableStringBuilder(finish);
                                        // Colours only the reward number red: the prefix before it
                                        // is two characters long, so the span runs from index 2 to
                                        // 2 plus the number's length, and a reward of 150 covers
                                        // indices 2 to 5.
                                        builder.setSpan(new ForegroundColorSpan(Color.RED),
                                                2,
                                                (2 + ("" + obj.getRewardSum()).length()),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mTextViews.get(10).setText(builder);
                                    } else if ("2".equals(obj.getSupplierStatus())) {
                                        taskStatus = "任务中断";
                                        mTextViews.get(10)
                                                .setText("任务于" + obj.getConfirmTime() + "被供应端终止");
                                    } else if ("3".equals(obj.getSupplierStatus())) {
                                        taskStatus = "任务到期";
                                        mTextViews.get(10).setText("任务到期");
                                    } else if ("".equals(obj.getSupplierStatus()) || obj
                                            .getSupplierStatus() == null) {
                                        taskStatus = "供应端确认中";
                                        mTextViews.get(10).setText("供应端确认中");
                                    } else if ("4".equals(obj.getSupplierStatus())) {
                                        taskStatus = "审核未通过";
                                        mTextViews.get(10)
                                                .setText("任务于" + obj.getConfirmTime() + "供应端审核未通过");
                                    } else if ("5".equals(obj.getSupplierStatus())) {
                                        taskStatus = "系统处理中";
                                    }
                                    // Consumer status 2 or 3 overrides the supplier-based texts
                                    // above; for example consumer 3 with supplier "1" replaces the
                                    // completion text with the service-side interruption text,
                                    // while supplier "2" gets the supplier-terminated text in the
                                    // next block.
                                    if ((obj.getConsumerStatus() == 2 || obj
                                            .getConsumerStatus() == 3) && !"2".equals(obj
                                            .getSupplierStatus())) {
                                        taskStatus = "尚未完成";
                                        mTextViews.get(10).setText("服务端中断任务");
                                    }
                                    if ((obj.getConsumerStatus() == 2 || obj
                                            .getConsumerStatus() == 3) && "2".equals(obj
                                            .getSupplierStatus())) {
                                        taskStatus = "任务中断";
                                        mTextViews.get(10)
                                                .setText("任务于" + obj.getConfirmTime() + "被供应端终止");
                                    }
                                    // A non-empty insideId switches to the compact layout: it
                                    // shows the minimum count, the inside block, code and order
                                    // number, and hides both time keys, rows 9 and 12, and the
                                    // result block.
                                    if (obj.getInsideId() != null && !obj.getInsideId().equals("")) {
                                        mCount.setVisibility(View.VISIBLE);
                                        mCount.setText("单次任务最低购买数量：" + obj.getTaskNum());
                                        mInside.setVisibility(View.VISIBLE);
                                        mServiceTimeKey.setVisibility(View.GONE);
                                        mTaskTimeKey.setVisibility(View.GONE);
                                        mLayoutContent.setVisibility(View.GONE);
                                        mTextViews.get(9).setVisibility(View.GONE);
                                        mTextViews.get(12).setVisibility(View.GONE);
                                        mCode.setText("抢购人砸蛋编号：" + obj.getExecutor());
                                        mOrderNo.setText("订单编号：" + obj.getTaskId());
                                        ((RelativeLayout.LayoutParams) mFinishKey
                                                .getLayoutParams()).addRule(RelativeLayout.BELOW,
                                                R.id.info_contract_taskStatusKey);
                                        // This check runs last, so for inside tasks supplier
                                        // status "0" overrides even the consumer-status overrides
                                        // above.
                                        if ("0".equals(obj.getSupplierStatus())) {
                                            taskStatus = "任务失败";
                                            mTextViews.get(10).setText("未完成，其他小伙伴已经提前完成了哦");
                                        }
                                    }
                                    mTextViews.get(8).setText(taskStatus);
                                    // Null or empty times show a fixed placeholder; rows 9 and 12
                                    // still receive text even when the insideId branch has hidden
                                    // them.
                                    mTextViews.get(9).setText((obj.getConfirmTime() != null && !obj
                                            .getConfirmTime()
                                            .equals("")) ? obj.getConfirmTime() : "无");
                                    mTextViews.get(12).setText((obj.getDoneTime() != null && !obj
                                            .getDoneTime()
                                            .equals("")) ? obj.getDoneTime() : "无");
                                    if (obj.getPhotoList() != null && obj
                                            .getPhotoList()
                                            .size() > 0) {
                                        for (int i = 0; i < obj.getPhotoList().size(); i++) {
                                            stringPaths.add(obj.getPhotoList().get(i).getLink());
                                        }
                                        imagesAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            setTitle("我的系统");
                            showShortToast("获取数据失败");
                        }
                    }

                    // No toast on this path; only the title falls back to the default and the
                    // indicator is dismissed.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setTitle("我的系统");
                        dismissLoading();
                    }
                });
    }

    private void setData() {
        imagesAdapter = new ServiceDetailImagesAdapter(this, R.layout.item_servicedetail_image, stringPaths);
        mRecyclerViewImages.setAdapter(imagesAdapter);
        detailImagesAdapter = new ServiceDetailImagesAdapter(this, R.layout.item_servicedetail_image, stringLists);
        mRecyclerView.setAdapter(detailImagesAdapter);
    }

    private void initView() {
        // Task photos are shown four per row and result photos three per row.
        GridLayoutManager taskPhotoManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerViewImages.setLayoutManager(taskPhotoManager);
        GridLayoutManager resultPhotoManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(resultPhotoManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the scroll position whatever the result code.
        if(requestCode==1001)//这个值需要和跳转到DragPhotoActivity时的值一样
        {
            mScrollView.scrollTo(0,photoScrollY);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        // Cancels the request started in initData by its tag.
        OkGo.getInstance().cancelTag("serviceDetail");
        OkGo.getInstance().cancelTag("taskDetail");
    }
}
