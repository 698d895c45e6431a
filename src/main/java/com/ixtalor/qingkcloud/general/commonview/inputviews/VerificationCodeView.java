package com.ixtalor.qingkcloud.general.commonview.inputviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 四位验证码输入框：一个隐藏的输入框，四个格子显示已输入的字符
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher {
    private static final int CODE_LENGTH = 4;
    private final EditText editText;
    private final TextView[] codeViews = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeViews[i] = new TextView(context);
            codeViews[i].setGravity(Gravity.CENTER);
            codeViews[i].setBackgroundResource(android.R.drawable.edit_text);
            addView(codeViews[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setAlpha(0);
        editText.addTextChangedListener(this);
        addView(editText, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                editText.requestFocus();
            }
        });
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
        if (s.length() == CODE_LENGTH && inputCompleteListener != null) {
            inputCompleteListener.inputComplete();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //删除了字符
        if (count < before && inputCompleteListener != null) {
            inputCompleteListener.deleteContent();
        }
    }
}
