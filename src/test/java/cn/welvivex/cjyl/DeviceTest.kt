/*
 * Drives the device, report, printer and billing screens as the user of clinic c2 and checks the
 * texts they show, the screens they start and the rows and bytes they produce. signIn first takes
 * deep copies of the inspect, device and user tables, then signs in, grants permissions and turns
 * the Bluetooth adapter on. cleanUp destroys every opened screen, disconnects the printer and
 * refills those tables from the copies, so tests may change their rows. Devices are simulated
 * through Robolectric's Bluetooth shadows, the Bluetooth library's managers (inRange, notifyValue,
 * found) and the system's Bluetooth broadcasts. Printed output is read back from the shadow
 * socket's output stream.
 */
package cn.welvivex.cjyl

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.welvivex.device.R
import cn.welvivex.device.bigtree.activity.BigTreeReportDetailActivity
import cn.welvivex.device.bigtree.activity.BigTreeSyncDataActivity
import cn.welvivex.device.bigtree.utils.BigTreeManager
import cn.welvivex.device.blood.activity.BloodReportDetailActivity
import cn.welvivex.device.currency.activity.DeviceDetailActivity
import cn.welvivex.device.currency.activity.DeviceListActivity
import cn.welvivex.device.currency.activity.ReportListActivity
import cn.welvivex.device.currency.activity.ReportSearchActivity
import cn.welvivex.device.printer.activity.PrinterManagerActivity
import cn.welvivex.device.printer.activity.PrinterScanActivity
import cn.welvivex.device.bigtree.activity.BigTreeScanActivity
import cn.welvivex.device.check.activity.CheckBillingActivity
import cn.welvivex.device.check.activity.CheckQrCodeActivity
import cn.welvivex.cjyl.main.activity.MainActivity
import com.blakequ.bluetooth_manager_lib.BleManager
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanResultCompat
import org.robolectric.annotation.Config
import cn.welvivex.device.printer.utils.PrinterManager
import com.blakequ.bluetooth_manager_lib.connect.multiple.MultiConnectManager
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothGatt
import java.time.Duration

