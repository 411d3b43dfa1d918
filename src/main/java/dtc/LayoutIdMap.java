/*
 * Filled once when the class loads. Each key is "layout/" plus the layout's file name plus "_0",
 * and its value is that layout's R.layout id, giving three entries.
 */
package dtc;

import com.selberen.module_daily_test_content.R;

import java.util.HashMap;

/**
 * Layout tag -> layout id of the daily-content module's data-binding layouts.
 */
public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(3);

    static {
        sKeys.put("layout/dtc_activity_mryy_0", R.layout.dtc_activity_mryy);
        sKeys.put("layout/dtc_frag_daily_test_list_0", R.layout.dtc_frag_daily_test_list);
        sKeys.put("layout/dtc_frag_mryy_list_0", R.layout.dtc_frag_mryy_list);
    }
}
