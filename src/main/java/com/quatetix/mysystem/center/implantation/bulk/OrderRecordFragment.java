/*
 * Shows a paged list of order records for one member number, fetched by POST from one of three
 * endpoints chosen by the type argument, and lets the user open, edit or delete an entry.
 * getInstance stores the arguments, onCreate reads them, and onCreateView binds views, registers
 * with EventBus and calls initView, which picks the URL, adapter and click handling for type 1, 2
 * or 3 and installs the refresh listeners. getData sends the member number, state, page and a
 * sign, and its callback fills mConsumptionRecordList, the one list every adapter reads, using
 * mPageNumber to choose between replacing and appending. Deletion runs from showNo's confirmation
 * to deleteOrder, which reloads page zero on success, and an "OrderRecord" event also reloads page
 * zero.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.implantation.AddConsumptionRecordActivity;
import com.quatetix.mysystem.center.implantation.EntryOrderActivity;
import com.quatetix.mysystem.center.implantation.ImplantOrderDetailActivity;
import com.quatetix.mysystem.center.implantation.adapter.FamilyConsumptionRecordAdapter;
import com.quatetix.mysystem.center.implantation.adapter.MemberConsumptionRecordAdapter;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ComfimDialog;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单记录
 */
public class OrderRecordFragment extends BaseFragment {

    /**
     * 类型，1：加盟，2：店铺，3：批量
     */
    private int mType;

    /**
     * 状态，作为 codeType 提交
     */
    private int mState;

    /**
     * 记录列表
     */
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;

    /**
     * 下拉刷新
     */
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;

    /**
     * 空页面
     */
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only valid
     * between those two calls.
     */
    private Unbinder mUnbinder;

    /**
     * 分页页码
     */
    private int mPageNumber;

    /**
     * 记录集合
     */
    private List<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean> mConsumptionRecordList;

    /**
     * 加盟记录适配器
     */
    private FamilyConsumptionRecordAdapter mFamilyConsumptionRecordAdapter;

    /**
     * 店铺记录适配器
     */
    private MemberConsumptionRecordAdapter mMemberConsumptionRecordAdapter;

    /**
     * 批量记录适配器
     */
    private BulkOrderRecordAdapter mBulkOrderRecordAdapter;

    /**
     * 会员编号
     */
    private String mMemberNumber;

    /**
     * 请求链接
     */
    private String mUrl;

    /**
     * Puts state, type and member number into the arguments bundle under the keys "State", "Type"
     * and "MemberNumber", which onCreate reads back; arguments are kept by the framework when the
     * fragment is recreated.
     */
    public static OrderRecordFragment getInstance(int state, int type, String memberNumber) {
        OrderRecordFragment orderRecordFragment = new OrderRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        bundle.putInt("Type", type);
        bundle.putString("MemberNumber", memberNumber);
        orderRecordFragment.setArguments(bundle);
        return orderRecordFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built by getInstance, since the arguments bundle is
        // read here without a null check.
        mState = getArguments().getInt("State");
        mType = getArguments().getInt("Type");
        mMemberNumber = getArguments().getString("MemberNumber");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView, so onOrderSuccess only
        // receives events while the views are bound.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * 录单成功后，自动刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSuccess(String str) {
        // Other String events are ignored. Setting the page to 0 makes getData's callback replace
        // the list rather than append, and makes finishRefresh stop the pull-to-refresh indicator.
        if (str.equals("OrderRecord")) {
            showLoading();
            mPageNumber = 0;
            getData();
        }
    }

    private void initView() {
        try {
            // The 12 dp padding is applied to all four sides of the list.
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), DpPxUtil.dp2px(mActivity, 12),
                    DpPxUtil.dp2px(mActivity, 12), DpPxUtil.dp2px(mActivity, 12));
            mRvCommon.setNestedScrollingEnabled(false);

