// Stand-in for one of the CSJ ad SDK's download activities (com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity); the app only names it, to
// exclude it from AutoSize.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class JumpUnknownSourceActivity extends Activity {
}
