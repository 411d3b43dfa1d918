/*
 * Builds each listed activity through create, start and resume, and checks that its content frame
 * holds exactly one child, a FrameLayout, which is the root of its layout. A second test resolves
 * two literal resource ids to their entry names, so any change in how the ids are assigned fails
 * there.
 */
package com.nordevex.xlylyytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The 36 static screens open and show their own layout. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    /**
     * A plain list so each class is loaded directly; packages repeat the names Page1 to Page6, so
     * the full names keep them apart.
     */
    private static List<Class<? extends Activity>> screens() {
        List<Class<? extends Activity>> list = new ArrayList<>();
        list.add(com.nordevex.xlylyytest.bgxcgu20.Bwzsga0Activity.class);
        list.add(com.nordevex.xlylyytest.bgxcgu20.Mkfelb1Activity.class);
        list.add(com.nordevex.xlylyytest.bgxcgu20.Hcohnc2Activity.class);
        list.add(com.nordevex.xlylyytest.bgxcgu20.Hrmmqd3Activity.class);
        list.add(com.nordevex.xlylyytest.bgxcgu20.Nfhaue4Activity.class);
        list.add(com.nordevex.xlylyytest.bgxcgu20.Zfombf5Activity.class);
        list.add(com.nordevex.xlylyytest.blank.EmptyZeroActivity.class);
        list.add(com.nordevex.xlylyytest.blank.EmptyOneActivity.class);
        list.add(com.nordevex.xlylyytest.blank.EmptyTwoActivity.class);
        list.add(com.nordevex.xlylyytest.blank.EmptyThreeActivity.class);
        list.add(com.nordevex.xlylyytest.blank.EmptyFourActivity.class);
        list.add(com.nordevex.xlylyytest.blank.EmptyFiveActivity.class);
        list.add(com.nordevex.xlylyytest.firstpages.Page1Activity.class);
        list.add(com.nordevex.xlylyytest.firstpages.Page2Activity.class);
        list.add(com.nordevex.xlylyytest.firstpages.Page3Activity.class);
        list.add(com.nordevex.xlylyytest.firstpages.Page4Activity.class);
        list.add(com.nordevex.xlylyytest.firstpages.Page5Activity.class);
        list.add(com.nordevex.xlylyytest.firstpages.Page6Activity.class);
        list.add(com.nordevex.xlylyytest.secondpages.Page1Activity.class);
        list.add(com.nordevex.xlylyytest.secondpages.Page2Activity.class);
        list.add(com.nordevex.xlylyytest.secondpages.Page3Activity.class);
        list.add(com.nordevex.xlylyytest.secondpages.Page4Activity.class);
        list.add(com.nordevex.xlylyytest.secondpages.Page5Activity.class);
        list.add(com.nordevex.xlylyytest.secondpages.Page6Activity.class);
        list.add(com.nordevex.xlylyytest.thirdpages.Page1Activity.class);
        list.add(com.nordevex.xlylyytest.thirdpages.Page2Activity.class);
        list.add(com.nordevex.xlylyytest.thirdpages.Page3Activity.class);
        list.add(com.nordevex.xlylyytest.thirdpages.Page4Activity.class);
        list.add(com.nordevex.xlylyytest.thirdpages.Page5Activity.class);
        list.add(com.nordevex.xlylyytest.thirdpages.Page6Activity.class);
        list.add(com.nordevex.xlylyytest.fourthpages.Page1Activity.class);
        list.add(com.nordevex.xlylyytest.fourthpages.Page2Activity.class);
        list.add(com.nordevex.xlylyytest.fourthpages.Page3Activity.class);
        list.add(com.nordevex.xlylyytest.fourthpages.Page4Activity.class);
        list.add(com.nordevex.xlylyytest.fourthpages.Page5Activity.class);
        list.add(com.nordevex.xlylyytest.fourthpages.Page6Activity.class);
        return list;
    }

    @Test
    public void everyStaticScreenOpensItsLayout() {
        // Checked first so the screens are known to run under the app's own application class.
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() instanceof MyApplication);
        for (Class<? extends Activity> screen : screens()) {
            // setup runs create, start and resume, so an exception from any of them fails the
            // whole test at that screen.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The class name is the assertion message, so a failure names the screen that broke.
            assertEquals(screen.getName(), 1, content.getChildCount());
            // The one child must be a FrameLayout; a screen that sets no layout or a different
            // root fails here.
            assertTrue(screen.getName(), content.getChildAt(0) instanceof FrameLayout);
        }
    }

    @Test
    public void pagesKeepTheirPinnedLayoutIds() {
        // Built only to get a context whose resources come from the app.
        Activity activity = Robolectric.buildActivity(com.nordevex.xlylyytest.fourthpages.Page6Activity.class).setup().get();
        // The literal numbers must keep resolving to these entry names; the test fails when ids
        // are assigned differently.
        assertEquals("page_fourth_6", activity.getResources().getResourceEntryName(2131493372));
        assertEquals("page_first_1", activity.getResources().getResourceEntryName(2131493349));
    }
}
