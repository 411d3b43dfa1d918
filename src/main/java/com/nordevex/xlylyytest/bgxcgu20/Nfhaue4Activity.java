/*
 * Only displays its fixed layout on creation; onCreate is final, so this behavior cannot change.
 */
package com.nordevex.xlylyytest.bgxcgu20;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.xlylyytest.R;

public class Nfhaue4Activity extends Activity {

	@Override public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.nfhaue4_uan);
	}
}
