/*
 * Draws a two-row horizontal marquee: each text is split at its middle character into two lines
 * drawn at the same x, and both slide left by speed pixels on every frame. onDraw advances
 * offsetX, and once the text is far enough past the left edge it sets offsetX back to the view
 * width and steps textIndex to the next entry, wrapping to the first. Because each onDraw ends
 * with invalidate, drawing repeats for as long as the view is shown, and setTexts restarts the
 * cycle from the first entry.
 */
package com.nordevex.xlylyytest.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TwoLineMarqueeView extends View {
    public final TextPaint textPaint;
    public List<String> texts = new ArrayList<>();
    public int textIndex = 0; // 要显示的文本的索引

    public float speed = 2; // 文字滚动的速度

    public float offsetX;

    public final float lineHeight; // 行高
    public final int lineCount; // 总行数

    public float textWidth;

    public TwoLineMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化 Paint 和行高、行数
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(13 * getContext().getResources().getDisplayMetrics().density);
        this.textPaint.setColor(0xffffffff);

        offsetX = getWidth(); // 初始位置为最右侧
        // Adds 5 px of padding above and below the text size: at density 2 the text size is 26 px,
        // so lineHeight is 36 and onMeasure reports a height of 72.
        lineHeight = textPaint.getTextSize() + 5.0f * 2;
        lineCount = 2; // 总行数为 2


        texts.add("1");
        texts.add("2");
        texts.add("3");
        if (!texts.isEmpty()) {
            textWidth = textPaint.measureText(texts.get(textIndex));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 将当前文本分成两行绘制
        String text = texts.get(textIndex);
        // Integer halving puts the odd character on the second line, so "abcde" becomes "ab" and
        // "cde", and a one-character text draws an empty first line.
        int splitIndex = text.length() / 2;
        String line1 = text.substring(0, splitIndex);
        String line2 = text.substring(splitIndex);

        // The y argument is the text baseline, so each line sits on the bottom edge of its own
        // lineHeight-tall row.
        canvas.drawText(line1, offsetX, lineHeight, textPaint);
        canvas.drawText(line2, offsetX, lineHeight * 2, textPaint);

        // 计算文本左右移动后的新偏移量，并更新偏移量以重新绘制
        offsetX -= speed;

        // textWidth is measured on the whole unsplit text, so with a width of 100 px the switch to
        // the next text happens once offsetX drops below -50.
        if (offsetX + textWidth / 2 < 0) {
            offsetX = getWidth();
            textIndex++;
            if (textIndex >= texts.size()) {
                textIndex = 0;
            }

            textWidth = textPaint.measureText(texts.get(textIndex));
        }

        invalidate(); // 重新绘制视图
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置视图的宽度和高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (lineHeight * lineCount);
        setMeasuredDimension(width, height);
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
        textIndex = 0;
        // An empty list makes get(0) throw here, and the list is kept as passed rather than
        // copied.
        textWidth = textPaint.measureText(texts.get(0));
        invalidate(); // 刷新视图以应用更改
    }

    // 添加一个 setSpeed 方法来更改文字滚动速度
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
