/*
 * Shows a fixed page with two tappable views: the action text goes to a PageClickListener built
 * with 8, and the title text goes to one built with 9. Both views are kept in public fields that
 * are assigned in onCreateView, so they are null until the view has been created.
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

public class HuaWeiFalsePageTwo extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    public View actionView;
    public TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huawei_false_page_2, container, false);
        actionView = view.findViewById(R.id.actionText);
        titleText = view.findViewById(R.id.title_text);

        actionView.setOnClickListener(new PageClickListener(8));
        titleText.setOnClickListener(new PageClickListener(9));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
