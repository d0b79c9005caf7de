package com.aldavik.common.entity.res

import com.aldavik.common.entity.ContentBean

/** 资讯分页列表 */
class NewsListResBean : ListResBean<ContentBean>()
