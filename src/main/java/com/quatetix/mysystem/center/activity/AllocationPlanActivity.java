/*
 * Shows a pageable list of group income spreadsheet records for the group id passed in the intent,
 * downloads the file of a tapped record with a progress dialog, and hands it to an external
 * spreadsheet viewer. Both requests are signed the same way: the parameters are sorted by key, the
 * result goes through ToolUtils.encrypt32, and that value is added as "sign". After a file opens,
 * modfiyStatus reports the download and, on success, resets page to 0 and reloads, so the list is
 * rebuilt from the first page.
 */
package com.quatetix.mysystem.center.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.GroupInComeAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.GroupIncomeBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AllocationPlanActivity extends AppBaseActivity {

    @BindView(R.id.rv_allocation_plan)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    private GroupInComeAdapter adapter;
    /**
     * Zero-based page index sent as pageNo; load-more increments it and a failed load decrements
     * it again.
     */
    private int page = 0;
    private int size = 10;
    private int groupId;
    private String mFileName = "小组收入日志";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_plan);
        setDisplayHomeAsUpEnabled(true);
        setTitle("分配方案下载");
        // A missing extra falls back to 0, which is then sent unchanged as the groupId parameter.
        groupId = getIntent().getIntExtra("groupId",0);
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupInComeAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener(new GroupInComeAdapter.onItemClickListener() {
            @Override
            public void onClick(GroupIncomeBean.DataBean.GroupExcelDTOListBean bean, int position) {
                getFile(bean.getExcelPath(), bean);
            }
        });

        // Pull-to-refresh is off; only load-more at the bottom fetches further pages of size
        // entries each.
        mRefresh.setEnableRefresh(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initData();
            }
        });
    }

    /**
     * Shows the progress dialog, downloads url into external storage, and on success opens the
     * file and then calls modfiyStatus with the bean's id.
     */
    private void getFile(String url, GroupIncomeBean.DataBean.GroupExcelDTOListBean bean) {
        try {
            // With setCancelable(false) the back key cannot close the dialog; it closes through
            // the cancel button, success or error, and both the button and onDismiss cancel
            // requests tagged "filePath", so closing it stops a running download.
            final ProgressDialog dialog = new ProgressDialog(AllocationPlanActivity.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("下载文件");
            dialog.setMessage("正在下载...");
            dialog.setMax(100);
            dialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.getInstance().cancelTag("filePath");
                }
            });
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    OkGo.getInstance().cancelTag("filePath");
                }
            });
            dialog.show();

            // Files go into aurora/file/ under external storage; the directory is created first so
            // FileCallback can write into it.
            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "aurora/file/";
            File dir = new File(path);
            if (!dir.exists()) dir.mkdirs();
            // Every download is saved under the same name, mFileName plus .xls, in that directory.
            OkGo.<File>get(url).tag("filePath").execute(new FileCallback(path,mFileName + ".xls")  {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    try {
                        showLongToast("下载" + mFileName + "成功保存路径：" + file);
                        dialog.dismiss();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        Uri contentUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            //参数二：清单文件中provider节点里面的authorities
                            contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.quatetix.mysystem.provider", file);
                            intent.setDataAndType(contentUri, "application/vnd.ms-excel");
                        } else {
                            contentUri = Uri.fromFile(file);
                            intent.setDataAndType(contentUri, "application/vnd.ms-excel");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // If no installed app handles the Excel type, startActivity throws and the
                        // catch shows a toast; modfiyStatus then does not run, so the status is
                        // reported only after the file was opened.
                        startActivity(intent);
                        modfiyStatus(bean.getId());
                    } catch (Exception e) {
                        showShortToast("没有找到打开该文件的应用程序");
                        e.printStackTrace();
                    }
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    // Percentage of bytes received, truncated for a dialog whose max is 100: 512
                    // of 2048 bytes gives 25.0 and so 25.
                    final float mprogress = (float) currentSize / totalSize * 100;
                    int myprogress = (int) mprogress;
                    dialog.setProgress(myprogress);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dialog.dismiss();
                    showShortToast("下载" + mFileName + "失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 获取数据
    private void initData() {
        // All parameters are strings; sign is computed over groupId, pageNo and pageSize before it
        // is added, so it never covers its own value.
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("groupId", groupId + "");
        stringMap.put("pageNo", page + "");
        stringMap.put("pageSize", size + "");
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        stringMap.put("sign", sign);
        OkGo.<String>get("http://api.mine.example/commonFront/earnings/queryGroupExcelRecord.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            mRefresh.finishLoadmore();
                            GroupIncomeBean bean = new Gson().fromJson(s, GroupIncomeBean.class);
                            // Only the expected response code fills the list; any other code shows
                            // the server message, and a null data or null list changes nothing.
                            if (bean.getCode().equals("000000")) {
                                if (bean.getData() != null && bean.getData().getGroupExcelDTOList() != null) {
                                    // Page 0 replaces the adapter contents and later pages append:
                                    // after one load-more page is 1 and up to 10 more rows are
                                    // added, while an empty later page only shows a toast.
                                    if (page > 0) {
                                        if (bean.getData().getGroupExcelDTOList().size() > 0) {
                                            adapter.addItems(bean.getData().getGroupExcelDTOList());
                                        }else {
                                            showShortToast("暂无更多数据");
                                        }

                                    } else {
                                        adapter.setDataList(bean.getData().getGroupExcelDTOList());
                                    }
                                }
                            } else {
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefresh.finishLoadmore();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page 0 stays 0.
                        if (page > 0) page--;
                    }
                });
    }

    // 修改状态
    private void modfiyStatus(String recordId) {
        // The record id is the only signed parameter of this status update.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("recordId", recordId);
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        stringMap.put("sign", sign);
        OkGo.<String>get("http://api.mine.example/commonFront/earnings/updateGroupExcelDownStatus.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Restarts from the first page so the reloaded list shows the changed
                            // download status instead of appending to the old rows.
                            page = 0;
                            initData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }
}
