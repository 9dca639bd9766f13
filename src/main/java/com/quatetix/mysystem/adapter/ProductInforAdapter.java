/*
 * Binds one order's product lines to rows through BaseRecyclerAdapter and CommonHolder, with the
 * view fields injected by @BindView. The screen sets the invoice state in the constructor and
 * turns on the return and comment extras with the setters. bindData combines those flags with each
 * line's own return id, return quantity and comment mark to decide what to show. Taps on the row
 * and on each of its three buttons go to four separate optional listeners, with the line and its
 * current adapter position.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProductInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The products of one order: picture, name, spec, price and quantity. The order screen switches
 * on the extras its state allows: the returned quantity and return state, a comment button, and
 * for items under return the "cancel return" and "return progress" buttons. invoiceStatus (2 for
 * an order whose invoice the shop made) shows the invoice mark.
 */
public class ProductInforAdapter extends BaseRecyclerAdapter<ProductInfo> {

    /**
     * Only the value 2 has an effect in bindData. Any other value, including the 0 that unparsable
     * text gives, hides the invoice mark.
     */
    private int invoiceStatus;
    /**
     * All five flags start false, so a row shows none of the return or comment extras until the
     * screen enables them.
     */
    private boolean canCancelReturn;
    private boolean canComment;
    private boolean canSeeReturnProgress;
    private boolean canSeeReturnQuantity;
    private boolean canSeeReturnStatus;
    private MyItemClickListener itemClickListener;
    private OnCommentClickListener commentClickListener;
    private OnCancelReturnClickListener mCancelListener;
    private OnProgressClickListener mProgressListener;

