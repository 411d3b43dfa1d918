/*
 * Shows a fixed page with no data loading. Its only reaction is to a tap on the title text, which
 * goes to a PageClickListener built with 7.
 */
package com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listener.PageClickListener;

import com.nordevex.xlylyytest.R;

public class HuaWeiFalsePageThree extends Fragment {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huawei_false_page_3, container, false);

        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setOnClickListener(new PageClickListener(7));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
