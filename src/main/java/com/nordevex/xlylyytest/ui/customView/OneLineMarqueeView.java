package com.nordevex.xlylyytest.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-row marquee. It scrolls one entry of texts at a time from right to left, then moves to
 * the next entry, wrapping back to the first after the last.
 */
public class OneLineMarqueeView extends View {
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public List<String> texts = new ArrayList<>();
    public int textIndex = 0; // index of the current text to show
    public float offsetX;

    public final int rowHeight;
    public float textWidth;

    public float speed = 2;

    public OneLineMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize the paint and sizes
        float density = getContext().getResources().getDisplayMetrics().density;
        this.rowHeight = (int) (40 * density);

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(13 * density);
        this.textPaint.setColor(0xcc666666);

        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(0xffffffff);

        // getWidth() is still 0 here because the view has not been laid out yet, so the first text
        // starts at x = 0.
        offsetX = getWidth();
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

        // Draw the background rectangle for one line of text
        canvas.drawRect(0, 0, getWidth(), rowHeight, backgroundPaint);

        // Draw the current text vertically centered in the row
        String lineText = texts.get(textIndex);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontMetricsSum = fontMetrics.bottom + fontMetrics.top;
        // y is the text baseline. top is negative and bottom is positive, so subtracting their sum
        // centres the glyph box in the row. Example: rowHeight 120, top -40, bottom 10 gives (120
        // + 30) / 2 = 75.
        float y = (rowHeight - fontMetricsSum) / 2;
        canvas.drawText(lineText, offsetX, y, textPaint);

        // Move the text to the left; once it has scrolled out, restart from the right with the next text
        offsetX -= speed;

        // The next text starts once the middle of the current one passes the left edge. With
        // textWidth 100 that happens when offsetX drops below -50.
        if (offsetX + textWidth / 2 < 0) {
            offsetX = getWidth();
            textIndex++;
            if (textIndex >= texts.size()) {
                textIndex = 0;
            }
            textWidth = textPaint.measureText(texts.get(textIndex));
        }

        // Invalidating inside onDraw requests another frame, so scrolling never stops while the
        // view is drawn, and speed is in pixels per frame.
        invalidate(); // Redraw the view
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full available width, one row high
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always rowHeight, whatever the height spec allows.
        setMeasuredDimension(width, rowHeight);
    }

    /**
     * texts must not be empty, because get(0) throws otherwise. The list is kept by reference, and
     * offsetX is not reset.
     */
    public void setTexts(List<String> texts) {
        // Replace the texts and start again from the first one
        this.texts = texts;
        textIndex = 0;
        textWidth = textPaint.measureText(texts.get(0));
        invalidate(); // Redraw with the new texts
    }

    public void setSpeed(float speed) {
        // Pixels the text moves per frame
        this.speed = speed;
    }
}
