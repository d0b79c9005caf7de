package app.annotation

/**
 * 用于限制另一注解的作用范围。
 */
@MustBeDocumented
@Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Target(kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS)
@MarkerAnnotation
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
annotation class TargetAnnotation(vararg val allowedTargets: AnnotationTarget)