            // This one list instance is handed to whichever adapter is built below; getData
            // mutates it and then notifies that adapter, and the click handlers index it by
            // adapter position.
            mConsumptionRecordList = new ArrayList<>();
            // If mType is not 1, 2 or 3, no case runs, so no adapter is set and mUrl stays null.
            switch (mType) {
                /*加盟*/
                case 1:
                    mUrl = "http://api.backend.example/commonFront/warehouse/queryMemberEntryOrderList.do";
                    mFamilyConsumptionRecordAdapter = new FamilyConsumptionRecordAdapter(mState, R.layout.item_member_consumption_record,
                            mConsumptionRecordList);
                    mRvCommon.setAdapter(mFamilyConsumptionRecordAdapter);
                    // Edit opens AddConsumptionRecordActivity with State 2 and the tapped record's
                    // fields; delete goes through the confirmation dialog in showNo.
                    mFamilyConsumptionRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        switch (view.getId()) {
                            /*修改*/
                            case R.id.tv_modification:
                                // The position comes from the adapter and is used directly on
                                // mConsumptionRecordList, which works because the adapter was
                                // built on this same list.
                                startActivity(new Intent(mActivity, AddConsumptionRecordActivity.class)
                                        .putExtra("State", 2)
                                        .putExtra("OrderId", mConsumptionRecordList.get(position).getOrderId())
                                        .putExtra("MemberNumber", mConsumptionRecordList.get(position).getAuroraCode())
                                        .putExtra("ConsumptionTime", mConsumptionRecordList.get(position).getCreateTime())
                                        .putExtra("ProductNumber", mConsumptionRecordList.get(position).getProductNum())
                                        .putExtra("ProductInfo", mConsumptionRecordList.get(position).getProductInfo()));
                                break;
                            /*删除*/
                            case R.id.tv_delete:
                                showNo(mConsumptionRecordList.get(position).getOrderId());
                                break;
                            default:
                                break;
                        }
                    });
                    break;
            /*店铺*/
                case 2:
                    mUrl = "http://api.backend.example/commonFront/warehouse/queryMemberCardEntryOrderList.do";
                    // The leading 0 and false are passed to the adapter as they stand, along with
                    // mState and the shared list.
                    mMemberConsumptionRecordAdapter = new MemberConsumptionRecordAdapter(0, mState, false, R.layout.item_member_consumption_record,
                            mConsumptionRecordList);
                    mRvCommon.setAdapter(mMemberConsumptionRecordAdapter);
                    mMemberConsumptionRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        switch (view.getId()) {
                            /*订单详情*/
                            case R.id.rl_order:
                                // Tapping the order row opens the detail screen with OrderType 0
                                // and the record's id, product info and creation time.
                                startActivity(new Intent(mActivity, ImplantOrderDetailActivity.class)
                                        .putExtra("OrderType", 0)
                                        .putExtra("OrderId", mConsumptionRecordList.get(position).getOrderId())
                                        .putExtra("ProductInfo", mConsumptionRecordList.get(position).getProductInfo())
                                        .putExtra("OrderTime", mConsumptionRecordList.get(position).getCreateTime()));
                                break;
                            /*修改*/
                            case R.id.tv_modification:
                                startActivity(new Intent(mActivity, EntryOrderActivity.class)
                                        .putExtra("State", 2)
                                        .putExtra("OrderId", mConsumptionRecordList.get(position).getOrderId())
                                        .putExtra("ProductInfo", mConsumptionRecordList.get(position).getProductInfo())
                                        .putExtra("MemberName", mConsumptionRecordList.get(position).getRealName())
                                        .putExtra("MemberNumber", mConsumptionRecordList.get(position).getAuroraCode())
                                        .putExtra("MemberLevel", mConsumptionRecordList.get(position).getLevelName())
                                        .putExtra("MemberBalance", mConsumptionRecordList.get(position).getAccountPrice())
                                        .putExtra("MemberDiscount", mConsumptionRecordList.get(position).getDiscount()));
                                break;
                            /*删除*/
                            case R.id.tv_delete:
                                showNo(mConsumptionRecordList.get(position).getOrderId());
                                break;
                            default:
                                break;
                        }
                    });
                    break;
            /*批量*/
                case 3:
                    mUrl = "http://api.backend.example/commonFront/warehouse/queryBulkCardConsumeList.do";
                    mBulkOrderRecordAdapter = new BulkOrderRecordAdapter(mState, R.layout.item_bulk_order, mConsumptionRecordList);
                    mRvCommon.setAdapter(mBulkOrderRecordAdapter);
                    mBulkOrderRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        switch (view.getId()) {
                            /*修改*/
                            case R.id.tv_modification:
                                // The bulk edit screen is started with State 1, whereas the type 1
                                // and type 2 edit screens receive State 2.
                                startActivity(new Intent(mActivity, BulkEntryOrderActivity.class)
                                        .putExtra("State", 1)
                                        .putExtra("OrderId", mConsumptionRecordList.get(position).getOrderId())
                                        .putExtra("ProductInfo", mConsumptionRecordList.get(position).getProductInfo())
                                        .putExtra("MemberNumber", mConsumptionRecordList.get(position).getAuroraCode()));
                                break;
                            /*删除*/
                            case R.id.tv_delete:
                                showNo(mConsumptionRecordList.get(position).getOrderId());
                                break;
                            default:
                                break;
                        }
                    });
                    break;
            }
            //刷新监听
            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Pull-to-refresh restarts from page 0; load-more increments the page before
                    // requesting, and getData's error callback rolls that increment back.
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more stays off until a page 0 response with records turns it on in getData's
            // callback.
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // On a new instance mPageNumber is 0, so this first fetch replaces the list and
        // finishRefresh stops the refresh indicator.
        showLoading();
        getData();
    }

    /**
     * 获取记录
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", mMemberNumber);
        map.put("codeType", String.valueOf(mState));
        map.put("pageNo", String.valueOf(mPageNumber));
        // The page size is fixed at 20 records per request.
        map.put("pageSize", "20");
        // The sign is built by passing the other four entries through ToolUtils.sortValueByKey and
        // encrypt32, so every other parameter must be put into the map before this line.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post(mUrl)
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // ButterKnife's unbind clears the bound fields, so this check avoids
                        // touching the refresh layout when a response arrives after onDestroyView.
                        if (mTrlCommon != null) {
                            finishRefresh();
                        }
                        // Undoes onLoadMore's increment so a retry asks for the same page: if
                        // loading page 2 fails the page goes back to 1, and the next load-more
                        // requests 2 again. Page 0 is left as is.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // finishRefresh reads mPageNumber to decide whether to stop the
                            // refresh or the load-more indicator, so the page must still hold the
                            // requested value here.
                            finishRefresh();
                            ConsumptionRecordEntity consumptionRecordEntity = new Gson().fromJson(s, ConsumptionRecordEntity.class);
                            //请求成功
                            if (consumptionRecordEntity.getCode().equals("000000")) {
                                //有数据
                                if (consumptionRecordEntity.getData().getConsumeDTOList() != null &&
                                        consumptionRecordEntity.getData().getConsumeDTOList().size() > 0) {
                                    //下拉刷新
                                    if (mPageNumber == 0) {
                                        // A page 0 response with records replaces the whole list
                                        // and turns load-more on; later pages skip this and are
                                        // appended below.
                                        mConsumptionRecordList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    // Hides the empty view once any record arrives, whether on a
                                    // refresh or on a later page.
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mConsumptionRecordList.addAll(consumptionRecordEntity.getData().getConsumeDTOList());
                                } else {
                                    //下拉刷新
                                    if (mPageNumber == 0) {
                                        // An empty page 0 clears the list and shows the empty
                                        // view; an empty later page keeps the loaded records and
                                        // shows a no-more-data message. In both cases load-more is
                                        // turned off, so no further page is requested until a
                                        // refresh.
                                        mConsumptionRecordList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlCommon.setEnableLoadmore(false);
                                }
                                /*刷新各自类型选项*/
                                switch (mType) {
                                    // Only the adapter built for mType in initView is notified,
                                    // because the other two adapter fields stay null.
                                    case 1:
                                        mFamilyConsumptionRecordAdapter.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        mMemberConsumptionRecordAdapter.notifyDataSetChanged();
                                        break;
                                    case 3:
                                        mBulkOrderRecordAdapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A response with any other code shows the server's message and
                                // leaves the list and empty view unchanged.
                                showShortToast(consumptionRecordEntity.getMsg());
                            }
                        } catch (Exception e) {
                            // Parsing or view errors are printed; loading has already been
                            // dismissed at the top of this method.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId) {
        // On success the loading indicator stays up through the reload and is dismissed by
        // getData's callback; the error and failure paths dismiss it here.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        // The URL stays empty if mType is outside 1 to 3, since no case assigns it.
        String url = "";
        switch (mType) {
            /*加盟*/
            case 1:
                url = "http://api.backend.example/commonFront/warehouse/deleteMemberOrder.do";
                break;
            /*店铺*/
            case 2:
                url = "http://api.backend.example/commonFront/warehouse/deleteMemberCardOrder.do";
                break;
            /*批量*/
            case 3:
                url = "http://api.backend.example/commonFront/warehouse/delBulkCardOrder.do";
                break;
        }
        OkGo.post(url)
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // getString throws when "code" or "msg" is missing, and the catch
                            // below then dismisses the loading indicator.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("删除成功");
                                // Reloading from page 0 rebuilds the list so the deleted entry
                                // disappears, which also drops any later pages the user had
                                // loaded.
                                mPageNumber = 0;
                                getData();
                            } else {
                                dismissLoading();
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Page 0 means the request came from a refresh, a first load, an event or a delete, so the
        // pull-to-refresh indicator is stopped; any higher page came from load-more.
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    /**
     * 删除确认
     */
    private void showNo(String orderId) {
        // Confirming runs deleteOrder for the given order id and then closes the dialog;
        // cancelling only closes it.
        ComfimDialog dialog = new ComfimDialog.Builder(mActivity)
                .setPositiveButton("确定", (dialog1, which) -> {
                    deleteOrder(orderId);
                    dialog1.dismiss();
                })
                .setNegativeButton("取消",
                        (dialog12, which) -> dialog12.dismiss())
                .setTitle("系统提示")
                .setMessage("是否确定删除")
                .create();
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the binding and EventBus registration made in onCreateView, so a recreated view
        // binds and registers again.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
