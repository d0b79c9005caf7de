package app.annotation

/**
 * 仅可用于注解类的元注解。
 */
@Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Target(kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS)
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
annotation class NonNull2
