/*
 * Shows the member's gift list for one reward month, lets the user pick gifts only when that month
 * is the current one, and turns the picks into an order. getData fills mReceiveEnergyTreasureList,
 * which the adapter renders. The adapter's click callback copies the selected items into
 * mAlinglreadyReceiveList, and getData uses that copy to restore selections after each reload.
 * Checkout runs in order: settlement click, address picker, onActivityResult, then closeOrder,
 * which opens payment and reloads. An EventBus event carrying a category id and search text
 * restarts loading from page one.
 */
package com.quatetix.mysystem.center.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.DataEntity;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.PurchseOrderBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.health.adapter.HealthGetGiftAdapter;
import com.quatetix.mysystem.center.implantation.entity.ProductCategoryEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthGetGiftFragment extends BaseFragment {
	
	@BindView(R.id.trl_common)
	TwinklingRefreshLayout mTrlCommon;
	@BindView(R.id.rv_common)
	RecyclerView mRvCommon;
	@BindView(R.id.ll_empty)
	LinearLayout mLlEmpty;
	@BindView(R.id.tv_record)
	TextView mTvRecord;
	@BindView(R.id.ll_prompt)
	LinearLayout mLlPrompt;
	@BindView(R.id.tv_prompt)
	TextView mTvPrompt;

	private Unbinder mUnbinder;
	/**
	 * Reward month from the arguments. It is sent as rewardTime and compared with the current
	 * year-month to decide whether selection is allowed.
	 */
	private String mDate;
	/**
	 * Page index placed in the request path. Reset to 1 by the filter event; load-more increments
	 * it.
	 */
	private int mPageNumber=1;
	private HealthGetGiftAdapter getGiftAdapter;

	@BindView(R.id.rl_action)
	RelativeLayout rlAction;
	@BindView(R.id.tv_total_price)
	TextView tv_total_price;
	@BindView(R.id.tv_has_select)
	TextView tv_has_select;
	@BindView(R.id.tv_settlement)
	TextView tv_settlement;
	@BindView(R.id.tv_free)
	TextView tv_free;
	//判断有没有操作的按钮

	private boolean canSelect=false;

	/**
	 * Title filter sent to the list request. An empty value is sent as an empty string.
	 */
	private String mSearch = "";
	/**
	 * Category filter. It is sent only when greater than zero, so 0 means no category.
	 */
	private int mProductCategoryId;

	//添加已领取完数据
	private List<GoodsListBean> mReceiveEnergyTreasureList;
	//已领取完的商品
	private List<GoodsListBean> mAlinglreadyReceiveList;
	private String mTitle="";

	/**
	 * Factory that stores the month and title as arguments. onCreate reads them back, so the
	 * fragment must be created through here, or getArguments returns null.
	 */
	public static HealthGetGiftFragment getInstance(String date,String beantitle) {
		HealthGetGiftFragment energyTreasureFragment = new HealthGetGiftFragment();
		Bundle bundle = new Bundle();
		bundle.putString("Date",date);
		bundle.putString("Title",beantitle);
		energyTreasureFragment.setArguments(bundle);
		return energyTreasureFragment;
	}

	/**
	 * Applies a category/search filter pushed over EventBus, but only while this page is visible,
	 * so hidden tabs ignore it. It resets to page 1 so the result replaces the list rather than
	 * appending to it.
	 */
	@Subscribe
	public void eventBus(ProductCategoryEntity.ObjBean objBean) {
		if (objBean != null && isUIVisible){
			mProductCategoryId = objBean.getId();
			mSearch = objBean.getSearch();
			mPageNumber = 1;
			showLoading();
			getData();
		}
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDate = getArguments().getString("Date");
		mTitle= getArguments().getString("Title");
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views must be bound before initView, because initView uses them immediately; the
		// EventBus registration here is undone in onDestroyView.
		View view = inflater.inflate(R.layout.layout_health_get_gift, container, false);
		mUnbinder = ButterKnife.bind(this,view);
		initView();
		EventBus.getDefault().register(this);
		tv_total_price.setText("\u00a50.00");
		tv_has_select.setText("已选0件");
		tv_free.setText("含运费\u00a50.00");
		return view;
	}

	/**
	 * Decides whether picking is allowed, builds the adapter over the shared list, and wires
	 * selection, load-more and settlement. Any exception is only printed, and the remaining setup
	 * is skipped.
	 */
	private void initView() {
		try {
			//判断选择的日期是否与当前一致,如果一致,今天可以进行领取
			String currentMonth = DateUtils.getYearMonth();
			if (currentMonth.equals(mDate)) {
				rlAction.setVisibility(View.VISIBLE);
				canSelect = true;
			}else{
				rlAction.setVisibility(View.GONE);
				canSelect = false;
			}
			mReceiveEnergyTreasureList = new ArrayList<>();
			mAlinglreadyReceiveList = new ArrayList<>();
			// canSelect is fixed when the adapter is built; a later change to it does not reach
			// the adapter.
			getGiftAdapter = new HealthGetGiftAdapter(R.layout.item_health_get_gift, mReceiveEnergyTreasureList, mDate, canSelect);
			//统计已选商品并刷新底部价格
			getGiftAdapter.setOnClickListener(item -> {
				// Rebuilds the selected snapshot from scratch on every click, so it always mirrors
				// the current isSelect flags. The footer is priced only by count: for example, two
				// picks show ¥50.00. Four or more picks leave the previous labels unchanged.
				int num = 0;
				mAlinglreadyReceiveList.clear();
				for (int i = 0; i < mReceiveEnergyTreasureList.size(); i++) {
					if (mReceiveEnergyTreasureList.get(i).isSelect()) {
						num++;
						mAlinglreadyReceiveList.add(mReceiveEnergyTreasureList.get(i));
					}
				}
				switch (num) {
					case 0:
						tv_total_price.setText("\u00a50.00");
						tv_has_select.setText("已选0件");
						tv_free.setText("含运费\u00a50.00");
						break;
					case 1:
						tv_total_price.setText("\u00a525.00");
						tv_has_select.setText("已选1件");
						tv_free.setText("含运费\u00a525.00");
						break;
					case 2:
						tv_total_price.setText("\u00a550.00");
						tv_has_select.setText("已选2件");
						tv_free.setText("含运费\u00a550.00");
						break;
					case 3:
						tv_total_price.setText("\u00a538.00");
						tv_has_select.setText("已选3件");
						tv_free.setText("含运费\u00a538.00");
						break;
					default:
						break;
				}
			});

			mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
			mRvCommon.setAdapter(getGiftAdapter);
			// Pull-to-refresh and load-more are both turned off here, so onLoadMore runs only if
			// load-more is enabled elsewhere.
			mTrlCommon.setEnableRefresh(false);
			mTrlCommon.setEnableLoadmore(false);
			mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
				@Override
				public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
					super.onLoadMore(refreshLayout);
					mPageNumber++;
					getData();
				}
			});

			//结算
			tv_settlement.setOnClickListener(v -> {
				//点击重新生成订单
				int i = 0;
				int num = 0;
				for (i = 0; i < mReceiveEnergyTreasureList.size(); i++) {
					if (mReceiveEnergyTreasureList.get(i).isSelect()) {
						num++;
					}
				}
				if (num == 0) {
					showShortToast("请先选择商品!");
				} else {
					//选择收货地址
					Intent intent = new Intent();
					intent.setClass(getActivity(), AddressActivity.class);
					intent.putExtra("sign", "sign");
					startActivityForResult(intent, 1001);
				}
			});

			if(mTitle.equals("领奖进行中")){
				//查询领奖提示
				queryReceivePrompt();
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	@Override
	protected void loadData() {
		dismissLoading();
		getData();
	}

	/**
	 * Posts the filters with the page number and a page size of 200 in the path. On success it
	 * parses the list and, on page 1, replaces the list; on later pages it appends. It then
	 * re-marks the saved selections and refreshes the adapter. A response whose success flag is
	 * false leaves the list untouched.
	 */
	private void getData() {
		//会员编号
		Map<String, String> stringMaps = new HashMap<>();
		stringMaps.put("memberNo", memberNo);
		stringMaps.put("rewardTime", mDate);
		stringMaps.put("orderBy", "orderValue:desc");
		stringMaps.put("produceType", String.valueOf(18));
		stringMaps.put("title", isEmpty(mSearch) ? "" : mSearch);
		if (mProductCategoryId > 0)
			stringMaps.put("productClassId", String.valueOf(mProductCategoryId));
		OkGo.<String>post("http://shop.example/front/businessProduct/membershipCollectionProduct/" + mPageNumber + "/200")
				.params(stringMaps)
				.execute(new JsonCallback() {
					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						dismissLoading();
						// The view may already be unbound when a late error arrives, so the
						// refresh layout is null-checked.
						if (mTrlCommon != null) {
							finishRefresh();
						}
					}

					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							dismissLoading();
							finishRefresh();
							//获取礼品列表
							Gson gson = new Gson();
							Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
							}.getType();
							HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
							if (data.getSuccess()) {
								if (mPageNumber == 1) {
									mReceiveEnergyTreasureList.clear();
									mReceiveEnergyTreasureList.addAll(data.getObj().getList());
									//循环已选列表,与商品列表ID相同的标记为已选,找不到的插入到首部
									int find = 0;
									int write = 0;
									for (GoodsListBean alinglreadyReceive : mAlinglreadyReceiveList) {
										find = 0;
										for (GoodsListBean goodsListBean : mReceiveEnergyTreasureList) {
											//判断是否相等
											if (alinglreadyReceive.getId().equals(goodsListBean.getId())) {
												find = 1;//找到
												//相等
												write = 0;
												goodsListBean.setSelect(true);
											}
										}
										if (find == 0) {
											write = 1;
										}
										// The insert happens after the inner loop finishes, so the
										// list is not modified while it is being iterated.
										if (write == 1) {
											//此时没找到,进行首部插入
											mReceiveEnergyTreasureList.add(0, alinglreadyReceive);
										}
									}

								} else {
									mReceiveEnergyTreasureList.addAll(data.getObj().getList());
									int find = 0;
									int write = 0;
									for (GoodsListBean alinglreadyReceive : mAlinglreadyReceiveList) {
										find = 0;
										for (GoodsListBean goodsListBean : mReceiveEnergyTreasureList) {
											//判断是否相等
											if (alinglreadyReceive.getId().equals(goodsListBean.getId())) {
												find = 1;//找到
												//相等
												write = 0;
												goodsListBean.setSelect(true);
											}
										}
										if (find == 0) {
											write = 1;
										}
										if (write == 1) {
											//此时没找到,进行首部插入
											mReceiveEnergyTreasureList.add(0, alinglreadyReceive);
										}
									}
								}
								getGiftAdapter.notifyDataSetChanged();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Submits the order for the chosen products and address. The member id and city id come from
	 * preferences, and the city id defaults to "1" when unset. On success it opens payment, clears
	 * the saved selection so the reload starts unselected, and refetches the current page.
	 */
	private void closeOrder(String productJson,String addressId) {
		Map<String, String> stringMaps = new HashMap<>();
		stringMaps.put("memberId", AppPreference.getAppPreference().getString("memberId",""));
		stringMaps.put("productJson", productJson);
		stringMaps.put("cityId", AppPreference.getAppPreference().getString("cityId","1"));
		stringMaps.put("addressId", addressId);

		OkGo.<String>post("http://shop.example/front/order/addMembershipCollectionOrder")
				.params(stringMaps)
				.execute(new JsonCallback() {
					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						showShortToast("服务器请求失败");
					}

					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
							// A success flag with a null obj is treated like a failure and shows
							// the server message.
							if (baseBean.isSuccess()&&baseBean.getObj()!=null) {//成功
								Intent intent = new Intent(getActivity(), PayActivity.class);
								intent.putExtra("OrderNo",baseBean.getObj().getOrderNo());
								intent.putExtra("PayMoney",""+baseBean.getObj().getPayMoney());
								intent.putExtra("ProductNames",baseBean.getObj().getProductNames());
								intent.putExtra("orderStep",""+baseBean.getObj().getOrderStep());
								intent.putExtra("type",1);
								intent.putExtra("isFrom", "ThreeKinds");
								startActivity(intent);
								//刷新页面
								mAlinglreadyReceiveList.clear();
								getData();
							} else {
								showShortToast(baseBean.getMsg());
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Chooses which refresh indicator to stop based on the page number: page 0 ends a refresh, and
	 * any other page ends a load-more.
	 */
	private void finishRefresh() {
		if (mPageNumber == 0) {
			mTrlCommon.finishRefreshing();
		} else {
			mTrlCommon.finishLoadmore();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a successful return from the address picker started with request code 1001.
		// The selection is read from the list at this point, so it reflects any changes made while
		// the picker was open.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			//选择商品完了之后,传递给订单
			AddressBean.ObjBean addressBean = data.getParcelableExtra("address");
			List<GoodsListBean> upProducts = new ArrayList<>();  //上传的商品
			int i, num = 0;
			for (i = 0; i < mReceiveEnergyTreasureList.size(); i++) {
				if (mReceiveEnergyTreasureList.get(i).isSelect()) {
					num++;
					upProducts.add(mReceiveEnergyTreasureList.get(i));
				}
			}
			//没有选择商品
			if (num == 0) {
				//提示选择商品
				showShortToast("请先选择商品!");
			} else {
				//组装商品对象
				List<OrderProductBean> objectBeans = new ArrayList<>();  //需要进行上传和结算的商品
				int k = 0;
				// Each selected gift becomes one product line with quantity 1 and an empty
				// property id.
				for (k = 0; k < upProducts.size(); k++) {
					OrderProductBean productBean = new OrderProductBean();
					productBean.setProductId(upProducts.get(k).getId());//设置商品ID
					productBean.setPropertyId(""); //设置子属性id
					productBean.setQuantity(1);//设置数量
					objectBeans.add(productBean);
				}
				String productJson = new Gson().toJson(objectBeans);
				closeOrder(productJson, addressBean.getId());
			}
		}
	}

	/**
	 * Fetches the receive prompt for the member code stored under "no". The sign is computed over
	 * the key-sorted map before "sign" itself is added, so it covers only auroraCode.
	 */
	private void queryReceivePrompt() {
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("auroraCode",AppPreference.getAppPreference().getString("no",""));
		stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
		OkGo.<String>get("http://api.example/commonFront/repay/queryReceivePrompt.do")
				.params(stringMap)
				.execute(new JsonCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						dismissLoading();
						try {
							DataEntity dataEntity = new Gson().fromJson(s, DataEntity.class);
							// The banner is shown only when the response code matches and the
							// receive count is positive; otherwise it keeps its layout visibility.
							if(dataEntity.getCode().equals("000000")){
								if(dataEntity.getData().getReceiveNum()>0){
									//显示提示数据
									mLlPrompt.setVisibility(View.VISIBLE);
									mTvPrompt.setText(dataEntity.getData().getPromptInnerStr());
								}
							}
						}catch(Exception e){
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
	public void onDestroyView() {
		super.onDestroyView();
		mUnbinder.unbind();
		EventBus.getDefault().unregister(this);
	}
}
