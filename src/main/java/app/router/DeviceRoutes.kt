/*
 * Groups the device module's ARouter routes into nested classes, one per screen. Each class holds
 * its path, its extra keys and a companion launcher that builds the postcard, adds the extras
 * under those keys and calls navigation(). Every path starts with the /device/ prefix held in
 * DEVICE_PATH, and the target screens must read extras under the same constants.
 */
package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 设备相关路由
 */
object DeviceRoutes {

    /**
     * This is only the shared prefix; no launcher here builds this path on its own.
     */
    const val DEVICE_PATH = "/device/"

    class DeviceDetailRoutes {
        companion object {
            const val DEVICE_DETAIL_PATH = "/device/DeviceDetailActivity"

            const val EXTRA_DEVICE_NAME = "extra_device_name"
            const val EXTRA_DEVICE_SERIAL_NO = "extra_device_serial_no"
            const val EXTRA_DEVICE_TYPE = "extra_device_type"
            const val EXTRA_DEVICE_FROM_SCAN = "extra_device_from_scan"

            const val MODE_ONE = 1
            const val MODE_TWO = 2
            const val MODE_THREE = 3

            /**
             * Every argument is sent: name and serial number as strings, type as an Int, and
             * fromScan as a Boolean that defaults to false. For example, openDeviceDetail("A",
             * "B", 2) sends fromScan false.
             */
            fun openDeviceDetail(
                deviceName: String,
                deviceSerialNo: String,
                deviceType: Int,
                fromScan: Boolean = false
            ) {
                ARouter.getInstance()
                    .build(DEVICE_DETAIL_PATH)
                    .withString(EXTRA_DEVICE_NAME, deviceName)
                    .withString(EXTRA_DEVICE_SERIAL_NO, deviceSerialNo)
                    .withInt(EXTRA_DEVICE_TYPE, deviceType)
                    .withBoolean(EXTRA_DEVICE_FROM_SCAN, fromScan)
                    .navigation()
            }
        }
    }

    class BigTreeSyncRoutes {
        companion object {
            const val BIG_TREE_SYNC_PATH = "/device/BigTreeSyncDataActivity"
            /**
             * This is the same key string as in BigTreeReportRoutes and BloodReportRoutes, so all
             * three target screens read the inspection id under extra_inspect_id.
             */
            const val EXTRA_INSPECT_ID = "extra_inspect_id"

            fun openBigTreeSync(inspectId: String) {
                ARouter.getInstance()
                    .build(BIG_TREE_SYNC_PATH)
                    .withString(EXTRA_INSPECT_ID, inspectId)
                    .navigation()
            }
        }
    }

    class BigTreeReportRoutes {
        companion object {
            const val BIG_TREE_REPORT_PATH = "/device/BigTreeReportDetailActivity"
            const val EXTRA_INSPECT_ID = "extra_inspect_id"

            fun openBigTreeReport(inspectId: String) {
                ARouter.getInstance()
                    .build(BIG_TREE_REPORT_PATH)
                    .withString(EXTRA_INSPECT_ID, inspectId)
                    .navigation()
            }
        }
    }

    class BloodReportRoutes {
        companion object {
            const val BLOOD_REPORT_PATH = "/device/BloodReportDetailActivity"
            const val EXTRA_INSPECT_ID = "extra_inspect_id"

            fun openBloodReport(inspectId: String) {
                ARouter.getInstance()
                    .build(BLOOD_REPORT_PATH)
                    .withString(EXTRA_INSPECT_ID, inspectId)
                    .navigation()
            }
        }
    }

    class ReportListRoutes {
        companion object {
            const val REPORT_LIST_PATH = "/device/ReportListActivity"

            fun openReportList() {
                ARouter.getInstance()
                    .build(REPORT_LIST_PATH)
                    .navigation()
            }
        }
    }

    /**
     * Entrance of the device module: the device list.
     */
    class EntranceRoutes {
        companion object {
            const val ENTRANCE_PATH = "/device/DeviceListActivity"

            /**
             * Unlike the other nested routes, this launcher is named open and sends no extras.
             */
            fun open() {
                ARouter.getInstance()
                    .build(ENTRANCE_PATH)
                    .navigation()
            }
        }
    }
}
