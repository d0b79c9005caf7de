/*
 * Property marker that exists only in source and is dropped on compilation.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(allowedTargets = [AnnotationTarget.PROPERTY])
public annotation class ParcelSourceMarker
