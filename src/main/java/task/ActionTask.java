package task;

/**
 * One task class serving several roles fixed by kind and target (the code's merged style). So far
 * only what the web container uses: kind 24 controls a page's progress indicator, kind 22 belongs to
 * its chrome client.
 */
public final class ActionTask {
    public final int kind;
    public final Object target;
    public Object indicator;

    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActionTask(int kind, int arg) {
        this.kind = kind;
        this.target = null;
    }
}
