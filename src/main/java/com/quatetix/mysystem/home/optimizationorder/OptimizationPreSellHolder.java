/*
 * Shows one pre-sale product row: image, prices, subsidy text, stock with a sold-out overlay, a
 * countdown to the sale time, and a nested specification list whose count changes are forwarded
 * with the product to the adapter's listener. bindData resets every part for each bound product
 * and cancels the previous countdown first, because the holder is reused for other positions. The
 * shared helper decides whether tapping the toggle asks the host activity for specifications or
 * only shows or hides the nested list.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.GlideUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OptimizationPreSellHolder extends CommonHolder<QuanTumProductBean.ObjBean.ListBean> {

    @BindView(R.id.atv_time)
    AppCompatTextView mAtvTime;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_name)
    TextView productName;
    @BindView(R.id.tv_take_price)
    TextView tvTakePrice;
    @BindView(R.id.tv_market_price)
    TextView retailPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.ll_select_rule)
    LinearLayout llSelectRule;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_has_sold_wan)
    RelativeLayout ll_has_sold_wan;
    @BindView(R.id.give_number)
    TextView give_number;
    @BindView(R.id.property_recyclerView)
    RecyclerView mPropertyRecyclerView;
    /**
     * Current countdown subscription; replaced on each bind that has a future sale time, cancelled
     * by bindData or dispose.
     */
    private Disposable mDisposable;

    private final OptimizationPreSellParamsAdapter mAdapter;
    private final OptimizationPreSellHelper mHelper;
    private OptimizationPreSellAdapter.onItemClickListener mListener;

    public OptimizationPreSellHolder(Context context, ViewGroup root, OptimizationPreSellHelper helper, OptimizationPreSellAdapter.onItemClickListener listener) {
        super(context, root, R.layout.item_presell);

        mPropertyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new OptimizationPreSellParamsAdapter();
        mPropertyRecyclerView.setAdapter(mAdapter);
        mHelper = helper;
        mListener = listener;

    }

    @Override
    public void bindData(QuanTumProductBean.ObjBean.ListBean bean, int positon) {

        GlideUtils.LoadImage(getContext(),"http://images.example" + bean.getThumbnail(),ivProduct);
        // Reset the arrow and show the nested list first, since a reused holder may still carry
        // another product's state; the arrow flips back up below when specifications exist.
        ivSelect.setImageResource(R.drawable.icon_down);
        mPropertyRecyclerView.setVisibility(View.VISIBLE);
        productName.setText(bean.getTitle());
        //门店下的价格
        tvTakePrice.setText("¥"+ bean.getOrderGoodsPrice());
        retailPrice.setText("¥"+ bean.getSpikePrice());


        //赠送数量  0 没赠送 大于0 赠送
        if (bean.getGiveNumber() <= 0) {
            give_number.setText("该商品无补助");
        } else {
            give_number.setText("该商品享受" + bean.getGiveNumber() + "补1");
        }

        // Negative stock is shown as 0, e.g. -3 shows "0"; concatenating an empty string turns the
        // int into text.
        tvStock.setText((bean.getResidualQuantity()<0?0:bean.getResidualQuantity())+"");

        //判断是否已抢完
        if (bean.getResidualQuantity() <= 0) {
            // Shown when stock is zero or below; the else branch hides it again for a reused row
            // that showed a sold-out product.
            ll_has_sold_wan.setVisibility(View.VISIBLE);
        } else {
            ll_has_sold_wan.setVisibility(View.GONE);
        }

        // Milliseconds until the sale time; a sale time 90,500 ms ahead gives 90500, which
        // countDown turns into 90 one-second ticks.
        long time = bean.getSpecialSellTime() - System.currentTimeMillis();
        System.out.println("-------------->"+time);
        // Cancel the countdown left from the previously shown product, otherwise the old timer
        // keeps writing its own remaining time into mAtvTime.
        if (mAtvTime != null && mDisposable != null) {
            mDisposable.dispose();
        }
        // A future sale time passes false to finishActive and starts the timer; zero or a past
        // time shows the all-zero label and passes true.
        if (time > 0) {
            if (mAdapter != null) {
                mAdapter.finishActive(false);
            }
            countDown(time, bean);
        } else { /**商品是否是过期商品，判断依据 根据->接口返回的specialSellTime - 当前时间*/
            mAtvTime.setText("0天00:00:00");
            if (mAdapter != null) {
                mAdapter.finishActive(true);
            }
        }

        // Load the specifications and replace the row callbacks so they report this bean, not one
        // bound earlier; the child's position and id are not forwarded.
        if (bean.getListChild() != null && bean.getListChild().size() > 0) {
            ivSelect.setImageResource(R.drawable.icon_up);
            mAdapter.setDataList(bean.getListChild());
            mAdapter.setOnItemClickListener(new OptimizationPreSellParamsAdapter.ItemOnClickListener() {
                @Override
                public void countReduce(int position, int count,String id, ProdctPropertyBean.ObjBean.ListChildBean childBean) {
                    if (mListener!=null){
                        mListener.countReduce(count,bean,childBean);
                    }
                }

                @Override
                public void countAdd(int position, int count,String id, ProdctPropertyBean.ObjBean.ListChildBean childBean) {
                    if (mListener!=null){
                        mListener.countAdd(count,bean,childBean);
                    }
                }
            });

        }else {
            // No specifications: the nested adapter is set again and given the null or empty list.
            mPropertyRecyclerView.setAdapter(mAdapter);
            mAdapter.setDataList(bean.getListChild());

        }

        /**规格*/
        llSelectRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's direction is read back from the image by comparing its constant
                // state with icon_up's, then swapped for the other icon.
                Drawable.ConstantState ivCurrent = ivSelect.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState defaul = ContextCompat.getDrawable(getContext(), R.drawable.icon_up).getConstantState();
                if (ivCurrent.equals(defaul)) {
                    ivSelect.setImageResource(R.drawable.icon_down);
                } else {
                    ivSelect.setImageResource(R.drawable.icon_up);
                }

                // The first tap for a position asks the host to load specifications and marks the
                // position in the shared helper; later taps only toggle the nested list. The
                // context cast means this holder must be hosted by OptimizationPreSellActivity.
                if (!mHelper.get(positon)) {
                    ((OptimizationPreSellActivity) getContext()).querySpecificationsAndCartNumber(positon, bean.getId());
                    mHelper.set(positon, true);
                } else {
                    mPropertyRecyclerView.setVisibility(mPropertyRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });

        /**跳转*/
        itemView.setOnClickListener(v -> {
            // A tap on the row opens InfoActivity for this product, passing its id and give number
            // with fixed tag and isFront extras.
            Intent intent = new Intent(getContext(), InfoActivity.class);
            intent.putExtra("tag", "quantum");
            intent.putExtra("isFront", false);
            intent.putExtra("productID", bean.getId());
            intent.putExtra("givenumber", bean.getGiveNumber());
            getContext().startActivity(intent);
        });
    }

    /**
     * Ticks on RxJava's computation timer and formats each tick there; observeOn moves text
     * updates and completion to the main thread. Integer division drops sub-second remainders:
     * 5,500 ms gives 5 ticks showing 5 down to 1, then the all-zero label. Under 1,000 ms gives 0
     * ticks and completes at once.
     */
    private void countDown(long times, QuanTumProductBean.ObjBean.ListBean bean) {
        long downTimes;
        downTimes = times / 1000;
        mDisposable = Flowable.intervalRange(0, downTimes, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        // aLong runs from 0 to downTimes - 1, the first emitted immediately, so
                        // downT counts from downTimes down to 1.
                        long downT = downTimes - aLong;
                        String time = DateUtils.formatDateTime(downT);
                        return time;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String downTime) throws Exception {
                        mAtvTime.setText(downTime);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mAtvTime.setText("0天00:00:00");
                        // The setLossEffective flag is set on the bean itself, so it outlives this
                        // holder's binding.
                        bean.setLossEffective(true);
                        if (mAdapter != null) {
                            mAdapter.finishActive(true);
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Cancels the running countdown, if any, so neither further ticks nor its completion touch
     * this row.
     */
    public void dispose(){
        if (mDisposable!=null){
            mDisposable.dispose();
        }
    }

}
