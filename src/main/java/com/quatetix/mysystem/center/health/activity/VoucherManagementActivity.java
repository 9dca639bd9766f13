/*
 * Shows voucher totals for memberNo and a paged, searchable member list, each loaded by its own
 * signed POST request. initData sends both requests together. Every trigger (creation,
 * pull-to-refresh, load-more, search, and a successful return from GiveVoucherActivity) sets
 * pageNo first, and the list callback reads pageNo to decide whether to replace or append rows.
 * mMembersList is shared with the adapter, so it is changed only in place and followed by
 * notifyDataSetChanged. While the search box has text it shows a clear icon, and tapping that icon
 * empties the box.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MemberBean;
import com.quatetix.mysystem.center.health.adapter.PortMemberAdapter;
import com.quatetix.mysystem.center.health.model.VoucherCorrelationEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherManagementActivity extends AppBaseActivity {
	@BindView(R.id.tv_set_total_amount)
	TextView mTvSetTotalAmount;
	@BindView(R.id.tv_residue_total_amount)
	TextView mTvResidueTotalAmount;
	@BindView(R.id.tv_give_amount)
	TextView mTvGiveAmount;
	@BindView(R.id.et_search_content)
	EditText mEtSearchContent;
	@BindView(R.id.trl_port_member)
	TwinklingRefreshLayout mTrlPortMember;
	@BindView(R.id.rv_port_member)
	RecyclerView mRvPortMember;
	@BindView(R.id.ll_empty)
	LinearLayout mLlEmpty;
	
	private PortMemberAdapter mPortMemberAdapter;
	/**
	 * Created once in initView and handed to the adapter; reloads clear and refill this same list
	 * so the adapter keeps seeing it.
	 */
	private List<MemberBean.DataBean.ConsumePortDTOListBean> mMembersList;
	/**
	 * Always two decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00".
	 */
	private java.text.DecimalFormat mDecimalFormat =  new java.text.DecimalFormat("0.00");

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_management);
		// Binding must come before initView, which uses the bound views.
		ButterKnife.bind(this);
		setDisplayHomeAsUpEnabled(true);

		setTitle("代金券管理");

		initView();

		// The first load is page 0, so its callback clears the list and finishes a refresh rather
		// than a load-more.
		pageNo = 0;
		showLoading();
		initData();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		mMembersList = new ArrayList<>();
		mPortMemberAdapter = new PortMemberAdapter(R.layout.item_port_member, mMembersList);
		mRvPortMember.setLayoutManager(new LinearLayoutManager(mActivity));
		mRvPortMember.setNestedScrollingEnabled(false);
		mRvPortMember.setAdapter(mPortMemberAdapter);
		mRvPortMember.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));

		mPortMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Opens GiveVoucherActivity for the tapped row's member with request code 1000;
				// onActivityResult reloads page 0 when that screen returns RESULT_OK.
				startActivityForResult(new Intent(mActivity, GiveVoucherActivity.class).putExtra("MemberAuroraCode", mMembersList.get(position).getApplyMemberAuroraCode())
				.putExtra("MemberName", mMembersList.get(position).getApplyMemberName()), 1000);
			}
		});

		mTrlPortMember.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				pageNo = 0;
				initData();
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				// pageNo advances before the request. If that page comes back empty or fails, the
				// callback steps pageNo back, e.g. from 3 to 2, so the next load-more asks for
				// page 3 again.
				pageNo++;
				initData();
			}
		});

		mEtSearchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Index 2 of the compound drawables is the right-hand slot. The icon is created
				// only when that slot is empty, so it is not rebuilt on every keystroke.
				if (isEmpty(editable.toString())) {
					mEtSearchContent.setCompoundDrawables(null, null, null, null);
				} else {
					//显示清除内容的图标
					if (mEtSearchContent.getCompoundDrawables()[2] == null) {
						Drawable drawable = getDrawableCompat(R.mipmap.ico_close_password);
						// setCompoundDrawables draws with the drawable's own bounds, so the bounds
						// are set first or the icon would have none.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mEtSearchContent.setCompoundDrawables(null, null, drawable, null);
					}
				}
			}
		});

		mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the search action triggers a reload; returning false keeps the default
				// editor handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					getSearchData();
				}
				return false;
			}
		});

		mEtSearchContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				Drawable drawable = mEtSearchContent.getCompoundDrawables()[2];
				// A touch counts as a tap on the clear icon when it lifts right of width minus
				// right padding minus icon width, e.g. 600 - 20 - 40 = 540, so x above 540 clears
				// the text. Without an icon nothing happens, and returning false lets the EditText
				// still handle the touch.
				if (drawable != null && motionEvent.getAction() == MotionEvent.ACTION_UP &&
						(motionEvent.getX() > (mEtSearchContent.getWidth()
								- mEtSearchContent.getPaddingRight()
								- drawable.getIntrinsicWidth()))) {
					//清空内容
					mEtSearchContent.setText("");
				}
				return false;
			}
		});
	}

	@OnClick(R.id.iv_search)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_search:
				getSearchData();
				break;
			default:
				break;
		}
	}

	private void getSearchData() {
		pageNo = 0;
		initData();
		// The requests finish asynchronously, so this runs before their results arrive.
		showKeyboard(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Other request codes and cancelled returns leave the list as it is.
			if (requestCode == 1000) {
				pageNo = 0;
				initData();
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private void initData() {
		//发放信息统计页面
		Map<String, String> params1 = new HashMap<>();
		params1.put("auroraCode", memberNo);
		// The sign is computed from the map as it stands, so it is put last; a parameter added
		// after it would not enter that value.
		params1.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(params1)));
		OkGo.post("https://api.vendor.example/commonFront/voucher/queryProxyInfo.do")
				.params(params1)
				.execute(new JsonCallback() {
					@Override
					public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
						try {
							// A parse failure or missing data throws here and is only printed,
							// leaving the totals unchanged. This callback never dismisses loading;
							// the list callback does that.
							final VoucherCorrelationEntity voucherCorrelation = gson.fromJson(s, VoucherCorrelationEntity.class);
							if (voucherCorrelation.getCode().equals("000000")) {
								mTvSetTotalAmount.setText("￥" + mDecimalFormat.format(voucherCorrelation.getData().getTotalPoint()));
								mTvResidueTotalAmount.setText("￥" + mDecimalFormat.format(voucherCorrelation.getData().getUnIssuedTotal()));
								mTvGiveAmount.setText("￥" + mDecimalFormat.format(voucherCorrelation.getData().getIssuedToday()));
							} else {
								showShortToast(voucherCorrelation.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
					}
				});

		//旗下会员列表
		Map<String, String> params2 = new HashMap<>();
		params2.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
		// The current search text is sent with every page, so refresh and load-more keep the
		// active filter.
		params2.put("params", getText(mEtSearchContent));
		params2.put("pageNo", String.valueOf(pageNo));
		params2.put("pageSize", "10");
		params2.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(params2)));
		OkGo.post("https://api.vendor.example/commonFront/port/myConstructionConsumePortList.do")
				.params(params2)
				.execute(new JsonCallback() {
					@Override
					public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
						try {
							final MemberBean memberBean = gson.fromJson(s, MemberBean.class);
							if (memberBean.getCode().equals("000000")) {
								if (memberBean.getData() != null && memberBean.getData().getConsumePortDTOList() != null
										&& memberBean.getData().getConsumePortDTOList().size() > 0) {
									// Page 0 replaces the rows and re-enables load-more, which an
									// earlier empty page may have turned off. Later pages only
									// finish the load-more animation.
									if (pageNo == 0) {
										mMembersList.clear();
										mTrlPortMember.setEnableLoadmore(true);
										mTrlPortMember.finishRefreshing();
									} else {
										mTrlPortMember.finishLoadmore();
									}
									if (mLlEmpty.getVisibility() == View.VISIBLE) {
										mLlEmpty.setVisibility(View.GONE);
									}
									mMembersList.addAll(memberBean.getData().getConsumePortDTOList());
									mPortMemberAdapter.notifyDataSetChanged();
								} else {
									// With no rows, page 0 empties the list and shows the empty
									// view. A later page steps pageNo back and turns load-more off
									// until a page-0 load returns rows.
									if (pageNo == 0) {
										mMembersList.clear();
										mPortMemberAdapter.notifyDataSetChanged();
										showShortToast("暂无数据");
										if (mLlEmpty.getVisibility() == View.GONE) {
											mLlEmpty.setVisibility(View.VISIBLE);
										}
										mTrlPortMember.finishRefreshing();
									} else {
										pageNo--;
										mTrlPortMember.finishLoadmore();
										showShortToast("暂无更多数据");
										mTrlPortMember.setEnableLoadmore(false);
									}
								}
							} else {
								showShortToast(memberBean.getMsg());
							}
							dismissLoading();
						} catch (Exception e) {
							e.printStackTrace();
							dismissLoading();
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
						dismissLoading();
						// Both finish calls run because the failed request may have been either a
						// refresh or a load-more.
						mTrlPortMember.finishRefreshing();
						mTrlPortMember.finishLoadmore();
						// Only load-more raises pageNo above 0, so stepping back here lets the
						// same page be retried; a failed page-0 request stays at 0.
						if (pageNo > 0) {
							pageNo--;
						}
						showShortToast("网络异常,请稍后再试!" + e);
					}
				});


	}
}
