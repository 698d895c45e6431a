/*
 * Binds work-order evaluation rows with volunteer name, phone, score and evaluation text. In the
 * default TYPE_SHOW mode the rating bar is disabled and the text is only displayed. After
 * setUiType(TYPE_INPUT), the input gets a gray 40 dp box and a hint, and edits to text and rating
 * are written back into the bound bean, so the results are read from the list items.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.SheetOrderEvaluateBean;

import java.util.List;

/**
 * 工单评价的uiAdapter
 *
 */

public class SheetEvaluateAdapter extends BaseQuickAdapter<SheetOrderEvaluateBean, BaseViewHolder> {
    // 显示
    public static final int TYPE_SHOW = 0;
    // 输入
    public static final int TYPE_INPUT = 1;

    /**
     * Starts at 0, which is TYPE_SHOW.
     */
    private int uiType;

    public SheetEvaluateAdapter(List<SheetOrderEvaluateBean> list) {
        super(R.layout.item_sheet_evaluate, list);

    }

    /**
     * Only read in convert, so rows already on screen keep their mode until they are bound again.
     */
    public SheetEvaluateAdapter setUiType(int type) {
        this.uiType = type;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SheetOrderEvaluateBean item) {
        helper.setText(R.id.tv_name, item.volName);
        helper.setText(R.id.tv_moblie, item.volPhone);
        helper.setRating(R.id.rb_score, item.volScore);
        EditText et_input = (EditText) helper.getView(R.id.et_evaluate);
        // The watcher from the view's previous binding is kept in a tag and removed before
        // setText. Without this, writing this item's text would fire the old watcher and overwrite
        // the evaluate field of the item bound before.
        Object oldWatcher = et_input.getTag(R.id.et_evaluate);
        if (oldWatcher instanceof TextWatcher) {
            et_input.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.et_evaluate, item.evaluate);
        RatingBar rb_score = (RatingBar) helper.getView(R.id.rb_score);
        // Disabled on every bind and re-enabled only in input mode, so a recycled view starts
        // read-only.
        rb_score.setEnabled(false);

        if (uiType == TYPE_INPUT) {
            EditText et_evaluate = (EditText) helper.getView(R.id.et_evaluate);
            et_evaluate.setBackgroundResource(R.drawable.shape_gray_corner_bg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et_evaluate.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(40);
            et_evaluate.setLayoutParams(layoutParams);
            et_evaluate.setHint("可以从响应时间、服务态度等多方面做出评价~");

            rb_score.setEnabled(true);

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, so the bean always holds the current text without a
                    // separate save step.
                    item.evaluate = s.toString();
                }
            };
            et_evaluate.addTextChangedListener(watcher);
            et_evaluate.setTag(R.id.et_evaluate, watcher);
            rb_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes count; programmatic rating changes made during binding are
                    // ignored, so binding never changes the score.
                    if (fromUser) {
                        item.volScore = rating;
                    }
                }
            });
        }

    }
}
