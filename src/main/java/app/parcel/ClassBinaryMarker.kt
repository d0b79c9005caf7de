/*
 * Class marker kept in compiled binaries but hidden from reflection.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(allowedTargets = [AnnotationTarget.CLASS])
public annotation class ClassBinaryMarker
