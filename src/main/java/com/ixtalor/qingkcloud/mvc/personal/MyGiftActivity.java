/*
 * Lists the user's won prizes through BaseListActivity. initData hides the more and search
 * buttons, puts the 'lottery/myList' request, the item type LotteryBean and the fields to show
 * into a ListParamsBean, passes it to setPageList, and then installs a long-press handler. A long
 * press reads the inherited pojo as a LotteryBean and sends a 'lottery/delete' request with its
 * luckyLotteryId. The reply is read as results.ret and results.msg; ret "100" reloads the list,
 * and msg is shown as a toast in every case.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.general.listener.LongClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：我的奖品列表
 */
public class MyGiftActivity extends BaseListActivity {
    private static final String TAGS ="MyGiftActivity" ;

    @Override
    public void initData() {
        setnNoContentText("暂无本站中奖奖品");
        moreButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        PrintLog.printError(TAGS,"加载数据开始》》》》》");
        //请求网络的数据集合
        HashMap<String, String> data = new HashMap<>();
        data.put("model", "lottery");
        data.put("method", "myList");
        data.put("fromApp", "all");
        //布局显示对应的字段
        List<String> keyList = new ArrayList<>();
        // Each entry names a layout slot and, after the underscore, the LotteryBean field shown in
        // it: five text slots plus an image, with thirdName and fourName holding the expiry begin
        // and end times.
        keyList.add("firstName_prizeTitle");
        keyList.add("secondName_platformName");
        keyList.add("thirdName_expiryBeginTime");
        keyList.add("fourName_expiryEndTime");
        keyList.add("fiveName_prizeStatus");
        keyList.add("img_prizeImg");

        isNeedRefresh = true;
        //使用的对象类
        Type mType = new TypeToken<List<LotteryBean>>() {
        }.getType();
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("myGiftPage");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(data);
        listParamsBean.setClazz(LotteryBean.class);
        // Starts from an empty list that the base class fills from the request described above.
        setPageList(new ArrayList(), listParamsBean);
        setLongClickListener(new LongClickListener() {
            @Override
            public void onLongClick() {
                // pojo is inherited and read here as the long-pressed item; the cast relies on the
                // list items being LotteryBean, as setClazz sets them.
                LotteryBean lotteryBean = (LotteryBean) pojo;
                PrintLog.printError(TAGS,"删除奖品 ：" + lotteryBean.getLuckyLotteryId());
                deleteThisItem(lotteryBean.getLuckyLotteryId());

            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // pageCode is an inherited field, set here before the content layout is applied.
        pageCode = "userprize";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
    /**@Description:删除该项奖品
     * @Params: [luckyLotteryId]
     * @Returns: void
     */
    private void deleteThisItem(String luckyLotteryId) {
        PrintLog.printError(TAGS,"删除该项活动");
        HashMap<String, String> data = new HashMap<>();
        data.put("model", "lottery");
        data.put("method", "delete");
        data.put("luckyLotteryId", luckyLotteryId);
        ApiRequest api = new ApiRequest(this);
        api.request(data, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                // The reply is read in two steps, first the results object and then its ret field;
                // only "100" reloads the list.
                String results   = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                if ("100".equals(ret)) {
                    refreshListData();
                }
                PrintLog.printError(TAGS,"result :" + result);
                // The msg value has its quotes removed by CommonUtils.removeQuotes before it is
                // toasted, whatever ret was.
                ToaskShow.showToast(MyGiftActivity.this,CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")),Toast.LENGTH_SHORT);
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(okhttp3.Request request, String err_msg, Exception e) {

            }
        });
    }

    @Override
    protected String setTitle() {
        return "我的奖品";
    }
}
