package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.comment.CommentModel;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportDialog;
import com.ixtalor.qingkcloud.general.listener.CommentActionListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.tb.emoji.EmojiParser;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;

/**
 * 评论列表适配器：点赞、删除自己的评论、点击内容举报
 */
public class CommentListItemAdapter extends IPullToRefreshListAdapter<CommentBean> {
    private static final String TAG = "CommentListItemAdapter";
    private boolean hasData;
    private CommentModel commentModel;
    private ReportDialog reportDialog;
    private String reportType = "comment";
    private OnDeleteClickListener onDeleteClick;

    public static class CommentItem {
        RoundImageView commentUserheadImageview;
        TextView commentUserName;
        TextView commentContent;
        TextView commentStatus;
        TextView commentTime;
        LinearLayout hasExamineLayout;
        ImageView priseImage;
        TextView priseNum;
        TextView commentDelete;
    }

    public CommentListItemAdapter(Context context) {
        super(context);
        this.commentModel = new CommentModel(context);
    }

    private CommentActionListener actionListener = new CommentActionListener() {
        @Override
        public void deleteComment(int position) {
            viewList.remove(position);
            notifyDataSetChanged();
            onDeleteClick.onItemClick(position);
        }

        @Override
        public void loadPrise(CommentBean bean, String result, CommentItem holder) {
            if ("0".equals(result)) {
                ToaskShow.showToast(context, "点赞失败", Toast.LENGTH_LONG);
            } else {
                holder.priseNum.setText(CommonUtils.removeQuotes(result));
                holder.priseNum.setTextColor(Color.RED);
                holder.priseImage.setImageResource(R.mipmap.ic_pinglun_yizan);
                bean.setIsPraise("true");
            }
        }
    };

    @Override
    public View getView(final int index, View view, ViewGroup parent) {
        final CommentItem holder;
        if (view == null) {
            view = inflater.inflate(R.layout.comment_list_layout, null);
            holder = new CommentItem();
            holder.commentUserheadImageview = (RoundImageView) view.findViewById(R.id.comment_userhead_imageview);
            holder.commentUserName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.commentContent = (TextView) view.findViewById(R.id.comment_content);
            holder.commentStatus = (TextView) view.findViewById(R.id.comment_status);
            holder.commentTime = (TextView) view.findViewById(R.id.comment_time);
            holder.hasExamineLayout = (LinearLayout) view.findViewById(R.id.comment_hasExaned);
            holder.priseImage = (ImageView) view.findViewById(R.id.priseImage);
            holder.priseNum = (TextView) view.findViewById(R.id.priseNum);
            holder.commentDelete = (TextView) view.findViewById(R.id.comment_delete);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (CommentItem) view.getTag();
        }
        final CommentBean bean = getItem(index);
        String status = bean.getStatus();
        if ("1".equals(status) || "4".equals(status)) {//审核不通过或审核中
            holder.commentStatus.setText("1".equals(status) ? "未通过" : "审核中");
            holder.commentStatus.setVisibility(View.VISIBLE);
            holder.hasExamineLayout.setVisibility(View.GONE);
        } else {
            holder.commentStatus.setVisibility(View.GONE);
            holder.hasExamineLayout.setVisibility(View.VISIBLE);
        }
        holder.commentDelete.setVisibility(bean.isCanDel() ? View.VISIBLE : View.GONE);
        CommonUtils.setUserHeadImg(context, holder.commentUserheadImageview, bean.getCustomerImg());
        holder.commentUserName.setText(bean.getCustomerName());
        //处理表情
        String content = bean.getContent();
        holder.commentContent.setText(content);
        if (!CommonUtils.isEmpty(content)) {
            try {
                EmojiParser.showEmojiText(holder.commentContent, content, context, content.length(), false);
            } catch (IOException e) {
                PrintLog.printDebug(TAG, e.getMessage());
            }
        }
        holder.commentTime.setText(bean.getCreateTime() + CommonUtils.getIpLocation(bean.getIpLocation()));
        if ("true".equals(bean.getIsPraise())) {
            holder.priseNum.setText(bean.getPraiseCount());
            holder.priseNum.setTextColor(Color.RED);
            holder.priseImage.setImageResource(R.mipmap.ic_pinglun_yizan);
        } else {
            holder.priseNum.setText(CommonUtils.isEmpty(bean.getPraiseCount()) ? "0" : CommonUtils.numFormat(bean.getPraiseCount()));
            holder.priseNum.setTextColor(Color.parseColor("#808080"));
            holder.priseImage.setImageResource(R.mipmap.ic_pinglun_zan);
        }
        holder.priseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModel.praiseComment(bean, holder, "comment", actionListener);
            }
        });
        holder.commentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(bean, index);
            }
        });
        holder.commentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(bean.getCommentId(), bean.getContent());
            }
        });
        return view;
    }

    /**
     * 删除确认弹窗
     */
    private void showDeleteDialog(final CommentBean bean, final int index) {
        if (!CommonUtils.isNetOk(context)) {
            ToaskShow.showToast(context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
            return;
        }
        TextView view = new TextView(context);
        view.setText("确定要删除该条评论吗?");
        view.setPadding(10, 30, 10, 10);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        CommonUtils.getBuilder(context).setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentModel.deleteComment(bean, index, "comment", actionListener);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 举报弹窗
     */
    private void showReportDialog(String id, String content) {
        if (CommonUtils.skipLoginPage(context)) {
            return;
        }
        if (reportDialog != null) {
            reportDialog.setProgramName(content);
            reportDialog.setProgramId(id);
            reportDialog.show();
        } else {
            reportDialog = new ReportDialog(context, R.style.Dialog_Fullscreen, id, content, reportType);
            reportDialog.show();
        }
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClick = listener;
    }

    public interface OnDeleteClickListener {
        void onItemClick(int position);
    }

    public CommentListItemAdapter setReportType(String reportType) {
        this.reportType = reportType;
        return this;
    }
}
