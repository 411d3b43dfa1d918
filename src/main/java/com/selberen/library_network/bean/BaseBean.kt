/*
 * code is 0 and msg is null when the reply lacks them.
 */
package com.selberen.library_network.bean

/**
 * The envelope of every server reply: code 0 or 200 is success, 10000 an invalid token, any other
 * code an error whose text is msg. Every response bean extends it.
 */
open class BaseBean {
    var code: Int = 0
    var msg: String? = null
}
