/*
 * Displays the static layout page_first_4 when the activity is created; it has no state and
 * handles no input.
 */
package com.nordevex.xlylyytest.firstpages;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Page4Activity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_first_4);
    }
}
