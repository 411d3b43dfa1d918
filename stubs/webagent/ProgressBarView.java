// Stand-in for AgentWeb's WebIndicator: a thin bar over the page, as wide as the load progress.
// AgentWeb is not served here; see README.md.
package webagent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ProgressBarView extends View implements ProgressIndicator {
    public float progress;
    public int color;
    public boolean animated = true;
    private final Paint paint = new Paint();

    public ProgressBarView(Context context) {
        super(context);
    }

    /**
     * animated is stored but never read, so the bar jumps to each value; WebIndicator animates.
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void setProgress(int newProgress) {
        progress = newProgress;
        setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
