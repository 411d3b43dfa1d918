/*
 * Only shows one fixed layout on creation; the final onCreate stops subclasses from changing this.
 */
package com.nordevex.xlylyytest.bgxcgu20;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Bwzsga0Activity extends Activity {

	@Override public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bwzsga0_jk8);
	}
}