/** Devices and inspection reports and the printer manager on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class DeviceTest {
    /**
     * A getter, so each read goes to StartChainTest.server at that time.
     */
    private val server get() = StartChainTest.server
    /**
     * Every screen opened through open is listed here for cleanUp.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * The copies are lazy and so taken once, on first access. deepCopy keeps later addProperty
     * calls on the live rows from reaching the saved copy. JUnit builds a new instance for each
     * test, so each test takes fresh copies.
     */
    private val inspections by lazy { server.table("inspect").map { it.asJsonObject.deepCopy() } }
    private val devices by lazy { server.table("device").map { it.asJsonObject.deepCopy() } }
    private val users by lazy { server.table("user").map { it.asJsonObject.deepCopy() } }

    /** Clinic c2 (13800000002) has a DS100A, three inspections and a settled wallet. */
    @Before
    fun signIn() {
        // Reading the three properties forces the copies now, before sign-in or any test changes a
        // row.
        inspections; devices; users
        routerOnThisApp()
        // what utilcodex's own provider does at each start: it tracks this application's screens
        com.blankj.utilcode.util.Utils.init(app)
        // Permissions are granted and the adapter enabled after sign-in, so every screen finds
        // Bluetooth on and allowed.
        signInAs("13800000002")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(adapter).setEnabled(true)
    }

    /** Screens are closed and the inspection and device rows put back as seeded. */
    @After
    fun cleanUp() {
        // Unlike Screens.closeAll, there is no runCatching here: a screen that fails while closing
        // fails the test.
        opened.forEach { it.pause().stop().destroy() }
        PrinterManager.disConnect()
        // Each live table is emptied one row at a time and refilled with the copies. The same
        // table object is kept, so code holding it sees the reset.
        listOf("inspect" to inspections, "device" to devices, "user" to users).forEach { (name, rows) ->
            val table = server.table(name)
            while (table.size() > 0) table.remove(0)
            rows.forEach { table.add(it) }
        }
    }

    /**
     * The intent defaults to one naming only the class. No settle follows setup, so tests settle
     * when they need loaded data.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * The same loop as Screens.settle: 15 rounds of 200 ms looper time and 40 ms of real sleep.
     */
    private fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(40) }

    /**
     * The list starts with the view itself and then descends depth-first, whatever the views'
     * visibility.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Texts of the views with this id, in layout order. */
    private fun View.texts(id: Int) = views(this).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    private fun Activity.texts(id: Int) = window.decorView.texts(id)

    /**
     * Gives an empty list when no popup has been shown.
     */
    private fun popupTexts() = shadowOf(app).latestPopupWindow?.let { p -> views(p.contentView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }.orEmpty()

    /** The screen of this class the app opened last (others opened on the way are passed over). */
    private fun started(cls: Class<out Activity>): Intent {
        // Started intents before the match are taken off the queue and lost. For example, a queue
        // of [A, B, C] searched for C leaves it empty.
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != cls.name) next = shadowOf(app).nextStartedActivity
        return next ?: throw AssertionError("${cls.simpleName} not opened")
    }

    /** Taps the view showing this text, or the list row it sits in. */
    private fun tap(root: View, text: String, row: Boolean = false) {
        // This takes the first shown TextView whose text matches exactly. With row set, it climbs
        // to the view directly under the RecyclerView, and settles after the click.
        var view = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (row && view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        view.performClick()
        settle()
    }

    private fun bluetoothDevice(address: String, name: String) = adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    /**
     * The !! fails the test if no inspection has that number.
     */
    private fun inspection(no: String): JsonObject = server.find("inspect", "inspectNo", no)!!

    private fun detail(cls: Class<out Activity>, extras: Intent.() -> Unit) = open(cls, Intent(app, cls).apply(extras))

    @Test
    fun theDeviceListShowsTheClinicsDevicesAndTheSavedPrinter() {
        // The printer is saved before the list opens, so it is listed after the clinic's bound
        // DS100A.
        PrinterManager.savePrinterToLocal("A4G-1A2B3C", "AA:BB:CC:00:00:01")
        val list = open(DeviceListActivity::class.java)
        settle()
        assertEquals(listOf("DS100A", "A4G-1A2B3C"), list.texts(R.id.tv_device_name))
        assertEquals(listOf("DS100A-2001", "AA:BB:CC:00:00:01"), list.texts(R.id.tv_device_desc))
        assertEquals(listOf("未连接", "未连接"), list.texts(R.id.stv_online_state))
    }

    @Test
    fun aClinicWithoutADeviceIsToldSo() {
        val table = server.table("device")
        // The device table is emptied for this test only; cleanUp refills it.
        while (table.size() > 0) table.remove(0)
        val list = open(DeviceListActivity::class.java)
        settle()
        assertEquals(listOf("当前还未绑定设备"), list.texts(R.id.tv_empty))
        assertEquals(emptyList<String>(), list.texts(R.id.tv_device_name))
    }

    @Test
    fun aPrinterDetailConnectsOverRfcommAndSavesThePrinter() {
        val screen = detail(DeviceDetailActivity::class.java) {
            putExtra("extra_device_name", "A4G-1A2B3C"); putExtra("extra_device_serial_no", "AA:BB:CC:00:00:02")
            putExtra("extra_device_type", 1); putExtra("extra_device_from_scan", true)
        }
        assertEquals("A5打印机", screen.texts(R.id.tv_device_name).single())
        screen.findViewById<View>(R.id.stv_connect).performClick()
        settle()
        assertTrue(screen.isFinishing)
        // The detail screen finishes with RESULT_OK after a successful connection.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("A4G-1A2B3C" to "AA:BB:CC:00:00:02", PrinterManager.getLocalPrinter())
        assertTrue(PrinterManager.isConnected())
        // opened again while connected, it unbinds the printer once the user confirms
        val connected = detail(DeviceDetailActivity::class.java) {
            putExtra("extra_device_name", "A4G-1A2B3C"); putExtra("extra_device_serial_no", "AA:BB:CC:00:00:02"); putExtra("extra_device_type", 1)
        }
        Thread.sleep(400)
        connected.findViewById<View>(R.id.stv_connect).performClick()
        // Confirming in the popup is what unbinds the printer.
        tap(shadowOf(app).latestPopupWindow!!.contentView, "确定")
        assertEquals(false, PrinterManager.isConnected())
        assertTrue(connected.isFinishing)
    }

    @Test
    fun aScannedAnalyserIsBoundToTheClinicOnceOnly() {
        // Each call opens a fresh detail for the same scanned serial, taps connect and settles.
        // The first call binds the serial and the second is refused.
        fun bind(): Activity = detail(DeviceDetailActivity::class.java) {
            putExtra("extra_device_name", "V2"); putExtra("extra_device_serial_no", "BA-7001")
            putExtra("extra_device_type", 2); putExtra("extra_device_from_scan", true)
        }.also { it.findViewById<View>(R.id.stv_connect).performClick(); settle() }
        assertTrue(bind().isFinishing)
        // The server's device row must now belong to c2.
        assertEquals("c2", server.find("device", "deviceSerialNo", "BA-7001")!!.get("clinicId").asString)
        // the server refuses a serial already bound: the page stays open
        assertEquals(false, bind().isFinishing)
    }

    @Test
    fun anAnalyserInRangeConnectsAndOneOutOfRangeDoesNot() {
        val address = "DD:00:00:00:00:01"
        // Only this address is registered as reachable, so a connect to any other address finds no
        // device.
        MultiConnectManager.getInstance(app).inRange(address, ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice(address)))
        fun connect(serial: String) = detail(DeviceDetailActivity::class.java) {
            putExtra("extra_device_name", "DS100A-01"); putExtra("extra_device_serial_no", serial); putExtra("extra_device_type", 3)
        }.also { it.findViewById<View>(R.id.stv_connect).performClick(); settle() }
        val outOfRange = connect("DD:00:00:00:00:09")
        assertEquals(false, outOfRange.isFinishing)
        assertTrue(connect(address).isFinishing)
        assertTrue(BigTreeManager.isConnected())
        // in range later and connected from a new page: only that page hears of it
        MultiConnectManager.getInstance(app).inRange("DD:00:00:00:00:09", ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice("DD:00:00:00:00:09")))
        assertTrue(connect("DD:00:00:00:00:09").isFinishing)
        assertEquals(false, outOfRange.isFinishing)
    }

    /** One DS100A blood-fat frame: HDL-C 1.25, GLU 6.0, TC 5.00, TG 1.80, VLDL-C 0.25, LDL-C 3.10. */
    private val bloodFatFrame = ("AA 5A A5 00 00 00 00 01 00 00 00 00 00 00 00 0F 00 7D 06 00 3C 0E 01 F4 0B 00 B4 11 00 19 12 01 36 DD EE")
        .split(" ").map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun syncedDs100aResultsBecomeTheReport() {
        // The analyser is put in range, connected and saved as the local DS100A, so the sync
        // screen has a device to listen to.
        val address = "DD:00:00:00:00:02"
        val manager = MultiConnectManager.getInstance(app)
        manager.inRange(address, ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice(address)))
        BigTreeManager.startConnectDevice(address) {}
        BigTreeManager.saveBigTreeToLocal("DS100A-02", address)
        val sync = detail(BigTreeSyncDataActivity::class.java) { putExtra("extra_inspect_id", "I2002") }
        settle()
        assertEquals("刘强", sync.texts(R.id.tv_name).single())
        assertEquals("男", sync.texts(R.id.tv_gender).single())
        // The frame is delivered through notifyValue as though the analyser had sent it.
        manager.notifyValue(bloodFatFrame)
        settle()
        assertTrue(popupTexts().contains("报告已生成，现在打印报告？"))
        // Status 2 means the inspection row was marked done once the frame was parsed.
        assertEquals(2, inspection("I2002").get("inspectStatus").asInt)

        val report = detail(BigTreeReportDetailActivity::class.java) { putExtra("extra_inspect_id", "I2002") }
        settle()
        // the eight values with the ratios worked out from them; TG above its range is marked
        val stored = inspection("I2002").getAsJsonObject("inspectResult").getAsJsonArray("indicators").map { it.asJsonObject }
        // Values are compared as the strings stored, so trailing zeros count; "5.0" is expected,
        // not "5.00".
        assertEquals(listOf("1.25", "6.0", "5.0", "1.8", "0.25", "3.1", "4.0", "3.0"), stored.map { it.get("value").asString })
        assertEquals("甘油三酯", stored[3].get("chName").asString)
        // The triglyceride entry, at index 3, carries up = 1.
        assertEquals(1, stored[3].get("up").asInt)
        // The first text is the column heading "结果", then the first two values.
        assertEquals(listOf("结果", "1.25", "6.0"), report.texts(R.id.tv_result).take(3))
    }

    @Test
    fun aBloodReportShowsItsValues() {
        val report = detail(BloodReportDetailActivity::class.java) { putExtra("extra_inspect_id", "I2001") }
        settle()
        assertEquals("I2001", report.texts(R.id.tv_checklist_no).single())
        assertEquals(listOf("结果", "6.5", "105.0↓"), report.texts(R.id.tv_result))
    }

    @Test
    fun reportTabsFilterByStatusAndADoneReportOpens() {
        val records = open(ReportListActivity::class.java)
        settle()
        // Each tab fragment's root view, in the fragment manager's order.
        val pages = records.supportFragmentManager.fragments.map { it.requireView() }
        // all, to check, to pay: newest first
        assertEquals(listOf("陈红", "刘强", "陈红"), pages[0].texts(R.id.tvName))
        assertEquals(listOf("刘强"), pages[1].texts(R.id.tvName))
        assertEquals(listOf("待支付"), pages[2].texts(R.id.tvStatus))
        // single fails unless exactly one look-report button is shown on the first tab.
        views(pages[0]).filter { it.id == R.id.tvLookReport && it.isShown }.single().performClick()
        val next = shadowOf(records).nextStartedActivity
        assertEquals(BloodReportDetailActivity::class.java.name, next.component!!.className)
        assertEquals("I2001", next.getStringExtra("extra_inspect_id"))
    }

    @Test
    fun reportSearchFindsByPhoneOrNameAndAnEmptySearchListsAll() {
        val search = open(ReportSearchActivity::class.java)
        fun find(text: String): List<String> {
            Thread.sleep(1100) // the search button takes one tap a second
            search.findViewById<com.aldavik.base.mvvm.widget.SearchView>(R.id.et_input_name_number).setSearchText(text)
            search.findViewById<View>(R.id.tv_search).performClick()
            settle()
            return search.texts(R.id.tvName)
        }
        assertEquals(listOf("陈红", "陈红"), find("陈红"))
        // An empty search lists all three inspections.
        assertEquals(3, find("").size)
        // 刘强's DS100A blood-fat report is done: its report opens on the DS100A report screen
        inspection("I2002").addProperty("inspectStatus", 2)
        assertEquals(listOf("刘强"), find("13700000022"))
        search.findViewById<View>(R.id.tvLookReport).performClick()
        // started skips other screens started on the way.
        assertEquals("I2002", started(BigTreeReportDetailActivity::class.java).getStringExtra("extra_inspect_id"))
    }

    @Test
    fun thePrinterManagerFindsConnectsAndPrintsTheTestPage() {
        val screen = open(PrinterManagerActivity::class.java)
        val printer = adapter.getRemoteDevice("AA:BB:CC:00:00:03")
        shadowOf(printer).setName("A4B-00FF00")
        // A found-device broadcast with an A4B- name is what the screen matches.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer))
        settle()
        assertEquals("匹配到打印机: A4B-00FF00", screen.texts(R.id.tv_printer_name).single())
        screen.findViewById<View>(R.id.stv_connect_printer).performClick()
        settle()
        assertTrue(PrinterManager.isConnected())
        screen.findViewById<View>(R.id.stv_test_printer).performClick()
        // what reaches the printer: a page of 1680 dots, then the picture
        val socket = org.robolectric.util.ReflectionHelpers.getStaticField<android.bluetooth.BluetoothSocket>(PrinterManager::class.java, "bluetoothSocket")
        val sink = shadowOf(socket).outputStreamSink
        // read may return fewer bytes than asked, so the loop runs until all 37 are in. That is 20
        // bytes for "! 0 200 200 1000 1\r\n" plus 17 for "PAGE-WIDTH 1680\r\n".
        val head = ByteArray(37).also { b -> var n = 0; while (n < b.size) n += sink.read(b, n, b.size - n) }
        assertEquals("! 0 200 200 1000 1\r\nPAGE-WIDTH 1680\r\n", String(head))
        // Bluetooth turning on starts a search; the page closed, it hears no more broadcasts
        adapter.cancelDiscovery()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        settle()
        assertTrue(adapter.isDiscovering)
        // The first screen opened in this test is destroyed now and taken off the list, so cleanUp
        // does not close it twice.
        opened.removeAt(0).pause().stop().destroy()
        // No receiver of the screen's Receiver class may remain registered after destroy.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is PrinterManagerActivity.Receiver })
        // opened on the connected printer: disconnected, it connects again
        org.robolectric.util.ReflectionHelpers.setField(socket, "mDevice", printer) // Robolectric's socket names no device
        val again = open(PrinterManagerActivity::class.java)
        again.findViewById<View>(R.id.stv_break_off_printer).performClick()
        assertEquals(false, PrinterManager.isConnected())
        org.robolectric.shadows.ShadowBluetoothDevice.reset() // a new socket (Robolectric keeps the closed one)
        again.findViewById<View>(R.id.stv_connect_printer).performClick()
        settle()
        assertTrue(PrinterManager.isConnected())
    }

    @Test
    fun addingAPrinterByBluetoothFindsItAndOpensItsDetail() {
        val list = open(DeviceListActivity::class.java)
        list.findViewById<View>(R.id.stv_add_by_bluetooth).performClick()
        // The intent the list screen started is opened as given.
        val search = open(PrinterScanActivity::class.java, started(PrinterScanActivity::class.java))
        settle()
        assertTrue(adapter.isDiscovering)
        // only A4G- and six capital hex digits names a printer
        listOf("AA:BB:CC:00:00:04" to "A4G-1a2b3c", "AA:BB:CC:00:00:05" to "A4G-00FF00").forEach { (address, name) ->
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice(address, name)))
        }
        settle()
        // The lowercase name is passed over and the second device is taken; the search screen then
        // finishes.
        assertTrue(search.isFinishing)
        val found = started(DeviceDetailActivity::class.java)
        assertEquals("AA:BB:CC:00:00:05", found.getStringExtra("extra_device_serial_no"))
        val detail = open(DeviceDetailActivity::class.java, found)
        assertEquals(listOf("A5打印机"), detail.texts(R.id.tv_device_name))
        assertEquals(listOf("A4G-00FF00"), detail.texts(R.id.tv_device_desc))
    }

    @Test
    fun aPrinterSearchThatEndsWithoutAPrinterSaysSo() {
        val search = open(PrinterScanActivity::class.java)
        // The only device found has an A4B- name, and discovery then finishes.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice("AA:BB:CC:00:00:07", "A4B-00FF00")))
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        settle()
        assertTrue(popupTexts().contains("未扫描到打印机，请检查设备状态！"))
        assertEquals(false, search.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aBloodFatOrderToCheckLeadsToTheAnalyserSearchAndItsDetail() {
        // 刘强's blood-fat order is today's and waits for its check; the analyser last tried is out of reach
        inspection("I2002").addProperty("inspectTime", System.currentTimeMillis())
        // A connect to an address nothing answers, followed by stopScan, leaves no analyser
        // connected.
        BigTreeManager.startConnectDevice("DD:00:00:00:00:0F") {}
        BigTreeManager.stopScan()
        val main = open(MainActivity::class.java)
        settle()
        tap(main.window.decorView, "刘强", row = true)
        assertTrue(popupTexts().toString(), popupTexts().contains("未发现检测设备，请先连接设备"))
        tap(shadowOf(app).latestPopupWindow!!.contentView, "连接设备")
        val search = open(BigTreeScanActivity::class.java, started(BigTreeScanActivity::class.java))
        settle()
        val radio = BleManager.getScanManager(app)
        // The first result, the stronger one, is not taken; only the DS100A- named device leads to
        // a detail screen.
        radio.found(ScanResultCompat(bluetoothDevice("DD:00:00:00:00:04", "Mi Band 4"), -40))
        radio.found(ScanResultCompat(bluetoothDevice("DD:00:00:00:00:03", "DS100A-03"), -60))
        settle()
        assertTrue(search.isFinishing)
        val found = started(DeviceDetailActivity::class.java)
        // Type 3 is the analyser type, the same one used when connecting by address above.
        assertEquals(3, found.getIntExtra("extra_device_type", 0))
        assertEquals("DD:00:00:00:00:03", found.getStringExtra("extra_device_serial_no"))
        assertEquals(listOf("DS100A-03"), open(DeviceDetailActivity::class.java, found).texts(R.id.tv_device_name))
    }

    /** Prints the report on the connected printer: the page's head, the picture's command and whether it fits the page. */
    private fun printed(report: Activity): List<String> {
        // The code waits up to 20 s for the first bytes, then reads until the output ends with
        // "PRINT\r\n".
        report.findViewById<View>(R.id.stv_printer).performClick()
        val socket = org.robolectric.util.ReflectionHelpers.getStaticField<android.bluetooth.BluetoothSocket>(PrinterManager::class.java, "bluetoothSocket")
        val sink = shadowOf(socket).outputStreamSink
        val sent = StringBuilder()
        val chunk = ByteArray(65536)
        val deadline = System.currentTimeMillis() + 20_000
        while (sink.available() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // a blocking read wakes the writer as soon as the pipe is empty
        if (sink.available() > 0) while (!sent.endsWith("PRINT\r\n")) sent.append(String(chunk, 0, sink.read(chunk), Charsets.US_ASCII))
        // The third line of output is the picture command, split on spaces.
        val picture = sent.lines()[2].split(" ")
        // The data field needs two characters for each of width × height, so 210 by 100 needs
        // 42000.
        assertEquals(picture[1].toInt() * picture[2].toInt() * 2, picture[5].length)
        return listOf(sent.lines()[0], picture[0]) +
            if (picture[1] == "210" || picture[2] == "1180") "fits the page" else "${picture[1]} x ${picture[2]}"
    }

    @Test
    fun finishedReportsArePrintedOnTheConnectedPrinterAndSaved() {
        // 刘强's blood-fat result is in
        inspection("I2002").apply {
            // The result is set on the live row; cleanUp puts back the seeded row afterwards.
            addProperty("inspectStatus", 2)
            addProperty("inspectResultTime", 1735866000000)
            add("inspectResult", com.google.gson.JsonParser.parseString("""{"indicators":[{"chName":"甘油三酯","value":"1.75","scope":"0.56-1.7","unit":"mmol/L","up":1}]}"""))
        }
        // The printer is connected before either report screen opens.
        PrinterManager.doConnect("AA:BB:CC:00:00:06", adapter) {}
        settle()
        // a page of the report's picture, 1680 dots wide or 1180 high
        val page = listOf("! 0 200 200 1000 1", "EG", "fits the page")
        val bigTree = detail(BigTreeReportDetailActivity::class.java) { putExtra("extra_inspect_id", "I2002") }
        settle()
        assertEquals(page, printed(bigTree))
        val blood = detail(BloodReportDetailActivity::class.java) { putExtra("extra_inspect_id", "I2001") }
        settle()
        assertEquals(page, printed(blood))
        // saved: the report's picture goes to the phone's gallery
        galleryOnThisPhone()
        blood.findViewById<View>(R.id.stv_save).performClick()
        settle()
        // Exactly one picture reached the gallery.
        assertEquals(1, Gallery.added.size)
    }

    /** Clinic c2's shop is approved and its wallet settled: 开单 offers its analyser's items. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun billingAnAnalyserItemShowsItsPaymentQrCode() {
        // The status change is not reset here; cleanUp restores the user table from its copy.
        server.find("user", "uid", "u2")!!.addProperty("certificateStatus", 2)
        val main = open(MainActivity::class.java)
        settle()
        main.findViewById<View>(R.id.llStartCheck).performClick()
        val billing = open(CheckBillingActivity::class.java, started(CheckBillingActivity::class.java))
        settle()
        // The device is tapped first, then the item.
        tap(billing.window.decorView, "DS100A")
        tap(billing.window.decorView, "肝功能")
        billing.findViewById<View>(R.id.stv_billing).performClick()
        val qr = open(CheckQrCodeActivity::class.java, started(CheckQrCodeActivity::class.java))
        assertEquals(listOf("肝功能"), qr.texts(R.id.tv_name))
        assertEquals(listOf("￥30.00"), qr.texts(R.id.tv_price))
    }

    @Test
    fun billingWithoutADeviceLeadsToTheDeviceList() {
        // filter builds a separate list, so rows are removed from the table without walking the
        // table itself.
        server.table("device").let { t -> t.filter { it.asJsonObject.get("clinicId").asString == "c2" }.forEach { t.remove(it) } }
        val billing = open(CheckBillingActivity::class.java)
        settle()
        assertEquals(listOf("添加设备"), billing.texts(R.id.stv_billing))
        billing.findViewById<View>(R.id.stv_billing).performClick()
        settle()
        // started fails the test if the device list was never started.
        started(DeviceListActivity::class.java)
        assertTrue(billing.isFinishing)
    }
}
