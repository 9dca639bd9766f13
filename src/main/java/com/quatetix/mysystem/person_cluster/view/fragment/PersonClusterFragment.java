/*
 * Shows the member's personal system page: it inflates the layout, binds views with ButterKnife,
 * and loads member details over the network. initData picks a path. With a stored userId it
 * fetches member info directly; otherwise it first resolves the userId from the stored code, then
 * chains into the same info request. The response fills the value TextViews by index and caches
 * the member code and phone. infoBean is kept so the click handler can pass names and area fields
 * to the detail activities. Sticky network-status events re-run the load, and onDestroy cancels
 * both tagged requests, unregisters from EventBus and unbinds views.
 */
package com.quatetix.mysystem.person_cluster.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.mysystembase.bean.NetConnectBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.bean.LoginBackBean;
import com.quatetix.mysystem.person_cluster.view.activity.EightNodeActivity;
import com.quatetix.mysystem.person_cluster.view.activity.ManagementCommitteeActivity;
import com.quatetix.mysystem.person_cluster.view.activity.ManagementCouncilActivity;
import com.quatetix.mysystem.person_cluster.view.activity.MySystemCommunityNodeActivity;
import com.quatetix.mysystem.person_cluster.view.activity.RecommendMemberActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的系统 个人系统
 */
