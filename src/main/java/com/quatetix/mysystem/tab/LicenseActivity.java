/*
 * Shows a vertical list of license image paths fetched once from a banner-list endpoint. init sets
 * the title and layout manager, sends the signed request, then builds the adapter over
 * mStringList. The request runs asynchronously, so the adapter already exists when the response
 * arrives. The callback appends each path to that same list and calls notifyDataSetChanged.
 * onDestroy cancels the request by its tag.
 */
package com.quatetix.mysystem.tab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.LicenseAdapter;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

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
 * 描述：营业执照等相关证书
 */

public class LicenseActivity extends MySystemBaseActivity {
    @BindView(R.id.rv_license_contnt)
    RecyclerView mRecyclerView;

    private LicenseAdapter licenseAdapter;
    /**
     * Shared with the adapter, which is built over this list and redrawn after the callback fills
     * it.
     */
    private List<String> mStringList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("营业执照相关证件许可", R.color.toolbar_textcolor);
        initView();
        initData();
        setData();
    }

    private void setData() {
        licenseAdapter = new LicenseAdapter(this, R.layout.layout_license_item, mStringList);
        mRecyclerView.setAdapter(licenseAdapter);
    }

    private void initData() {

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("appName", "YOUR_APP_NAME");
        stringMap.put("showAddressCode", "04");
        // The parameters are sorted by key into one string and passed through encrypt32. sign is
        // added afterwards, so it is not part of its own input.
        String params = ToolUtils.sortValueByKey(stringMap);
        stringMap.put("sign", (ToolUtils.encrypt32(params)));

        // The tag is what onDestroy cancels by, so a late response cannot reach this screen after
        // it closes.
        GetRequest getRequest = OkGo.get("http://api.example/commonFront/banner/getBannerList.do").tag("gainLicense");
        getRequest.params(stringMap).execute(new JsonCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Only code "000000" is handled. Any other code, like a JSON error, leaves the
                    // list empty without a message.
                    if ("000000".equals(code)) {
                        JSONObject jsdata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsdata.getJSONArray("bannerList");
                        // Paths are appended in array order. If an item lacks bannerPath, a
                        // JSONException stops the loop, the paths already added stay, and the
                        // notify call is skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonitem = jsonArray.getJSONObject(i);
                            String path = jsonitem.getString("bannerPath");
                            mStringList.add(path);
                        }
                        licenseAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("gainLicense");
    }
}
