// Stand-in for the GDT ad SDK's native express ad view (com.qq.e.ads.nativ.NativeExpressADView): render fills
// it with a placeholder of the requested size; tapping it reports the click and closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class NativeExpressADView extends FrameLayout {
    /** The height of an ad that was asked for with the ad's own height (-2), in dp. */
    private static final int OWN_HEIGHT_DP = 120;
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean closed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public boolean isValid() {
        return !closed;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                View view = StandIn.placeholder(getContext(), "信息流");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(NativeExpressADView.this);
                        closed = true;
                        listener.onADClosed(NativeExpressADView.this);
                    }
                });
                addView(view);
                // A height of -2 gives a fixed 120 dp here, where the SDK fits the ad to its
                // content; at density 3, ADSize(300, -2) becomes 900 by 360 px.
                setLayoutParams(new ViewGroup.LayoutParams(
                        size.getWidth() > 0 ? (int) (size.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) ((size.getHeight() > 0 ? size.getHeight() : OWN_HEIGHT_DP) * density)));
                StandIn.whenShown(NativeExpressADView.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure(NativeExpressADView.this);
                    }
                });
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        }, 0);
    }
}
