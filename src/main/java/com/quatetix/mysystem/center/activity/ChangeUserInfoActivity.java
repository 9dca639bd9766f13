/*
 * Edits one profile text field of the member. The screen title, the original value and a type code
 * come from the launching intent. Submit rejects blank input, then sends the member id plus the
 * text as nickName when type is 1 or selfSummary when type is 2. Any other type sends only the id.
 * On success the server's message is shown and the screen closes.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeUserInfoActivity extends AppBaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    String title;
    String value;//原有内容
    /**
     * Falls back to 0 when the extra is missing, which adds no field to the request.
     */
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_userinfo);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        value = getIntent().getStringExtra("value");
        type = getIntent().getIntExtra("type",0);
        setTitle(title);
        setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // Pre-fills the editor with the current value so the user edits rather than retypes it.
        etContent.setText(value);
    }
    @OnClick(R.id.bt_submit)
    public void onClick() {
        // The blank check uses trimmed text, but the untrimmed text is what gets sent.
        if(etContent.getText().toString().trim().equals("")){
            showShortToast("请输入修改信息");
            return;
        }
        changeInfo();
    }

    private void changeInfo() {
        showLoading();
        Map<String, String> param = new HashMap<>();
        // memberId is inherited, since this class never declares or sets it.
        param.put("id", memberId);
        if(type==1){
            param.put("nickName", etContent.getText().toString());
        }else if(type==2){
            param.put("selfSummary", etContent.getText().toString());
        }

        String url = "http://mysystem.example/front/account/edit";
        OkGo.<String>get(url)
                .tag("ChangeUserInfo")
                .params(param)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String reset, Call call, Response response) {
                        dismissLoading();
                        Gson gson = new Gson();
                        HttpResultBean resultBean = gson.fromJson(reset, HttpResultBean .class);
                        if (resultBean.getSuccess()) {
                            showShortToast(resultBean.getMsg());
                            finish();
                        } else {
                            // Server failures are shown except the busy "retry later" message,
                            // which is silently dropped.
                            if(!resultBean.getMsg().contains("请求中,请稍候重试")){
                                showShortToast(resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("加载失败");
                    }

                });
    }
}
