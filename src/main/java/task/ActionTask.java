package task;

import ad.InitListener;
import app.network.ResponseListener;

/**
 * One task class for several small jobs, picked by kind: 16 ignores a response; 18 goes on from
 * the GDT start to the Kuaishou init, and 19 from there to the splash ad; 22 and 24 are tasks of
 * the web page (24 holds the page's progress indicator).
 */
public final class ActionTask implements Runnable, InitListener, ResponseListener {
    public final int kind;
    public final Object target;
    public Object indicator;

    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActionTask(int kind, int unused) {
        this(null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            default:
        }
    }

    /** The SDK started or failed to: the splash goes on to the next SDK either way. */
    @Override
    public void onSuccess() {
        run();
    }

    @Override
    public void onFail() {
        run();
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onSuccess(String str) {
    }
}
