/*
 * Displays a single fixed layout when created and has no other behavior; onCreate cannot be
 * overridden.
 */
package com.nordevex.xlylyytest.bgxcgu20;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Hcohnc2Activity extends Activity {

	@Override public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hcohnc2_1rg);
	}
}
