/*
 * Binds comment replies to list rows. Each getView call reuses or inflates a row, caches its child
 * views in a CommentItem kept in the view tag, and fills in review status, author, floor, quoted
 * reply, emoji-rendered text, praise state and zero, one or several images from the CommentBean at
 * that index. Click handlers are created again on every bind, so they capture the current bean and
 * index. Praise and deletion go through the shared CommentModel and loadCommentMethodCallBack,
 * whose deleteComment forwards to the OnDeleteClickListener that was set.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.comment.CommentModel;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportDialog;
import com.ixtalor.qingkcloud.general.listener.CommentCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;
import com.ixtalor.qingkcloud.mvc.circle.PositionReplyActivity;
import com.ixtalor.qingkcloud.mvc.circle.TopicDetailActivity;
import com.squareup.picasso.Picasso;
import com.tb.emoji.EmojiParser;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends IPullToRefreshListAdapter<CommentBean> {
    /**
     * Chooses which activity the context is cast to when the reply icon is tapped:
     * "topicDetailPage" means TopicDetailActivity, and any other value means
     * PositionReplyActivity.
     */
    private String pageFrom;
    private boolean hasData;

    /**
     * View holder for one row, built once per inflated view and stored in its tag so that recycled
     * rows skip the findViewById lookups.
     */
    public static class CommentItem {
        RoundImageView commentUserheadImageview;
        TextView commentUserName;
        TextView commentContent;
        TextView commentStatus;
        TextView commentTime;
        ImageView commentReply;
        LinearLayout hasExamineLayout;
        ImageView priseImage;
        TextView priseNum;
        TextView commentDelete;
        TextView commentRepliedContent;
        TextView commentRepliedDelete;
        TextView floorView;
        ImageView ongImgView;
        NoScrollGridView imgGridview;
        LinearLayout timeAndNameLayout;
        LinearLayout replyImglayout;
    }

    private static final String TAG = "ReplyAdapter";
    /**
     * Package-private so DeleteClickListener and ConfirmDeleteListener can reach it; one instance
     * serves every row for praise and delete requests.
     */
    CommentModel commentModel;
    /**
     * Passed unchanged to deleteReply; it stays null until setProgramType is called.
     */
    String programType;
    private ReportDialog reportDialog;
    /**
     * Defaults to "comment" and is read only when the report dialog is first created, so a later
     * setReportType call does not change a dialog that already exists.
     */
    private String reportType = "comment";

    public ReplyAdapter(Context context, String pageFrom) {
        super(context);
        this.context = context;
        this.pageFrom = pageFrom;
        this.commentModel = new CommentModel(context);
    }

    /**
     * Opens BigImageActivity with the full comma-separated image string and the tapped index,
     * which is sent as a decimal string such as "2" rather than as an int extra.
     */
    private void changeToBigPic(String imgurl, int selectNum) {
        PrintLog.printDebug(TAG, "==selectNum===" + selectNum);
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("imgurl", imgurl);
        intent.putExtra("currentNum", Integer.toString(selectNum));
        context.startActivity(intent);
    }

    /**
     * Shared by every row. The praise result updates the holder passed along with the request, and
     * deleteComment is how a finished deletion reaches the OnDeleteClickListener.
     */
    CommentCallback loadCommentMethodCallBack = new CommentCallback() {
        @Override
        public void onPraiseResult(CommentBean bean, String result, CommentItem holder) {
            // "0" is the failure marker; any other result is taken as the new praise count and
            // shown with its quotes stripped.
            if ("0".equals(result)) {
                ToaskShow.showToast(context, "点赞失败", Toast.LENGTH_LONG);
            } else {
                holder.priseNum.setText(CommonUtils.removeQuotes(result));
                holder.priseNum.setTextColor(Color.RED);
                holder.priseImage.setImageResource(R.mipmap.ic_pinglun_yizan);
                // Marking the bean keeps the praised look when this row is bound again later,
                // because getView reads getIsPraise.
                bean.setIsPraise("true");
            }
        }

        @Override
        public void deleteComment(int position) {
            // Requires a listener to have been set through setOnDeleteClickListener beforehand.
            onDeleteClick.onItemClick(position);
        }
    };
    OnDeleteClickListener onDeleteClick;

    @Override
    public View getView(int index, View view, ViewGroup arg2) {
        final CommentItem holder;
        // A null convertView means a fresh row, so the layout is inflated without a parent and
        // every child view is cached; otherwise the holder is taken back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.reply_list_layout, null);
            holder = new CommentItem();
            holder.commentUserheadImageview = (RoundImageView) view.findViewById(R.id.reply_userhead_imageview);
            holder.commentUserName = (TextView) view.findViewById(R.id.reply_user_name);
            holder.commentContent = (TextView) view.findViewById(R.id.reply_content);
            holder.commentStatus = (TextView) view.findViewById(R.id.reply_status);
            holder.commentTime = (TextView) view.findViewById(R.id.reply_time);
            holder.commentReply = (ImageView) view.findViewById(R.id.reply_img);
            holder.hasExamineLayout = (LinearLayout) view.findViewById(R.id.reply_hasExaned);
            holder.priseImage = (ImageView) view.findViewById(R.id.priseImage);
            holder.priseNum = (TextView) view.findViewById(R.id.priseNum);
            holder.commentDelete = (TextView) view.findViewById(R.id.reply_delete);
            holder.commentRepliedContent = (TextView) view.findViewById(R.id.reply_replied_content);
            holder.commentRepliedDelete = (TextView) view.findViewById(R.id.reply_replied_delete);
            holder.floorView = (TextView) view.findViewById(R.id.reply_floor);
            holder.ongImgView = (ImageView) view.findViewById(R.id.reply_onlyOneImg);
            holder.imgGridview = (NoScrollGridView) view.findViewById(R.id.reply_imgGridview);
            holder.timeAndNameLayout = (LinearLayout) view.findViewById(R.id.timeFloorAndName);
            holder.replyImglayout = (LinearLayout) view.findViewById(R.id.reply_imglayout);
            view.setTag(holder);
        } else {
            holder = (CommentItem) view.getTag();
        }
        AutoUtils.auto(view);
        final CommentBean bean = viewList.get(index);
        // Rows still under review ("waitExamine") or rejected ("examineNo") show a status label in
        // place of the praise and reply area; every other status shows that area and hides the
        // label.
        if ("examineNo".equals(bean.getStatus()) || "waitExamine".equals(bean.getStatus())) {
            if ("examineNo".equals(bean.getStatus())) {
                holder.commentStatus.setText("未通过");
            } else {
                holder.commentStatus.setText("审核中");
            }
            holder.commentStatus.setVisibility(View.VISIBLE);
            holder.commentDelete.setVisibility(View.VISIBLE);
            holder.hasExamineLayout.setVisibility(View.GONE);
        } else {
            holder.hasExamineLayout.setVisibility(View.VISIBLE);
            holder.commentStatus.setVisibility(View.GONE);
        }
        // The final visibility of the delete label comes from isCanDel alone, whichever branch ran
        // above.
        if (bean.isCanDel()) {
            holder.commentDelete.setVisibility(View.VISIBLE);
        } else {
            holder.commentDelete.setVisibility(View.GONE);
        }
        CommonUtils.setUserHeadImg(context, holder.commentUserheadImageview, bean.getCustomerImg());
        holder.floorView.setText(bean.getFloor() + "楼");
        holder.floorView.setVisibility(View.VISIBLE);
        holder.commentUserName.setText(bean.getCustomerName());
        // A deleted quoted reply shows only the deleted marker. Otherwise the quoted text is
        // rendered with emoji, or hidden when empty so that a recycled row shows nothing there.
        if (bean.isReplyDeleted()) {
            holder.commentRepliedDelete.setVisibility(View.VISIBLE);
            holder.commentRepliedContent.setVisibility(View.GONE);
        } else {
            holder.commentRepliedDelete.setVisibility(View.GONE);
            if (!CommonUtils.isEmpty(bean.getReplyContent())) {
                String content = bean.getReplyContent();
                try {
                    // Errors from emoji parsing are only logged; the view is still made visible
                    // below.
                    EmojiParser.showEmojiText(holder.commentRepliedContent, content, context, content.length(), false);
                } catch (IOException e) {
                    PrintLog.printDebug(TAG, e.getMessage());
                }
                holder.commentRepliedContent.setVisibility(View.VISIBLE);
            } else {
                holder.commentRepliedContent.setVisibility(View.GONE);
            }
        }
        //处理表情
        String content = bean.getContentText();
        try {
            // Emoji parsing of the main text uses the full string length as its limit; an
            // IOException is logged and binding carries on.
            EmojiParser.showEmojiText(holder.commentContent, content, context, content.length(), false);
        } catch (IOException e) {
            PrintLog.printDebug(TAG, e.getMessage());
        }
        // The creation time and the text returned by getIpLocation are joined directly, with
        // nothing added between them.
        String timeAndLocation = bean.getCreateTime() + CommonUtils.getIpLocation(bean.getIpLocation());
        holder.commentTime.setText(timeAndLocation);
        holder.commentReply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtils.skipLoginPage(context)) {
                    return;
                }
                // The context is cast according to pageFrom, so this adapter must be built with
                // the matching activity as its context or the cast fails when the icon is tapped.
                if ("topicDetailPage".equals(pageFrom)) {
                    ((TopicDetailActivity) context).replayAction(bean);
                } else {
                    ((PositionReplyActivity) context).replayAction(bean);
                }
            }
        });
        // A praised row shows the raw count in red. An unpraised row shows "0" in grey when the
        // count is empty, and otherwise shows the numFormat form in grey.
        if ("true".equals(bean.getIsPraise())) {
            holder.priseNum.setText(bean.getPraiseCount());
            holder.priseNum.setTextColor(Color.RED);
            holder.priseImage.setImageResource(R.mipmap.ic_pinglun_yizan);
        } else {
            if (CommonUtils.isEmpty(bean.getPraiseCount())) {
                holder.priseNum.setText("0");
            } else {
                holder.priseNum.setText(CommonUtils.numFormat(bean.getPraiseCount()));
            }
            holder.priseNum.setTextColor(Color.parseColor("#808080"));
            holder.priseImage.setImageResource(R.mipmap.ic_pinglun_zan);
        }
        // The holder is passed to praiseReply so the callback can update this row's views
        // directly.
        holder.priseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModel.praiseReply(bean, holder, loadCommentMethodCallBack);
            }
        });
        String contentImg = bean.getContentImg();
        if (!CommonUtils.isEmpty(contentImg)) {
            // Entries are comma-separated, and each may end in a query such as
            // "?width=800&height=600" that carries the image size.
            String[] imgs = contentImg.split(",");
            int nums = imgs.length;
            PrintLog.printDebug(TAG, "== 图片张数 ： ===" + nums);
            // A single image gets a sized ImageView; two or more go into the grid.
            if (nums == 1) {
                int imgWidth = 0;
                int imgHeight = 0;
                //width=--&height=
                String imgurl = imgs[0].split("\\?")[0];
                //获取图片宽高
                try {
                    // Expects width first and height second. A missing query or pair, or a
                    // non-numeric value, resets both sizes to 0 through the catch.
                    String param = imgs[0].split("\\?")[1];
                    String attr1 = param.split("&")[0].split("=")[0];
                    if ("width".equals(attr1)) {
                        imgWidth = Integer.parseInt(param.split("&")[0].split("=")[1]);
                    }
                    String attr2 = param.split("&")[1].split("=")[0];
                    if ("height".equals(attr2)) {
                        imgHeight = Integer.parseInt(param.split("&")[1].split("=")[1]);
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    imgWidth = 0;
                    imgHeight = 0;
                }
                // The box is 328 design units, scaled by AutoUtils on each axis; if both scale
                // factors were 1.0, it would be 328 by 328 px.
                int maxWidth = (int) (AutoUtils.getPercentWidth1px() * 328.0F);
                int maxHeight = (int) (AutoUtils.getPercentHeight1px() * 328.0F);
                // Scales down to fit the width, then the height, keeping the aspect ratio with
                // integer division. For example, 800x600 in a 328 box gives height 328*600/800 =
                // 246 and width 328, and since 246 is under 328 the second step is skipped. A zero
                // width never enters the first step and a zero height never enters the second, so
                // neither one divides by zero.
                if (imgWidth > maxWidth) {
                    imgHeight = maxWidth * imgHeight / imgWidth;
                    imgWidth = maxWidth;
                }
                if (imgHeight > maxHeight) {
                    imgWidth = maxHeight * imgWidth / imgHeight;
                    imgHeight = maxHeight;
                }
                PrintLog.printDebug(TAG, "WIDTH:.....>>>>>" + imgWidth + "===height:===" + imgHeight);

                ViewGroup.LayoutParams lParam = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                holder.ongImgView.setLayoutParams(lParam);
                // fit() scales the image to the view bounds set above, RGB_565 uses two bytes per
                // pixel, and the same placeholder is shown while loading and on error.
                Picasso.with(context)
                        .load(imgurl)
                        .placeholder(R.mipmap.paike_listdefault)
                        .error(R.mipmap.paike_listdefault)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(holder.ongImgView);
                holder.ongImgView.setVisibility(View.VISIBLE);
                holder.imgGridview.setVisibility(View.GONE);
                holder.ongImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the stored string, size query included, rather than the stripped
                        // URL, together with index 0.
                        changeToBigPic(contentImg, 0);
                    }
                });
            } else {
                holder.ongImgView.setVisibility(View.GONE);
                holder.imgGridview.setVisibility(View.VISIBLE);
                // Query parts are stripped here so the grid adapter receives plain URLs; a new
                // ImgGridAdapter is set on every bind.
                List<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < nums; i++) {
                    String img = imgs[i].split("\\?")[0];
                    imgUrls.add(img);
                }
                ImgGridAdapter gridAdapter = new ImgGridAdapter(context);
                gridAdapter.setResultList(imgUrls);
                holder.imgGridview.setAdapter(gridAdapter);
                holder.imgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int selectNum, long arg3) {
                        // The tapped grid position becomes the starting index in the big-image
                        // view.
                        changeToBigPic(contentImg, selectNum);
                    }
                });
            }
            holder.replyImglayout.setVisibility(View.VISIBLE);
        } else {
            // No images: both image views and their container are hidden so a recycled row shows
            // none.
            holder.ongImgView.setVisibility(View.GONE);
            holder.imgGridview.setVisibility(View.GONE);
            holder.replyImglayout.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this row's current bean and index, so a recycled
        // view never keeps the bean from its earlier bind.
        holder.commentDelete.setOnClickListener(new DeleteClickListener(this, bean, index));
        holder.commentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text reports with getContentText, while tapping the name row below
                // passes getContent; both use getReplyId as the id.
                showReportDialog(bean.getReplyId(), bean.getContentText());
            }
        });
        holder.timeAndNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(bean.getReplyId(), bean.getContent());
            }
        });
        return view;
    }

    public void setHasData(Boolean hasData) {
        this.hasData = hasData;
    }

    /**
     * 举报弹窗
     */
    private void showReportDialog(String id, String pUserName) {
        // Requires login. The dialog is built once, and after that only its name and id are
        // replaced before it is shown again.
        if (CommonUtils.skipLoginPage(context)) {
            return;
        }
        if (reportDialog != null) {
            reportDialog.setProgramName(pUserName);
            reportDialog.setProgramId(id);
            reportDialog.show();
        } else {
            reportDialog = new ReportDialog(context,
                    R.style.Dialog_Fullscreen, id, pUserName,
                    reportType);
            reportDialog.show();
        }
    }

    /**
     * Item ids are row positions, so they do not stay the same when the list changes.
     */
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

    /**
     * Returns this so the setters can be chained after construction.
     */
    public ReplyAdapter setProgramType(String programType) {
        this.programType = programType;
        return this;
    }

    public ReplyAdapter setReportType(String reportType) {
        this.reportType = reportType;
        return this;
    }

    public String getProgramType() {
        return programType;
    }
}
