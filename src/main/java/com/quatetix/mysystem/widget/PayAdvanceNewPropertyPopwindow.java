/*
 * Builds a popup for choosing a product's specification and quantity before a booking order,
 * showing the first focus picture, the title, stock for the picked rule and a quantity counter.
 * The rule list comes from PayAdvanceNewRuleAdapter. The caller's click listener handles the
 * confirm button and can then read inCount and the selection getters, which return "" or null when
 * no rules were given. As in the flow popup, one thread dims the activity window while the popup
 * is open. The dismissed flag, set under the instance lock, stops it, and a second thread restores
 * alpha to 1.0.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PayAdvanceNewRuleAdapter;
import com.quatetix.mysystem.bean.FocusPic;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.ProductPropertyBean;
import com.quatetix.mysystem.utils.AppPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PayAdvanceNewPropertyPopwindow extends PopupWindow
{
  private ImageView btn_cancel;
  private View view;
  private ImageView image;
  private TextView name;
  private TextView stock;
  private TextView count;
  private TextView tv_price;
  private TextView add;
  private TextView reduce;
  private Button upload;
  private Activity mContext;
  private AppPreference preference;
  private ProductDetailBean mgoodsdetails;
  private RecyclerView rv_rule;
  private PayAdvanceNewRuleAdapter newRuleAdapter;
  private LinearLayout color_linlay;
  private LinearLayout size_linlay;
  private ProductPropertyBean selectProperty;
  private String selectPrice;
  /**
   * Written by both fade threads and read by the handler's message values; updates happen inside
   * synchronized blocks.
   */
  private volatile float alpha = 1.0F;
  private boolean dismissed = false;

  Handler mHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
        case 1:
          PayAdvanceNewPropertyPopwindow.this.backgroundAlpha(((Float)msg.obj).floatValue());

          break;

      }
    }
  };
  private String ruleString = "";
  private Toast mToast;
  private String sizeString = "";
  private List<ProductPropertyBean> sizes = new ArrayList();
  private List<ProductPropertyBean> ruless;
  /**
   * Quantity starts at 1 and is kept at 1 or more by the reduce button.
   */
  public int inCount = 1; private int isPayAdvance = 0;

  /**
   * goodsdetails must be non-null because getIsAdvance is called on it at once. ruless may be null
   * or empty, in which case the list is hidden and no adapter is created.
   */
  public PayAdvanceNewPropertyPopwindow(Activity context, View.OnClickListener itemsOnClick, ProductDetailBean goodsdetails, List<ProductPropertyBean> ruless)
  {
    this.mContext = context;
    this.view = LayoutInflater.from(context).inflate(R.layout.pay_advance_property_popwindow, null);
    this.ruless = ruless;
    this.preference = AppPreference.getAppPreference();
    this.mgoodsdetails = goodsdetails;
    this.isPayAdvance = this.mgoodsdetails.getIsAdvance();

    this.rv_rule = ((RecyclerView)this.view.findViewById(R.id.rv_rule));
    this.btn_cancel = ((ImageView)this.view.findViewById(R.id.delete));
    this.image = ((ImageView)this.view.findViewById(R.id.image));
    this.name = ((TextView)this.view.findViewById(R.id.tv_name));
    this.stock = ((TextView)this.view.findViewById(R.id.stock));
    this.count = ((TextView)this.view.findViewById(R.id.count));
    this.tv_price = ((TextView)this.view.findViewById(R.id.tv_price)); this.add = ((TextView)this.view.findViewById(R.id.add));
    this.reduce = ((TextView)this.view.findViewById(R.id.reduce));
    this.upload = ((Button)this.view.findViewById(R.id.upload));

    RequestOptions options;
    this.upload.setOnClickListener(itemsOnClick);

    this.add.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        PayAdvanceNewPropertyPopwindow.this.inCount++;
        PayAdvanceNewPropertyPopwindow.this.count.setText("" + PayAdvanceNewPropertyPopwindow.this.inCount);
      }
    });
    this.reduce.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Clamps at one: from 1, a tap goes to 0 and is reset to 1, so the label never shows less
        // than 1.
        PayAdvanceNewPropertyPopwindow.this.inCount--;
        if (PayAdvanceNewPropertyPopwindow.this.inCount < 1) PayAdvanceNewPropertyPopwindow.this.inCount = 1;
        PayAdvanceNewPropertyPopwindow.this.count.setText("" + PayAdvanceNewPropertyPopwindow.this.inCount);
      }
    });
    this.btn_cancel.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        PayAdvanceNewPropertyPopwindow.this.dismiss();
      }
    });
    this.name.setText(goodsdetails.getTitle() + "");

    this.stock.setText("");

    // imgs stays empty when there is no picture list or the list is empty; otherwise it uses only
    // the first picture's path.
    String imgs="";
    if(goodsdetails.getListFocusPicture()!=null&&(goodsdetails.getListFocusPicture().size()!=0)){
      FocusPic focusPic=goodsdetails.getListFocusPicture().get(0);
      imgs = "http://images.example"+focusPic.getPicturePath();
    }

    options = new RequestOptions().centerCrop().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    Glide.with(context).load(imgs).apply(options).into(this.image);

    if ((ruless != null) && (ruless.size() > 0)) {
      this.newRuleAdapter = new PayAdvanceNewRuleAdapter(context, ruless);
      this.newRuleAdapter.setOnItemClickListener(new PayAdvanceNewRuleAdapter.MyItemClickListener()
      {
        // Picking any rule sets selectPrice to the product's special sell price, whatever rule is
        // chosen. The stock label shows the rule's special quantity only when isSpecial is 1,
        // otherwise "0".
        public void ItemClickListener(View view, ProductPropertyBean mstock)
        {
        
        	selectPrice = mgoodsdetails.getSpecialSellPrice();
          
          if(mstock.getIsSpecial()==1){
            PayAdvanceNewPropertyPopwindow.this.stock.setText(mstock.getSpecialQuantity() + "");
          }else{
            PayAdvanceNewPropertyPopwindow.this.stock.setText("0");
          }
        }
      });
      this.rv_rule.setAdapter(newRuleAdapter);
      this.rv_rule.setLayoutManager(new LinearLayoutManager(this.mContext));
    }
    else {
      this.rv_rule.setVisibility(View.GONE);
    }

    setOutsideTouchable(true);
    // a tap released above the popup content dismisses the popup
    this.view.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event)
      {
        // The top of pop_layout inside the root view marks where the content starts. A release
        // with y = 40 above a top of 120 dismisses, while one inside the content does not.
        // Returning true consumes every touch that reaches the root.
        int height = PayAdvanceNewPropertyPopwindow.this.view.findViewById(R.id.pop_layout).getTop();
        int y = (int)event.getY();
        if ((event.getAction() == MotionEvent.ACTION_UP) && 
          (y < height)) {
          PayAdvanceNewPropertyPopwindow.this.dismiss();
        }

        return true;
      }

    });
    setContentView(this.view);

    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    setAnimationStyle(R.style.BottomPopupWindow);

    setBackgroundDrawable(new ColorDrawable());

    setFocusable(true);

    setOutsideTouchable(true);

    setTouchable(true);
    // Consuming ACTION_OUTSIDE here keeps the popup's own outside-touch handling from running, so
    // closing is left to the root-view listener and the cancel icon.
    setTouchInterceptor(new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event)
      {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
          return true;
        }

        return false;
      }

    });
    setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss()
      {
        // Taken under the same lock as the dimming loop's check, so no darker value is posted
        // after this point.
        synchronized (PayAdvanceNewPropertyPopwindow.this) {
          PayAdvanceNewPropertyPopwindow.this.dismissed = true;
        }
        if (PayAdvanceNewPropertyPopwindow.this.newRuleAdapter != null) {
          // Clears the adapter's remembered selection before the caller's dismiss callback runs.
          PayAdvanceNewPropertyPopwindow.this.newRuleAdapter.resetLastSelectRule();
        }

        if (PayAdvanceNewPropertyPopwindow.this.myOnDissmissListener != null) {
          PayAdvanceNewPropertyPopwindow.this.myOnDissmissListener.onDissmiss();
        }

        // restore the activity background opacity step by step
        new Thread(new Runnable()
        {
          public void run()
          {
            // Rises from wherever dimming stopped by 0.01 every 4 ms until alpha is no longer
            // below 1.0; from 0.5 that is about 50 steps.
            while (PayAdvanceNewPropertyPopwindow.this.alpha < 1.0F)
            {
              try
              {
                Thread.sleep(4L);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }

              Log.d("HeadPortrait", "alpha:" + PayAdvanceNewPropertyPopwindow.this.alpha);
              synchronized (PayAdvanceNewPropertyPopwindow.this) {
                Message msg = PayAdvanceNewPropertyPopwindow.this.mHandler.obtainMessage();
                msg.what = 1;
                PayAdvanceNewPropertyPopwindow.this.alpha += 0.01F;
                msg.obj = Float.valueOf(PayAdvanceNewPropertyPopwindow.this.alpha);
                PayAdvanceNewPropertyPopwindow.this.mHandler.sendMessage(msg);
              }
            }
          }
        })
        .start();
      }
    });
    initView();
  }

  private void initView() {
    // gradually dim the activity background to half opacity
    new Thread(new Runnable()
    {
      public void run() {
        // Lowers alpha by 0.01 every 4 ms from 1.0 toward 0.5, about 50 posts, stopping early once
        // dismissed is set.
        while (PayAdvanceNewPropertyPopwindow.this.alpha > 0.5F)
        {
          try
          {
            Thread.sleep(4L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          synchronized (PayAdvanceNewPropertyPopwindow.this) {
            if (PayAdvanceNewPropertyPopwindow.this.dismissed) {
              break;
            }
            Message msg = PayAdvanceNewPropertyPopwindow.this.mHandler.obtainMessage();
            msg.what = 1;
            PayAdvanceNewPropertyPopwindow.this.alpha -= 0.01F;
            msg.obj = Float.valueOf(PayAdvanceNewPropertyPopwindow.this.alpha);
            PayAdvanceNewPropertyPopwindow.this.mHandler.sendMessage(msg);
          }
        }
      }
    })
    .start();
  }

  MyOnDissmissListener myOnDissmissListener;
  public interface MyOnDissmissListener {
    void onDissmiss();
  }

  public void setMyOnDissmissListener(MyOnDissmissListener listener) {
    this.myOnDissmissListener = listener;
  }

  public void showShortToast(String message) {
    showToast(message, Toast.LENGTH_SHORT);
  }

  /**
   * A single Toast is reused so a new message replaces the shown one. time only applies when the
   * Toast is first created; later calls set LENGTH_SHORT.
   */
  private void showToast(String message, int time) {
    if (this.mToast == null)
      this.mToast = Toast.makeText(this.mContext, message, time);
    else {
      this.mToast.setText(message);
      this.mToast.setDuration(Toast.LENGTH_SHORT);
    }
    this.mToast.show();
  }

  /**
   * The selection getters delegate to the adapter and return "" (or null for the bean) when no
   * rule list was supplied.
   */
  public String getRuleString() {
    if (this.newRuleAdapter == null) {
      return "";
    }
    return this.newRuleAdapter.getSelectRule();
  }

  public ProductPropertyBean getLastSelectRuleBean() {
    return this.newRuleAdapter == null ? null : this.newRuleAdapter.getLastSelectRuleBean();
  }

  public String getSizeString() {
    if (this.newRuleAdapter == null) {
      return "";
    }
    return this.newRuleAdapter.getSelectSize();
  }

  public String getSizeId() {
    if (this.newRuleAdapter == null) {
      return "";
    }
    return this.newRuleAdapter.getSelectSizeID();
  }

  /**
   * Runs on the handler's thread; it sets the activity window's alpha and adds FLAG_DIM_BEHIND
   * again on each call.
   */
  public void backgroundAlpha(float bgAlpha)
  {
    WindowManager.LayoutParams lp = this.mContext.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    this.mContext.getWindow().setAttributes(lp);
    this.mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }
}
