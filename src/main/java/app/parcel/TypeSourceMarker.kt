/*
 * Type-use marker that exists only in source and is dropped on compilation.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(allowedTargets = [AnnotationTarget.TYPE])
public annotation class TypeSourceMarker
