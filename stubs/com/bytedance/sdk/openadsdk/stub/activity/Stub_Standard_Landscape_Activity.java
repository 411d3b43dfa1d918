// Stand-in for one of the CSJ ad SDK's own activities (com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity);
// the app only names it, to exclude it from AutoSize.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Landscape_Activity extends Activity {
}
