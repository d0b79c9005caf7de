/*
 * Pairs the View and Presenter contracts of the patient address book, and neither declares members
 * of its own.
 */
package app.clinic.mvp

import base.mvp.BaseView

class PatientAddressBookContract {
    interface View : BaseView

    interface Presenter
}
