/*
 * Binds a list of volunteer records to list rows, showing the name, a masked phone number, a
 * masked ID card number and a political-status label, plus one of two read-only rating bars chosen
 * by the score style. Rows are recycled through a ViewHolder kept in each row's tag. Whether the
 * score and appraisal sections appear depends on flags that setStatusChange supplies. Both
 * setScoreStyle and setStatusChange call notifyDataSetChanged, so every visible row is bound again
 * with the new values.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VolunteerInfoBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.widget.CustomRatingBar;

import java.util.List;

public class VolunteerInfoListAdapter extends BaseAdapter {
    private Context context;
    private List<VolunteerInfoBean> data;
    private RatingChangeListener ratingChangeListener;
    private String scoreStatus;
    private String appraiseStatus;
    /**
     * While this is 0, the score and appraisal sections are hidden on every row, whatever the two
     * status strings say. Any other value lets scoreStatus and appraiseStatus decide. It starts at
     * 0, so nothing shows until setStatusChange is called.
     */
    private int evaluate = 0;
    /**
     * "1" selects ratingBar. Any other value, including null, selects loveRatingBar.
     */
    private String scoreStyle;

    /**
     * Callback contract for rating and text edits by row position. The adapter only stores it
     * through setRatingChangeListener.
     */
    public interface RatingChangeListener{
        void ratingChange(int pos,float rating);
        void editChange(int pos, String evaluateText);
    }

    public VolunteerInfoListAdapter(Context context, List<VolunteerInfoBean> data,String scoreStyle){
        this.context=context;
        this.data=data;
        this.scoreStyle=scoreStyle;
    }

    @Override public int getCount() {
        // The list given to the constructor must not be null, because it is dereferenced here with
        // no check.
        return data.size();
    }

    @Override public Object getItem(int position) {
        return data.get(position);
    }

    @Override public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // for each inflated row.
        if (convertView == null) {
            convertView=LayoutInflater.from(context).inflate(R.layout.items_volunteer_info,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder)convertView.getTag();
        }
        if(data!=null&&data.size()!=0){
            final VolunteerInfoBean bean=data.get(position);
            holder.nameText.setText(bean.getVolName());
            holder.phoneText.setText(CommonUtils.mobileEncrypt(bean.getVolPhone()));
            holder.cardIdText.setText(CommonUtils.idCardEncrypt(bean.getVolIdCard()));
            // Every visual property is set again on each bind, so a recycled row never keeps the
            // state of the position it showed before.
            holder.loveRatingBar.setRatingStatus(CustomRatingBar.RatingStatus.Disable);
            holder.evaluateEdit.setVisibility(View.GONE);
            holder.evaluateText.setVisibility(View.VISIBLE);
            holder.evaluateTitle.setText("服务评分");

            // With scoreStyle "1", ratingBar is shown and loveRatingBar is hidden. With "2" or
            // null, the reverse happens. Whichever bar is visible stays disabled, so it is
            // display-only.
            if("1".equals(scoreStyle)) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.loveRatingBar.setVisibility(View.GONE);
                holder.ratingBar.setRatingStatus(CustomRatingBar.RatingStatus.Disable);
            }else{
                holder.loveRatingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setVisibility(View.GONE);
                holder.loveRatingBar.setRatingStatus(CustomRatingBar.RatingStatus.Disable);
            }

            // If the score is null or not numeric, parsing fails and the value stays 0, so the
            // bars show an empty rating.
            float serviceScore = 0;
            try{
                serviceScore = Float.parseFloat(bean.getServiceScore());
            }catch(Exception e){
                e.printStackTrace();
            }

            if (evaluate == 0){
                holder.scoreLayout.setVisibility(View.GONE);
                holder.evaluateLayout.setVisibility(View.GONE);
            }else {
                // 评分状态，1为开启
                if ("1".equals(scoreStatus)){
                    holder.scoreLayout.setVisibility(View.VISIBLE);
                    // The stored score is halved before display. For example, "8" becomes 4.0.
                    // Both bars receive it, but only the one chosen by scoreStyle is visible.
                    holder.ratingBar.setRating(serviceScore/2);
                    holder.loveRatingBar.setRating(serviceScore/2);
                }else {
                    holder.scoreLayout.setVisibility(View.GONE);
                }


                // 评价状态，1为开启
                if ("1".equals(appraiseStatus)){
                    holder.evaluateLayout.setVisibility(View.VISIBLE);
                    holder.evaluateText.setText(bean.getServiceAppraise());
                }else {
                    holder.evaluateLayout.setVisibility(View.GONE);
                }

            }


            // Codes "1" to "5" map to fixed labels. A null code is turned into "" first, because
            // switching on a null String throws NullPointerException. Any unmatched code leaves
            // the label empty.
            String politicalName = "";
            switch (bean.getVolPolitical() == null ? "" : bean.getVolPolitical()){
                case "1":
                    politicalName = "中共党员";
                    break;
                case "2":
                    politicalName = "共青团员";
                    break;
                case "3":
                    politicalName = "群众";
                    break;
                case "4":
                    politicalName = "民主党派";
                    break;
                case "5":
                    politicalName = "其他";
                    break;

            }

            holder.politicalText.setText(politicalName);
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row, so binding avoids repeated view lookups.
     */
    static class ViewHolder {
        private TextView nameText;
        private TextView phoneText;
        private TextView cardIdText;
        private TextView politicalText;
        private TextView evaluateTitle;

        private CustomRatingBar ratingBar;
        private CustomRatingBar loveRatingBar;

        private EditText evaluateEdit;

        private LinearLayout scoreLayout;   // 评分
        private LinearLayout evaluateLayout; // 评价

        private TextView evaluateText;

        ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.name_tv);
            phoneText = (TextView) view.findViewById(R.id.phone_tv);
            cardIdText = (TextView) view.findViewById(R.id.cardid_tv);
            politicalText = (TextView) view.findViewById(R.id.political_tv);
            evaluateTitle = (TextView) view.findViewById(R.id.tv_evaluate_txt);

            ratingBar = (CustomRatingBar) view.findViewById(R.id.ratingBar);
            loveRatingBar = (CustomRatingBar) view.findViewById(R.id.ratingBarlove);
            evaluateEdit = (EditText) view.findViewById(R.id.et_evaluate);
            scoreLayout = (LinearLayout) view.findViewById(R.id.lly_score);
            evaluateLayout = (LinearLayout) view.findViewById(R.id.ll_evaluate);
            evaluateText = (TextView) view.findViewById(R.id.tv_evaluate);
        }
    }
    public void setRatingChangeListener(RatingChangeListener ratingChangeListener){
        this.ratingChangeListener=ratingChangeListener;
    }
    /**
     * Every visible row is bound again so that it switches to the other rating bar.
     */
    public void setScoreStyle(String scoreStyle) {
        this.scoreStyle = scoreStyle;
        notifyDataSetChanged();
    }


    /**
     * All three values are set together before one refresh. evaluate gates both sections, and each
     * status string turns on its section only when it is "1".
     */
    public void setStatusChange(int evaluate,String scoreStatus, String appraiseStatus){
        this.evaluate = evaluate;
        this.scoreStatus = scoreStatus;
        this.appraiseStatus = appraiseStatus;
        notifyDataSetChanged();
    }
}
