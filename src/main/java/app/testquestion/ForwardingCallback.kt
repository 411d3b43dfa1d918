/*
 * A one-argument function object whose tag chooses how the input is combined with target and
 * payload. Tags other than 0 do nothing.
 */
package app.testquestion

import kotlin.jvm.internal.Ref

class ForwardingCallback(
    val tag: Int,
    val target: Any,
    val payload: Any
) : (Any?) -> Unit {
    
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Unit {
        when (tag) {
            0 -> {
                val booleanValue = input as Boolean
                // Passes false only when both the input and the stored flag are false. For
                // example, input false with a flag of true passes true.
                if (!booleanValue && !(target as Ref.BooleanRef).element) {
                    (payload as (Boolean) -> Unit).invoke(false)
                } else {
                    (payload as (Boolean) -> Unit).invoke(true)
                }
            }
        }
    }
}
