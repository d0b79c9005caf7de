/*
 * Holds a bank name and a card string, made Parcelable through the parcelize annotation.
 */
package cn.welvivex.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankCardModel(
    val bankName: String,
    val bankCard: String
) : Parcelable
