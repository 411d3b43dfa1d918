package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * A scope used for awaiting input in a suspend function in order to support Coroutine
 * behaviors for building gesture detectors.
 */
interface AwaitPointerEventScope : Density {

    /**
     * Touch settings, such as slop and timeouts, for the component receiving input.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * The size of the current component in pixels.
     */
    val size: IntSize

    /**
     * Returns the most recently received event.
     */
    val currentEvent: PointerEvent

    /**
     * How far pointer input may reach beyond the bounds of the component.
     */
    val extendedTouchPadding: Size
        get() = Size.Zero

    /**
     * Waits for a change to occur in pointer input.
     *
     * @param pass The pass to wait on.
     */
    suspend fun awaitPointerEvent(
        pass: PointerEventPass = PointerEventPass.Main
    ): PointerEvent

    /**
     * Runs [block] with a limit of [timeMillis] and returns its result, or `null` when the
     * limit is reached. The default implementation runs [block] without a limit.

     * @param timeMillis The time to wait in milliseconds.
     * @param block The block to execute.
     */
    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T? = block()

    /**
     * Runs [block] with a limit of [timeMillis] and returns its result. The default
     * implementation runs [block] without a limit.

     * @param timeMillis The time to wait in milliseconds.
     * @param block The block to execute.
     */
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T = block()
}
