package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;

/**
 * 热门头像：选择系统头像，返回所选的 ImgBean（image_id 为头像序号，drawableId 为图片）
 */
public class HotHeadActivity extends BaseActivity {
    private static final int[] HEADS = {R.drawable.hot_head_1, R.drawable.hot_head_2, R.drawable.hot_head_3, R.drawable.hot_head_4};
    GridView picGridView;
    private String selectImg;//当前使用的头像

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_head;
    }

    @Override
    protected String setTitle() {
        return "热门头像";
    }

    @Override
    public void initView() {
        selectImg = getIntent().getStringExtra("select_hot_img");
        picGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return HEADS.length;
            }

            @Override
            public Object getItem(int position) {
                return HEADS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(HotHeadActivity.this) : (ImageView) convertView;
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                imageView.setPadding(8, 8, 8, 8);
                imageView.setImageResource(HEADS[position]);
                //当前头像加主题色边框
                imageView.setBackgroundColor(String.valueOf(position + 1).equals(selectImg) ? AppContext.getInstance().getStatusColor() : 0);
                return imageView;
            }
        });
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImgBean imgBean = new ImgBean();
                imgBean.setImage_id(String.valueOf(position + 1));
                imgBean.setDrawableId(HEADS[position]);
                setResult(RESULT_OK, new Intent().putExtra("checked_view", imgBean));
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
