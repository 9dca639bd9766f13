/*
 * Shows the member's favorites in a ViewPager with a single "商品" tab backed by
 * CollectProductFragment. The edit button flips the fragment adapter's edit mode and shows or
 * hides the remove bar. Remove gathers the selected items, joins their ids with commas and posts a
 * delete request. After the server confirms, the fragment is reset to page 1 and reloaded.
 * currentPage, updated by the page listener, decides which adapter is read and which delete
 * endpoint is used.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CollectBean;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.CollectProductFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* 收藏
* */
public class CollectActivity extends AppBaseActivity {

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_remove_package)
    TextView tvRemovePackage;
    @BindView(R.id.ll_remove_package)
    LinearLayout llRemovePackage;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_search_bg)
    LinearLayout llSearchBg;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;

    /**
     * Tab titles are paired by index with the fragments in list. Both are handed to
     * BusinessPageAdapter.
     */
    private String[] title = {"商品"};
    private List<Fragment> list = new ArrayList<>();
    private BusinessPageAdapter pageAdapter;
    private int currentPage = 0;
    private CollectProductFragment productFragment;
    private AppPreference preference;
    /**
     * Placeholder until initView reads the stored id, which also falls back to "1" when nothing is
     * stored.
     */
    private String memberId = "1";
    /**
     * Mirrors the adapter's edit mode. The edit button's text shows "完成" while it is true and "编辑"
     * while it is false.
     */
    private Boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

        //商品
        productFragment = new CollectProductFragment();
        list.add(productFragment);

        pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), list, title);
        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);

        preference = AppPreference.getAppPreference();

        // Read after the pager is set up. The delete URLs use this value, so it must be loaded
        // before any remove click.
        memberId = preference.getString("memberId", "1");


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in sync with the pager so the edit and remove actions act on the visible
                // tab.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.imageView_back, R.id.tv_edit, R.id.tv_remove_package})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.tv_edit:
                //切换编辑状态
                if (currentPage == 0) {
                    if (isEdit) {
                        tvEdit.setText("编辑");
                        isEdit = false;
                        // The adapter must be told the new mode so it can reflect it in its items.
                        // The remove bar is shown only while editing.
                        productFragment.adapter.setIsEdit(isEdit);
                        llRemovePackage.setVisibility(View.GONE);
                    } else {
                        tvEdit.setText("完成");
                        isEdit = true;
                        productFragment.adapter.setIsEdit(isEdit);
                        llRemovePackage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_remove_package:
                List<CollectBean.ObjBean> list = null;
                if (currentPage == 0) {
                    list = productFragment.adapter.getDataList();
                }
                // An empty list and a list with nothing selected both produce the same message.
                if (list == null || list.size() == 0) {
                    showMessage("未选择任何商品！");
                } else {
                    List<CollectBean.ObjBean> deleteList = new ArrayList<>();
                    deleteList.clear();
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        Boolean isSelec = list.get(i).getSelect();
                        //添加选中的商品到集合
                        if (isSelec) {
                            deleteList.add(list.get(i));
                        }
                    }
                    if (deleteList.size() == 0) {
                        showMessage("未选择任何商品！");
                        return;
                    }
                    // Joins the ids without a trailing comma. For example, ids 3, 7 and 9 become
                    // "3,7,9".
                    for (int i = 0; i < deleteList.size(); i++) {
                        CollectBean.ObjBean bean = deleteList.get(i);
                        if (i == deleteList.size() - 1) {
                            buffer.append(bean.getId());
                        } else {
                            buffer.append(bean.getId() + ",");
                        }
                    }
                    String ids = buffer.toString();

                    if (currentPage == 0) {
                        moveCollect(ids);
                    } else {
                        moveShopCollect(ids);
                    }
                }
                break;
        }
    }


    private void moveCollect(final String ids) {

        // The comma-joined ids and the member id go into the path, for example
        // ".../favorite/delete/3,7/42".
        String url = "http://mysystem.example/front/favorite/delete/" + ids + "/" + memberId;
        Log.e("DeleteID", url);
        OkGo.<String>post(url)
                .tag("Collect")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            BaseBean bean = gson.fromJson(result, BaseBean.class);
                            if (bean.isSuccess()) {

                                // Resetting current to 1 before initData makes the fragment reload
                                // from the first page, so deleted items disappear.
                                if (currentPage == 0) {
                                    //商品收藏
                                    productFragment.current = 1;
                                    productFragment.initData();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure also reloads page 1, so the list is re-read from the
                            // server.
                            e.printStackTrace();
                            showShortToast("数据请求失败");
                            productFragment.current = 1;
                            productFragment.initData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }
                });
    }

    private void moveShopCollect(final String ids) {

        // This endpoint takes the member id and the joined ids as form parameters instead of path
        // segments.
        String url = "http://mysystem.example/front/aotemaiBusiness/deleteFavorite";
        Log.e("DeleteID", url);
        OkGo.<String>post(url)
                .tag("Collect")
                .params("memberId", memberId)
                .params("businessIds", ids)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            BaseBean bean = gson.fromJson(result, BaseBean.class);
                            if (bean.isSuccess()) {
                                if (currentPage == 0) {
                                    //商品收藏
                                    productFragment.current = 1;
                                    productFragment.initData();
                                }
                            }
                        } catch (Exception e) {
                            // Unlike moveCollect, a parse failure here does not reload the list.
                            e.printStackTrace();
                            showShortToast("数据请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }
                });
    }
}