    public ProductInforAdapter(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * Takes the order's invoice state as the server sends it, a number or its text.
     */
    public ProductInforAdapter(String invoiceStatus) {
        // Trimming lets " 2 " parse as 2. Null or empty text gives 0 without reaching parseInt,
        // and text such as "2a" throws and is caught below, which also gives 0.
        try {
            this.invoiceStatus = TextUtils.isEmpty(invoiceStatus) ? 0 : Integer.parseInt(invoiceStatus.trim());
        } catch (NumberFormatException e) {
            this.invoiceStatus = 0;
        }
    }

    public interface MyItemClickListener {
        void onItemClick(ProductInfo data, int position);
    }

    public interface OnCommentClickListener {
        void onCommentClick(ProductInfo data, int position);
    }

    public interface OnCancelReturnClickListener {
        void onCancelReturnClick(ProductInfo data, int position);
    }

    public interface OnProgressClickListener {
        void onProgressReturnClick(ProductInfo data, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCommentClickListener(OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }

    public void setmCancelListener(OnCancelReturnClickListener listener) {
        this.mCancelListener = listener;
    }

    public void setmProgressListener(OnProgressClickListener listener) {
        this.mProgressListener = listener;
    }

    /**
     * Each setter redraws all rows, because bindData reads the flags and rows already on screen
     * would otherwise keep the old layout.
     */
    public void setCanCancelReturn(boolean canCancelReturn) {
        this.canCancelReturn = canCancelReturn;
        notifyDataSetChanged();
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
        notifyDataSetChanged();
    }

    public void setCanSeeReturnProgress(boolean canSeeReturnProgress) {
        this.canSeeReturnProgress = canSeeReturnProgress;
        notifyDataSetChanged();
    }

    public void setCanSeeReturnQuantity(boolean canSeeReturnQuantity) {
        this.canSeeReturnQuantity = canSeeReturnQuantity;
        notifyDataSetChanged();
    }

    public void setCanSeeReturnStatus(boolean canSeeReturnStatus) {
        this.canSeeReturnStatus = canSeeReturnStatus;
        notifyDataSetChanged();
    }

    @Override
    public CommonHolder<ProductInfo> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    /**
     * The return progress codes of InteruptActivity: 1-2 under review, 3-4 goods on the way back,
     * 5 refunding, 6 done.
     */
    private static String returnState(String progress) {
        // A line without progress gets the same generic label as an unknown code, so the status
        // view never shows empty text. For example, "4" gives the processing label and "7" the
        // generic one.
        if (progress == null) {
            return "退货/款";
        }
        switch (progress) {
            case "1":
            case "2":
                return "退货审核中";
            case "3":
            case "4":
                return "退货处理中";
            case "5":
                return "退款中";
            case "6":
                return "退货/款已完成";
            default:
                return "退货/款";
        }
    }

    class Holder extends CommonHolder<ProductInfo> {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.price2)
        TextView price2;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.invoice)
        TextView invoice;
        @BindView(R.id.tv_property)
        TextView tvProperty;
        @BindView(R.id.tv_return_quantity)
        TextView tvReturnQuantity;
        @BindView(R.id.tv_return_status)
        TextView tvReturnStatus;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.cancel_return)
        TextView cancelReturn;
        @BindView(R.id.tv_see_return_progress)
        TextView tvSeeReturnProgress;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.productinfo_item);
            this.context = context;
        }

        @Override
        public void bindData(final ProductInfo data, int position) {
            // Every visibility is set on each bind, since a recycled holder keeps whatever the
            // previous line left. The second price and the user name are always hidden in this
            // list.
            price2.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            // The thumbnail is appended to a fixed image host base. RESOURCE caches only the
            // decoded, transformed picture on disk.
            Glide.with(context).load("http://image.shop.example" + data.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(image);
            name.setText(data.getProductName() == null ? "" : data.getProductName());
            // Quantity and price are shown by plain concatenation, with no number formatting.
            count.setText("x" + data.getQuantity());
            price.setText("¥" + data.getPrice());
            if (TextUtils.isEmpty(data.getPropertyName())) {
                tvProperty.setVisibility(View.GONE);
            } else {
                tvProperty.setVisibility(View.VISIBLE);
                tvProperty.setText("规格：" + data.getPropertyName());
            }
            if (invoiceStatus == 2) {
                invoice.setVisibility(View.VISIBLE);
                invoice.setText("已开票");
            } else {
                invoice.setVisibility(View.GONE);
            }

            // Return details only concern items with a return on them.
            boolean inReturn = !TextUtils.isEmpty(data.getReturnId());
            // The returned quantity needs both the screen's flag and a positive count, so a line
            // with 0 returned shows nothing even when the flag is on.
            if (canSeeReturnQuantity && data.getReturnQuantity() > 0) {
                tvReturnQuantity.setVisibility(View.VISIBLE);
                tvReturnQuantity.setText("退货数量：" + data.getReturnQuantity());
            } else {
                tvReturnQuantity.setVisibility(View.GONE);
            }
            // The status label is chosen from the line's progress code by returnState.
            if (canSeeReturnStatus && inReturn) {
                tvReturnStatus.setVisibility(View.VISIBLE);
                tvReturnStatus.setText(returnState(data.getProgress()));
            } else {
                tvReturnStatus.setVisibility(View.GONE);
            }
            // A line reviewed already (isComment 1) is not offered for review again.
            tvComment.setVisibility(canComment && !inReturn && data.getIsComment() == 0 ? View.VISIBLE : View.GONE);
            // Cancel and progress appear only on lines with a return id, and the comment button
            // only on lines without one, so a line never offers both a review and a return action.
            cancelReturn.setVisibility(canCancelReturn && inReturn ? View.VISIBLE : View.GONE);
            tvSeeReturnProgress.setVisibility(canSeeReturnProgress && inReturn ? View.VISIBLE : View.GONE);

            // Listeners are set again on each bind so that they capture this line's data. The
            // position is read at click time, so it matches the row's current place even after
            // rows above it moved. A listener left null makes that tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data, getAdapterPosition());
                    }
                }
            });
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null) {
                        commentClickListener.onCommentClick(data, getAdapterPosition());
                    }
                }
            });
            cancelReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCancelListener != null) {
                        mCancelListener.onCancelReturnClick(data, getAdapterPosition());
                    }
                }
            });
            tvSeeReturnProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProgressListener != null) {
                        mProgressListener.onProgressReturnClick(data, getAdapterPosition());
                    }
                }
            });
        }
    }
}
