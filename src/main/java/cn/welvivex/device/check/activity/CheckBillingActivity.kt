/*
 * Runs the check-order screen: the user picks one device, then one of that device's check items,
 * and the billing button opens the QR code screen for that pair. The view model loads the devices.
 * Its device LiveData either fills the device list or, if there are none, switches the page to an
 * empty state whose button opens the device list. Both lists are single-choice. Choosing a device
 * replaces the item list with that device's items, each reset to unselected.
 */
package cn.welvivex.device.check.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import app.click.clickWithBindCheck

import app.ui.common.formatYuan
import app.ui.common.gone
import app.ui.common.visible

import org.jetbrains.anko.internals.AnkoInternals

import org.jetbrains.anko.sdk27.coroutines.onClick as onCoroutineClick

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

import cn.welvivex.device.R
import cn.welvivex.device.check.model.SelectDeviceModel
import cn.welvivex.device.check.model.SelectProjectModel
import cn.welvivex.device.check.viewmodel.CheckBillingViewModel
import cn.welvivex.device.currency.activity.DeviceListActivity
import cn.welvivex.device.databinding.ActivityCheckBillingBinding
import cn.welvivex.device.databinding.ItemSelectDeviceBinding
import cn.welvivex.device.databinding.ItemSelectProjectBinding

import com.blankj.utilcode.util.ToastUtils
import com.aldavik.base.mvvm.page.BaseActivity

class CheckBillingActivity : BaseActivity() {
    /**
     * Accessing the binding for the first time inflates the layout and sets it as the content
     * view. This first access happens in afterCreate, when the title is set.
     */
    val binding by lazy {
        ActivityCheckBillingBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel by viewModels<CheckBillingViewModel>()

    private fun initClick() {
        binding.stvBilling.clickWithBindCheck {
            val projectList =
                binding.rvProject.bindingAdapter.getCheckedModels<SelectProjectModel>()
            // A checked project can exist only while a device is checked, because deselecting the
            // device empties the project list. So index 0 of the device list is present in this
            // branch.
            if (projectList.isNotEmpty()) {
                val selected =
                    binding.rvDevice.bindingAdapter.getCheckedModels<SelectDeviceModel>()[0]
                // With singleMode, at most one project is checked, so the first entry is the
                // user's only choice.
                val project = projectList[0]
                CheckQrCodeActivity.start(
                    selected.deviceId,
                    selected.deviceSerialNo,
                    project
                )
            } else {
                ToastUtils.showShort("请先选择检查项目")
            }
        }
    }

    private fun initData() {
        viewModel.getDeviceAndProjectInfo()
    }

    private fun initObserver() {
        viewModel.deviceListViewModel.observe(this) {
            if (it.isNotEmpty()) {
                binding.rvDevice.models = it
                binding.clEmpty.gone()
            } else {
                binding.tvSelectDevice.gone()
                binding.tvSelectProject.gone()
                binding.clEmpty.visible()
                binding.stvBilling.text = "添加设备"
                binding.stvBilling.onCoroutineClick {
                    AnkoInternals.internalStartActivity(
                        this@CheckBillingActivity,
                        DeviceListActivity::class.java,
                        arrayOf()
                    )
                    finish()
                }
                ToastUtils.showShort("未发现检测设备，请先添加设备")
            }
        }
    }

    private fun initRecyclerview() {
        binding.rvDevice.linear().setup {
            addType<SelectDeviceModel>(layout = R.layout.item_select_device)
            // In singleMode, checking one row unchecks the previous one. onChecked fires for each
            // of these rows.
            singleMode = true
            onBind {
                val binding = getBinding<ItemSelectDeviceBinding>()
                binding.root.text = getModel<SelectDeviceModel>().deviceName
                binding.root.isSelected = getModel<SelectDeviceModel>().isSelect
            }
            // Copies the checked state into isSelect and redraws the row, because onBind draws
            // selection from isSelect.
            onChecked { position, checked, allChecked ->
                getModel<SelectDeviceModel>(position).isSelect = checked
                rv?.bindingAdapter?.notifyItemChanged(position)
            }
            onClick(R.id.stv_device) {
                val select = getModel<SelectDeviceModel>().isSelect
                // Toggles the row, so tapping the selected device again deselects it.
                setChecked(adapterPosition, !select)
                // The projects shown are those of the selected device, all reset to unselected
                val list = getCheckedModels<SelectDeviceModel>()
                if (list.isEmpty()) {
                    binding.rvProject.models = emptyList()
                } else {
                    // onEach changes the device's own item models in place. If the user picks
                    // device A and item 2, switches to device B, then returns to A, A's items come
                    // back all unselected.
                    binding.rvProject.models = list[0].items?.onEach { item ->
                        item.isSelect = false
                    }
                }
            }
        }
        binding.rvProject.linear().setup {
            addType<SelectProjectModel>(layout = R.layout.item_select_project)
            singleMode = true
            onBind {
                val model = getModel<SelectProjectModel>()
                val binding = getBinding<ItemSelectProjectBinding>()
                binding.stvProjectName.text = model.itemName
                binding.stvProjectName.isSelected = model.isSelect
                // Both the selected look and the left icon follow isSelect, which onChecked keeps
                // current.
                val resId =
                    if (model.isSelect) R.drawable.device_svg_project_selected else R.drawable.device_svg_project_unselect
                binding.stvProjectName.setLeftCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        resId
                    )
                )
                binding.tvPrice.text = model.price.formatYuan()
            }
            onChecked { position, checked, allChecked ->
                getModel<SelectProjectModel>(position).isSelect = checked
                rv?.bindingAdapter?.notifyItemChanged(position)
            }
            onClick(R.id.stv_project_name) {
                val select = getModel<SelectProjectModel>().isSelect
                setChecked(adapterPosition, !select)
            }
        }
    }

    /**
     * The lists are set up before the observer so that incoming models have adapters to fill. The
     * load starts last, after the observer and click handlers are in place.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.showTitleWithBack("检查开单")
        initRecyclerview()
        initObserver()
        initClick()
        initData()
    }
}
