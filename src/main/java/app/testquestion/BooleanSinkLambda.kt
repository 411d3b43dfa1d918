/*
 * A single shared (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package app.testquestion

class BooleanSinkLambda(arity: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanSinkLambda(1)
    }
}
