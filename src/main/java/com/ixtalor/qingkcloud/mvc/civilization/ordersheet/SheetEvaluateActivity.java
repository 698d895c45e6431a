package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.SheetOrderEvaluateBean;
import com.ixtalor.qingkcloud.bean.VolunteerInfoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.SheetEvaluateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述　 点单评价：点单人给完成服务的志愿者评分、写评价
 */
public class SheetEvaluateActivity extends BaseActivity {

    private final static String TAGS = "SheetEvaluateActivity";
    private RecyclerView evaluateList;
    private List<SheetOrderEvaluateBean> dataList = new ArrayList<>();
    private String orderKey;//填回访表的key

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sheet_evaluate;
    }

    @Override
    protected String setTitle() {
        return "评价";
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderKey = intent.getStringExtra("orderKey");
        ((TextView) findViewById(R.id.sheet_orgName)).setText(intent.getStringExtra("OrgName"));
        for (VolunteerInfoBean volunteer : (List<VolunteerInfoBean>) intent.getSerializableExtra("data")) {
            SheetOrderEvaluateBean bean = new SheetOrderEvaluateBean();
            bean.volName = volunteer.getVolName();
            bean.volPhone = volunteer.getVolPhone();
            dataList.add(bean);
        }
        evaluateList = (RecyclerView) findViewById(R.id.sheet_evaluateList);
        evaluateList.setLayoutManager(new LinearLayoutManager(this));
        evaluateList.setAdapter(new SheetEvaluateAdapter(dataList).setUiType(SheetEvaluateAdapter.TYPE_INPUT));
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        CommonUtils.setThemeButtonViewBackground(this, tvConfirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            submitEvaluate();
        }
    }

    /**
     * 取出每位志愿者的评分和评价后提交
     */
    private void submitEvaluate() {
        for (int i = 0; i < dataList.size(); i++) {
            View item = evaluateList.getLayoutManager().findViewByPosition(i);
            if (item == null) continue;//滑出屏幕的行，评分和评价已由适配器存入
            dataList.get(i).volScore = ((RatingBar) item.findViewById(R.id.rb_score)).getRating();
            dataList.get(i).evaluate = ((EditText) item.findViewById(R.id.et_evaluate)).getText().toString();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("model", "civilized/order");
        paramsMap.put("method", "evaluate");
        paramsMap.put("orderKey", orderKey);
        paramsMap.put("evaluates", new Gson().toJson(dataList));
        showLoadingDialog(true);
        new ApiRequest(this).request(paramsMap, new ListLoadCallback() {
            @Override
            public void loadString(String data) {
                showLoadingDialog(false);
                String results = GsonUtils.getNoteJsonString(data, "results");
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    Toast.makeText(SheetEvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(SheetEvaluateActivity.this, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAGS, "-----评价提交异常 -----");
                showLoadingDialog(false);
                Toast.makeText(SheetEvaluateActivity.this, "评价失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
