// Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD): shown as a full-screen
// placeholder; after StandIn.SHOW_MILLIS the video is over, the reward is granted and it closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.qq.e.comm.util.StandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(posId)) {
                    listener.onError(StandIn.noAd(posId));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        }, StandIn.answerDelay(posId));
    }

    /** A loaded ad can be shown once. */
    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD() {
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // The placeholder takes no tap, so onADClick is never called and the reward always
                // comes after SHOW_MILLIS, unlike the SDK, which reports clicks.
                final Dialog dialog = StandIn.dialog((Activity) context, "激励视频", true, null);
                listener.onADShow();
                listener.onADExpose();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoComplete();
                        Map<Object, Object> reward = new HashMap<>();
                        reward.put("transId", posId + "-" + System.currentTimeMillis());
                        listener.onReward(reward);
                        dialog.dismiss();
                        listener.onADClose();
                    }
                }, StandIn.SHOW_MILLIS);
            }
        }, 0);
    }
}
