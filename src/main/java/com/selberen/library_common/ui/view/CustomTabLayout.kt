/*
 * Shows a horizontally scrolling strip of tabs that follows a ViewPager and draws an indicator
 * under the current title. The init block reads styled attributes into fields, and setViewPager
 * inflates one tab_item per adapter page and registers a page-change listener. During scrolling,
 * onPageScrolled computes indicatorRect; selectTab restyles the titles and records
 * selectedTabRect; onDraw then paints both rects. onMeasure sizes the tabs in one of three modes:
 * equal shares of the view width, a fixed tabWidth, or each title's bold measured width plus
 * padding. Nothing is drawn until setViewPager has run, because tabCount stays 0 until then.
 */
package com.selberen.library_common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.get
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selberen.library_common.R
import util.DensityUtils
import listener.EmptyLayoutChangeListener
import logging.Logger
import text.getTextBounds

/**
 * 自定义TabLayout
 *
 */
class CustomTabLayout(
    context: Context,
    attrs: AttributeSet?
) :
    HorizontalScrollView(context, attrs, 0, 0) {

    /**
     * Page titles in adapter order, rebuilt on every setViewPager call.
     */
    private val tabTitles = mutableListOf<String>()
    private var viewPager: ViewPager? = null
    /**
     * Last position handled by onPageSelected, used there to skip a repeat of the same page; it
     * starts at DEFAULT_SELECTED_INDEX.
     */
    private var selectedPosition = DEFAULT_SELECTED_INDEX
    /**
     * Invoked from onPageSelected with the new position, after the strip has scrolled to that tab.
     */
    private var pageChangeListener: ((Int) -> Unit)? = null

    //tab
    private var equalWidthTabs = true
    /**
     * Fixed width of every tab in pixels; a positive value from attributes switches off
     * equal-width mode in init.
     */
    var tabWidth = 0f
        private set
    private var tabHeight = 0f
    private var textColor = Color.BLACK
    private var selectedTextColor = Color.BLACK
    /**
     * 0 means unset, so titles keep their size from the layout and fall back to defaultTextSize
     * when unselected.
     */
    private var unselectedTextSize = 0f
    private var selectedTextSize = 0f
    /**
     * Applied as the background of every unselected tab; the default 0 is fully transparent.
     */
    private var tabBackgroundColor = 0
    /**
     * 0 disables the selected background: selectTab then leaves selectedTabRect alone and onDraw
     * skips it.
     */
    private var selectedTabBackgroundColor = 0
    /**
     * Title size from the inflated tab_item, captured in setViewPager; it is the fallback for
     * measuring and for unselected titles.
     */
    private var defaultTextSize = 0f
    private var tabCount = 0
    /**
     * Fraction of the current page scrolled away, as reported by onPageScrolled; it shifts the
     * indicator horizontally.
     */
    private var positionOffset = 0f
    /**
     * Bounds of the selected tab in container coordinates, written by selectTab and read by
     * onDraw.
     */
    private val selectedTabRect = Rect()
    private var tabPaddingStart = 0f
    private var tabPaddingEnd = 0f
    /**
     * Last non-null title bounds computed while scrolling.
     */
    private var textBounds: Rect? = null

    //indicator
    private var showIndicator = true
    /**
     * Reused on each draw when no indicator bitmap is configured.
     */
    private val indicatorDrawable = GradientDrawable()
    private var indicatorColor = Color.BLUE
    private var indicatorHeight = 0f
    private var indicatorWidth = 0f
    /**
     * Computed only in onPageScrolled; onDraw just reads it.
     */
    private val indicatorRect = Rect()
    private var indicatorCornerRadius = 0f
    /**
     * True makes the indicator as wide as the title text; a positive indicatorWidth forces it to
     * false.
     */
    private var indicatorWrapText = true
    private var indicatorOffsetTop = 0f
    private var indicatorOffsetBottom = 0f
    /**
     * Prescaled image drawn in place of the shape, placed at indicatorRect's top-left corner.
     */
    private var indicatorBitmap: Bitmap? = null

    //badge
    private var badgeSize = 16f
    private var badgeTextSize = 12f

    /**
     * The single child of the scroll view, holding one inflated tab per page, with its children
     * centred.
     */
    private val tabsContainer: LinearLayout = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
    }

    init {
        // A ViewGroup skips onDraw by default, and the indicator and selected background are
        // painted there.
        setWillNotDraw(false)
        // With no attribute set, every field keeps its default, including an indicator height of
        // 0.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomTabLayout)
            equalWidthTabs = typedArray.getBoolean(R.styleable.CustomTabLayout_equalWidth, true)
            tabWidth = typedArray.getDimension(R.styleable.CustomTabLayout_tabWidth, 0f)
            // For example, tabWidth 80px with 6 tabs makes a 480px row that scrolls when the view
            // is narrower.
            if (tabWidth > 0) {
                equalWidthTabs = false
            }
            tabHeight = typedArray.getDimension(R.styleable.CustomTabLayout_tabHeight, 0f)
            textColor = typedArray.getColor(R.styleable.CustomTabLayout_titleColor, Color.BLACK)
            selectedTextColor =
                typedArray.getColor(R.styleable.CustomTabLayout_titleSelectColor, Color.BLACK)
            unselectedTextSize = typedArray.getDimension(R.styleable.CustomTabLayout_titleSize, 0f)
            selectedTextSize = typedArray.getDimension(
                R.styleable.CustomTabLayout_titleSelectSize,
                0f
            )
            tabBackgroundColor = typedArray.getColor(R.styleable.CustomTabLayout_tabBackgroundColor, 0)
            selectedTabBackgroundColor =
                typedArray.getColor(R.styleable.CustomTabLayout_tabSelectedBackgroundColor, 0)
            showIndicator = typedArray.getBoolean(R.styleable.CustomTabLayout_showIndicator, true)
            indicatorHeight = typedArray.getDimension(R.styleable.CustomTabLayout_indicatorHeight, 0f)
            // The fallback height applies only when the indicator is shown and no height was
            // given.
            if (showIndicator && indicatorHeight == 0f) {
                indicatorHeight = DensityUtils.dpToPx(6f)
            }
            indicatorCornerRadius =
                typedArray.getDimension(R.styleable.CustomTabLayout_indicatorRadius, 0f)
            indicatorOffsetTop =
                typedArray.getDimension(R.styleable.CustomTabLayout_indicatorMarginTop, 0f)
            indicatorOffsetBottom =
                typedArray.getDimension(R.styleable.CustomTabLayout_indicatorMarginBottom, 0f)
            indicatorWidth = typedArray.getDimension(R.styleable.CustomTabLayout_indicatorWidth, 0f)
            indicatorWrapText =
                typedArray.getBoolean(R.styleable.CustomTabLayout_indicatorWrapText, true)
            if (indicatorWidth > 0) {
                indicatorWrapText = false
            }
            // The default comes from resources; below API 23, Context.getColor does not exist, so
            // the Resources variant is used.
            indicatorColor = typedArray.getColor(
                R.styleable.CustomTabLayout_indicatorFillColor,
                if (Build.VERSION.SDK_INT < 23) context.resources.getColor(
                    R.color.c_0b59ff
                ) else context.getColor(R.color.c_0b59ff)
            )

            badgeSize = typedArray.getDimension(
                R.styleable.CustomTabLayout_tabTipSize,
                DensityUtils.dpToPx(16f)
            )
            badgeTextSize =
                typedArray.getDimension(R.styleable.CustomTabLayout_tabTipTextSize, DensityUtils.dpToPx(12f))
            tabPaddingStart = typedArray.getDimension(
                R.styleable.CustomTabLayout_tabPaddingLeft,
                0f
            )
            tabPaddingEnd = typedArray.getDimension(
                R.styleable.CustomTabLayout_tabPaddingRight,
                0f
            )
            // Scaled to indicatorWidth by indicatorHeight, so both must be read before this step.
            typedArray.getDrawable(R.styleable.CustomTabLayout_tabIndicatorDrawable)?.let { drawable ->
                indicatorBitmap = Bitmap.createScaledBitmap(
                    drawable.toBitmap(),
                    indicatorWidth.toInt(), indicatorHeight.toInt(), false
                )
            }
            // TypedArray must be recycled once all values are read.
            typedArray.recycle()
        }
        // Added once; it stays the only child, as HorizontalScrollView requires.
        addView(tabsContainer)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-applies the styling for the pager's current page; with no tabs yet, selectTab returns
        // early.
        selectTab(viewPager?.currentItem ?: 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Same restyling as on attach.
        selectTab(viewPager?.currentItem ?: 0)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No tabs exist before setViewPager, so there is nothing to paint.
        if (tabCount <= 0) {
            return
        }
        //选中背景
        if (selectedTabBackgroundColor != 0) {
            // A new drawable is created on every frame, hence the lint suppression; no radius is
            // set, so the corners are square.
            val tabRoundRectShape = GradientDrawable()
            tabRoundRectShape.bounds = selectedTabRect
            tabRoundRectShape.setColor(selectedTabBackgroundColor)
            tabRoundRectShape.draw(canvas)
        }
        //indicator
        if (showIndicator) {
            val bitmap = indicatorBitmap
            val rect = indicatorRect
            // The shape path applies the colour and an optional radius to the shared drawable on
            // each draw.
            if (bitmap == null) {
                indicatorDrawable.run {
                    bounds = rect
                    setColor(indicatorColor)
                    if (indicatorCornerRadius > 0) {
                        cornerRadius = indicatorCornerRadius
                    }
                    draw(canvas)
                }
            } else {
                // The bitmap keeps its prescaled size; only the rect's left and top are used.
                canvas.drawBitmap(bitmap, rect.left.toFloat(), rect.top.toFloat(), null)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that measuredHeight has a value; the children and the container are
        // then measured again with exact specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // When the height is not exact, a positive tabHeight fixes the view height; otherwise the
        // height from super stands.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (tabHeight > 0) {
                setMeasuredDimension(measuredWidth, tabHeight.toInt())
            }
        }
        if (tabsContainer.childCount > 0) {
            if (equalWidthTabs) {
                // Integer division: 1000px over 3 tabs gives 333px each, leaving 1px unfilled at
                // the end.
                val childWidth = measuredWidth / tabsContainer.childCount
                val heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                for (i in 0 until tabsContainer.childCount) {
                    val ctlMain = tabsContainer[i]
                    ctlMain.layoutParams.width = childWidth
                    val widthMeasureSpec =
                        MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                    ctlMain.measure(widthMeasureSpec, heightMeasureSpec)
                }
                val widthMeasureSpec2 =
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
                val heightMeasureSpec2 =
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                // The container gets exactly the view width, so equal tabs fill it without
                // scrolling.
                tabsContainer.measure(widthMeasureSpec2, heightMeasureSpec2)
            } else {
                if (tabWidth > 0) {
                    for (i in 0 until tabsContainer.childCount) {
                        val ctlMain = tabsContainer[i]
                        val childWidthMeasureSpec =
                            MeasureSpec.makeMeasureSpec(tabWidth.toInt(), MeasureSpec.EXACTLY)
                        val heightMeasureSpec =
                            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                        ctlMain.measure(childWidthMeasureSpec, heightMeasureSpec)
                    }
                    // For example, tabWidth 120 and 5 tabs make a 600px container, which scrolls
                    // if the view is narrower.
                    val finalWidth = (tabWidth * tabsContainer.childCount).toInt()
                    val widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
                    val heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    tabsContainer.measure(widthMeasureSpec, heightMeasureSpec)
                } else {
                    var finalTabWidth = 0f
                    for (i in 0 until tabsContainer.childCount) {
                        val ctlMain = tabsContainer[i]
                        // Each title is measured as if selected (bold, selected size), so a tab's
                        // width does not change when the selection restyles it.
                        val titleText = ctlMain.findViewById<TextView>(R.id.titleView).text.toString()
                        // 以选中字号（未设置时用默认字号）、加粗测量标题宽度
                        val titleWidth = if (titleText.isEmpty()) {
                            0f
                        } else {
                            Paint(Paint.ANTI_ALIAS_FLAG).run {
                                textSize = if (selectedTextSize > 0) selectedTextSize else defaultTextSize
                                isFakeBoldText = true
                                measureText(titleText)
                            }
                        }
                        // A title 48.6px wide with 12px of padding on each side gives 72.6f, and
                        // the spec truncates it to 72px.
                        val childWidth = titleWidth + tabPaddingStart + tabPaddingEnd
                        val childWidthMeasureSpec =
                            MeasureSpec.makeMeasureSpec(childWidth.toInt(), MeasureSpec.EXACTLY)
                        val heightMeasureSpec =
                            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                        ctlMain.measure(childWidthMeasureSpec, heightMeasureSpec)
                        finalTabWidth += childWidth
                    }
                    // Float widths are summed first and truncated once, so the container can be
                    // slightly wider than the sum of its truncated children.
                    val widthMeasureSpec =
                        MeasureSpec.makeMeasureSpec(finalTabWidth.toInt(), MeasureSpec.EXACTLY)
                    val heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    tabsContainer.measure(widthMeasureSpec, heightMeasureSpec)
                }

            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Fires only through onPageSelected; a tap reaches it by way of the currentItem change made in
     * selectTab.
     */
    fun setOnPageChangeListener(listener: (position: Int) -> Unit) {
        pageChangeListener = listener
    }

    /**
     * Requires an adapter with at least one page and throws before changing any state if not;
     * every call rebuilds all the tabs.
     */
    fun setViewPager(vp: ViewPager) {
        if (vp.adapter == null) {
            throw Throwable("viewpager adapter can not be null")
        }
        this.tabCount = vp.adapter!!.count
        if (this.tabCount == 0) {
            throw Throwable("viewpager adapter count can not be zero")
        }
        this.viewPager = vp
        tabTitles.clear()
        // Old titles and views are removed so that a repeat call replaces the tabs instead of
        // appending to them.
        tabsContainer.removeAllViews()
        (0 until tabCount).forEach { index ->
            val ctlMain = LayoutInflater.from(context).inflate(R.layout.tab_item, tabsContainer, false)
            ctlMain.layoutParams =
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val tabContent = ctlMain.findViewById<ConstraintLayout>(R.id.tabContent)
            val titleView = ctlMain.findViewById<TextView>(R.id.titleView)
            val msgTipsView = ctlMain.findViewById<MsgTipsView>(R.id.badgeView)
            // Padding goes on the inner content, matching the padding added to the measured widths
            // in onMeasure.
            tabContent.setPadding(tabPaddingStart.toInt(), 0, tabPaddingEnd.toInt(), 0)
            msgTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeTextSize)
            msgTipsView.setDefaultSize(badgeSize)
            // Overwritten for each tab; all tabs use the same layout, so the last value holds.
            defaultTextSize = titleView.textSize
            //设置每个tab的宽度
            if (tabWidth > 0) {
                val layoutParams = ctlMain.layoutParams
                layoutParams.width = tabWidth.toInt()
                ctlMain.layoutParams = layoutParams
            }
            //设置每个tab的高度
            if (tabHeight > 0) {
                val layoutParams = ctlMain.layoutParams
                layoutParams.height = tabHeight.toInt()
                ctlMain.layoutParams = layoutParams
            } else {
                // With no tabHeight, the height fits the bold title plus twice the indicator span:
                // a 40px font with height 6 and offsets 2 and 2 gives 40 + 20 = 60px.
                val textSize = if (selectedTextSize > 0) selectedTextSize else defaultTextSize
                val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.textSize = textSize
                    isFakeBoldText = true
                }
                val fontMetrics = titlePaint.getFontMetrics()
                val fontHeight = fontMetrics.bottom - fontMetrics.top
                val fittedHeight =
                    fontHeight + if (showIndicator) ((indicatorHeight + indicatorOffsetTop + indicatorOffsetBottom) * 2).toInt() else 0
                val layoutParams = ctlMain.layoutParams
                layoutParams.height = fittedHeight.toInt()
                ctlMain.layoutParams = layoutParams
            }
            //设置tabTitle
            val pageTitle = viewPager!!.adapter!!.getPageTitle(index).toString()
            tabTitles.add(pageTitle)
            titleView.text = pageTitle
            titleView.setTextColor(textColor)
            if (unselectedTextSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
            }
            // A tap selects the tab; selectTab sets the pager's currentItem, which leads on to
            // onPageSelected.
            ctlMain.setOnClickListener {
                selectTab(index)
            }
            if (unselectedTextSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
            }
            tabsContainer.addView(ctlMain)
        }
        vp.addOnLayoutChangeListener(EmptyLayoutChangeListener())
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Stored on the view so the indicator maths below uses the latest offset.
                this@CustomTabLayout.positionOffset = positionOffset
                // onPageSelected ignores position 0 while selectedPosition still holds its default
                // 0, so the first page is styled here.
                if (position == 0 && positionOffset == 0f) {
                    selectTab(position)
                }
                Logger.logWithMethodInfo("aaa", "onPageScrolled")
                //动画支持
                if (showIndicator && tabCount != 0) {
                    // position is the page on the left of a drag, so the indicator starts from
                    // that tab and moves by the offset.
                    val ctlMain = tabsContainer[position]
                    val titleView = ctlMain.findViewById<TextView>(R.id.titleView)
                    val titlePaint = Paint().apply {
                        textSize =
                            if (selectedTextSize > 0) selectedTextSize else defaultTextSize
                        isFakeBoldText = true
                    }
                    // 文字边界按当前 tab 的标题计算
                    val textBounds = titleView.text.toString().getTextBounds(titlePaint)?.also { boundsData ->
                            this@CustomTabLayout.textBounds = boundsData
                        }
                        ?: run {
                            invalidate()
                            return
                        }
                    // Bottom of the vertically centred text plus the top offset: a 60px tab with
                    // 30px of text gives 60 - 15 = 45, and an offset of 2 makes 47.
                    val indicatorY =
                        ((ctlMain.height - (ctlMain.height - (textBounds.bottom - textBounds.top)) / 2)
                                + indicatorOffsetTop).toInt()
                    var indicatorLeft = 0
                    var indicatorRight = 0
                    // Continuing the example, 47 + 6 - 2 gives a bottom of 51, so the bottom
                    // offset shortens the bar.
                    val indicatorBottom =
                        (indicatorY + indicatorHeight - indicatorOffsetBottom).toInt()
                    // Extents are relative to the tab's left edge; with wrapping off and no
                    // indicatorWidth, both stay 0 and the bar has no width.
                    if (indicatorWrapText) {
                        indicatorLeft =
                            ((ctlMain.width - (textBounds.right - textBounds.left)) / 2).toInt()
                        indicatorRight = indicatorLeft + (textBounds.right - textBounds.left).toInt()
                    } else if (indicatorWidth > 0) {
                        indicatorLeft =
                            ((ctlMain.width - indicatorWidth) / 2).toInt()
                        indicatorRight = indicatorLeft + indicatorWidth.toInt()
                    }
                    // Moves by a fraction of the tab width: left 200, width 100 and offset 0.5
                    // give 250.
                    val tabLeft = ctlMain.left + (ctlMain.width * this@CustomTabLayout.positionOffset).toInt()
                    val tabRight = ctlMain.left + (ctlMain.width * this@CustomTabLayout.positionOffset).toInt()
                    // With extents of 30 and 70, the bar spans 280 to 320 in container
                    // coordinates.
                    val indicatorFrom = tabLeft + indicatorLeft
                    val indicatorTo = tabRight + indicatorRight
                    indicatorRect.run {
                        left = indicatorFrom
                        top = indicatorY
                        right = indicatorTo
                        bottom = indicatorBottom
                    }
                }
                // Redraws on every scroll callback so the indicator follows the finger.
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                // selectedPosition is written only here, so a repeated position does nothing.
                if (selectedPosition == position) return
                selectedPosition = position
                selectTab(position)
                if (tabsContainer.childCount - 1 >= selectedPosition && viewPager != null) {
                    val ctlMain = tabsContainer[selectedPosition]
                    // Centres the tab in the view: left 600, width 100 and a 400px view give 600 -
                    // 200 + 50 = 450.
                    val parentScrollDistance =
                        ctlMain.left - width / 2 + ctlMain.width / 2
                    smoothScrollTo(parentScrollDistance, 0)
                }
                pageChangeListener?.invoke(selectedPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 选中指定下标
     *
     * @param position
     */
    private fun selectTab(position: Int) {
        // Any out-of-range position is ignored, including every call made before tabs exist.
        if (position < 0 || tabsContainer.childCount - 1 < position) return
        val selectTab = tabsContainer[position]
        // Cleared so that the selected background comes only from onDraw's rect.
        selectTab.setBackgroundColor(Color.TRANSPARENT)
        if (selectedTabBackgroundColor != 0 && tabCount != 0) {
            selectTab.let {
                // Copies the child's laid-out bounds, which are all zero before its first layout.
                selectedTabRect.run {
                    left = it.left
                    top = it.top
                    right = it.right
                    bottom = it.bottom
                }
            }
        }
        selectTab.findViewById<TextView>(R.id.titleView).run {
            // Moves the pager to match, so taps and pager changes end in the same state.
            viewPager?.currentItem = position
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setTextColor(selectedTextColor)
            if (selectedTextSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
            }
        }
        // Walks the adapter count but skips indices past the last tab view, in case the two counts
        // differ.
        val adapter: PagerAdapter = viewPager!!.adapter!!
        val count = adapter.count
        for (i in 0 until count) {
            if (i != position) {
                //未选中
                if (tabsContainer.childCount - 1 < i) continue
                val ctlMain = tabsContainer[i]
                //未被选中的设置背景
                ctlMain.setBackgroundColor(tabBackgroundColor)
                ctlMain.findViewById<TextView>(R.id.titleView).run {
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    setTextColor(textColor)
                    if (unselectedTextSize > 0) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
                    } else {
                        // Restores the layout's size, so a title enlarged by selectedTextSize
                        // shrinks back.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 默认选中条目的下标索引
         */
        const val DEFAULT_SELECTED_INDEX = 0
    }
}
