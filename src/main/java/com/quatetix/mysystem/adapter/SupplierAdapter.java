/*
 * Shows supplier products in a grid or list, with a stock notice, name, price, a reward-points
 * label and a product photo. The notice is picked from frontShow and quantity. The reward label is
 * hidden when the amount is empty, not positive, or when the supplier's business id counts as
 * special per MyUtils. The business id comes from the constructor and is the only state the
 * adapter adds.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.bean.SupplierProductBean;
import com.quatetix.mysystem.utils.MyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SupplierAdapter extends BaseQuickAdapter<SupplierProductBean.ObjBean.ProductsBean, BaseViewHolder> {

    /**
     * Checked on every bind through MyUtils.isSpecialBusinessId to suppress the reward label.
     */
    private String mBussinessId;

    public SupplierAdapter(int layoutResId, @Nullable List<SupplierProductBean.ObjBean.ProductsBean> data, String bussinessId) {
        super(layoutResId, data);
        mBussinessId = bussinessId;
    }


    @Override
    protected void convert(BaseViewHolder helper, SupplierProductBean.ObjBean.ProductsBean item) {
        // frontShow 1 shows "sold out" only when quantity is zero or less. 2, 3 and 4 always show
        // their fixed notice. Any other value hides the label.
        switch (item.getFrontShow()) {
            case 1:
                if (item.getQuantity() <= 0) {
                    // In this library setGone takes a visible flag: true shows the view and false
                    // hides it.
                    helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "已售罄");
                } else {
                    helper.setGone(R.id.tv_display_status, false);
                }
                break;
            case 2:
                helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "已售罄");
                break;
            case 3:
                helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "补货中，敬请期待！");
                break;
            case 4:
                helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "抱歉，暂时缺货！");
                break;
            default:
                helper.setGone(R.id.tv_display_status, false);
                break;
        }
        // An empty price or reward leaves the text blank; otherwise the price gets a yuan sign and
        // the reward is set into a sentence.
        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_price,
                        item.getSpikePrice().equals("") ?
                                "" : "¥" + item.getSpikePrice())
                .setText(R.id.tv_return_uab,
                        item.getReturnUab().equals("") ?
                                "" : "此消费行为可获得 " + item.getReturnUab() + " 个权益凭证积分");

        // The empty check comes first so parseDouble is never given an empty string. A value such
        // as "0" falls under 0.00001 and is hidden, while "2.5" is shown unless the business id is
        // special.
        if (item.getReturnUab().equals("") || Double.parseDouble(item.getReturnUab()) < 0.00001 || MyUtils.isSpecialBusinessId(mContext, mBussinessId)) {
            helper.setGone(R.id.tv_return_uab, false);
        } else {
            helper.setGone(R.id.tv_return_uab, true);
        }

        // Glide is tied to the application instance rather than the row's context.
        Glide.with(APP.getInstance())
                .load("http://images.example" + item.getProductImage())
                .apply(new RequestOptions().error(R.mipmap.defaul).placeholder(R.mipmap.defaul))
                .into((ImageView) helper.getView(R.id.iv_photo));
    }
}
