/*
 * Shows one information-contract deal: its details, its pictures and a paged list of participant
 * records, with actions on both the deal and the records. onCreate reads the deal id from the
 * launching intent, then calls initData for the details and serverData for page 1 of the records.
 * Both send POST requests, and their callbacks fill the bound views and adapters. The current
 * field is the page cursor shared by the pull-to-refresh and load-more handlers, serverData and
 * onActivityResult. Dialog choices lead to cancelData or modfiyServerStatus, and each closes the
 * screen on success. The share button posts a message to a Handler, which builds an encrypted
 * share link.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ServerContractAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.ServerContractBean;
import com.quatetix.mysystem.bean.SupplyDetailBean;
import com.quatetix.mysystem.bean.TaskAcceptanceBean;
import com.quatetix.mysystem.center.adapter.ServiceDetailImagesAdapter;
import com.quatetix.mysystem.center.plaza.TaskAcceptanceActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Decs 信息合约
 */
public class SupplyContractDetailActivity extends AppBaseActivity {

    /**
     * ButterKnife fills these view fields during the bind call in onCreate, so none of them may be
     * used before that call.
     */
    @BindView(R.id.tv_infoContract_title)
    TextView tv_infoContract_title;
    @BindView(R.id.tv_infoContract_count)
    TextView tv_infoContract_count;
    @BindView(R.id.tv_infoContract_integral)
    TextView tv_infoContract_integral;
    @BindView(R.id.iv_infoContract_result)
    ImageView iv_infoContract_result;
    @BindView(R.id.tv_infoContract_date)
    TextView tv_infoContract_date;
    @BindView(R.id.tv_infoContract_numValue)
    TextView tv_infoContract_numValue;
    @BindView(R.id.tv_infoContract_surplusValue)
    TextView tv_infoContract_surplusValue;
    @BindView(R.id.tv_infoContract_standard)
    TextView tv_infoContract_standard;
    @BindView(R.id.tv_infoContract_gainNum)
    TextView tv_infoContract_gainNum;
    @BindView(R.id.tv_infoContract_completeNum)
    TextView tv_infoContract_completeNum;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.recy_server)
    RecyclerView recy_server;
    @BindView(R.id.nsv_supply)
    NestedScrollView nsv_supply;
    @BindView(R.id.cancel_publish)
    TextView cancel_publish;
    @BindView(R.id.recy_pic)
    RecyclerView recy_pic;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.view_montmorillonite)
    View view_montmorillonite;

    /**
     * Adapter for the participant records; serverData replaces its rows on page 1 and appends rows
     * on later pages.
     */
    private ServerContractAdapter adapter;
    private ServiceDetailImagesAdapter imagesAdapter;
    /**
     * One-based page number sent in the record-list URL; it is reset to 1 on refresh and raised by
     * one on each load-more.
     */
    private int current = 1;
    /**
     * Page size sent with every record-list request.
     */
    private int size = 20;
    /**
     * Deal id taken from the intent extra "dealId"; every request and the share link use it, so a
     * missing extra leaves it null.
     */
    private String dealId;
    /**
     * Relative image paths from the deal details; the picture grid, the photo viewer and the share
     * image all read this one list.
     */
    private List<String> stringPaths = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before the id is read and the views are set up, because
        // initView dereferences the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_contract_detail);
        setDisplayHomeAsUpEnabled(true);
        setTitle("信息合约详情");
        ButterKnife.bind(this);
        dealId = getIntent().getStringExtra("dealId");
        // initView runs before the two requests so the adapters and listeners exist when the
        // responses arrive.
        initView();
        initData();
        serverData();
    }

    private void initView() {
        // Over-scroll is turned off; pull-to-refresh and load-more are still handled by the
        // listener set below.
        refresh.setEnableOverScroll(false);
        nsv_supply.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recy_server.setLayoutManager(layoutManager);
        adapter = new ServerContractAdapter(this);
        recy_server.setAdapter(adapter);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView and does not
        // scroll on its own.
        recy_server.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new ServerContractAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String id, String status, String consumerStatus) {
                // A record with status "0" and consumer status "4" opens the task-acceptance
                // screen; any other record gets the stop-task dialog instead.
                if ("0".equals(status) && "4".equals(consumerStatus)) {
                    getTaskDetails(id);
                } else
                    showDialog(id, "一旦停止任务，", "确认停止");
            }
        });

        // The pictures are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        recy_pic.setLayoutManager(gridLayoutManager);
        recy_pic.setNestedScrollingEnabled(false);
        // initData appends to this same stringPaths list and then calls notifyDataSetChanged to
        // show the pictures.
        imagesAdapter = new ServiceDetailImagesAdapter(getApplicationContext(), R.layout.item_servicedetail_image, stringPaths);
        recy_pic.setAdapter(imagesAdapter);
        imagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> list = new ArrayList();
                // The stored paths are relative, so the image host is put in front of the tapped
                // path; the viewer gets a one-item list.
                list.add("http://img.share-host.example" + stringPaths.get(position));
                showPhoto(list);
            }
        });

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh goes back to page 1, and serverData replaces the list instead of
                // appending to it.
                current = 1;
                serverData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request; the error callback of serverData lowers
                // it again so the same page can be retried.
                current++;
                serverData();
            }
        });

    }

    private void showPhoto(ArrayList<String> pics) {
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        // Request code 1001 marks the photo viewer; onActivityResult acts only on code 200, so
        // this result is ignored.
        startActivityForResult(intent, 1001);
        overridePendingTransition(0, 0);
    }

    private void initData() {
        showLoading();
        // The deal id is part of the URL path, not a form parameter.
        OkGo.post("http://api.contract-host.example/front/contract/aotemaiInforamtionDeal/getDateils/" + dealId).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    // Any parse failure or null field throws here and is caught below; the views
                    // then stay empty and no toast is shown.
                    SupplyDetailBean bean = new Gson().fromJson(s, SupplyDetailBean.class);
                    if (bean.isSuccess() && bean.getObj() != null) {
                        if (bean.getObj().getImageLists() != null && bean.getObj().getImageLists().size() > 0) {
                            // Each image link is appended in response order; the list is not
                            // cleared first, so this relies on initData running once per screen.
                            for (int i = 0; i < bean.getObj().getImageLists().size(); i++) {
                                stringPaths.add(bean.getObj().getImageLists().get(i).getLink());
                            }
                            imagesAdapter.notifyDataSetChanged();
                        }
                        tv_infoContract_title.setText(bean.getObj().getTitle());
                        tv_infoContract_integral.setText(bean.getObj().getRewardNum() + "");
                        // The status picks the result image and decides whether the cancel button
                        // works; only "0" enables it, and a status not listed leaves both as they
                        // are.
                        switch (bean.getObj().getStatus()) {
                            case "3":
                                iv_infoContract_result.setImageResource(R.mipmap.supply_interrupt);
                                cancel_publish.setEnabled(false);
                                break;
                            case "4": //任务完成
                                iv_infoContract_result.setImageResource(R.mipmap.supply_finish);
                                cancel_publish.setEnabled(false);
                                break;
                            case "2": //任务过期
                                iv_infoContract_result.setImageResource(R.mipmap.supply_over);
                                cancel_publish.setEnabled(false);
                                break;
                            case "0":
                                iv_infoContract_result.setImageResource(R.mipmap.ic_ongoing_round);
                                cancel_publish.setEnabled(true);
                                break;
                            case "1":
                                iv_infoContract_result.setImageResource(R.mipmap.supply_over);
                                cancel_publish.setEnabled(false);
                                break;
                        }
                        // The date line is the start time and the stop time joined by a separator.
                        tv_infoContract_date.setText(bean.getObj().getStartTime() + "至" + bean.getObj().getStopTime());
                        tv_infoContract_numValue.setText(bean.getObj().getNum() + "份");
                        tv_infoContract_surplusValue.setText(bean.getObj().getSurplus());
                        tv_infoContract_standard.setText(bean.getObj().getStandard());
                        tv_infoContract_gainNum.setText(bean.getObj().getGetTheNumber());
                        tv_infoContract_completeNum.setText(bean.getObj().getCompleteTheNumber());
                        tv_detail.setText(bean.getObj().getContent());
                        // The minimum-purchase line is set only when the deal has a product id;
                        // otherwise that view keeps its layout text.
                        if (!TextUtils.isEmpty(bean.getObj().getProductId())) {
                            tv_infoContract_count.setText("单次任务最低购买数量：" + bean.getObj().getTaskNum());
                        }
                    } else
                        showShortToast("暂无数据");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void serverData() {
        showLoading();
        // The page and the page size go in the URL path, and the deal id is sent as a form
        // parameter.
        OkGo.post("http://api.contract-host.example/front/contract/aotemaiInforamtionDeal/getRecordList/" + current + "/" + size)
                .params("dealId", dealId).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                // Undoes the increment made by onLoadMore; for example, a failed request for page
                // 3 sets current back to 2, so the next load-more asks for page 3 again. Page 1 is
                // never lowered.
                if (current > 1)
                    current--;
                // Both indicators are stopped, because the failed request may have come from
                // either gesture.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    ServerContractBean bean = new Gson().fromJson(s, ServerContractBean.class);
                    if (bean.isSuccess() && bean.getObj() != null) {
                        // Page 1 replaces the adapter rows and sets the participant total.
                        if (current == 1) {
                            tv_number.setText("参与者(" + bean.getObj().getTotal() + ")");
                            if (bean.getObj().getRecords() != null)
                                adapter.setDataList(bean.getObj().getRecords());
                            // An empty first page turns off both refresh and load-more, so the
                            // user cannot pull again; any non-empty first page turns them back on.
                            // A null record list changes neither setting.
                            if (bean.getObj().getRecords() != null && bean.getObj().getRecords().size() == 0) {
                                refresh.setEnableLoadmore(false);
                                refresh.setEnableRefresh(false);
                            } else {
                                refresh.setEnableLoadmore(true);
                                refresh.setEnableRefresh(true);
                            }
                        } else {
                            // Later pages append only when they have rows, and update the total at
                            // the same time. An empty page shows the no-more-data toast, and
                            // current is not lowered.
                            if (bean.getObj().getRecords() != null && bean.getObj().getRecords().size() > 0) {
                                adapter.addItems(bean.getObj().getRecords());
                                tv_number.setText("参与者(" + bean.getObj().getTotal() + ")");
                            } else
                                showShortToast("暂无更多数据");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Asks for the details of one record and opens the acceptance screen with them; that screen's
     * result comes back through onActivityResult with code 200.
     */
    private void getTaskDetails(String id) {
        showLoading();
        OkGo.post("http://api.contract-host.example/front/contract/aotemaiInforamtionDeal/taskDetailsVo")
                .params("dealId", dealId)
                .params("id", id)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Uses a gson instance not declared in this class, unlike the other
                            // callbacks, which each build their own Gson.
                            TaskAcceptanceBean taskAcceptance = gson.fromJson(s, TaskAcceptanceBean.class);
                            if (taskAcceptance.isSuccess()) {
                                startActivityForResult(new Intent(SupplyContractDetailActivity.this,
                                        TaskAcceptanceActivity.class)
                                        .putExtra("TaskAcceptance", taskAcceptance.getObj())
                                        , 200);
                            } else {
                                // Failures whose message contains the "request in progress, retry
                                // later" text are not shown; every other failure message is
                                // toasted.
                                if (!taskAcceptance.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(taskAcceptance.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sets the whole deal (the id passed in is dealId) to status 3 on behalf of the current
     * member.
     */
    private void cancelData(String id) {
        showLoading();
        OkGo.post("http://api.contract-host.example/front/contract/aotemaiInforamtionDeal/updateDealStatus")
                .params("id", id)
                .params("status", 3)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                // RESULT_OK tells the screen that opened this one that the deal
                                // has changed before this screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                if (!baseBean.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Changes one participant record to the given status. The only caller passes status 2 and an
     * empty pwd. On success the screen closes without setting a result.
     */
    private void modfiyServerStatus(String id, int status, String pwd) {
        showLoading();
        OkGo.post("http://api.contract-host.example/front/contract/aotemaiInforamtionDeal/updateRecordStatus")
                .params("id", id)
                .params("status", status)
                .params("pwd", pwd)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                finish();
                            } else {
                                if (!baseBean.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a custom confirm dialog. The title text decides the action: a title containing the
     * cancel-task phrase cancels the whole deal, and any other title stops the record with the
     * given id.
     */
    private void showDialog(String id, String title, String negaContext) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_red_message_text, null);
        TextView tv_title = view.findViewById(R.id.title);
        TextView tv_nega = view.findViewById(R.id.negativeButton);
        TextView positiveButton = view.findViewById(R.id.positiveButton);

        dialog.setView(view);
        tv_title.setText(title);
        tv_nega.setText(negaContext);
        // The dialog is created and shown before the button listeners are attached; the listeners
        // reuse this instance to dismiss it.
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        tv_nega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the loading indicator is
                // not hidden behind it.
                alertDialog.dismiss();
                if (title.contains("取消任务"))
                    cancelData(id);
                else
                    modfiyServerStatus(id, 2, "");
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button only closes the dialog and sends nothing.
                alertDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_share, R.id.cancel_publish, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Sharing goes through the Handler with message code 200 rather than running
                // inline.
                handler.sendEmptyMessage(200);
                break;
            case R.id.cancel_publish:
                // This title contains the cancel-task phrase, so confirming runs cancelData with
                // the deal id.
                showDialog(dealId, "一旦取消任务，", "确认取消");
                break;
            case R.id.tv_more:
                // Shows the picture grid and hides the More button and the covering view; nothing
                // in this class hides them again.
                recy_pic.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
                view_montmorillonite.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The Handler is built when the activity is created, so it runs messages on that thread's
     * looper; it only acts on code 200.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    String content = "";
                    String type = "3";
                    // The sharer's number comes from the saved preference "no" and is empty if
                    // that preference is not set.
                    String pnumber = AppPreference.getAppPreference().getString("no", "");
                    String jumpUrl = "http://wx.share-host.example/share/jump" + "?type=" + type + "&id=" + dealId + "&pnumber=" + pnumber;
                    // The plain jump link holds type "3", the deal id and the number; it is
                    // encrypted and then placed in the share page URL as the path parameter.
                    String base64Str = AESOperator.getInstance().encrypt(jumpUrl);
                    // Each '+' in the encrypted text is swapped for a fixed token, because a raw
                    // '+' in a query string is read as a space.
                    String sharePath = base64Str.replace("+", "_aurora_");
                    String targetUrl = "http://web.share-host.example/" + "s!sharePage.xhtml?pnumber=" + pnumber + "&path=" + sharePath;
                    String imageUrl = "";
                    // The first picture, if there is one, becomes the share image; without
                    // pictures the image URL stays empty.
                    if (stringPaths.size() > 0) {
                        imageUrl = "http://img.share-host.example" + stringPaths.get(0);
                    }
                    // The share text is the detail view's current text, so sharing before initData
                    // finishes sends empty content.
                    if (!TextUtils.isEmpty(getText(tv_detail))) {
                        content = getText(tv_detail);
                    }
                    // The title shared is the displayed deal title with a fixed suffix; a cancel
                    // from the user is handled silently.
                    ShareUtils.showShare(getApplicationContext(), targetUrl, getText(tv_infoContract_title) + " -我的系统", content, imageUrl, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showShortToast("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showShortToast("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the acceptance screen (request 200) reloads the
        // participant list from page 1.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            current = 1;
            serverData();
        }
    }
}
