/*
 * Header view above the topic reply screen. `setDatas` fills in the circle, review status, title,
 * visit count, author name, avatar and time. When the server leaves the author's name or avatar
 * empty, it falls back to a value saved in SharedPreferences under the topic id. Clicks on the
 * circle row or the "view topic" label open pages through `PageRouter`. Both click paths read
 * `currentTopic`, so `setDatas` must run before the user can tap.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.PositionReplyActivity;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

/**
 * 话题回复顶部话题信息
 */
public class PositionReplyPresenter extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "PositionReplyPresenter";
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set by `setDatas` and read by `onClick` for the circle and topic ids.
     */
    private Topic currentTopic;

    ImageView circleImg;
    TextView circleTitleView;
    RelativeLayout circleTitlePart;

    TextView statusView;
    TextView titleView;

    RoundImageView headImgView;
    TextView nameView;
    TextView timeView;

    TextView seeNum;
    TextView toTopic;

    public PositionReplyPresenter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    public PositionReplyPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        inflater.inflate(R.layout.position_replytop, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        // The current user's stored avatar is shown until `setDatas` replaces it with the
        // author's.
        String headImg = SharedPreUtils.getPreStringInfo(context, "user_customerImg");
        CommonUtils.setUserHeadImg(context, headImgView, headImg);
        // Only the topic link gets a listener here. The circle row gets one in `setDatas`, and
        // only when the topic is published.
        toTopic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.position_circleTitlePart:
                PrintLog.printDebug(TAG, "跳转到圈子详情页");
                HashMap<String, String> map2 = new HashMap<String, String>();
                map2.put("circleId", currentTopic.getCircelId());
                PageRouter.open(context, "circleDetailPage", map2, true);
                break;
            case R.id.position_topic:
                PrintLog.printDebug(TAG, "查看话题 跳转到话题详情页");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("topicId", currentTopic.getTopicId());
                PageRouter.open(context, "topicDetailPage", map, true);
                ((PositionReplyActivity) context).finish();
                break;
        }
    }

    public void setDatas(Topic topic) {
        this.currentTopic = topic;
        //设置圈子相关信息
        if ("publish".equals(topic.getStatus())) {
            circleTitlePart.setVisibility(VISIBLE);
            circleTitleView.setText(topic.getCircelName());
            if (!CommonUtils.isEmpty(topic.getCircelImg())) {
                // `RGB_565` uses 2 bytes per pixel instead of 4 for `ARGB_8888`. The default image
                // covers both loading and failure.
                Picasso.with(context)
                        .load(topic.getCircelImg())
                        .placeholder(R.mipmap.paike_listdefault)
                        .error(R.mipmap.paike_listdefault)
                        .config(Bitmap.Config.RGB_565)
                        .into(circleImg);
            }else{
                // A circle with no image shows the launcher icon.
                circleImg.setImageResource(R.mipmap.ic_launcher);
            }
            circleTitlePart.setOnClickListener(this);
            statusView.setVisibility(GONE);
        } else {
            if ("examineNo".equals(topic.getStatus())) {
                statusView.setText("未通过");
            } else {
                statusView.setText("审核中");
            }
            statusView.setVisibility(VISIBLE);
            circleTitlePart.setVisibility(GONE);
        }
        //设置话题相关信息
        titleView.setText(topic.getTopicTitle());
        seeNum.setText(topic.getVisitCount());
        //设置用户信息
        //匿名发表设置
        String name_head = SharedPreUtils.getPreStringInfo(context, topic.getTopicId());
        PrintLog.printDebug(TAG, "--name_head--" + name_head);
        String localName = "";
        String localHeadImg = "";
        if (!CommonUtils.isEmpty(name_head)) {
            String[] strings = name_head.split("&_&");
            if (strings.length == 2) {
                localName = strings[0];
                localHeadImg = strings[1].trim();
            } else {
                localName = name_head.split("&_&")[0];
            }
            PrintLog.printDebug(TAG, "--localName--" + localName + " ===localHeadImg== " + localHeadImg);
        }

        // Name precedence is the server name, then the saved name, then "User" followed by
        // `CommonUtils.randomNum(11)`.
        if (CommonUtils.isEmpty(topic.getCustomerName())) {
            if (!CommonUtils.isEmpty(name_head)) {
                nameView.setText(localName);
            } else {
                nameView.setText("用户" + CommonUtils.randomNum(11));
            }
        } else {
            nameView.setText(topic.getCustomerName());
        }

        // The server avatar wins. Otherwise the saved image is used, which is "" when nothing was
        // saved.
        if (CommonUtils.isEmpty(topic.getCustomerImg())) {
            CommonUtils.setUserHeadImg(context, headImgView, localHeadImg);
        } else {
            CommonUtils.setUserHeadImg(context, headImgView, topic.getCustomerImg());
        }
        timeView.setText(topic.getCreateTime());
    }
}
