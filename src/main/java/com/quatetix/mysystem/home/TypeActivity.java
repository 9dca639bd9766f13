/*
 * Shows a two-pane category browser: a left list of top-level categories loaded through the
 * presenter, and a right list of the children of whichever left entry is chosen, with a header
 * image for that entry. onCreate binds the views, builds both lists in initView, then initData
 * shows a loading indicator and asks the presenter for data. The presenter answers through
 * onGetTypeSuccess or onGetTypeFail. The success callback stores typeDatas, which refreshRightType
 * indexes by position, so left-item clicks rely on that list having arrived. productClassBean
 * holds the current selection and is read when the header image is tapped to open the second-level
 * screen.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.LeftTypeAdapter;
import com.quatetix.mysystem.adapter.RightTypeAapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ProductClassBean;
import com.quatetix.mysystem.home.presenter.TypePresenter;
import com.quatetix.mysystem.home.presenter.TypePresenterImpl;
import com.quatetix.mysystem.home.view.TypeView;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Iterator;
import java.util.List;

public class TypeActivity extends AppBaseActivity implements TypeView {

    /**
     * Currently selected top-level category; null until data arrives or a left item is clicked,
     * and the header-image click does nothing while it is null.
     */
    private ProductClassBean productClassBean;

    @BindView(R.id.home_menu_iv)
    ImageView homeMenuIv;

    @BindView(R.id.home_news_iv)
    ImageView homeNewsIv;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.rv_left_type)
    RecyclerView rvLeftType;//左侧一级分类

    @BindView(R.id.rv_right_type)
    RecyclerView rvRightType;//右侧二级分类

    LeftTypeAdapter leftTypeAdapter;
    RightTypeAapter rightTypeAapter;

    TypePresenter presenter;

    LinearLayoutManager leftLinearLayoutManager;
    LinearLayoutManager rightLinearLayoutManager;

    /**
     * Filtered category list handed to the left adapter; left-click positions index straight into
     * it in refreshRightType, so both must hold the same list.
     */
    List<ProductClassBean> typeDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_type);
        setTitle("分类");
        setDisplayHomeAsUpEnabled(true);
        // Binding must happen before initView, because initView configures the bound RecyclerViews
        // and would otherwise touch null fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The presenter receives this activity as its TypeView, so its results come back through
        // onGetTypeSuccess and onGetTypeFail.
        presenter = new TypePresenterImpl(this);
        leftTypeAdapter = new LeftTypeAdapter();
        leftLinearLayoutManager = new LinearLayoutManager(this);
        rvLeftType.setAdapter(leftTypeAdapter);
        rvLeftType.setLayoutManager(leftLinearLayoutManager);
        rvLeftType.addItemDecoration(new ItemDivider()
                .setDividerWith(DpPxUtil.dp2px(TypeActivity.this, 2))
                .setDividerColor(Color.TRANSPARENT));
        leftTypeAdapter.setOnItemClickListener(new LeftTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ProductClassBean bean,View view) {
                productClassBean = bean;
                // A category whose flag equals 1 skips the right pane and opens the search screen
                // filtered by its id; any other value updates the header image and right list in
                // place, though the selection is stored in both cases.
                if (bean.getIsDirectShowProduct() ==1) {
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    intent.putExtra("productClassId", bean.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else {
                    // The picture field is a relative path appended to a fixed image host prefix.
                    refreshTitleImage("http://image.example"  + bean.getPicture());
                    refreshRightType(position);
                }
            }
        });
        rightTypeAapter = new RightTypeAapter();
        rightLinearLayoutManager = new LinearLayoutManager(this);
        rvRightType.setAdapter(rightTypeAapter);
        rvRightType.setLayoutManager(rightLinearLayoutManager);
        rvRightType.setNestedScrollingEnabled(false);
        rvRightType.addItemDecoration(new ItemDivider()
                .setDividerWith(DpPxUtil.dp2px(TypeActivity.this, 2))
                .setDividerColor(Color.TRANSPARENT));
    }

    //刷新右上角图片
    private void refreshTitleImage(String url) {

        // Glide is given the application rather than the activity, so the load is not tied to this
        // activity's lifecycle; a failed load shows the default rectangle image, and no fade
        // animation is used.
        Glide.with(getApplication())
                .load(""+url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.defaul_rectange)
                        .dontAnimate())
                .into(ivHead);
    }

    //刷新右侧类型
    private void refreshRightType(int position) {
        // Position must be a valid index into typeDatas; the right list is replaced with that
        // entry's children, not appended to.
        List<ProductClassBean> rightTypeList = typeDatas.get(position).getListChild();
        rightTypeAapter.setDataList(rightTypeList);
    }

    private void initData() {
        // The loading indicator is dismissed in whichever presenter callback fires.
        showLoading();
        presenter.getTypeData();
    }


    @OnClick({R.id.home_menu_iv, R.id.home_news_iv, R.id.et_search,R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_menu_iv:
                finish();
                break;
            case R.id.home_news_iv:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.et_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.iv_head://进入二级分类
                if (productClassBean == null) {
                    break;
                }
                Intent intent = new Intent(getApplicationContext(), SecondTypeActivity.class);
                intent.putExtra("typeId",productClassBean.getId());
                intent.putExtra("typeName",productClassBean.getName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetTypeFail(String message) {
        dismissLoading();
        // Failures whose message contains the in-progress retry text are dropped silently; every
        // other message is shown as a toast.
        if (!message.contains("请求中,请稍候重试")){
            showShortToast(message);
        }
    }

    @Override
    public void onGetTypeSuccess(List<ProductClassBean> datas) {
        dismissLoading();
        typeDatas = datas;

        //设置默认左侧一类分类选中
        if(typeDatas!=null&&typeDatas.size()>0){
            // Removing through the iterator drops entries while looping without a
            // ConcurrentModificationException; any category whose name contains the coupon or the
            // hotel text is removed in place, so five entries including one hotel leave four.
            Iterator<ProductClassBean> iterator = typeDatas.iterator();
            while (iterator.hasNext()){
                ProductClassBean data = iterator.next();
                if (data.getName().contains("优惠券")){
                    iterator.remove();
                } else if (data.getName().contains("酒店")){
                    iterator.remove();
                }
            }
            // The first remaining item is selected, and its image and children are shown, after
            // the filtering above.
            if (typeDatas.size() > 0) {
                productClassBean = typeDatas.get(0);
                typeDatas.get(0).setSelect(true);
                refreshTitleImage("http://image.example"  + typeDatas.get(0).getPicture());
                refreshRightType(0);
            }
        }
       // The adapter gets the list even when it is null or empty; when non-empty, the first
       // entry's select flag is already set so it shows as highlighted.
       leftTypeAdapter.setDataList(typeDatas);
    }
}
