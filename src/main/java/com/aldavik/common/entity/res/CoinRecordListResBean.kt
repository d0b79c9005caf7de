package com.aldavik.common.entity.res

import com.aldavik.common.entity.CoinBean

/** 金币记录分页列表 */
class CoinRecordListResBean : ListResBean<CoinBean>()
