package app.testquestion

import java.io.IOException
import kotlin.jvm.internal.Ref

class ForwardingCallback(
    val tag: Int,
    val target: Any,
    val payload: Any
) : (Any?) -> Unit {
    
    /**
     * The tag decides how target, payload and input are cast, so a mismatched combination throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Unit {
        when (tag) {
            0 -> {
                val booleanValue = input as Boolean
                // Reports false only when both the input and the ref are false. For example, input
                // false with ref true reports true.
                if (!booleanValue && !(target as Ref.BooleanRef).element) {
                    (payload as (Boolean) -> Unit).invoke(false)
                } else {
                    (payload as (Boolean) -> Unit).invoke(true)
                }
            }
            1 -> {
                val cause = input as Throwable
                (target as j6.d_2).a.removeCallbacks(payload as Runnable)
            }
            2 -> {
                val cause = input as Throwable
                (target as p6.d_2).e(payload)
            }
            else -> {
                val block = input as IOException
                val lock = target as s6.l_2
                // The call on payload runs while holding target's monitor.
                synchronized(lock) {
                    (payload as s6.f_2).c()
                }
            }
        }
    }
}
