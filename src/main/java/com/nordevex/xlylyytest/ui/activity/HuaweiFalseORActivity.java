/*
 * Shows the list layout and sets the header to "报告列表" only when the intent's "type" extra is 2;
 * otherwise the layout's own title stays. reportType stays 1 when there are no extras, and becomes
 * 0 when extras exist without a "type" key.
 */
package com.nordevex.xlylyytest.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.xlylyytest.R;

public class HuaweiFalseORActivity extends AppCompatActivity {
    public int reportType = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_or_list);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            reportType = bundle.getInt("type");
        }


        TextView titleText = findViewById(R.id.header_title);
        if(reportType == 2){
            titleText.setText("报告列表");
        }

    }
}
