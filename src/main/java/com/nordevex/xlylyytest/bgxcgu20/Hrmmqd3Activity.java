/*
 * Only sets its fixed layout as content on creation; the final onCreate keeps that behavior.
 */
package com.nordevex.xlylyytest.bgxcgu20;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Hrmmqd3Activity extends Activity {

	@Override public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hrmmqd3_68z);
	}
}
