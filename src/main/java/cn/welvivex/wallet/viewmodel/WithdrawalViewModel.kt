/*
 * Submits a withdrawal of the given amount, reports success through withdrawalResultLiveData and
 * wraps the request in the loading indicator. This class only ever posts true. On failure it posts
 * nothing and leaves error handling to super.onError, and it hides loading on both paths.
 */
package cn.welvivex.wallet.viewmodel

import androidx.lifecycle.MutableLiveData

import app.net.observer.RxHttpObserver

import cn.welvivex.wallet.net.WalletApiModel

import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import app.nullsafe.bindToViewModel as observe

import loading.LoadingConfig

import net.ApiException

/**
 * 提现对应的viewModel
 */
class WithdrawalViewModel: BaseViewModel() {
  var withdrawalResultLiveData = MutableLiveData<Boolean>()

  fun withdrawal(amount: Int) {
    loadingModel.value = LoadingConfig(true)
    WalletApiModel().withdrawal(amount)
      .observe(this)
      .subscribe(object : RxHttpObserver<Unit>() {
        override fun onSuccess(t: Unit?) {
          withdrawalResultLiveData.value = true
          loadingModel.value = LoadingConfig(showLoading = false)
        }

        override fun onError(e: ApiException) {
          super.onError(e)
          loadingModel.value = LoadingConfig(showLoading = false)
        }
      })
  }
}
