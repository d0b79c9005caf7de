package cn.welvivex.cjyl.entity

/**
 * Message type codes. Each value must stay distinct.
 */
const val  FOCUS = 2    // 关注被点赞消息
const val  PROJECT_PRODUCT = 3  // 项目服务产品
const val  PROJECT_COURSE = 4  // 项目服务课程
const val  PROJECT_ARTICLE = 5  // 项目服务文章
const val  SCIENCE = 6  // 科学资源页
const val  POSTERS = 7  // 专为海报
const val  COURSE_MING = 8  // 课程名医
const val  COURSE_BUSI = 9  // 课程商学