public class PersonClusterFragment extends BaseFragment {
    /**
     * Arrow icon for whichever section was toggled last; it is only used between a toggle and the
     * setCompoundDrawablesWithIntrinsicBounds call that follows it.
     */
    private Drawable drawable = null;
    /**
     * Order matters because code reads these by index. 0 and 1 are the section headers that isShow
     * pairs with mLayouts. 2 is the member-unit header and 3 is the extra link shown with the
     * list. 4 to 12 hold the member values filled in getHomepageInfo.
     */
    @BindViews({R.id.tv_person_info, R.id.tv_person_framework, R.id.tv_person_memberUnit, R.id.tv_person_more,
            R.id.tv_person_numValue, R.id.tv_person_identityValue, R.id.tv_person_regionValue, R.id.tv_person_principalValue, R.id.tv_person_communityValue,
            R.id.tv_person_servicSpecialistValue, R.id.tv_person_provinceValue, R.id.tv_person_cityValue, R.id.tv_person_countyValue})
    List<TextView> mTextViews;
    /**
     * Index 0 and 1 must stay aligned with mTextViews 0 and 1, since isShow uses the same position
     * for a header and its panel.
     */
    @BindViews({R.id.rl_person_info, R.id.rl_person_framework})
    List<RelativeLayout> mLayouts;
    @BindView(R.id.rv_person_memberUnit)
    RecyclerView mRecyclerView;
    /**
     * Shared by both network callbacks; it holds only the most recently parsed response.
     */
    private JSONObject jsonObject;
    private Unbinder unbinder;
    /**
     * Null until getHomepageInfo succeeds. The click handler checks it, so taps before the load
     * still open the activities, just without the extras drawn from it.
     */
    private LoginBackBean.DataBean.MemberInfoBean infoBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with a sticky subscriber means a NetConnectBean posted earlier is delivered
        // as soon as this registers.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_cluster, container, false);
        // Binding must come before initData, because the request callbacks write to mTextViews;
        // the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Sticky with MAIN thread mode, so the latest status posted before registration still arrives,
     * and the reload touches views on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetConnectBean connectBean) {
        // Only status values 1 and 2 trigger a reload; any other value is ignored.
        if (connectBean.getStatus() == 1 || connectBean.getStatus() == 2) {
            initData();
        }
    }

    /**
     * Overrides the BaseFragment hook with no body; loading in this class starts from onCreateView
     * and onMessageEvent instead.
     */
    @Override
    protected void loadData() {

    }

    private void initData() {
        String userId = AppPreference.getAppPreference().getString("userId", "");
        // A missing or empty id takes the two-step path: resolve the id first, then fetch the
        // info.
        if (userId == null || userId.equals("")) {
            getUserId();
        } else {
            getHomepageInfo(userId);
        }
    }

    private void getUserId() {
        Map<String, String> sortMap = new HashMap<>();
        String code = AppPreference.getAppPreference().getString("no", "");
        sortMap.put("auroraCode", code);
        // The sign is built from the map before it is added, so it covers only auroraCode and not
        // itself.
        sortMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(sortMap)));
        // The tag lets onDestroy cancel this request by name.
        OkGo.<String>get("https://api.example/commonFront/member/getMemberInfoByAuroraCode.do")
                .tag("auroraCode")
                .params(sortMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            jsonObject = new JSONObject(data);
                            // Only a matching code field proceeds; any other code ends silently,
                            // with no toast and no retry.
                            if ("000000".equals(jsonObject.getString("code"))) {
                                String userid = jsonObject.getJSONObject("data").getString("userId");
                                // An empty or null id stops the chain here. Otherwise the id is
                                // stored under userId and passed straight into the info request.
                                if (userid != null && !userid.equals("")) {
                                    SharedPreferencesUtils.getInstance().put("userId", userid);
                                    getHomepageInfo(userid);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or a missing key both land here, since getString and
                            // getJSONObject throw JSONException.
                            showShortToast("数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Hides the loading indicator on failure. On success this callback leaves
                        // that to getHomepageInfo, which dismisses it in its own success path.
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取个人信息
     *
     * @param userId
     */
    private void getHomepageInfo(String userId) {
        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("memberId", userId);
        // source is put in after the sign is computed, so the sign covers memberId only; moving
        // this line above would change the signed input.
        sortMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(sortMap)));
        sortMap.put("source", "WDXT");
        // The tag must match the cancelTag string in onDestroy exactly, spelling included;
        // renaming one without the other leaves this request uncancelled.
        OkGo.<String>get("https://api.example/commonFront/member/getMemberInfo.do").tag("personClister").params(sortMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // Dismissed before parsing, so the indicator goes away whatever the response
                // holds.
                dismissLoading();
                try {
                    jsonObject = new JSONObject(data);
                    // The JSONObject is used only to check the code; Gson then maps the same raw
                    // text onto LoginBackBean for the fields.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        LoginBackBean loginBackBean = gson.fromJson(data, LoginBackBean.class);
                        if (loginBackBean != null) {
                            infoBean = loginBackBean.getData().getMemberInfo();
                            // Each value falls back to an empty string, so a field missing from
                            // one response clears text left from an earlier load instead of
                            // keeping it.
                            mTextViews.get(4).setText(TextUtils.isEmpty(infoBean.getAuroraCode()) ? "" : infoBean.getAuroraCode());
                            mTextViews.get(5).setText(TextUtils.isEmpty(infoBean.getGradeName()) ? "" : infoBean.getGradeName());
                            mTextViews.get(6).setText(TextUtils.isEmpty(infoBean.getMemberAddress()) ? "" : infoBean.getMemberAddress());
                            mTextViews.get(7).setText(TextUtils.isEmpty(infoBean.getRegionalLeader()) ? "" : infoBean.getRegionalLeader());
                            // Unlike the others, an empty community node shows a fixed label
                            // rather than blank, so that tappable item always has visible text.
                            mTextViews.get(8).setText(TextUtils.isEmpty(infoBean.getCommunityNode()) ? "查看" : infoBean.getCommunityNode());
                            mTextViews.get(9).setText(TextUtils.isEmpty(infoBean.getMyWaiter()) ? "" : infoBean.getMyWaiter());
                            mTextViews.get(10).setText(TextUtils.isEmpty(infoBean.getProvinceName()) ? "" : infoBean.getProvinceName());
                            mTextViews.get(11).setText(TextUtils.isEmpty(infoBean.getCityName()) ? "" : infoBean.getCityName());
                            mTextViews.get(12).setText(TextUtils.isEmpty(infoBean.getAreaName()) ? "" : infoBean.getAreaName());
                            // Null is stored as an empty string, so after a successful load
                            // memberCode and memberPhone are stored as non-null values.
                            SharedPreferencesUtils.getInstance().put("memberCode", infoBean.getAuroraCode() == null ? "" : infoBean.getAuroraCode());
                            SharedPreferencesUtils.getInstance().put("memberPhone", infoBean.getMemberPhone() == null ? "" : infoBean.getMemberPhone());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("数据解析失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }

    /**
     * Some ids here, such as tv_person_eightNode and tv_person_nationwide, are not in mTextViews;
     * they are bound only for clicks.
     */
    @OnClick({R.id.tv_person_info, R.id.tv_person_memberUnit, R.id.tv_person_eightNode, R.id.tv_person_framework,
            R.id.tv_person_nationwide, R.id.tv_person_workPartyValue, R.id.tv_person_provinceValue, R.id.tv_person_cityValue, R.id.tv_person_countyValue,
            R.id.tv_person_commissionerValue, R.id.tv_person_communityValue, R.id.tv_person_departmentValue, R.id.tv_person_recommendValue})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_person_info:
                isShow(0);
                break;
            case R.id.tv_person_framework:
                isShow(1);
                break;
            case R.id.tv_person_memberUnit:
                // The list's own visibility is the toggle state. If it is showing, the list and
                // its extra link are hidden and the arrow points right; otherwise both are shown
                // and the arrow points down. This is the same toggle as isShow, but for a
                // RecyclerView instead of a layout.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTextViews.get(3).setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_triangle_right);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTextViews.get(3).setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_triangle_down);
                }
                // Index 2 is the member-unit header; the bounds come from the drawable's intrinsic
                // size.
                mTextViews.get(2).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case R.id.tv_person_eightNode:
                intent = new Intent(getActivity(), EightNodeActivity.class);
                startActivity(intent);
                break;
            // The national entry sends only memberName plus enterType national_committee, with no
            // areaName.
            case R.id.tv_person_nationwide://点击全国
                intent = new Intent(getActivity(), ManagementCommitteeActivity.class);
                if (null != infoBean) {
                    intent.putExtra("memberName", infoBean.getMemberName() == null ? "" : infoBean.getMemberName());
                }
                intent.putExtra("enterType", "national_committee");
                startActivity(intent);
                break;
            // Province sends both areaName and memberName, while city below sends only areaName.
            case R.id.tv_person_provinceValue://点击省会
                intent = new Intent(getActivity(), ManagementCommitteeActivity.class);
                if (null != infoBean) {
                    intent.putExtra("areaName", infoBean.getProvinceName() == null ? "" : infoBean.getProvinceName());
                    intent.putExtra("memberName", infoBean.getMemberName() == null ? "" : infoBean.getMemberName());
                }
                intent.putExtra("enterType", "province");
                startActivity(intent);
                break;
            case R.id.tv_person_cityValue:
                intent = new Intent(getActivity(), ManagementCommitteeActivity.class);
                if (null != infoBean) {
                    intent.putExtra("areaName", infoBean.getCityName() == null ? "" : infoBean.getCityName());
                }
                intent.putExtra("enterType", "city");
                startActivity(intent);
                break;
            // County, work party and department all open ManagementCouncilActivity with the area
            // name and differ only in regionType.
            case R.id.tv_person_countyValue:
                intent = new Intent(getActivity(), ManagementCouncilActivity.class);
                if (null != infoBean) {
                    intent.putExtra("areaName", infoBean.getAreaName() == null ? "" : infoBean.getAreaName());
                }
                intent.putExtra("regionType", "county");
                startActivity(intent);
                break;
            case R.id.tv_person_workPartyValue:
                intent = new Intent(getActivity(), ManagementCouncilActivity.class);
                if (null != infoBean) {
                    intent.putExtra("areaName", infoBean.getAreaName() == null ? "" : infoBean.getAreaName());
                }
                intent.putExtra("regionType", "region_work");//区域理事会
                startActivity(intent);
                break;
            case R.id.tv_person_departmentValue:
                intent = new Intent(getActivity(), ManagementCouncilActivity.class);
                if (null != infoBean) {
                    intent.putExtra("areaName", infoBean.getAreaName() == null ? "" : infoBean.getAreaName());
                }
                intent.putExtra("regionType", "principal");//主理人
                startActivity(intent);
                break;
            case R.id.tv_person_recommendValue:
                intent = new Intent(getActivity(), RecommendMemberActivity.class);
                intent.putExtra("enterType", "recommend_member");//参代单位推荐人
                if (null != infoBean) {
                    intent.putExtra("memberName", infoBean.getMemberName() == null ? "" : infoBean.getMemberName());
                }
                startActivity(intent);
                break;
            // Unlike the other cases, areaName is always put, as an empty string when infoBean or
            // its area name is missing.
            case R.id.tv_person_commissionerValue:
                intent = new Intent(getActivity(), RecommendMemberActivity.class); //接任专员
                intent.putExtra("areaName", (null == infoBean || infoBean.getAreaName() == null) ? "" : infoBean.getAreaName());
                intent.putExtra("enterType", "commissioner");
                startActivity(intent);
                break;
            case R.id.tv_person_communityValue:
                intent = new Intent(getActivity(), MySystemCommunityNodeActivity.class);
                if (null != infoBean) {
                    // Passed as is, so it may be null, unlike the other extras, which are turned
                    // into empty strings.
                    intent.putExtra("community_node", infoBean.getCommunityNode());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 展开收缩操作
     *
     * @param position 0位会员信息 1为主体架构
     */
    private void isShow(int position) {
        // For example, position 1 with the framework panel visible hides rl_person_framework and
        // sets the right-pointing arrow on tv_person_framework.
        if (mLayouts.get(position).getVisibility() == View.VISIBLE) {
            mLayouts.get(position).setVisibility(View.GONE);
            drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_triangle_right);
        } else {
            mLayouts.get(position).setVisibility(View.VISIBLE);
            drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_triangle_down);
        }
        // The position also indexes mTextViews, which relies on headers 0 and 1 being listed first
        // there.
        mTextViews.get(position).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both tagged requests this fragment may have started.
        OkGo.getInstance().cancelTag("personClister");
        OkGo.getInstance().cancelTag("auroraCode");
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only NetConnectBean, so subscribers
        // that register later will not receive earlier sticky posts.
        EventBus.getDefault().removeAllStickyEvents();
        // unbinder is null if the view was never created.
        if (unbinder != null)
            unbinder.unbind();
    }
}
