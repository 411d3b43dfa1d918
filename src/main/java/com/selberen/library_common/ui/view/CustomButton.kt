/*
 * Renders a Button whose background is built in code as a StateListDrawable of rounded
 * GradientDrawables for the pressed, enabled and disabled states. The init block reads colors,
 * stroke and corner radii from XML attributes, or uses the theme blue when there are none. It also
 * centers the text, applies white 15sp text where the tag sets no color or size, and adds a ripple
 * foreground. updateBackground picks a three-stop gradient, a two-stop gradient or solid colors.
 * It runs on every layout and after each public color setter, and onLayout also rebuilds the
 * rounded clip path that onDraw applies.
 */
package com.selberen.library_common.ui.view

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import androidx.core.content.ContextCompat
import com.selberen.library_common.R
import util.DensityUtils

@SuppressLint("AppCompatCustomView")
class CustomButton(context: Context, attrs: AttributeSet?) : Button(
    context, attrs, 0,
    0
) {
    private var backgroundColor = Color.WHITE
    /**
     * Pressed color in solid mode; a value of 0 is replaced by backgroundColor at the end of init.
     */
    private var solidColor = 0
    private var disabledColor = Color.GRAY
    private var strokeWidth = 0f
    private var strokeColor = 0
    /**
     * The gradient colors use 0 to mean unset, so fully transparent black cannot serve as a
     * gradient stop.
     */
    private var startColor = 0
    private var centerColor = 0
    private var endColor = 0
    /**
     * Order is top-left, top-right, bottom-right, bottom-left, matching how init fills it.
     */
    private val cornerRadiusValues = FloatArray(4)
    private var cornerRadii = FloatArray(8)
    private var clipPath = Path()
    private var hasTextColor = false
    private var hasTextSize = false
    /**
     * 设置渐变开始色
     */
    fun setStartColor(startColor: Int) {
        this.startColor = startColor
        // 开启新渐变时，纯色背景失去意义，重置为透明
        backgroundColor = Color.TRANSPARENT
        updateBackground()
    }
    /**
     * 设置渐变结束色
     */
    fun setEndColor(endColor: Int) {
        this.endColor = endColor
        // 开启新渐变时，纯色背景失去意义，重置为透明
        backgroundColor = Color.TRANSPARENT
        updateBackground()
    }
    /**
     * 设置按钮背景色
     */
    fun setBtnBackgroundColor(backgroundColor: Int) {
        // Setting both fields gives the pressed and normal states the same color.
        this.backgroundColor = backgroundColor
        this.solidColor = backgroundColor

        // --- 清除渐变背景 ---
        // 当设置单纯背景色时，将渐变色属性设为0，
        // 这样 updateBackground 方法在判断时就会进入 else 分支，绘制纯色背景。
        this.startColor = 0
        // centerColor is left unchanged, but with start and end at 0 neither gradient branch can
        // match.
        this.endColor = 0

        // 触发背景更新
        updateBackground()
    }

    init {
        includeFontPadding = false
        if (attrs == null) {
            // Without XML attributes every other field keeps its declared default, and solidColor
            // later copies this blue.
            backgroundColor = ContextCompat.getColor(context, R.color.blue_main)
        } else {
            val attrArray =
                context.obtainStyledAttributes(attrs, R.styleable.CustomButton)
            solidColor = attrArray.getColor(
                R.styleable.CustomButton_cSolidColor,
                Color.TRANSPARENT
            )
            disabledColor = attrArray.getColor(
                R.styleable.CustomButton_cDisabledColor,
                ContextCompat.getColor(context, R.color.white_t_9)
            )
            strokeWidth = attrArray.getDimension(
                R.styleable.CustomButton_cStrokeWidth,
                0f
            )
            strokeColor =
                attrArray.getColor(R.styleable.CustomButton_cStrokeColor, Color.WHITE)
            startColor = attrArray.getColor(
                R.styleable.CustomButton_cStartColor,
                Color.TRANSPARENT
            )
            centerColor = attrArray.getColor(
                R.styleable.CustomButton_cCenterColor, Color.TRANSPARENT
            )
            endColor = attrArray.getColor(
                R.styleable.CustomButton_cEndColor,
                Color.TRANSPARENT
            )

            //检测是否有属性设置textColor、textSize,没有则用默认值
            hasTextColor = null != attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "textColor"
            )
            hasTextSize = null != attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "textSize"
            )
            // An android:background given as a plain color becomes the normal color; any other
            // drawable is replaced by the theme blue.
            if (getBackground() != null && getBackground() is ColorDrawable) {
                backgroundColor = (background as ColorDrawable).color
            } else {
                backgroundColor = ContextCompat.getColor(context, R.color.blue_main)
            }
            val topLeft = attrArray.getDimension(
                R.styleable.CustomButton_cRadiusTopLeft,
                0f
            )
            val topRight = attrArray.getDimension(
                R.styleable.CustomButton_cRadiusTopRight,
                0f
            )
            val bottomRight = attrArray.getDimension(
                R.styleable.CustomButton_cRadiusBottomRight,
                0f
            )
            val bottomLeft = attrArray.getDimension(
                R.styleable.CustomButton_cRadiusBottomLeft,
                0f
            )
            val radius = attrArray.getDimension(
                R.styleable.CustomButton_cRadius,
                0f
            )
            // A positive cRadius overrides the per-corner values; for example cRadius 8dp with
            // cRadiusTopLeft 4dp gives all four corners 8dp.
            if (radius > 0) {
                cornerRadiusValues[0] = radius
                cornerRadiusValues[1] = radius
                cornerRadiusValues[2] = radius
                cornerRadiusValues[3] = radius
            } else {
                cornerRadiusValues[0] = topLeft
                cornerRadiusValues[1] = topRight
                cornerRadiusValues[2] = bottomRight
                cornerRadiusValues[3] = bottomLeft
            }
            attrArray.recycle()
        }
        gravity = Gravity.CENTER

        //没有检测到属性代表没有设置属性，将使用默认属性
        if (!hasTextColor) {
            setTextColor(Color.WHITE)
        }
        if (!hasTextSize) {
            setTextSize(defaultTextSize)
        }
        if (solidColor == 0) solidColor = backgroundColor
        val attr =
            context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTheme)
        val rippleDrawable = attr.getDrawable(
            androidx.appcompat.R.styleable
                .AppCompatTheme_selectableItemBackground
        )
        // View.setForeground exists only from API 23, so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = rippleDrawable
        }
        attr.recycle()
    }


    private fun updateBackground() {
        val pressDrawable1: GradientDrawable?
        val normalDrawable1: GradientDrawable?

        // 情况 1: 渐变模式 (需要同时设置三个渐变色才生效)
        // 必须开始、中间、结束三个值都不为0 (0代表未设置/透明)
        if (startColor != 0 && centerColor != 0 && endColor != 0) {
            // --- 按下状态 ---
            pressDrawable1 = GradientDrawable().apply {
                // 使用 LEFT_RIGHT (从左到右)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(startColor, centerColor, endColor)
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            // --- 正常状态 ---
            normalDrawable1 = GradientDrawable().apply {
                // 与按下状态一致
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(startColor, centerColor, endColor)
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

        }
        // 情况 2: 简单双色渐变 (只有 Start 和 End)
        else if (startColor != 0 && centerColor == 0 && endColor != 0) {
            pressDrawable1 = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(startColor, endColor)
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            normalDrawable1 = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(startColor, endColor)
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }
        // 情况 3: 纯色背景 (兜底逻辑)
        else {
            // In solid mode the pressed state uses solidColor and the normal state uses
            // backgroundColor, so they differ only if the two fields were set apart.
            pressDrawable1 = GradientDrawable().apply {
                setColor(solidColor)
            }
            normalDrawable1 = GradientDrawable().apply {
                setColor(backgroundColor)
            }
        }

        // --- 禁用状态 ---
        val unEnableDrawable1 = GradientDrawable().apply {
            setColor(disabledColor)
        }

        // --- 应用圆角 ---
        cornerRadii = AnalyticsTracker.toCornerRadii(cornerRadiusValues)

        pressDrawable1.cornerRadii = cornerRadii
        normalDrawable1.cornerRadii = cornerRadii
        unEnableDrawable1.cornerRadii = cornerRadii

        // --- 应用描边 ---
        if (strokeWidth > 0 && strokeColor != 0) {
            pressDrawable1.setStroke(strokeWidth.toInt(), strokeColor)
            normalDrawable1.setStroke(strokeWidth.toInt(), strokeColor)
            unEnableDrawable1.setStroke(strokeWidth.toInt(), strokeColor)
        }

        // --- 组装 StateListDrawable ---
        background = StateListDrawable().apply {
            // 1. 按下 (且可用)
            addState(
                intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
                pressDrawable1
            )
            // 2. 可用 (默认状态)
            addState(intArrayOf(android.R.attr.state_enabled), normalDrawable1)
            // 3. 禁用
            addState(intArrayOf(-android.R.attr.state_enabled), unEnableDrawable1)
        }
    }


    override fun onDraw(canvas: Canvas) {
        // Clips the content that super.onDraw draws to the rounded outline built in onLayout.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int,
        right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs before the path is built so that cornerRadii holds the current radii; it also
        // rebuilds the background on every layout pass.
        updateBackground()
        val rectF = RectF(
            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()
        )
        clipPath = Path()
        clipPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /**
         * Passed to setTextSize(Float), which reads the value in sp.
         */
        val defaultTextSize: Float

        init {
            DensityUtils.dp2px(10)
            defaultTextSize = 15f
        }
    }
}
