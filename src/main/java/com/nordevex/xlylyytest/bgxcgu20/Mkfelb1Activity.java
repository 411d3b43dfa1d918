/*
 * Shows one fixed layout when created and does nothing else; subclasses cannot override onCreate.
 */
package com.nordevex.xlylyytest.bgxcgu20;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Mkfelb1Activity extends Activity {

	@Override public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.mkfelb1_689);
	}
}
