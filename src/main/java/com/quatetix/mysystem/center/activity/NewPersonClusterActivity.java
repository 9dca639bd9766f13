/*
 * Extends PersonClusterActivity, giving its own layout through getLayoutId and filling three count
 * rows. The parent's onPortLoaded hook supplies the member and recommended-port counts, and a
 * separate request here supplies the supply-port count. PersonClusterFragment goes into
 * fl_person_cluster on a fresh start only. Taps on the count rows are handled here, and any other
 * id goes back to the parent's onViewClicked.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.PersonCulsterBean;
import com.quatetix.mysystem.bean.PortSupplyBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.view.fragment.PersonClusterFragment;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 人集群端口 (Me tab grid): the port of PersonClusterActivity with its three counts (members,
 * recommended ports, supply ports I built) as rows, and below it the member's own system
 * (PersonClusterFragment: member info, committees, member units).
 */
public class NewPersonClusterActivity extends PersonClusterActivity {

    @BindView(R.id.tv_member_num)
    TextView tv_member_num;
    @BindView(R.id.tv_port_num)
    TextView tv_port_num;
    @BindView(R.id.tv_supply_num)
    TextView tv_supply_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_person_cluster, new PersonClusterFragment())
                    .commit();
        }
        // Runs on each creation, apart from the parent's port request, so the counts can arrive in
        // either order.
        getSupplyNumber();
    }

    @Override
    protected int getLayoutId() {
        // Inflated in place of the parent's layout, so it must contain tv_member_num, tv_port_num,
        // tv_supply_num and fl_person_cluster.
        return R.layout.activity_new_person_cluster;
    }

    @Override
    protected void onPortLoaded(PersonCulsterBean.DataBean data) {
        // Appending "" turns the int into text. Passing the int straight to setText would be read
        // as a string resource id.
        tv_member_num.setText(data.getMemberCount() + "");
        // The recommended-port count is the size of the returned port list; for example, three
        // ports show "3".
        tv_port_num.setText(data.getHumanCluterPortDTOList().size() + "");
    }

    /**
     * 我建设的供应端数量
     */
    private void getSupplyNumber() {
        Map<String, String> stringMap = new HashMap<>();
        // auroraCode is the member no saved in preferences; when none is stored, an empty string
        // is sent.
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("params", "");
        stringMap.put("pageNo", "0");
        // Page 0 with size 1000. The count shown is the size of that single page, so 1200 supply
        // ports would still show 1000.
        stringMap.put("pageSize", "1000");
        // sortValueByKey builds the signing text from the map ordered by key, and encrypt32
        // digests it. The other four entries must be in place first, and sign itself is added
        // afterwards, so it is not part of what it signs.
        stringMap.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(stringMap)));
        OkGo.post("https://api.portal.example/commonFront/port/myConstructionSupplyPortList.do").tag("version")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            PortSupplyBean bean = new Gson().fromJson(s, PortSupplyBean.class);
                            int number = 0;
                            // A missing data object or list counts as zero instead of throwing.
                            if (bean.getData() != null && bean.getData().getSupplyPortDTOList() != null) {
                                number = bean.getData().getSupplyPortDTOList().size();
                            }
                            tv_supply_num.setText(number + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The member and recommended rows toggle the parent's checkboxes instead of opening a
            // screen.
            case R.id.rl_member://会员
                mCbMemberNumber.setChecked(!mCbMemberNumber.isChecked());
                break;
            case R.id.rl_tuijian://推荐端口
                mCbRecomdNumber.setChecked(!mCbRecomdNumber.isChecked());
                break;
            // The supply row opens the full list that this count summarises.
            case R.id.rl_supply://我建设的供应端
                startActivity(new Intent(this, PortSupplyActivity.class));
                break;
            default:
                // Any other id goes to the parent, so its click handling still applies here.
                super.onViewClicked(view);
                break;
        }
    }
}
