package com.nordevex.xlylyytest.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HuaweiFalseORActivity extends AppCompatActivity {
    public int reportType = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492895);
        // Without extras the type stays 1; a bundle that lacks "type" yields 0.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            reportType = bundle.getInt("type");
        }


        TextView titleText = findViewById(2131296609);
        // Only type 2 changes the title; other values keep the layout's text.
        if(reportType == 2){
            titleText.setText("报告列表");
        }

    }
}
