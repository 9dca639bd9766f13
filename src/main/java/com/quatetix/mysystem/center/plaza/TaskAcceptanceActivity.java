/*
 * Shows a submitted task result, passed in as a serialized TaskAcceptanceBean.ObjBean, and lets
 * the reviewer accept or reject it on the server. onCreate reads the extra, then initView builds
 * the photo grid and initDate fills the read-only text and the photo list, so initView must come
 * first. Accepting posts status 4 at once; rejecting first asks for the account password in a
 * dialog and posts status 1 with it. A successful response returns RESULT_OK and closes the
 * screen, and tapping a photo opens a full-size viewer.
 */
package com.quatetix.mysystem.center.plaza;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.TaskAcceptanceBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TaskAcceptanceActivity extends AppBaseActivity {

    @BindView(R.id.et_taskApply_content)
    EditText mEtTaskApplyContent;
    @BindView(R.id.rv_store_images)
    MyRecyclerView mRvStoreImages;
    @BindView(R.id.btn_acceptance_through)
    Button mBtnAcceptanceThrough;
    @BindView(R.id.btn_acceptance_not_through)
    Button mBtnAcceptanceNotThrough;

    /**
     * Relative image paths shown by the grid; the adapter holds this same list, so it is filled in
     * place.
     */
    private List<String> mPhotoList;
    private DetailImageAdapter mDetailImageAdapter;
    /**
     * Null when the launching intent lacks the TaskAcceptance extra; each action then shows an
     * error message instead of sending a request.
     */
    private TaskAcceptanceBean.ObjBean mTaskAcceptance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_finish_apply);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("任务验收");
        // getSerializableExtra returns null when the key is absent, a case that initDate and
        // onClick both check.
        mTaskAcceptance = (TaskAcceptanceBean.ObjBean) getIntent().getSerializableExtra("TaskAcceptance");

        initView();
        // Must follow initView, because it adds to mPhotoList and notifies mDetailImageAdapter,
        // both created there.
        initDate();
        mBtnAcceptanceThrough.setVisibility(View.VISIBLE);
        mBtnAcceptanceNotThrough.setVisibility(View.VISIBLE);

    }

    /**
     * 布局控件初始化
     */
    private void initView() {
        mPhotoList = new ArrayList<>();
        // Four photo columns; the transparent divider only adds gaps between cells.
        mRvStoreImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRvStoreImages.setItemAnimator(new DefaultItemAnimator());
        mRvStoreImages.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
        mDetailImageAdapter = new DetailImageAdapter(this, R.layout.item_detail_image, mPhotoList);
        mDetailImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> arrayList = new ArrayList<>();
                // The viewer gets a one-item list: a fixed host prefix joined to the tapped item's
                // relative path.
                arrayList.add("http://images.example" + mPhotoList.get(position));
                showPhoto(arrayList);
            }
        });
        mRvStoreImages.setAdapter(mDetailImageAdapter);
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        //去接收上个页面的值
        if (mTaskAcceptance != null) {
            mEtTaskApplyContent.setText(mTaskAcceptance.getContext());
            // The submitted content is shown for review only and cannot be edited.
            mEtTaskApplyContent.setEnabled(false);
            // addAll requires getPics() to return a list rather than null.
            mPhotoList.addAll(mTaskAcceptance.getPics());
            mDetailImageAdapter.notifyDataSetChanged();
        } else {
            showMessage("任务验收数据获取异常,请退出重新获取...");
        }
    }

    @OnClick({R.id.btn_acceptance_through, R.id.btn_acceptance_not_through})
    public void onClick(View view) {
        // Ignores a press within 1000 ms of the last accepted one; presses at 0 ms and 600 ms send
        // one request, while a press at 1000 ms is accepted. lastClickTime is not declared in this
        // class.
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= 1000L) {

            lastClickTime = curClickTime;

            switch (view.getId()) {
                case R.id.btn_acceptance_through:
                    if (mTaskAcceptance != null) {
                        // Acceptance needs no password, so an empty pwd is sent with status 4.
                        modfiyServerStatus(mTaskAcceptance.getRecordId(), 4, "");//通过 状态 4
                    }else {
                        showMessage("任务验收数据获取异常,请退出重新获取...");
                    }
                    break;
                case R.id.btn_acceptance_not_through:
                    if (mTaskAcceptance != null) {
                        // Rejection goes through the password dialog, which sends status 1 only
                        // after a non-empty password is entered.
                        enterPassword(mTaskAcceptance.getRecordId());//不通过 状态 1
                    }else {
                        showMessage("任务验收数据获取异常,请退出重新获取...");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*
    输入确认密码提交
     */
    public void enterPassword(final String id) {
        // Builds a dialog with a password field, a show-password checkbox, and confirm and cancel
        // actions.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);

        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码

                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    //默认状态 隐藏密码

                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                pass.setSelection(getText(pass).length()); // 将光标移至文字末尾
            }
        });

        cancel.setVisibility(View.VISIBLE); //显示

        //设置可以获取焦点
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        //请求获取焦点
        pass.requestFocus();
        //调用系统输入法(弹出输入法)
        InputMethodManager inputManager = (InputMethodManager) pass
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on the password field before the dialog is shown.
        inputManager.showSoftInput(pass, 0);

        builder.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);
        final AlertDialog alertDialog = builder.create();
        // Back presses and outside taps do not close the dialog; only cancel or a valid confirm
        // dismisses it.
        alertDialog.setCancelable(false);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: the dialog stays open with a prompt and
                // nothing is sent.
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (alertDialog != null) {
                        // Closed before the request starts; a failed request does not reopen it,
                        // so the user must press the reject button again.
                        alertDialog.dismiss();
                    }
                    modfiyServerStatus(id, 1, password);//1 不通过
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * 任务验收
     *
     * @param id     记录ID
     * @param status 状态 / 1 -不通过/ 4 审核通过
     * @param pwd    审核不通过时必填
     */
    private void modfiyServerStatus(String id, int status, String pwd) {
        // Posts the decision for record id together with the inherited memberId; onError only
        // hides the loading indicator and leaves the screen open for another try.
        showLoading();
        PostRequest request = OkGo.post("https://service.example/front/contract/aotemaiInforamtionDeal/updateRecordStatus")
                .params("id", id)
                .params("status", status)
                .params("pwd", pwd)
                .params("memberId", memberId);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        showShortToast(baseBean.getMsg());
                        // RESULT_OK tells the caller that the record changed before this screen
                        // closes.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        // Messages containing the busy/retry text are not shown; any other failure
                        // message is toasted and the screen stays open.
                        if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(baseBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parse failure the outcome is unknown, so the user is told to refresh
                    // later rather than to retry.
                    showShortToast("任务验收结果未知,请稍后刷新查看");
                }
            }
        });
    }
    /**
     * 展示大图
     *
     * @param pics 链接数组
     */
    private void showPhoto(ArrayList<String> pics) {
        try {
            Intent intent = new Intent();
            intent.setClass(this, DragPhotoActivity.class);
            intent.putStringArrayListExtra("list", pics);
            startActivity(intent);
            // Zero animation resources turn off the activity transition into the viewer.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
