/*
 * Requests the bank-card binding URL, publishes it through bindCardUrlLiveData and drives the
 * shared loading indicator around the call. Loading is switched on before the request and off in
 * both onSuccess and onError, so it clears on either outcome. A null URL posts nothing but still
 * hides loading.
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
 * 绑定银行卡对应的viewModel
 */
class BankCardViewModel: BaseViewModel() {
  val bindCardUrlLiveData = MutableLiveData<String>()

  fun getBindCardUrl() {
    loadingModel.value = LoadingConfig(true)
    WalletApiModel().getBindCardUrl()
      .observe(this)
      .subscribe(object : RxHttpObserver<String>() {
        override fun onSuccess(s: String?) {
          s?.let {
            bindCardUrlLiveData.value = s
          }
          loadingModel.value = LoadingConfig(showLoading = false)
        }

        override fun onError(e: ApiException) {
          super.onError(e)
          loadingModel.value = LoadingConfig(showLoading = false)
        }
      })
  }
}
