/*
 * Loads one page of bill records between two timestamps and hands it to UI observers through
 * billListLiveData. The request is tied to this view model through the observe alias, and a null
 * response is ignored, so the previous page stays in place.
 */
package cn.welvivex.wallet.viewmodel

import androidx.lifecycle.MutableLiveData

import app.net.observer.RxHttpObserver

import cn.welvivex.wallet.model.BillModel
import cn.welvivex.wallet.net.WalletApiModel

import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import app.nullsafe.bindToViewModel as observe
import com.aldavik.common.entity.res.ListResBean

/**
 * 账户余额对应的viewModel
 */
class AccountBalanceViewModel: BaseViewModel() {
  private val walletApiModel by lazy {
    WalletApiModel()
  }

  val billListLiveData = MutableLiveData<ListResBean<BillModel>>()

  fun getBillList(startTime: Long, endTime: Long, page: Int) {
    // Page size is fixed at 10 here.
    walletApiModel.getBillList(startTime, endTime, page, 10)
      .observe(this)
      .subscribe(object : RxHttpObserver<ListResBean<BillModel>>() {
        override fun onSuccess(bean: ListResBean<BillModel>?) {
          bean?.let {
            billListLiveData.value = bean
          }
        }
      })
  }
}
