/*
 * Sets guide_flag in preferences, fetches a list of start image URLs with a sign parameter, and
 * shows them in a Banner. Every outcome of the request (success, another code, bad JSON or an
 * error) ends in UpdataBanner. That call also starts a countdown Handler that opens LoginActivity
 * when it reaches zero. Tapping the jump text cancels the countdown and goes there at once, and
 * onDestroy cancels the tagged request and pending messages.
 */
package com.quatetix.mysystem.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.loader.GuideImageLoader;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 引导页
 */

public class GuideActivity extends MySystemBaseActivity {
    @BindView(R.id.bn_guide_banner)
    Banner mBanner;
    @BindView(R.id.tv_guide_jump)
    TextView mTextView;
    /**
     * Seconds left on the jump label; each message decrements it before display, so the label
     * reads 3, 2, 1.
     */
    private int currentTime = 4;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from 4: the message at 0 s shows 3s, at 1 s 2s, at 2 s 1s; at 3 s the count
            // hits 0, so LoginActivity opens and this activity finishes with no further message.
            if (msg.what == 0) {
                currentTime--;
                if (currentTime > 0) {
                    mTextView.setText("跳转" + "(" + currentTime + "s)");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    startActivity(LoginActivity.class);
                    GuideActivity.this.finish();
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        SharedPreferencesUtils.getInstance().put("guide_flag", true);
        hideToolbar();
        initData();
    }

    private void initData() {
        // The list is final because the callback below fills it; on any failure it stays empty and
        // is passed on as is.
        final List<String> strings = new ArrayList<>();
        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("appName", "WDXT");
        // The sign is computed over the map before "sign" is added, so any other parameter must be
        // put in before this line.
        String s = ToolUtils.sortValueByKey(sortMap);
        sortMap.put("sign", ToolUtils.encrypt32(s));
        OkGo.get("http://api-server.example/commonFront/image/getStartImageList.do")
                .tag("guide")
                .params(sortMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Only the code "000000" reads startImgList; any other code shows the
                            // banner with no images.
                            if (code.equals("000000")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("startImgList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    strings.add(jsonArray.getString(i));
                                }
                                UpdataBanner(strings);
                            } else {
                                UpdataBanner(strings);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UpdataBanner(strings);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        UpdataBanner(strings);
                    }
                });
    }

    /**
     * Runs once per request outcome; message 0 with no delay starts the countdown chain, and each
     * message posts the next, so a second call would start a parallel chain.
     */
    private void UpdataBanner(List<String> strings) {

        handler.sendEmptyMessageDelayed(0, 0);
        mBanner.setImages(strings)
                .setImageLoader(new GuideImageLoader())
                .start();
        // With no images the banner falls back to the launch drawable as its background.
        if (strings.size() == 0) {
            mBanner.setBackgroundResource(R.drawable.launch);
        }
    }


    @OnClick(R.id.tv_guide_jump)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guide_jump:
                // Pending countdown messages are removed first so the handler cannot open
                // LoginActivity a second time.
                handler.removeCallbacksAndMessages(null);
                startActivity(LoginActivity.class);
                GuideActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the "guide" tag stops a pending request from calling UpdataBanner after
        // destruction, and clearing the handler stops the countdown from starting LoginActivity
        // afterwards.
        OkGo.getInstance().cancelTag("guide");
        handler.removeCallbacksAndMessages(null);
    }

}
