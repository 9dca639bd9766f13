/*
 * Binds service contract entries to list rows and opens a detail screen when a row's detail view
 * is tapped. The status passed to the constructor is fixed for the adapter and decides two things:
 * whether the delete view is shown, and which activity the detail tap launches. Each row's status
 * label and color come from the entry's consumer status, used as an index into both the string
 * resource array and the colors array.
 */
package com.quatetix.mysystem.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ServiceContractBean;
import com.quatetix.mysystem.center.activity.ContractDetailActivity;
import com.quatetix.mysystem.center.activity.ServiceDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceContractBean.ObjBean, BaseViewHolder> {

    private String[] strings;

    private int status;

    /**
     * Entry i is the text color for consumer status i, matching the i-th string of the
     * service_task_status array, for example status 6 gets CS_00A8EC.
     */
    private int[] colors={R.color.CS_4BC33E, R.color.tab_unselect, R.color.tab_tv, R.color.tab_tv, R.color.tab_unselect, R.color.tab_tv, R.color.CS_00A8EC, R.color.CS_4BC33E, R.color.CS_4BC33E, R.color.CS_4BC33E, R.color.CS_4BC33E};
    private Context context;
    public ServiceAdapter(Context context, int layoutResId, @Nullable List<ServiceContractBean.ObjBean> data, int status) {
        super(layoutResId, data);
        this.status=status;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceContractBean.ObjBean item) {

        // Adapter status 0 hides the delete view; every other value shows it.
        if (status==0){
            helper.getView(R.id.tv_serviceItem_delete).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_serviceItem_delete).setVisibility(View.VISIBLE);
        }
        // Delete taps are registered as child clicks, so they reach the listener set on the
        // adapter rather than being handled here.
        helper.setText(R.id.tv_serviceItem_title,item.getTitle())
                .setText(R.id.tv_serviceItem_content,item.getSummary())
                .setText(R.id.tv_serviceItem_taskTime,item.getStartTime()+" 至 "+item.getStopTime())
                .setText(R.id.tv_serviceItem_gainTime,item.getBeginTime())
                .setText(R.id.tv_serviceItem_num,item.getTaskCode())
                .addOnClickListener(R.id.tv_serviceItem_delete);
        // The entry's contract image path is appended to a fixed host; Glide shows the default
        // image while loading and on failure, center-cropped into the row's image view.
        String path="http://image.shop.example"+item.getContractImage();
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().error(R.mipmap.defaul).placeholder(R.mipmap.defaul).centerCrop())
                .into((ImageView) helper.getView(R.id.iv_serviceItem_image));
        strings = context.getResources().getStringArray(R.array.service_task_status);
        // Only the index equal to the consumer status sets the label and color, so a status
        // outside the array's range leaves the status text unset.
        for (int i=0;i<strings.length;i++){
            if (item.getConsumerStatus()==i){
                helper.setText(R.id.tv_serviceItem_status,strings[i]);
                TextView textView= helper.getView(R.id.tv_serviceItem_status);
                textView.setTextColor(ContextCompat.getColor(context,colors[i]));
            }
        }

        // The listener captures item, so each tap uses the entry bound to this row at bind time.
        helper.getView(R.id.tv_serviceItem_taskDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=null;
                // Adapter status 4 opens the service detail screen and 0 the contract detail
                // screen; any other status makes the tap do nothing.
                if (status == 4){
                     intent = new Intent(context, ServiceDetailActivity.class);
                }else if (status==0){
                     intent = new Intent(context, ContractDetailActivity.class);
                }
                if (intent == null){
                    return;
                }

                // A null id is sent as an empty string, and the consumer status is passed along
                // with it.
                intent.putExtra("id",item.getId()==null?"":item.getId());
                intent.putExtra("status",item.getConsumerStatus());
                context.startActivity(intent);
            }
        });
    }
}
