/*
 * Two shared no-op callbacks; kind is not kept, so both instances behave identically.
 */
package app.testquestion

class UnitFunctionLambda(
    kind: Int
) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = UnitFunctionLambda(0)

        @JvmField
        val ALT_INSTANCE = UnitFunctionLambda(1)
    }
}
