// Stand-in for one of the CSJ ad SDK's own activities (com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T);
// the app only names it, to exclude it from AutoSize.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_SingleTask_Activity_T extends Activity {
}
