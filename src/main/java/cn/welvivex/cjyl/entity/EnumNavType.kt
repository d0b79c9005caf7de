package cn.welvivex.cjyl.entity

/**
 * 底部导航类型，value 为主页 ViewPager 的页码
 */
enum class EnumNavType(val value: Int) {
    HOME(0),
    PATIENT(1),
    MINE(2)
}
