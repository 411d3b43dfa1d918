/*
 * Exposes the assigned IBinder field through IInterface; asBinder returns null until it is set.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
