/*
 * Shows the unlock settings screen: once its toggles and rows are bound, it listens to the lock
 * toggle alone, and switching that toggle on opens the gesture password creation screen.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.lock.CreateGesturePasswordActivity;

/**
 *
 * 解锁
 */
public class LockActivity extends AppBaseActivity {

    @BindView(R.id.tb_pint)
    ToggleButton tbPint;
    @BindView(R.id.rl_pint)
    RelativeLayout rlPint;
    @BindView(R.id.tb_online)
    ToggleButton tbOnline;
    @BindView(R.id.tb_lock)
    ToggleButton tbLock;
    @BindView(R.id.rl_updata)
    RelativeLayout rlUpdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // Binding has to follow setContentView so the annotated views exist in the inflated
        // layout; initView relies on tbLock already being set here.
        ButterKnife.bind(this);
        setTitle("智能解锁");
        setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        //解锁设置
        tbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a switch to the checked state starts the gesture password screen; switching
                // the toggle off runs no code in this listener.
                if (isChecked){
                    Intent intent=new Intent();
                    intent.setClass(LockActivity.this,CreateGesturePasswordActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * One handler receives taps from all four bound views and tells them apart by view id in the
     * switch below.
     */
    @OnClick({R.id.rl_pint, R.id.tb_online, R.id.rl_updata, R.id.tb_lock})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tb_online:
                break;
            case R.id.rl_pint:
                break;
            case R.id.rl_updata:
                break;
            case R.id.tb_lock:
                break;
        }
    }
}
