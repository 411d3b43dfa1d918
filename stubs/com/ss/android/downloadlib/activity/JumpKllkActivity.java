// Stand-in for one of the CSJ ad SDK's download activities (com.ss.android.downloadlib.activity.JumpKllkActivity); the app only names it, to
// exclude it from AutoSize.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
