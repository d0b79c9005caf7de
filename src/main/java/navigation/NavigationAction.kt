/*
 * Enumerates two navigation actions, login and goRegisterAgreement, with lower-case constant
 * names.
 */
package navigation

enum class NavigationAction {
    login,
    goRegisterAgreement
}
