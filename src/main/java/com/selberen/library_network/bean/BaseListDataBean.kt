/*
 * data starts empty, so a reply lacking it yields no entries.
 */
package com.selberen.library_network.bean

/** A reply whose data is a list. */
open class BaseListDataBean<T> : BaseBean() {
    var data: MutableList<T> = ArrayList()
}
