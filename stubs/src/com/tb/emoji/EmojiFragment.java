// Stand-in for the tb.emoji module (not served): a grid of Unicode emoji (U+1F600-1F64F) and a delete key.
package com.tb.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String DELETE = "⌫";
    private OnEmojiListener listener;

    public interface OnEmojiListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmojiListener) {
            listener = (OnEmojiListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> items = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            items.add(new String(Character.toChars(codePoint)));
        }
        items.add(DELETE);
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(8);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        if (listener == null) {
            return;
        }
        if (DELETE.equals(item)) {
            listener.onEmojiDelete();
        } else {
            listener.onEmojiClick(new Emoji(item));
        }
    }
}
