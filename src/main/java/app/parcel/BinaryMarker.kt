/*
 * Type-use marker kept in compiled binaries but hidden from reflection.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(allowedTargets = [AnnotationTarget.TYPE])
public annotation class BinaryMarker
