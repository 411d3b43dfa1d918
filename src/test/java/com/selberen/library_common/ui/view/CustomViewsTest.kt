/*
 * Builds CustomButton, CustomTabLayout and HeaderBarView with hand-made attribute sets, the way a
 * layout would inflate them, and adds them to a vertical LinearLayout that is a plain Activity's
 * content. layout() then fixes the views at 720 by 1280 px. Under xhdpi the density is 2, so every
 * dp and sp value is compared through px() rather than as a literal. The button test reads the
 * state-list backgrounds. The tab tests inspect the title container, then draw with native
 * graphics to measure the indicator and to write a screenshot.
 */
package com.selberen.library_common.ui.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selberen.library_common.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** CustomButton and CustomTabLayout as a layout inflates them, with their attributes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomViewsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity and
     * root.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    init {
        activity.setContentView(root)
    }

    /**
     * Builds an AttributeSet like one parsed from a layout file, so the views read their
     * attributes in their constructors.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Converts with the activity's display metrics; at xhdpi px(DIP, 8f) is 16 and px(SP, 15f) is
     * 30 at the default font scale.
     */
    private fun px(unit: Int, value: Float) = TypedValue.applyDimension(unit, value, activity.resources.displayMetrics)

    /**
     * Idles first so posted work, such as a pager settling, runs before measuring; 720 by 1280 px
     * matches the w360dp-h640dp qualifier at density 2.
     */
    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }

    @Test
    fun buttonDrawsItsGradientCornersAndDisabledColour() {
        val gradient = CustomButton(activity, attrs(
            R.attr.cStartColor to "#FFFF0000", R.attr.cEndColor to "#FF0000FF", R.attr.cRadius to "8dp",
            R.attr.cDisabledColor to "#FF888888", android.R.attr.text to "开始测试"))
        val solid = CustomButton(activity, attrs(android.R.attr.text to "确定"))
        root.addView(gradient, ViewGroup.LayoutParams(400, 96))
        root.addView(solid, ViewGroup.LayoutParams(400, 96))
        layout()

        // While the view is enabled the state list's current drawable is the normal one, so colors
        // holds the two-stop gradient.
        val normal = (gradient.background as StateListDrawable).current as GradientDrawable
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), normal.colors)
        // All eight values, an x and a y radius for each of the four corners, equal 8 dp, which is
        // 16 px.
        assertArrayEquals(FloatArray(8) { px(TypedValue.COMPLEX_UNIT_DIP, 8f) }, normal.cornerRadii, 0.01f)
        // no textColor / textSize in the layout: white 15 sp
        assertEquals(Color.WHITE, gradient.currentTextColor)
        assertEquals(px(TypedValue.COMPLEX_UNIT_SP, 15f), gradient.textSize, 0.01f)
        // Disabling switches the state list to a solid drawable in cDisabledColor.
        gradient.isEnabled = false
        assertEquals(0xFF888888.toInt(), ((gradient.background as StateListDrawable).current as GradientDrawable).color!!.defaultColor)
        // without a colour attribute the button is blue_main
        assertEquals(activity.getColor(R.color.blue_main), ((solid.background as StateListDrawable).current as GradientDrawable).color!!.defaultColor)

        gradient.isEnabled = true
        // A single colour replaces the gradient: colors becomes null and the solid colour is
        // green.
        gradient.setBtnBackgroundColor(Color.GREEN)
        val plain = (gradient.background as StateListDrawable).current as GradientDrawable
        assertNull(plain.colors)
        assertEquals(Color.GREEN, plain.color!!.defaultColor)
    }

    /**
     * A pager whose pages are TextViews showing their titles, which the tab layout reads through
     * getPageTitle; the pager gets a generated ID.
     */
    private fun pager(titles: List<String>) = ViewPager(activity).apply {
        id = View.generateViewId()
        adapter = object : PagerAdapter() {
            override fun getCount() = titles.size
            override fun getPageTitle(position: Int) = titles[position]
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                TextView(activity).apply { text = titles[position]; container.addView(this) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
    }

    @Test
    fun tabsFollowThePagerWithTheirSelectedStyle() {
        val tabs = CustomTabLayout(activity, attrs(
            R.attr.titleColor to "#FF999999", R.attr.titleSelectColor to "#FFFF741E",
            R.attr.titleSize to "14sp", R.attr.titleSelectSize to "18sp", R.attr.tabHeight to "48dp",
            R.attr.indicatorFillColor to "#FFFF741E", R.attr.indicatorWidth to "20dp", R.attr.indicatorHeight to "3dp"))
        val pager = pager(listOf("每日一测", "每日一言", "趣味测试"))
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        root.addView(CustomButton(activity, attrs(R.attr.cStartColor to "#FFFF9A3C", R.attr.cEndColor to "#FFFF5E3A",
            R.attr.cRadius to "22dp", android.R.attr.text to "开始测试")), LinearLayout.LayoutParams(600, 88))
        val pages = ArrayList<Int>()
        tabs.setViewPager(pager)
        // Registered after setViewPager; the later check expects exactly [2], so the starting page
        // 0 is never reported to it.
        tabs.setOnPageChangeListener { pages.add(it) }
        layout()

        // The tab layout's first child is the strip of tab containers, and each container holds a
        // titleView.
        val container = tabs[0] as LinearLayout
        fun title(i: Int) = container[i].findViewById<TextView>(R.id.titleView)
        assertEquals(listOf("每日一测", "每日一言", "趣味测试"), (0..2).map { title(it).text.toString() })
        assertEquals(0xFFFF741E.toInt(), title(0).currentTextColor)
        assertEquals(Typeface.BOLD, title(0).typeface.style)
        assertEquals(px(TypedValue.COMPLEX_UNIT_SP, 18f), title(0).textSize, 0.01f)
        assertEquals(0xFF999999.toInt(), title(1).currentTextColor)
        assertEquals(px(TypedValue.COMPLEX_UNIT_SP, 14f), title(1).textSize, 0.01f)
        // equal-width tabs across the strip, as tall as tabHeight
        assertEquals(240, container[1].width)
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 48f).toInt(), tabs.height)

        // The click on the third tab moves the pager, and one second of idle time lets its scroll
        // finish before the styles are checked.
        container[2].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layout()
        assertEquals(2, pager.currentItem)
        // The listener fired once, with the new page.
        assertEquals(listOf(2), pages)
        assertEquals(0xFFFF741E.toInt(), title(2).currentTextColor)
        assertEquals(0xFF999999.toInt(), title(0).currentTextColor)
        assertEquals(Typeface.NORMAL, title(0).typeface.style)
        assertEquals(px(TypedValue.COMPLEX_UNIT_SP, 14f), title(0).textSize, 0.01f)

        // 720 by 600 px holds the 96 px tabs, the 300 px pager and the 88 px button.
        val bitmap = Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888)
        // the pager ends its scroll (and moves the indicator) while it is drawn: the second frame shows it
        repeat(2) { bitmap.eraseColor(Color.WHITE); root.draw(Canvas(bitmap)) }
        // Relative to the working directory; the PNG is written to be looked at and is not
        // compared with anything.
        val out = File("target/screens").apply { mkdirs() }
        File(out, "libs-CustomTabLayout-CustomButton.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun tabsAsWideAsTheirTitlesWithTheIndicatorUnderEachTitle() {
        // With equalWidth false each tab is as wide as its title plus 10 dp of padding on each
        // side, 40 px in all.
        val tabs = CustomTabLayout(activity, attrs(R.attr.equalWidth to "false", R.attr.tabPaddingLeft to "10dp",
            R.attr.tabPaddingRight to "10dp", R.attr.indicatorFillColor to "#FF00FF00"))
        val titles = listOf("每日一测", "趣味", "你是什么性格色彩")
        val pager = pager(titles)
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        tabs.setViewPager(pager)
        layout()
        val container = tabs[0] as LinearLayout
        // no titleSelectSize: titles are measured bold at the layout's 15 sp
        val paint = Paint().apply { textSize = px(TypedValue.COMPLEX_UNIT_SP, 15f); isFakeBoldText = true }
        for (i in titles.indices) {
            // Allows 1 px for rounding of the measured width.
            assertEquals(paint.measureText(titles[i]) + px(TypedValue.COMPLEX_UNIT_DIP, 20f), container[i].width.toFloat(), 1f)
        }

        // As tall as the laid-out tab strip, so the whole indicator falls inside the bitmap.
        val bitmap = Bitmap.createBitmap(720, tabs.height, Bitmap.Config.ARGB_8888)
        fun indicatorWidth(): Int {
            bitmap.eraseColor(Color.WHITE)
            tabs.draw(Canvas(bitmap))
            // Counts the columns that hold at least one exactly green pixel, so anti-aliased edge
            // pixels don't count.
            val xs = (0 until 720).filter { x -> (0 until bitmap.height).any { bitmap.getPixel(x, it) == Color.GREEN } }
            return xs.size
        }
        fun titleWidth(title: String) = Rect().also { paint.getTextBounds(title, 0, title.length, it) }.width()
        // The indicator spans the selected title's ink bounds, which are narrower than the advance
        // width from measureText.
        assertEquals(titleWidth(titles[0]), indicatorWidth())
        // Jumps without animation to the last tab, then the middle one; each time the indicator
        // follows the selected title.
        for (i in listOf(2, 1)) {
            pager.setCurrentItem(i, false)
            layout()
            assertEquals(titleWidth(titles[i]), indicatorWidth())
        }
    }

    @Test
    fun headerBarBackGoesToItsListener() {
        var backs = 0
        // The last argument is true here and false for the second header below.
        val header = HeaderBarView(activity, "测试", 150, 0, true)
        header.setOnGoBackListener(listener.GoBackListener { backs++ })
        root.addView(header)
        root.addView(HeaderBarView(activity, "每日一测", 150, 0, false))
        layout()
        // Child 0 is the title and child 1 the back ImageView.
        assertEquals("测试", (header[0] as TextView).text.toString())
        // 48 dp is 96 px at xhdpi.
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 48f).toInt(), header.height)
        (header[1] as ImageView).performClick()
        assertEquals(1, backs)
        // With the last constructor argument false, the second header's back image is GONE.
        assertTrue(((root[1] as ViewGroup)[1]).visibility == View.GONE)
    }
}
