/*
 * Displays one activity's punch record as a start/end timeline. newInstance puts the ActPunchBean
 * into the arguments, initView reads it back, and initData passes it to setPunchData. setPunchData
 * formats the time and address lines from string resources and shows the photo lists. The end part
 * of the timeline is hidden entirely when the bean has no end info.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment2;
import com.ixtalor.qingkcloud.bean.ActPunchBean;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.PicAdapter;

import java.util.List;

public class PunchListFragment extends BaseFragment2 {


    /**
     * Views injected by PunchListFragment_ViewBinding; they are null until binding and after
     * unbind.
     */
    @BindView(R.id.stv_start_time)
    SuperTextView stvStartTime;
    @BindView(R.id.iv_big_dot_start)
    ImageView ivBigDotStart;
    @BindView(R.id.stv_start_time_address)
    SuperTextView stvStartTimeAddress;
    @BindView(R.id.rcy_start_pic)
    RecyclerView rcyStartPic;
    @BindView(R.id.stv_end_time)
    SuperTextView stvEndTime;
    @BindView(R.id.stv_end_time_address)
    SuperTextView stvEndTimeAddress;
    @BindView(R.id.rcy_end_pic)
    RecyclerView rcyEndPic;
    @BindView(R.id.iv_big_dot_end)
    ImageView ivBigDotEnd;
    @BindView(R.id.iv_small_dot_start)
    ImageView ivSmallDotStart;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line_end)
    View viewLineEnd;
    @BindView(R.id.iv_small_dot_end)
    ImageView ivSmallDotEnd;

    /**
     * Set from the arguments in initView and replaced by each setPunchData call.
     */
    ActPunchBean mPunchBean;
    private PicAdapter mPicAdapter;
    private PicAdapter mEndPicAdapter;

    public PunchListFragment() {
    }

    public static PunchListFragment newInstance(ActPunchBean actPunchBean) {
        PunchListFragment fragment = new PunchListFragment();
        Bundle args = new Bundle();
        // The key ends in a space, and initView must use exactly the same string or it reads back
        // null.
        args.putSerializable("civili_act_punch_bean ", actPunchBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // setPunchData returns early on a null bean, so missing arguments leave the layout's
        // defaults.
        setPunchData(mPunchBean);
    }

    @Override
    protected void initView(View view) {

        // getArguments is null if the fragment was not built through newInstance, and this line
        // then throws.
        mPunchBean = (ActPunchBean) getArguments().getSerializable("civili_act_punch_bean ");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punch_list;
    }

    /**
     * Public, so new data can be pushed in later; it reads the views directly, so it needs them
     * bound first.
     */
    public void setPunchData(ActPunchBean data) {
        mPunchBean = data;
        if (null == mPunchBean) {
            return;
        }
        ActPunchBean.PunchStartInfoBean punchStartInfo = mPunchBean.getPunchStartInfo();
        if (punchStartInfo != null) {
            // The start time format takes one argument, while the address format takes time then
            // address.
            String startTimeTitle = mContext.getResources()
                    .getString(R.string.act_punch_title_start_time);
            stvStartTime.setText(String.format(startTimeTitle, punchStartInfo.getPunchTime()));
            String addressTitle = mContext.getResources().getString(R.string.act_punch_time_address);
            stvStartTimeAddress.setText(String.format(addressTitle, punchStartInfo.getPunchTime(), punchStartInfo.getPunchAddress()));
            List<String> punchImages = punchStartInfo.getPunchImages();
            // The photo list is hidden when there are no images; the adapter is replaced only when
            // images exist, so an earlier adapter can stay attached while hidden.
            rcyStartPic.setVisibility(EmptyUtils.isEmpty(punchImages) ? View.GONE : View.VISIBLE);
            if(EmptyUtils.isNotEmpty(punchImages)){
                mPicAdapter = new PicAdapter(getActivity(), punchImages);
                rcyStartPic.setAdapter(mPicAdapter);
            }
        } else {
            // Without start info only the photos are hidden; the start text views keep whatever
            // they held before.
            rcyStartPic.setVisibility(View.GONE);
        }

        ActPunchBean.PunchEndInfoBean punchEndInfo = mPunchBean.getPunchEndInfo();
        if (punchEndInfo != null) {
            // Shown explicitly because the no-end-info branch hides them, and a later call with
            // end info must bring them back.
            ivBigDotEnd.setVisibility(View.VISIBLE);
            viewLineEnd.setVisibility(View.VISIBLE);
            stvEndTime.setVisibility(View.VISIBLE);
            stvEndTimeAddress.setVisibility(View.VISIBLE);
            String startTimeTitle = mContext.getResources()
                    .getString(R.string.act_punch_title_end_time);
            stvEndTime.setText(String.format(startTimeTitle, punchEndInfo.getPunchTime()));
            String addressTitle = mContext.getResources().getString(R.string.act_punch_time_address);
            stvEndTimeAddress.setText(String.format(addressTitle, punchEndInfo.getPunchTime(), punchEndInfo.getPunchAddress()));
            List<String> punchImages = punchEndInfo.getPunchImages();
            rcyEndPic.setVisibility(EmptyUtils.isEmpty(punchImages) ? View.GONE : View.VISIBLE);
            if(EmptyUtils.isNotEmpty(punchImages)){
                mEndPicAdapter = new PicAdapter(getActivity(), punchImages);
                rcyEndPic.setAdapter(mEndPicAdapter);
            }
        } else {
            // Without end info the whole end segment, including its dot, line, texts and photos,
            // is hidden.
            ivBigDotEnd.setVisibility(View.GONE);
            viewLineEnd.setVisibility(View.GONE);
            stvEndTime.setVisibility(View.GONE);
            stvEndTimeAddress.setVisibility(View.GONE);
            rcyEndPic.setVisibility(View.GONE);
        }
    }

}
