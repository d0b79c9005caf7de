/*
 * Shows the bound devices in a linear list and switches the page between that list and an empty
 * state. initView configures the adapter for DeviceModel rows and then registers the observer.
 * onResume calls getDeviceList each time the page resumes. The observer reacts to whatever list
 * the LiveData emits: it either puts the models into the RecyclerView and shows content, or shows
 * the empty layout. Tapping a row opens the detail route with that row's name, serial number and a
 * type code.
 */
package cn.welvivex.device.currency.fragment

import android.content.res.ColorStateList
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.device.R
import cn.welvivex.device.currency.model.DeviceModel
import cn.welvivex.device.currency.viewmodel.DeviceListViewModel
import cn.welvivex.device.databinding.FragmentDeviceListBinding
import cn.welvivex.device.databinding.ItemDeviceBinding
import app.ui.common.setOnSafeClick as singleClick
import com.blankj.utilcode.util.ColorUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.aldavik.base.databinding.BaseLayoutEmptyBinding
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import app.router.DeviceRoutes

class DeviceListFragment : BaseFragment(R.layout.fragment_device_list) {
    private val viewModel: DeviceListViewModel by viewModels()

    private val binding by FragmentBindingDelegate(FragmentDeviceListBinding::class.java)
    private val recycleView: RecyclerView by lazy { binding.rv }

    override fun initView() {
        recycleView.linear().setup {
            addType<DeviceModel>(R.layout.item_device)
            onBind {
                // reuse the holder's cached item binding, creating it on first bind
                val b = if (this.viewBinding == null) {
                    ItemDeviceBinding.bind(this.itemView).also { this.viewBinding = it }
                } else {
                    this.viewBinding as ItemDeviceBinding
                }

                b.tvDeviceName.text = this.getModel<DeviceModel>().deviceName
                b.tvDeviceDesc.text = this.getModel<DeviceModel>().deviceSerialNo
                // Only deviceStatus 1 counts as connected and gets the green tint and the
                // connected text; any other value, including 0, gets grey and the not-connected
                // text.
                b.stvOnlineState.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(if (this.getModel<DeviceModel>().deviceStatus == 1) R.color.c_1BD45E else R.color.c_8F8F8F))
                b.stvOnlineState.text = if (this.getModel<DeviceModel>().deviceStatus == 1) "已连接" else "未连接"
                b.ivDevice.setImageResource(if (this.getModel<DeviceModel>().isPrinter) R.mipmap.device_image_printer_device else R.mipmap.device_image_blood_device)
                b.root.singleClick {
                    // deviceType is 1 for printers and 2 for every other model.
                    DeviceRoutes.DeviceDetailRoutes.openDeviceDetail(
                        deviceName = this.getModel<DeviceModel>().deviceName,
                        deviceSerialNo = this.getModel<DeviceModel>().deviceSerialNo,
                        deviceType = if (this.getModel<DeviceModel>().isPrinter) 1 else 2
                    )
                }
            }
        }
        // Runs after setup so that any emitted list reaches an adapter that already knows the
        // DeviceModel type.
        initObserver()
    }

    private fun initObserver() {
        // Bound to the view's lifecycle, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.deviceListLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                recycleView.models = it
                binding.root.showContent()
            } else {
                // An empty list only changes the state layout; recycleView.models is not
                // reassigned on this path.
                showEmptyView()
            }
        })
    }

    private fun showEmptyView() {
        // Inside onEmpty, this is the empty layout's view, which is bound here so its text can be
        // set.
        binding.root.onEmpty {
            BaseLayoutEmptyBinding.bind(this).tvEmpty.text = "当前还未绑定设备"
        }.showEmpty()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list whenever the user comes back to this page,
        // not just on first display.
        viewModel.getDeviceList()
    }

}
