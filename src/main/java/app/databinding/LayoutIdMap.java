/*
 * Static lookup from a layout tag string to its layout resource id, with one entry filled at class
 * load.
 */
package app.databinding;

import com.nordevex.xlylyytest.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutIds;

    static {
        HashMap layoutIds2 = new HashMap(1);
        layoutIds = layoutIds2;
        layoutIds2.put("layout/tqa_activity_daily_test_0", Integer.valueOf(R.layout.tqa_activity_daily_test));
    }
}
