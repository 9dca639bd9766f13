/*
 * Lets a member enter one or more self-run implant production rows and submit them in a single
 * request. On start it fetches a category list into mPropertyProductList and shows one row that
 * cannot be deleted. Tapping a row's name or number opens SelectGoodsActivity under request code
 * 100, and onActivityResult writes the chosen product back into the row recorded in mPosition.
 * Submitting checks every row, serializes the whole list as JSON, posts it with a sign, and on
 * success resets to a single row and opens the consumption record screen.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.ProprietaryEntryOrderAdapter;
import com.quatetix.mysystem.center.implantation.entity.AutotrophyProductEntity;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyListEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自营 录入订单生产
 */
public class ProprietaryEntryOrderActivity extends AppBaseActivity {

  @BindView(R.id.rv_entry_order)
  RecyclerView mRvEntryOrder;

  /**
   * The adapter and the request both use mEntryOrderList, so rows are changed only through this
   * list, followed by a notify call.
   */
  private ProprietaryEntryOrderAdapter mProprietaryEntryOrderAdapter;
  private List<EntryOrderEntity.EntryOrderDetailEntity> mEntryOrderList;
  /**
   * Starts as an empty DataBean so readers never see null before the category request returns. It
   * is replaced only by a non-null response payload.
   */
  public PropertyListEntity.DataBean mPropertyProductList;
  /**
   * Index of the row whose product is being picked. It is set before the picker opens and read in
   * onActivityResult.
   */
  private int mPosition;
  /**
   * Recomputed on each submit: "Y" if any row has any bargain flag set, otherwise "N".
   */
  public String isBargain = "N";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_proprietary_entry_order);

    // Must come before initView, which uses the bound RecyclerView.
    ButterKnife.bind(this);

    setDisplayHomeAsUpEnabled(true);
    setTitle("自营订单生产");
    setRightTitle("植入记录");
    setRightListener(new OnMultiClickListener () {
      @Override
      public void onMultiClick(View v) {
        // Opens the record list with type 2 for the current member, the same target a successful
        // submit opens.
        startActivity(new Intent(mActivity, ConsumptionRecordActivity.class)
            .putExtra("RecordType", 2)
            .putExtra("MemberNumber", memberNo)
            .putExtra("isOneself", false));
      }
    });

    initView();
  }

  @SuppressLint("SetTextI18n")
  private void initView() {

    mPropertyProductList = new PropertyListEntity.DataBean();

    mEntryOrderList = new ArrayList<>();

    // The request is asynchronous, so the list below is built and shown before the categories
    // arrive.
    getData();

    EntryOrderEntity.EntryOrderDetailEntity entryOrderDetailEntity = new EntryOrderEntity.EntryOrderDetailEntity();
    // The first row is marked not deletable. The delete handler also refuses position 0, so at
    // least one row remains.
    entryOrderDetailEntity.setDetele(false);
    mEntryOrderList.add(entryOrderDetailEntity);

    mProprietaryEntryOrderAdapter = new ProprietaryEntryOrderAdapter(this, R.layout.item_proprietary_entry_order, mEntryOrderList);
    mRvEntryOrder.setLayoutManager(new LinearLayoutManager(mActivity));
    mRvEntryOrder.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, DpPxUtil.dp2px(mActivity, 12), getColorCompat(R.color.floralwhite)));
    mRvEntryOrder.setAdapter(mProprietaryEntryOrderAdapter);
    mProprietaryEntryOrderAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
      switch (view.getId()) {
        case R.id.tv_delete:
          if (position != 0) {
            // 移除条目
            mProprietaryEntryOrderAdapter.remove(position);
          }
          break;
        case R.id.tv_number:
        case R.id.tv_name:
          mPosition = position;
          // Request code 100 is what onActivityResult checks. mPosition must be set first, or the
          // pick lands on the wrong row.
          startActivityForResult(new Intent(mActivity, SelectGoodsActivity.class), 100);
          break;
      }
    });
  }

  private void getData() {
    showLoading();

    Map<String, String> paramsMap = new HashMap<>();
    // The sign is computed from the map's other entries. Here it holds none, so sign is the only
    // parameter sent.
    paramsMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(paramsMap)));

    OkGo.<String>get("https://api.warehouse.example/commonFront/warehouse/queryCategoryList.do")
        .params(paramsMap)
        .execute(new JsonCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            try {
              // Called before parsing so the loading indicator closes even if parsing throws.
              dismissLoading();

              PropertyListEntity propertyListEntity = gson.fromJson(s, PropertyListEntity.class);
              // "000000" is the success code. On any other code the server's msg is shown and the
              // previous data is kept.
              if (propertyListEntity.getCode().equals("000000")) {
                if (propertyListEntity.getData()!=null) {
                  mPropertyProductList = propertyListEntity.getData();
                }
              } else {
                showShortToast(propertyListEntity.getMsg());
              }
            } catch (Exception e) {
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

  @OnClick({R.id.tv_add_entry, R.id.tv_entry_order})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_add_entry:
        EntryOrderEntity.EntryOrderDetailEntity entryOrderDetailEntity = new EntryOrderEntity.EntryOrderDetailEntity();
        entryOrderDetailEntity.setDetele(true);
        mEntryOrderList.add(entryOrderDetailEntity);
        mProprietaryEntryOrderAdapter.notifyDataSetChanged();
        break;
      case R.id.tv_entry_order:
        try {
          // Checks rows in order and stops at the first missing field. The message is 1-based, so
          // a missing length on index 2 reads "第3个".
          for (int i = 0; i < mEntryOrderList.size(); i++) {
            if (isEmpty(mEntryOrderList.get(i).getProductName())) {
              showLongToast("请录入第" + (i+1) + "个录入订单-品名");
              return;
            }
            if (isEmpty(mEntryOrderList.get(i).getProductTexture())) {
              showLongToast("请选择第" + (i+1) + "个录入订单-材质");
              return;
            }
            if (isEmpty(mEntryOrderList.get(i).getProductLength())) {
              showLongToast("请选择第" + (i+1) + "个录入订单-长度");
              return;
            }
            if (isEmpty(mEntryOrderList.get(i).getProductWeight())) {
              showLongToast("请选择第" + (i+1) + "个录入订单-重量");
              return;
            }
            if (isEmpty(mEntryOrderList.get(i).getProductFrequency())) {
              showLongToast("请选择第" + (i+1) + "个录入订单-频率");
              return;
            }
          }

          for (int i = 0; i < mEntryOrderList.size(); i++) {
            // Stops at the first row with any bargain flag. For rows [none, weight], the first
            // pass sets "N" and the second sets "Y" and breaks.
            if (mEntryOrderList.get(i).isTextureBargain() || mEntryOrderList.get(i).isLengthBargain() || mEntryOrderList.get(i).isWeightBargain() || mEntryOrderList.get(i).isFrequencyBargain()) {
              isBargain = "Y";
              break;
            }else{
              isBargain = "N";
            }
          }

          Log.d("TAG isBargain", " || " + isBargain);

          Log.d("TAG  mEntryOrderList  ", gson.toJson(mEntryOrderList));

          showLoading();

          Map<String, String> paramsMap = new HashMap<>();
          paramsMap.put("auroraCode", memberNo);
          paramsMap.put("dataListStr", gson.toJson(mEntryOrderList));
          // Must be added last so the signature covers auroraCode and dataListStr. Adding a
          // parameter after this line would leave it unsigned.
          paramsMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(paramsMap)));

          OkGo.<String>post("https://api.warehouse.example/commonFront/warehouse/insertAccountImplantOrder.do")
              .params(paramsMap)
              .execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                  try {
                    dismissLoading();

                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");

                    if (code.equals("000000")) {
                      showShortToast("录入成功");
                      // After success the form is reset to one fresh non-deletable row, just as
                      // initView builds it.
                      mEntryOrderList.clear();

                      EntryOrderEntity.EntryOrderDetailEntity entryOrderDetailEntity = new EntryOrderEntity.EntryOrderDetailEntity();
                      entryOrderDetailEntity.setDetele(false);
                      mEntryOrderList.add(entryOrderDetailEntity);
                      mProprietaryEntryOrderAdapter.notifyDataSetChanged();

                      startActivity(new Intent(mActivity, ConsumptionRecordActivity.class)
                          .putExtra("RecordType", 2)
                          .putExtra("MemberNumber", memberNo)
                          .putExtra("isOneself", false));
                    } else {
                      showShortToast(jsonObject.getString("msg"));
                    }
                  } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                  }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                  super.onError(call, response, e);
                  dismissLoading();
                }
              });
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 100) {
      if (data != null) {
        // The extra must be the Serializable product put under "SelectGoods" by
        // SelectGoodsActivity. Only the id and name are copied into the row.
        AutotrophyProductEntity.ObjBean.ProductsBean productsBean = (AutotrophyProductEntity.ObjBean.ProductsBean) data.getSerializableExtra("SelectGoods");
        mEntryOrderList.get(mPosition).setProductId(productsBean.getProductId());
        mEntryOrderList.get(mPosition).setProductName(productsBean.getProductName());
        mProprietaryEntryOrderAdapter.notifyItemChanged(mPosition);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }
}
