/*
 * Maps an integer type to a ClinicRoutes call: 0 opens openCustomPoster, 1 openAddArticle and 2
 * openAddVideo, while any other value does nothing.
 */
package com.aldavik.common.js.entity

import app.router.ClinicRoutes

data class JnCustomContentBean(val type: Int) {

    fun jump() {
        when (type) {
            0 -> ClinicRoutes.openCustomPoster()
            1 -> ClinicRoutes.openAddArticle()
            2 -> ClinicRoutes.openAddVideo()
        }
    }

}
