package app.statelayout

/**
 * The four states a StateLayout can be in.
 */
enum class LoadState {
    /** 加载中... 夹杂加载中页面的状态 */
    LOADING,

    /** 空数据... 数据为空 状态 */
    EMPTY,

    /** 错误页面... 错误页 状态 */
    ERROR,

    /** 内容页面... 内容页 状态 */
    CONTENT;
}
