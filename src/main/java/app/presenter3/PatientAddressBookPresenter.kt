package app.presenter3

import app.clinic.mvp.PatientAddressBookContract
import base.mvp.BasePresenter

/**
 * The address book screen loads its lists through its child fragments, so this presenter holds no
 * resources and both lifecycle hooks do nothing.
 */
class PatientAddressBookPresenter(view: PatientAddressBookContract.View) : BasePresenter<PatientAddressBookContract.View>(view), PatientAddressBookContract.Presenter {

    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
