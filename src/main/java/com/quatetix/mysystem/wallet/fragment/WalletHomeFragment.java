/*
 * Shows a wallet home screen: floating items in a FlyLayout that the user taps to collect, two
 * animated running totals and a power value. Each resume reloads the local wallet row for the
 * stored member number and, only if one exists, fires three tagged POSTs: one fills layoutData and
 * the fly layout and sets calculvalue, and two signed requests set the two totals. A tap posts the
 * item's id, adds its amount to the matching total, animates it toward the matching icon, plays a
 * sound, and refetches once the layout reports the removal. Sounds are prepared in onViewCreated
 * and released in onDestroyView, where pending requests are also cancelled.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.HowUpCalculActivity;
import com.quatetix.mysystem.wallet.model.BalanceBean;
import com.quatetix.mysystem.wallet.model.BalanceResultBean;
import com.quatetix.mysystem.wallet.model.WalletHomeBean;
import com.quatetix.mysystem.wallet.model.WalletIncomeBean;
import com.quatetix.mysystem.widget.CountNumberView;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.FlyLayout;
import com.quatetix.mysystem.widget.RandomLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WalletHomeFragment extends BaseFragment {

    @BindView(R.id.iv_person_contru)
    ImageView ivPersonContru;
    @BindView(R.id.iv_qypz)
    ImageView ivQypz;
    @BindView(R.id.iv_head)
    CustomShapeImageView ivHead;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_my_cacul)
    TextView tvMyCacul;
    @BindView(R.id.tv_upcomp)
    TextView tvUpcomp;
    @BindView(R.id.fly_lay)
    FlyLayout flyLay;
    @BindView(R.id.tv_contribut_money)
    CountNumberView tvContributMoney;
    @BindView(R.id.tv_qypz_money)
    CountNumberView tvQypzMoney;

    private MediaPlayer mPlayer;
    /**
     * SoundPool for the tap sound; onItemClick uses it, so onViewCreated must have run before any
     * tap.
     */
    private SoundPool mSound;
    /**
     * Maps the fixed key 1 to the sample id returned by SoundPool.load; onItemClick plays the
     * sample under key 1.
     */
    private HashMap<Integer, Integer> soundPoolMap;

    /**
     * Items shown by flyLay, indexed by the position the fly layout reports on click; refilled by
     * the walletIndex response and cleared when the layout reports a removal.
     */
    List<RandomLayout.DefaultLayoutData> layoutData = new ArrayList<>();

    /**
     * Local wallet row for the current member number, reloaded on each getHomeData; its address is
     * sent with both balance requests.
     */
    WalletEntity walletEntity;

    /**
     * Last power total from the walletIndex response, or "0" when absent; passed as the
     * calculvalue extra when tvUpcomp opens HowUpCalculActivity.
     */
    private String calculvalue = "0";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ballon_layout, container, false);
        // Fills the @BindView fields from the inflated layout; onViewCreated and every callback
        // below depend on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The member number stored under "no" is shown here and also sent by every request; it is
        // an empty string if none is stored.
        tvId.setText("ID:" + AppPreference.getAppPreference().getString("no", ""));
        // Loads the avatar by appending the stored head_img path to a fixed base address, caching
        // the decoded resource on disk and showing a placeholder until it arrives.
        Glide.with(this)
                .load("http://image.wallet.example" + AppPreference.getAppPreference().getString("head_img", ""))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                        .placeholder(R.drawable.icon_head_ka))
                .into(ivHead);

        // onAnimationEnd is left empty; all tap handling happens in onItemClick.
        flyLay.setOnFlyEverythingListener(new FlyLayout.OnFlyEverythingListener() {
            @Override
            public void onItemClick(View view, int postion, String data) {
                // postion indexes layoutData, so the list must still hold the items flyLay was
                // given; the item's id is sent to getBenefits before the local totals change.
                getBenefits(layoutData.get(postion).getId());
                // The type comes from the row's logType parsed as an int: 0 credits the
                // contribution total and flies toward ivPersonContru, any other value credits the
                // other total and flies toward ivQypz.
                if (layoutData.get(postion).getType() == 0) {
                    //个人收益加钱
                    tvContributMoney.getText().toString();
                    // data is the item's amount text parsed as a double and added to the number
                    // shown; e.g. 12.50 showing and data "0.35" animates to 12.85, formatted with
                    // two decimals.
                    tvContributMoney.showNumberWithAnimation(tvContributMoney.getNumber() + Double.parseDouble(data), "%1$01.2f");
                    startTranslateAnimation(view, ivPersonContru);
                } else {
                    //区块宝藏
                    tvQypzMoney.getText().toString();
                    tvQypzMoney.showNumberWithAnimation(tvQypzMoney.getNumber() + Double.parseDouble(data), "%1$01.2f");
                    startTranslateAnimation(view, ivQypz);
                }
                // Plays the sample loaded under key 1 at full left and right volume, priority 0,
                // no loop, normal rate.
                mSound.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                // A true return from removeFlowView triggers the refill: layoutData is cleared and
                // getHomeData runs one second later on this thread's looper.
                if (flyLay.removeFlowView(view)) {
                    layoutData.clear();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            getHomeData();
                        }
                    };
                    Handler handler = new Handler();
                    handler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onAnimationEnd(RandomLayout randomLayout, int postion) {

            }
        });
        // Must run before any item can be tapped, since onItemClick uses mSound and soundPoolMap.
        InitSounds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the fragment resumes, for example on returning from
        // HowUpCalculActivity.
        getHomeData();

    }

    /**
     * Posts the tapped item's id as toId with the member number and app key; the response only
     * produces a toast of its error text, and parse failures are logged and otherwise ignored.
     */
    private void getBenefits(String signingAddress) {
        Map<String, String> map = new HashMap<>();
        map.put("toId", signingAddress);
        map.put("number", AppPreference.getAppPreference().getString("no", ""));
        map.put("appKey", ARLConfig.appKey);
        OkGo.<String>post(ARLConfig.walletIndexGetPower).params(map).tag("WalletHomeFragment").
                execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            WalletIncomeBean bean = JSON.parseObject(body, new TypeReference<WalletIncomeBean>() {
                            });
                            if (bean.getCount() != null && Integer.parseInt(bean.getCount()) > 0) {
                                showShortToast(bean.getError());
                            } else {
                                showShortToast(bean.getError());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", "walletIndexGetPower " + e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }
                });
    }

    @Override
    protected void loadData() {

    }


    /**
     * Sends no request when no wallet row matches the stored member number; unique() throws if
     * more than one matches, and the outer catch swallows that. The three requests run in parallel
     * and each updates only its own views, so their completion order does not matter.
     */
    public void getHomeData() {
        try {
            walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder()
                    .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", ""))).build().unique();
            if (walletEntity != null) {
                Map<String, String> map = new HashMap<>();
                // Requests the first page of ten items, starting at offset 0.
                map.put("startSize", "0");
                map.put("getCount", "10");
                map.put("number", AppPreference.getAppPreference().getString("no", ""));
                map.put("appKey", ARLConfig.appKey);
                OkGo.<String>post(ARLConfig.walletIndex).params(map).tag("WalletHomeFragment").
                        execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                Log.e("wallet_home", body);
                                try {
                                    WalletHomeBean bean = JSON.parseObject(body, new TypeReference<WalletHomeBean>() {
                                    });
                                    // Only a positive totalCount replaces layoutData; otherwise
                                    // the previous items stay in flyLay. If any logType fails to
                                    // parse as an int, the catch skips the rest of the update,
                                    // including the power text.
                                    if (bean.getTotalCount() > 0) {
                                        List<WalletHomeBean.RowsBean> rows = bean.getRows();
                                        layoutData.clear();
                                        for (WalletHomeBean.RowsBean b : rows){
                                            layoutData.add(new RandomLayout.DefaultLayoutData(b.getId(), b.getAmount(), Integer.parseInt(b.getLogType())));
                                            flyLay.setData(layoutData);
                                        }

                                    }
                                    // A null power total becomes "0" both for the stored value and
                                    // for the label.
                                    calculvalue = bean.getPowerTotal() == null ? "0" : bean.getPowerTotal();
                                    tvMyCacul.setText(String.format("算力值:%s", bean.getPowerTotal() == null ? "0" : bean.getPowerTotal()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("Exception", "walletIndex " + e.toString());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A failed item fetch shows nothing and leaves the previous items
                                // and power value in place.
                                super.onError(call, response, e);
                            }
                        });


                //未激活总额
                Map<String, String> map1 = new HashMap<>();
                // The sign is MD5Utils.encrypt16 of StringUtils.walletValueByKey over the fields
                // already in the map, so every other field must be put before the sign and none
                // changed after it.
                map1.put("numbers", "00001");
                map1.put("address", walletEntity.getAddress());
                map1.put("source", "AURORA");
                map1.put("clientType", "ANDROID");
                // getVerson returns an empty string if the package lookup fails, and that empty
                // value is then signed as well.
                map1.put("clientVS", getVerson());
                map1.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(map1)));
                OkGo.<String>post(ARLConfig.inactiveByAddress).params(map1).tag("WalletHomeFragment").
                        execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                try {
                                    // Hides the loading indicator before parsing, so a malformed
                                    // body still clears it.
                                    dismissLoading();
                                    BalanceResultBean bean = JSON.parseObject(body, new TypeReference<BalanceResultBean>() {
                                    });
                                    // When the code matches, the first list entry's balance
                                    // becomes the total; a null or empty list, or any other code,
                                    // animates the total to 0. A null code or data, or a
                                    // non-numeric balance, throws and is only logged, leaving the
                                    // total unchanged.
                                    if (bean.getCode().equals("000000")) {
                                        List<BalanceBean> list = bean.getData().getList();
                                        if (list != null && !list.isEmpty()) {
                                            String balance = list.get(0).getBalance();
                                            // Unlike a tap, this sets the total outright rather
                                            // than adding to it, so a refresh replaces amounts
                                            // added locally by taps.
                                            tvQypzMoney.showNumberWithAnimation(Double.parseDouble(balance), "%1$01.2f");
                                        } else {
                                            tvQypzMoney.showNumberWithAnimation(0d, "%1$01.2f");
                                        }
                                    } else {
                                        tvQypzMoney.showNumberWithAnimation(0d, "%1$01.2f");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("Exception", "inactiveByAddress " + e.toString());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                showShortToast("数据请求失败");
                            }
                        });
                // Same request as the one above but for the contribution total; only the numbers
                // value, the endpoint and the target view differ.
                Map<String, String> map2 = new HashMap<>();
                map2.put("numbers", "00002");
                map2.put("address", walletEntity.getAddress());
                map2.put("source", "AURORA");
                map2.put("clientType", "ANDROID");
                map2.put("clientVS", getVerson());
                map2.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(map2)));
                OkGo.<String>post(ARLConfig.contributionByAddress).params(map2).tag("WalletHomeFragment").
                        execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                try {
                                    dismissLoading();
                                    BalanceResultBean bean = JSON.parseObject(body, new TypeReference<BalanceResultBean>() {
                                    });
                                    if (bean.getCode().equals("000000")) {
                                        List<BalanceBean> list = bean.getData().getList();
                                        if (list != null && !list.isEmpty()) {
                                            String balance = list.get(0).getBalance();
                                            tvContributMoney.showNumberWithAnimation(Double.parseDouble(balance), "%1$01.2f");
                                        } else {
                                            tvContributMoney.showNumberWithAnimation(0d, "%1$01.2f");
                                        }
                                    } else {
                                        tvContributMoney.showNumberWithAnimation(0d, "%1$01.2f");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("Exception", "contributionByAddress " + e.toString());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                showShortToast("数据请求失败");
                            }
                        });
            }


        } catch (Exception e) {
            // Any failure in the database query or while building the requests ends the refresh
            // without feedback.
            e.printStackTrace();
        }
    }


    /**
     * Moves view by the screen-coordinate difference between its position and view2's, linearly
     * over 500 ms, while fading it out over 1000 ms; e.g. view at (300, 800) and view2 at (40,
     * 120) gives a shift of (-260, -680).
     */
    public void startTranslateAnimation(View view, View view2) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int viewOneStartX = locations[0];
        int viewOneStartY = locations[1];
        view2.getLocationOnScreen(locations);
        int viewTwoStartX = locations[0];
        int viewTwoStartY = locations[1];
        TranslateAnimation translateAnimation = new TranslateAnimation(0, (viewTwoStartX - viewOneStartX), 0, (viewTwoStartY - viewOneStartY));
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        // false lets each child keep its own interpolator and duration, so the move ends halfway
        // through the fade; fillAfter keeps the view hidden at the target afterward.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setFillAfter(true);
        view.startAnimation(set);

    }

    /**
     * Loads the same raw sound into a MediaPlayer and into a SoundPool of up to four streams on
     * the music stream; SoundPool loading is asynchronous, so a tap before it finishes may play
     * nothing.
     */
    private void InitSounds() {
        mPlayer = MediaPlayer.create(mActivity, R.raw.jbyx);
        mSound = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(1, mSound.load(mActivity, R.raw.jbyx, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both sound objects and cancels every pending request tagged WalletHomeFragment,
        // the tag used by all four request kinds in this class.
        mSound.release();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        OkGo.getInstance().cancelTag("WalletHomeFragment");

    }

    @OnClick(R.id.tv_upcomp)
    public void onViewClicked(View view) {
        // Only tvUpcomp is wired to this method; it passes the latest calculvalue to the next
        // screen.
        switch (view.getId()) {
            case R.id.tv_upcomp:
                Intent intent = new Intent(mActivity, HowUpCalculActivity.class);
                intent.putExtra("calculvalue", calculvalue);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    private String getVerson() {
        String versionName = "";
        PackageManager pm = mActivity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
