/*
 * Wraps a lambda as a ViewModelProvider.Factory: create ignores modelClass and casts the lambda's
 * result to the requested type.
 */
package com.aldavik.base.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryCreator(funCreator: Function0<ViewModel>) :
    ViewModelProvider.Factory {
    val creator: () -> ViewModel = funCreator
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
