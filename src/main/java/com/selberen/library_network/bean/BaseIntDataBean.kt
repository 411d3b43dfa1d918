/*
 * data reads 0 when the reply has none.
 */
package com.selberen.library_network.bean

/** A reply whose data is a number. */
open class BaseIntDataBean : BaseBean() {
    var data: Int = 0
}
