package app.annotation

/**
 * 注解保留策略枚举。
 * 用于控制 [RetentionSetting] 的行为。
 */
enum class AnnotationRetention {
    /**
     * Not Kotlin's own AnnotationRetention; other files fully qualify that one to keep the two
     * apart.
     */
    SOURCE, BINARY, RUNTIME
}
