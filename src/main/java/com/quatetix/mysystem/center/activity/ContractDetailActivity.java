/*
 * Shows one task record from the server and lets the user view its photos, cancel it, open a
 * completion form or share it. Each onStart clears two image lists and requests the record with
 * initData. The success callback fills labels, status text, a result icon, a header image and both
 * image grids. It also stores detailId, shareDetailId and the photo paths, which modifyStatus and
 * the share Handler read later, so those actions only carry real values after a successful load. A
 * photo tap opens a viewer and restores the scroll offset on return. A posted EventBus string
 * "finish" closes the screen.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ServiceDetailBean;
import com.quatetix.mysystem.center.adapter.ServiceDetailImagesAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hys.utils.AppUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single task record; the "id" and "status" intent extras choose which record is
 * requested.
 */
public class ContractDetailActivity extends AppBaseActivity {

    @BindView(R.id.rv_contractContent_images)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_contractDetail_more)
    RelativeLayout mLayoutMore;
    @BindView(R.id.rv_contractDetail_images)
    RecyclerView mRecyclerViewImages;
    @BindView(R.id.info_contract_taskStatusValue)
    TextView mTaskStatusValue;
    @BindView(R.id.info_contract_taskFinishValue)
    TextView mTaskFinish;
    /**
     * Relative photo paths of the record, backing the 4-column grid; the share handler uses the
     * first entry as the thumbnail.
     */
    private List<String> stringPaths = new ArrayList<>();
    /**
     * Photo links the consumer submitted, backing the 3-column grid; they are filled only for an
     * empty insideId with consumerStatus 4.
     */
    private List<String> stringList = new ArrayList<>();
    private String id;
    /**
     * Order matters: initData writes indices 0 to 10 by position, so reordering these IDs moves
     * fields to other views. Index 0 (title) and index 10 (details) are read back when sharing.
     */
    @BindViews({R.id.tv_infoContract_title, R.id.tv_infoContract_integral, R.id.tv_infoContract_date, R.id.tv_infoContract_numValue, R.id.tv_infoContract_surplusValue, R.id.tv_infoContract_standard, R.id.tv_infoContract_gainNum, R.id.tv_infoContract_completeNum, R.id
            .iv_contractDetail_name, R.id.iv_contractDetail_phoneValue, R.id.tv_contractDetail_infoContent})
    List<TextView> mTextViews;
    @BindView(R.id.iv_contractDetail_pic)
    CustomShapeImageView mShapeImageView;
    private ServiceDetailImagesAdapter imagesAdapter;
    private ServiceDetailImagesAdapter detailImagesAdapter;
    private Unbinder unbinder;
    @BindView(R.id.rl_show)
    RelativeLayout mLayout;//显示与隐藏
    @BindView(R.id.iv_infoContract_result)
    ImageView mImageView;//完成与中断
    @BindView(R.id.rl_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.sv_contractDetail_roll)
    ScrollView mScrollView;
    @BindView(R.id.tv_contractDetail_auto)
    TextView mTextViewAuto;
    @BindView(R.id.tv_contractDetail_complete)
    TextView mComplete;
    @BindView(R.id.tv_contractDetail_cancle)
    TextView mCancle;
    @BindView(R.id.tv_code)
    TextView mCode;
    @BindView(R.id.tv_orderNo)
    TextView mOrderNo;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.rl_inside)
    RelativeLayout mInside;

    @BindView(R.id.iv_contractDetail_share)
    ImageView mImageViewShare;
    @BindView(R.id.tv_infoContract_count)
    TextView mCount;

    /**
     * Record id from the response, sent as "id" by modifyStatus; it stays null until a load
     * succeeds.
     */
    private String detailId;
    /**
     * Status from the intent, default 0, passed unchanged as the "status" request parameter.
     */
    private int status;
    private int haveReceive;
    /**
     * Value from getDealId, placed into the share jump URL.
     */
    private String shareDetailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);

        // id must be read here, because onStart runs after onCreate and its request sends it as
        // "record".
        id = getIntent().getStringExtra("id");
        unbinder = ButterKnife.bind(this);
        status = getIntent().getIntExtra("status", 0);
        unbinder = ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; getEvent receives the posted
        // strings.
        EventBus.getDefault().register(this);


        setTitle("我的系统");
        setDisplayHomeAsUpEnabled(true);
        // Order matters: layout managers are set first, setData then creates the adapters, and
        // setListener attaches click handlers to them. onStart also calls notifyDataSetChanged on
        // both adapters, so they must exist before it runs.
        initView();
        setData();
        setListener();
    }

    /**
     * Delivered on the main thread for any posted String; only the exact text "finish" closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String content) {
        if (content.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on return from the photo viewer or the completion form. The lists are
        // emptied and the grids refreshed before reloading, so photos are not appended twice.
        stringList.clear();
        stringPaths.clear();
        detailImagesAdapter.notifyDataSetChanged();
        imagesAdapter.notifyDataSetChanged();
        initData();
    }

    private void initView() {
        // Four columns for the record photos in mRecyclerViewImages.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerViewImages.setLayoutManager(layoutManager);
        // Three columns for the consumer photos in mRecyclerView.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    }

    private void setData() {
        // Each adapter is built on the list field itself. Later clear/add calls followed by
        // notifyDataSetChanged are how the grids update, so these fields must not be replaced with
        // new lists.
        imagesAdapter = new ServiceDetailImagesAdapter(this, R.layout.item_servicedetail_image, stringPaths);
        mRecyclerViewImages.setAdapter(imagesAdapter);
        detailImagesAdapter = new ServiceDetailImagesAdapter(this, R.layout.item_servicedetail_image, stringList);
        mRecyclerView.setAdapter(detailImagesAdapter);
    }

    private void setListener() {
        imagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> list = new ArrayList<>();
                // The viewer gets a single full URL: the image host prefix plus the tapped
                // relative path.
                list.add("http://image.example" + stringPaths.get(position));
                showPhoto(list);
            }
        });
        detailImagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> list = new ArrayList<>();
                list.add("http://image.example" + stringList.get(position));
                showPhoto(list);
            }
        });

    }


    private void showPhoto(ArrayList<String> pics) {
        // Saves the scroll offset; onActivityResult for request 1001 scrolls back to it.
        scrollY1 = mScrollView.getScrollY();
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        // overridePendingTransition(0, 0) turns off the default open animation so the viewer
        // appears directly.
        startActivityForResult(intent,1001);
        overridePendingTransition(0, 0);
    }

    private void initData() {
        // Block scrolling until the "more" overlay is dismissed
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Visibility is checked on every touch, so scrolling resumes as soon as
                // mLayoutMore is hidden. This listener is installed again on each onStart.
                return mLayoutMore.getVisibility() == View.VISIBLE;
            }
        });


        // Loading is dismissed in both onSuccess and onError.
        showLoading();
        // The consumer number comes from the "no" preference, defaulting to an empty string;
        // record and status come from the intent.
        OkGo.get(API.getServiceDetailedVoList).tag("serviceDetail")
                .params("consumer", AppPreference.getAppPreference().getString("no", ""), new boolean[0])
                .params("record", id, new boolean[0])
                .params("status", status, new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();

                        // Any parse or binding exception is printed and stops filling the views,
                        // so the screen can end up partly filled.
                        try {
                            Gson gson = new Gson();
                            ServiceDetailBean detailBean = gson.fromJson(s, ServiceDetailBean.class);
                            if (detailBean.isSuccess()) {
                                // Only the first element of obj is shown; an empty list leaves the
                                // screen blank.
                                if (detailBean.getObj().size() > 0) {
                                    ServiceDetailBean.ObjBean objBean = detailBean.getObj().get(0);
                                    if (objBean != null) {

                                        // Branch for a non-null but empty insideId. Only
                                        // consumerStatus 4 changes anything: it shows the review
                                        // labels, hides mInside and fills the consumer photo grid.
                                        if(objBean.getInsideId()!=null&&objBean.getInsideId().equals("")){

                                            if (objBean.getConsumerStatus() == 4) {
                                                mLayout.setVisibility(View.VISIBLE);
                                                mLayoutContent.setVisibility(View.VISIBLE);
                                                mTaskStatusValue.setText("审核中");
                                                mInside.setVisibility(View.GONE);
                                                mTaskFinish.setText("您提交的任务完成申请正在审核中");
                                                mContent.setText(objBean.getMessage());

                                                if (objBean.getConsumerPhotoList() != null && objBean.getConsumerPhotoList().size() > 0) {
                                                    for (int i = 0; i < objBean.getConsumerPhotoList().size(); i++) {
                                                        stringList.add(objBean.getConsumerPhotoList().get(i).getLink());
                                                    }
                                                    detailImagesAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                        // Branch for a non-empty insideId: it shows the inside
                                        // section and the minimum purchase count, and hides the
                                        // cancel and complete buttons.
                                        if(objBean.getInsideId()!=null&&!objBean.getInsideId().equals("")) {
                                            String statusText="";
                                            mLayoutContent.setVisibility(View.GONE);
                                            mCount.setVisibility(View.VISIBLE);
                                            mInside.setVisibility(View.VISIBLE);
                                            mCount.setText("单次任务最低购买数量："+ objBean.getTaskNum());
                                            mTextViewAuto.setVisibility(View.VISIBLE);
                                            mLayout.setVisibility(View.VISIBLE);
                                            mCancle.setVisibility(View.GONE);
                                            mComplete.setVisibility(View.GONE);

                                            // Supplier codes are strings compared as
                                            // "0".equals(...), so a null code never throws. Codes
                                            // 0 to 5 each set a text. A null or empty code falls
                                            // to the final else branch. Any other non-empty code
                                            // leaves statusText empty and mTaskFinish as it was.
                                            if("0".equals(objBean.getSupplierStatus())){
                                                statusText="供应端确认中";
                                                mTaskFinish.setText("供应端确认中");
                                            }else if("1".equals(objBean.getSupplierStatus())){
                                                statusText="任务完成";
                                                String finish="获得" + objBean.getRewardSum() + "个权益凭证积分；于" + objBean.getConfirmTime() + "发放至账号账户";
                                                SpannableStringBuilder builder = new SpannableStringBuilder(finish);
                                                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                                                //ForegroundColorSpan为文字前景色，BackgroundColorSpan为文字背景色
                                                builder.setSpan(redSpan,2, 2+(objBean.getRewardSum()+"").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                mTaskFinish.setText(builder);
                                            }else if("2".equals(objBean.getSupplierStatus())){
                                                statusText="任务中断";
                                                mTaskFinish.setText("任务于" + objBean.getConfirmTime() + "被供应端终止");
                                            }else if("3".equals(objBean.getSupplierStatus())){
                                                statusText="任务到期";
                                                mTaskFinish.setText("任务到期");
                                            }else if(!"".equals(objBean.getSupplierStatus())&&objBean.getSupplierStatus()!=null){
                                                if("4".equals(objBean.getSupplierStatus())) {
                                                    statusText="审核未通过";
                                                    mTaskFinish.setText("任务于" + objBean.getConfirmTime() + "供应端审核未通过");
                                                }else if("5".equals(objBean.getSupplierStatus())){
                                                    statusText="系统处理中";
                                                    mTaskFinish.setText("系统处理中");
                                                }
                                            }else{
                                                statusText="供应端确认中";
                                                mTaskFinish.setText("供应端确认中");
                                            }
                                            /*判断是否是消费端中断*/
                                            if((objBean.getConsumerStatus()==2||objBean.getConsumerStatus()==3)&&("2").equals(objBean.getSupplierStatus())){
                                                statusText="任务中断";
                                                mTaskFinish.setText("任务于"+objBean.getConfirmTime()+"被供应端终止");
                                            }else if((objBean.getConsumerStatus()==2||objBean.getConsumerStatus()==3)){

                                                statusText="尚未完成";
                                                mTaskFinish.setText("服务端中断任务");
                                            }
                                            /*判断供应端状态是否是未确认*/
                                            if("0".equals(objBean.getSupplierStatus())){
                                                statusText="尚未完成";
                                                mTaskFinish.setText("尚未完成");
                                            }
                                            mCode.setText("抢购人砸蛋编号：" + objBean.getExecutor());
                                            mOrderNo.setText("订单编号：" + objBean.getTaskId());
                                            // A null or empty taskId replaces the order number
                                            // with the not-yet-purchased text.
                                            if(objBean.getTaskId()==null||objBean.getTaskId().equals("")){
                                                mOrderNo.setText("订单编号：尚未购买");
                                            }
                                            // The status label is set once, after all overrides
                                            // have run.
                                            mTaskStatusValue.setText(statusText);
                                        }

                                        // The result icon depends only on consumerStatus. Code 1
                                        // shows the finished icon, code 2 the interrupted icon,
                                        // and 0 or any other code the ongoing icon.
                                        if (objBean.getConsumerStatus() == 0) {
                                            mImageView.setImageResource(R.mipmap.ic_ongoing_round);
                                        } else if (objBean.getConsumerStatus() == 1) {
                                            mImageView.setImageResource(R.mipmap.supply_finish);
                                        } else if (objBean.getConsumerStatus() == 2) {
                                            mImageView.setImageResource(R.mipmap.supply_interrupt);
                                        } else {
                                            mImageView.setImageResource(R.mipmap.ic_ongoing_round);
                                        }
                                        // The nickname becomes the title when present; otherwise
                                        // the default title stays.
                                        String title = "我的系统";
                                        if (objBean.getNickName() != null && !objBean.getNickName().equals("")) {
                                            title = objBean.getNickName();
                                        }
                                        setTitle(title);
                                        detailId = objBean.getId();
                                        shareDetailId = objBean.getDealId();
                                        // The header image loads from the image host with
                                        // shop_default as placeholder and error image,
                                        // center-cropped.
                                        Glide.with(ContractDetailActivity.this).load("http://image.example" + objBean.getHeadImage()).apply(new RequestOptions().error(R.mipmap.shop_default).placeholder(R.mipmap.shop_default).centerCrop()).into(mShapeImageView);
                                        haveReceive = objBean.getHaveReceive();
                                        mTextViews.get(0).setText(objBean.getTitle());
                                        // Numbers are appended to "" so setText receives text;
                                        // setText(int) would treat the value as a resource id.
                                        mTextViews.get(1).setText(objBean.getRewardSum() + "");
                                        mTextViews.get(2).setText(objBean.getStartTime() + " 至 " + objBean.getStopTime());
                                        mTextViews.get(3).setText(objBean.getNum() + "份");
                                        mTextViews.get(4).setText(objBean.getSurplus() + "");
                                        mTextViews.get(5).setText(objBean.getStandard());
                                        mTextViews.get(6).setText(objBean.getReceive() + "");
                                        mTextViews.get(7).setText(objBean.getComplete() + "");
                                        mTextViews.get(8).setText(objBean.getNickName());
                                        mTextViews.get(9).setText(objBean.getMobile());
                                        mTextViews.get(10).setText(objBean.getDetails());
                                        // These paths append to stringPaths, which onStart already
                                        // cleared, and they later supply the share thumbnail.
                                        if (objBean.getPhotoList() != null && objBean.getPhotoList().size() > 0) {
                                            for (int i = 0; i < objBean.getPhotoList().size(); i++) {
                                                stringPaths.add(objBean.getPhotoList().get(i).getLink());
                                            }
                                            imagesAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the default title is restored and both grids stay empty.
                        setTitle("我的系统");
                        dismissLoading();
                    }
                });

    }


    @OnClick({R.id.iv_contractDetail_more, R.id.iv_contractDetail_share, R.id.tv_contractDetail_complete, R.id.tv_contractDetail_cancle,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contractDetail_more:
            {
                // Hides the overlay and installs a listener that never consumes touches, so the
                // scroll view scrolls again.
                mLayoutMore.setVisibility(View.GONE);
                mScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                break;
            }
            case R.id.iv_contractDetail_share: {//分享
                // Sharing is posted to the Handler as message 200 instead of being built inline.
                handler.sendEmptyMessage(200);

                break;
            }
            case R.id.tv_contractDetail_cancle:
            {//任务取消
                String content = "您的任务尚未完成,取消您将无法获得任务奖励";
                String title = "任务取消";
                // Status 3 is sent if the user confirms; this is the only taskDialog call in the
                // class.
                int newStatus = 3;
                taskDialog(newStatus, content, title);

                break;
            }
            case R.id.tv_contractDetail_complete://完成按钮
            {
                // Opens the completion form with the record id; returning triggers onStart, which
                // reloads the record.
                startActivity(new Intent(this, TaskFinishApplyActivity.class).putExtra("id", id));
                break;
            }

        }
    }

    /**
     * The positive button calls modifyStatus with newStatus; the negative button only closes the
     * dialog, with no request.
     */
    private void taskDialog(final int newStatus, String content, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content)
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        modifyStatus(newStatus);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void modifyStatus(final int newStatus) {
        showLoading();
        // detailId comes from the last successful load; newStatus is sent as a string.
        OkGo.get(API.TaskDetail).tag("taskDetail")
                .params("id", detailId, new boolean[0])
                .params("status", newStatus + "", new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getBoolean throws JSONException when "success" is missing; that
                            // exception is printed with no message shown, and loading is already
                            // dismissed.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Status 4 shows a fixed long toast; any other status shows the
                                // server's "msg".
                                if (newStatus == 4) {
                                    ToolUtils.showLongToast(ContractDetailActivity.this, "感谢您参与本次任务，请耐心等供应端核验，核验完成奖励的权益凭证积分就会进入您的账户！", false);
                                } else {
                                    showMessage(jsonObject.getString("msg"));
                                }
                                // A successful change always closes the screen.
                                finish();
                            } else {
                                String msg = jsonObject.getString("msg");

                                // Failure messages are shown as toasts, except one containing the
                                // fixed request-in-progress text, which is dropped without a
                                // toast.
                                if (!msg.contains("请求中,请稍候重试")) {
                                    showShortToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; the EventBus unregister matches the register in
        // onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scroll offset saved by showPhoto before the viewer opens.
     */
    private int scrollY1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the position is restored however the viewer closes.
        if(requestCode==1001){
            mScrollView.scrollTo(0,scrollY1);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            try {

                switch (what) {

                    case 200: {
                        // The inner jump URL carries type "3", shareDetailId and the user's "no"
                        // preference as pnumber.
                        String type = "3";
                        String pnumber = AppPreference.getAppPreference().getString("no", "");

                        String url = "http://share.example/share/jump?type=" + type + "&id=" + shareDetailId + "&pnumber=" + pnumber;

                        // The inner URL is encrypted, then every "+" is replaced with a marker
                        // token so it is not read as a space inside the outer query string.
                        String aesUrl = AESOperator.getInstance().encrypt(url);
                        String newUrl = aesUrl.replace("+", "_aurora_");
                        String shareUrl = "http://page.example/s!sharePage.xhtml?pnumber=" + pnumber + "&path=" + newUrl;

                        // The thumbnail is the first record photo if there is one; otherwise it is
                        // a resource URI built from a string resource, the package name and the
                        // logo mipmap id.
                        String path = "";
                        if (stringPaths.size() > 0) {
                            path = "http://image.example" + stringPaths.get(0);
                        } else {
                            path = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(ContractDetailActivity.this).packageName + "/mipmap/" + R.mipmap.logo;
                        }
                        String txt = "";
                        // The details text becomes the share description only when it is
                        // non-empty; otherwise an empty string is sent.
                        if (!TextUtils.isEmpty(getText(mTextViews.get(10)))) {
                            txt = getText(mTextViews.get(10));
                        }
                        // The share title is the record title plus a fixed suffix. The error and
                        // complete callbacks show toasts, and cancel does nothing.
                        ShareUtils.showShare(getApplicationContext(), shareUrl,
                            getText(mTextViews.get(0))+" -我的系统", txt, path,
                            new PlatformActionListener() {
                                public void onError(Platform platform, int action,
                                        Throwable throwable) {
                                    showShortToast("分享失败");
                                }

                                public void onComplete(Platform platform, int action,
                                        HashMap<String, Object> result) {
                                    showShortToast("分享成功");
                                }

                                public void onCancel(Platform platform, int action) {

                                }
                            }, null
                        );
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception while building the share, including from encryption, is printed
                // and the share dialog is not shown.
                e.printStackTrace();
            }
        }
    };

}
