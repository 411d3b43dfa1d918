/*
 * An empty Activity that, when created, only sets empty_activity_layout_2 as its screen and keeps
 * no state.
 */
package com.nordevex.xlylyytest.blank;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class EmptyTwoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity_layout_2);
    }
}
