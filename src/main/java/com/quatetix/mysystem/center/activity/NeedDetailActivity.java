/*
 * Shows one demand with its linked product, lets the member support the demand or share the
 * product, and reports either action to the server. onCreate reads the demand id from the intent,
 * and initData loads the detail: it fills the demand views, enables or disables the two buttons
 * and stores the product in detail. Sharing runs on a worker thread that fetches a thumbnail,
 * saves it to the public Pictures folder and posts message 200 to handler, or 300 on any failure.
 * The handler opens the share sheet on the main thread. A completed share reports the action, and
 * a successful report makes doAction reload the page.
 */
package com.quatetix.mysystem.center.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.NeedDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 需求下的 悬赏令详情
 */
public class NeedDetailActivity extends AppBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_number)
    TextView pay_number;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.click_number)
    TextView click_number;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.detail_dercrile)
    TextView detail_dercrile;
    @BindView(R.id.product_pic)
    ImageView product_pic;
    @BindView(R.id.product_name)
    TextView product_name;
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;
    @BindView(R.id.tv_uab_price)
    TextView tv_uab_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.iv_solve)
    ImageView iv_solve;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * Demand id from the launching intent's "id" extra; it is sent both when loading the detail
     * and when reporting an action.
     */
    private String id;

    @BindView(R.id.webview)
    WebView webview;

    AppPreference preference;
    /**
     * Product from the latest detail reply that carried one. It is null until such a reply arrives
     * and is read both from the share thread and from handler.
     */
    private NeedDetailBean.ObjBean.ProductBean detail;
    /**
     * Action code that doAction sends: 1 for share, 2 for support. The share listeners read this
     * field when the share completes, not when it started.
     */
    private int action = 1;
    private String buyPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_detail);
        ButterKnife.bind(this);
        preference = AppPreference.getAppPreference();
        setTitle("需求详情");
        setDisplayHomeAsUpEnabled(true);
        id = getIntent().getStringExtra("id");
        initData();
    }

    /**
     * Only a completed share reports its action, so a cancelled or failed share sends nothing.
     * Support reports at once.
     */
    @OnClick({R.id.tv_share, R.id.tv_support})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                action = 1;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If detail is still null, this line throws and the catch posts 300,
                            // and handler then returns at once. An empty picture list leaves only
                            // the image host as the address.
                            final String imgPath = "http://image.shop.example" + (detail.getListFocusPicture().size() <= 0 ? "" : detail.getListFocusPicture().get(0).getPicturePath());
                            // submit(100, 100).get() blocks until Glide has fetched and decoded a
                            // 100 by 100 bitmap, which is why this runs on its own thread and not
                            // the main one.
                            Bitmap bitmap = Glide.with(getApplication()).asBitmap().load(imgPath).submit(100, 100).get();
                            if (bitmap != null) {
                                saveImageToGallery(bitmap);
                            } else {
                                handler.sendEmptyMessage(300);
                            }
                        } catch (Exception e) {
                            handler.sendEmptyMessage(300);
                            e.printStackTrace();
                        }
                    }

                }).start();
                break;

            case R.id.tv_support:
                action = 2;
                doAction(action);
                break;
        }
    }

    /**
     * Reports an action on this demand with the stored memberId, the demand id and the code. A
     * successful reply shows its message and calls initData so the buttons match the new state.
     * The parameter shadows the field, so the value passed in is what gets sent.
     */
    private void doAction(final int action) {
        OkGo.post("http://app.demand.example/front/aotemaiDemand/action")
                .params("memberId",preference.getString("memberId",""))
                .params("demandId",id)
                .params("action",action)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean != null && baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                initData();//重置页面数据
                            } else {
                                // Failure messages containing the retry text are not shown; any
                                // other message is toasted.
                                if (!baseBean.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the page in two independent parts, demand then product, each skipped when its object
     * is missing. Any exception while parsing or filling is caught and printed, leaving the
     * remaining views as they were.
     */
    private void initData() {
        OkGo.post("http://app.demand.example/front/aotemaiDemand/demandInfo")
                .params("id", id)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            NeedDetailBean needDetailBean = new Gson().fromJson(s, NeedDetailBean.class);
                            if (needDetailBean.getObj() != null && needDetailBean.getObj().getDemand() != null) {
                                title.setText(needDetailBean.getObj().getDemand().getTitle());
                                create_time.setText("发布时间：" + needDetailBean.getObj().getDemand().getCreateTime());
                                end_time.setText("截止时间：" + needDetailBean.getObj().getDemand().getEndDateTime());
                                click_number.setText("浏览：" + needDetailBean.getObj().getDemand().getClick());
                                title.setText(needDetailBean.getObj().getDemand().getTitle());
                                pay_number.setText(needDetailBean.getObj().getDemand().getPrice() + "个权益凭证积分");
                                detail_dercrile.setText(needDetailBean.getObj().getDemand().getDescribe());
                                Glide.with(getApplicationContext()).load("http://image.shop.example" + needDetailBean.getObj().getDemand().getImagePath())
                                        .apply(new RequestOptions().error(R.mipmap.defaul).dontAnimate().centerCrop()).into(iv_pic);
                                //1 代表 已解决
                                if (needDetailBean.getObj().getDemand().getStatus() == 1) {
                                    // A solved demand disables both buttons, whatever its action
                                    // value.
                                    iv_solve.setVisibility(View.VISIBLE);
                                    tv_support.setEnabled(false);
                                    tv_share.setEnabled(false);
                                } else {
                                    iv_solve.setVisibility(View.GONE);
                                    //1支持 2 不支持 3 都已经支持了
                                    if (needDetailBean.getObj().getDemand().getAction() == 1) {// 可以分享 不能反对
                                        // An action value other than 1, 2 or 3 leaves both buttons
                                        // in the enabled state they already had.
                                        tv_support.setEnabled(false);
                                        tv_share.setEnabled(true);
                                    } else if (needDetailBean.getObj().getDemand().getAction() == 2) {//可以反对 不能分享
                                        tv_support.setEnabled(true);
                                        tv_share.setEnabled(false);
                                    } else if (needDetailBean.getObj().getDemand().getAction() == 3) {//可以分享 也可以 反对
                                        tv_support.setEnabled(true);
                                        tv_share.setEnabled(true);
                                    }
                                }
                            }
                            if (needDetailBean.getObj() != null && needDetailBean.getObj().getProduct() != null) {
                                setContent(needDetailBean.getObj().getProduct().getContent());
                                detail = needDetailBean.getObj().getProduct();
                                product_name.setText(detail.getTitle());
                                // Only the first focus picture is loaded. With none, the product
                                // image view is left untouched.
                                if ((detail.getListFocusPicture() != null) && (!detail.getListFocusPicture().isEmpty()) && (detail.getListFocusPicture().size() > 0)) {
                                    Glide.with(getApplicationContext()).load("http://image.shop.example" + detail.getListFocusPicture().get(0).getPicturePath())
                                            .apply(new RequestOptions().error(R.mipmap.defaul_rectange).dontAnimate().centerCrop()).into(product_pic);
                                }
                                // For example, activeId 0 shows the spike price, and activeId 7
                                // with isActiveEnable 1 shows the special sell price. Any other
                                // isActiveEnable with a nonzero activeId falls back to the spike
                                // price.
                                if (detail.getActiveId() == 0) {//没有参与任何活动
                                    buyPrice = detail.getSpikePrice() + "";
                                } else {
                                    //参与了活动 并且 活动正在进行中
                                    if (detail.getIsActiveEnable() == 1) {
                                        buyPrice = detail.getSpecialSellPrice() + "";
                                    } else {
                                        //参与了活动 但 活动已结束
                                        buyPrice = detail.getSpikePrice() + "";
                                    }
                                }
                                tv_discount_price.setText("¥" + buyPrice);
                                tv_uab_price.setText("权益凭证积分:" + buyPrice + "个");
                                tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                // setFlags replaces the paint's whole flag set, so strike-through
                                // and anti-aliasing are passed together to draw the market price
                                // crossed out.
                                tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tv_market_price.setText("¥" + detail.getMarketPrice());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Created during activity construction with no looper argument, so it binds to the main looper
     * and runs these branches on the main thread, where the share UI and toasts belong. 200
     * follows a saved thumbnail file; 300 follows any failure to get one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // Shares the product page link for detail's id, its title and a sales line, with
                // the saved file as image. Completion reports whatever the action field holds at
                // that time.
                String url = "http://image.shop.example/front/product/info?id=" + detail.getId();
                ShareUtils.showShare(getApplicationContext(), url, detail.getTitle(), "\n" + "已销:" + detail.getSales(), imgLocalPath, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showShortToast("分享成功");
                        doAction(action);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showShortToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                }, null);
            } else if (msg.what == 300) {
                // Reached when the share thread failed before any product was loaded. With no
                // product, nothing is shared.
                if (detail == null) return;
                showShortToast("产品缩略图加载失败!");
                String url = "http://image.shop.example/front/product/info?id=" + detail.getId();
                // Same link and text, but the product link is passed in place of the local image
                // path, since no thumbnail file exists.
                ShareUtils.showShare(getApplicationContext(), url, detail.getTitle(), "\n" + "已销:" + detail.getSales(), url, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showShortToast("分享成功");
                        doAction(action);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showShortToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                }, null);
            }
        }
    };
    private File currentFile;
    /**
     * Written on the share thread before 200 is posted and read by handler on the main thread.
     */
    private String imgLocalPath;

    //  保存缩略图后发起分享
    private void saveImageToGallery(Bitmap bmp) {
        //获取公共图片目录
        File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // Runs on the share thread. It writes the bitmap as a full-quality JPEG into a thumbnail
        // folder under public Pictures, named by the current time in milliseconds. If the folder
        // cannot be made, opening the stream throws FileNotFoundException and 300 is posted.
        File appDir = new File(sdCardDir, "thumbnail");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The path must be set before 200 is sent, since handler reads it as soon as that
            // message arrives.
            imgLocalPath = currentFile.getPath();
            handler.sendEmptyMessage(200);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(300);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(300);
        } finally {
            try {
                if (fos != null) {
                    // Closed in finally so the stream is released whether or not writing
                    // succeeded. A close failure is only printed and does not change the message
                    // already posted.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the product's HTML fragment in a page whose style scales images to 98% width with
     * automatic height. It is loaded as UTF-8 with no base URL, so relative links in the content
     * have no host to resolve against.
     */
    private void setContent(String content) {
        String css = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
        String html = "<html>" + css + "<body>" + content + "</body></html>";
        Log.e("html", html);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

}
