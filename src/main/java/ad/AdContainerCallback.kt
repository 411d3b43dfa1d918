/*
 * Keeps a FrameLayout ad slot in step with ad events. A shown ad view goes into the container. A
 * click empties and hides the container. An error either refills it with the fallback view held in
 * the shared Ref or hides it. estimateParameters picks a branch in each method, and only onAdView
 * acts differently for 0.
 */
package ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ui.ViewUtils
import kotlin.jvm.internal.Ref

class AdContainerCallback(
    container: FrameLayout?,
    private val viewParameter: Ref.ObjectRef<View?>,
    private val estimateParameters : Int
) : AdEventCallback {
    private val container: ViewGroup? = container

    override fun onAdShow(code: Int) = Unit

    override fun onAdClick(code: Int) {
        // Both branches hide and empty the container, so a click on the ad dismisses the whole
        // slot.
        when (estimateParameters) {
            0 -> {
                ViewUtils.setVisible(false,container)
                container?.removeAllViews()
            }

            else -> {
                ViewUtils.setVisible(false, container)
                container?.removeAllViews()            }
        }
    }

    override fun onAdError(code: Int, subCode: Int, codeId: String, message: String) {
        // If the Ref holds a view, the container is shown with only that view. Otherwise it is
        // hidden and emptied. Nothing happens when the container is null.
        when (estimateParameters) {
            0 -> {
                container?.let { c ->
                    viewParameter.element?.let {
                        ViewUtils.setVisible(true, container)
                        c.removeAllViews()
                        c.addView(viewParameter.element)
                    } ?: run {
                        ViewUtils.setVisible(false, container)
                        c.removeAllViews()
                    }
                }
                Unit
            }

            else -> {
                container?.let { c ->
                    viewParameter.element?.let {
                        ViewUtils.setVisible(true, container)
                        c.removeAllViews()
                        c.addView(viewParameter.element)
                    } ?: run {
                        ViewUtils.setVisible(false, container)
                        c.removeAllViews()
                    }
                }
                Unit
            }
        }
    }

    override fun onAdView(code: Int, subCode: Int, view: View?) {
        when (estimateParameters) {
            0 -> {
                ViewUtils.setVisible(true, container)
                // With estimateParameters 0, the container is made visible for any code, but its
                // content is swapped only for code 1. For example, code 2 leaves the previous
                // children in place.
                if (code == 1) {
                    container?.removeAllViews()
                    container?.addView(view)
                }
            }

            else -> {
                ViewUtils.setVisible(true, container)
                // Old children are removed first, so the new view replaces earlier content rather
                // than stacking on it.
                container?.removeAllViews()
                container?.addView(view)
            }
        }
    }
}
