// Stand-in for one of the CSJ ad SDK's download activities (com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity); the app only names it, to
// exclude it from AutoSize.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

public class AppPrivacyPolicyActivity extends Activity {
}
