/*
 * Shows a full-screen, semi-transparent popup with a vertical list of sort options from the given
 * OrderByBean list. Tapping an option dismisses the popup first and then passes the position and
 * bean to the OnOrderItemClick listener, if one is set. Tapping the outer view only dismisses.
 * showAsDropDown limits the height to the space below the anchor on API 24 and above.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.OrderByAdapter;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.utils.AppPreference;

import java.util.List;

//排序方式PopWindow
public class OrderByPopwindow extends PopupWindow {

    private View view;
    private Context context;
    /**
     * Null-checked before use, so the popup works without a listener; setOnOrderItemClickListener
     * replaces the one given to the constructor.
     */
    private OnOrderItemClick onOrderItemClick;
    private OrderByAdapter orderByAdapter;
    private List<OrderByBean> orderByBeenList;
    private AppPreference preference;
    /**
     * Assigned directly in the constructor by id. It is package-private so the binding class in
     * this package can also set and clear it.
     */
    @BindView(R.id.view_outer)
    View viewOuter;
    RecyclerView rvOrderBy;


    public interface OnOrderItemClick{
        void onOrderItemClick(int position, OrderByBean data);
    }

    public OrderByPopwindow(Context mContext,OnOrderItemClick itemsOnClick,List<OrderByBean> orderByBeenList) {
        context=mContext;

        view = LayoutInflater.from(mContext).inflate(R.layout.orderby_popwindow, null);
        onOrderItemClick = itemsOnClick;
        rvOrderBy = (RecyclerView) view.findViewById(R.id.rv_order_by);
        viewOuter = view.findViewById(R.id.view_outer);
        this.orderByBeenList = orderByBeenList;

        preference=AppPreference.getAppPreference();

        rvOrderBy.setLayoutManager(new LinearLayoutManager(context));
        orderByAdapter = new OrderByAdapter();
        orderByAdapter.setDataList(orderByBeenList);
        rvOrderBy.setAdapter(orderByAdapter);
        orderByAdapter.setOnItemsClickListener(new OrderByAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position, OrderByBean data) {
                // Dismissal comes before the callback here, the reverse of the tag search popup,
                // so the listener runs with the popup already closing.
                dismiss();
                if (onOrderItemClick != null) {
                    onOrderItemClick.onOrderItemClick(position,data);
                }
            }
        });


        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        this.setOutsideTouchable(true);


        viewOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    public void setOnOrderItemClickListener(OnOrderItemClick onOrderItemClick) {
        this.onOrderItemClick = onOrderItemClick;
    }

    @Override
    public void showAsDropDown(View parent) {
        // On API 24 and above, the height becomes the display height minus the anchor's bottom in
        // screen coordinates, e.g. 1920 minus 400 gives 1520. Below API 24, the MATCH_PARENT
        // height set in the constructor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);

    }

}
