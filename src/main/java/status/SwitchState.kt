package status

/**
 * Integer switch codes; only these two values are defined here.
 */
object SwitchState {
    const val STATE_ON = 1 //on
    const val STATE_OFF =0 //off
}
