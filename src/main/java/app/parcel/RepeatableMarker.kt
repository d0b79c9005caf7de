/*
 * Source-only marker for classes and properties, repeatable on one element.
 */
package app.parcel

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(allowedTargets = [AnnotationTarget.CLASS, AnnotationTarget.PROPERTY])
public annotation class RepeatableMarker
