/*
 * Recycles the Resource carried in a message's obj when what is 1, and then reports the message as
 * handled. For any other what it returns false, so the Handler's own handleMessage still runs.
 */
package pool;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/** Recycles the resource of a message 1 on the Handler's thread. */
public final class MessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        ((Resource<?>) message.obj).recycle();
        return true;
    }
}
