package ipc.binder;

import android.os.IBinder;

public final class BinderHolder implements BinderInterface {
    public IBinder binder;

    @Override // ipc.binder.BinderInterface
    public final IBinder asBinder() {
        // Returns whatever was stored in binder, null until it is assigned.
        return this.binder;
    }
}
