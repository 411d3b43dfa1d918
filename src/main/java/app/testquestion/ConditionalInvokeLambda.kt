/*
 * Adapts a no-argument callback to a one-argument listener, with kind choosing whether the input
 * filters the call.
 */
package app.testquestion

class ConditionalInvokeLambda(
    private val callback: () -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 casts the input, so null or a non-Boolean throws ClassCastException; only
                // true runs the callback.
                val flag = input as Boolean
                if (flag) {
                    callback()
                }
            }
            else -> {
                callback()
            }
        }
    }
}
