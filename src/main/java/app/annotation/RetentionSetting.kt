package app.annotation

/**
 * 用于指定另一个注解的保留策略，默认为 [AnnotationRetention.RUNTIME]。
 */
@Retention()
@Target(kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS)
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
annotation class RetentionSetting(val value: AnnotationRetention = AnnotationRetention.RUNTIME)
