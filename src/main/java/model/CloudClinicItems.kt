package model

import android.graphics.Bitmap
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.PosterBean

/**
 * Rows of the cloud-clinic list (CloudClinicFragment / CloudClinicViewModel), in list order:
 * header, poster title, poster types, posters, science title, then the science articles.
 */

/** The clinic card: user, clinic, fans count, the day's top poster and the clinic QR code. */
class HeaderItem {
    var nickname: String? = null
    var clinicName: String? = null
    var fansNum: Int? = null
    var mClinicTopImg: ClinicPostersBean? = null
    var username: String? = null
    var userHead: String? = null
    var qrBitmap: Bitmap? = null
}

/** Title row above the poster categories. */
class PosterTitleItem

/** The horizontal list of poster categories; the first one is selected on load. */
class PosterTypeItem(val posterTypeList: List<PosterBean>)

/** The horizontal list of posters of the selected category. */
class PosterItem(var posterList: List<ClinicPostersBean>)

/** Title row above the science articles. */
class ScienceTitleItem
