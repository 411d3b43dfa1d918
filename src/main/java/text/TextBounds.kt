/*
 * Gives the smallest rectangle around the text as this paint draws it, relative to an origin on
 * the baseline; an empty string is never measured.
 */
package text

import android.graphics.Paint
import android.graphics.Rect

/**
 * 文字在 paint 下的边界，空文字为 null
 */
fun String.getTextBounds(paint: Paint): Rect? {
    if (isEmpty()) return null
    val bounds = Rect()
    paint.getTextBounds(this, 0, length, bounds)
    return bounds
}
