/*
 * Lists members sorted by first letter and provides lookups for an alphabetical index. convert
 * fills in the name, adds the attribute for the "member" entry type, and loads the head image with
 * Glide, which falls back to a default icon on error. For "recommend_member", a row click opens
 * MemberInfoActivity with the member's name, phone, time and attribute. getSectionForPosition and
 * getPositionForSection map between list positions and first-letter character codes.
 */
package com.quatetix.mysystem.person_cluster.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.person_cluster.bean.SortModel;
import com.quatetix.mysystem.person_cluster.view.activity.MemberInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//排序adapter
public class SortAdapter extends BaseQuickAdapter<SortModel,BaseViewHolder> {
    private Context mContext;
    /**
     * The same list reference that is passed to the base adapter. The section lookups read from
     * it, so it must stay in step with the adapter's items.
     */
    private List<SortModel> mData;
    private String mEnterType, type;
    private LinearLayout mLayout;

    public SortAdapter(Context context, int layoutResId, @Nullable List<SortModel> data, String enterType, String type) {
        super(layoutResId, data);
        mContext = context;
        mData = data;
        mEnterType = enterType;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel item) {
        // Reassigned on every bind, so the listener set below attaches to this row's layout and
        // not to another row's.
        mLayout = helper.getView(R.id.ll_item_layout);
        // mEnterType must be non-null. For values other than the two handled here, the text views
        // are skipped, but the image is still loaded.
        if (mEnterType.equals("management_commitiee")){
            helper.setText(R.id.tv_recommend_item_name, item.getName());
        }else if (mEnterType.equals("member")){
            helper.setText(R.id.tv_recommend_item_attribute, item.getAttribute());
            helper.setText(R.id.tv_recommend_item_name, item.getName());
            if (type.equals("recommend_member")){
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MemberInfoActivity.class);
                        intent.putExtra("name", item.getName());
                        intent.putExtra("phone", item.getPhone());
                        intent.putExtra("time", item.getTime());
                        intent.putExtra("identity", item.getAttribute());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        Glide.with(mContext).load(item.getImagPath()).apply(new RequestOptions()
                .error(R.mipmap.default_member_units)).into((ImageView) helper.getView(R.id.iv_recommend_item_head));
    }

    /**
     * Returns the character code of the first letter, so letters starting with "A" give 65; an
     * empty letters string makes charAt throw.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getLetters().charAt(0);
    }
    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        // Scans linearly up to getItemCount(). Letters are upper-cased before the comparison, so
        // section must be an upper-case code, for example 66 for "B".
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
