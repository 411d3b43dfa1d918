package com.selberen.module_daily_test_content.bean

import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_network.bean.BaseListDataBean

/** A page of daily quotes. */
class MryyListBean : BaseListDataBean<MryyBean.DataBean>()
