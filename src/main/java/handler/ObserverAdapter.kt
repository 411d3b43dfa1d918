/*
 * Lets a plain function act as a LiveData Observer; whatever fn returns is discarded.
 */
package handler

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to fn. id tells the call sites apart and plays no part
 * in the handling.
 */
class ObserverAdapter(private val fn: (Any?) -> Any?, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fn(value)
    }
}
