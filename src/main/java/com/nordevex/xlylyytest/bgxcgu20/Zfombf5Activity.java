/*
 * Sets one fixed layout as content when created and nothing more; the final onCreate cannot be
 * overridden.
 */
package com.nordevex.xlylyytest.bgxcgu20;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Zfombf5Activity extends Activity {

	@Override public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.zfombf5_248);
	}
}
