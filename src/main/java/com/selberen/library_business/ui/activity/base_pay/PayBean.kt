/*
 * Plain string holder for the pay fields; each starts empty until the reply fills it.
 */
package com.selberen.library_business.ui.activity.base_pay

import com.google.gson.annotations.SerializedName

/**
 * The WeChat pay request of an order, as the order call returns it.
 */
class PayBean {
    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    /**
     * package is a keyword, so the field has another name and this maps the reply's key onto it.
     */
    @SerializedName("package")
    var packageValue: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
