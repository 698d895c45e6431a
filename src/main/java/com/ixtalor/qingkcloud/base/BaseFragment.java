package com.ixtalor.qingkcloud.base;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    private OnFragmentVisibleListener onFragmentVisibleListener;

    public interface OnFragmentVisibleListener {
        void onFragmentVisible();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (onFragmentVisibleListener != null) {
            onFragmentVisibleListener.onFragmentVisible();
        }
    }

    public void setOnFragmentVisibleListener(OnFragmentVisibleListener onFragmentVisibleListener) {
        this.onFragmentVisibleListener = onFragmentVisibleListener;
    }
}
