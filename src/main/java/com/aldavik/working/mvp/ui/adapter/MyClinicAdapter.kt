/*
 * Shows a clinic page as a RecyclerView list where the kind of each row depends only on its
 * position. Row 0 shows clinic info, row 1 shows the completion buttons, row 2 is a header with
 * nothing to bind, and every row from 3 on is a menu item with an on/off switch. All rows share
 * one untyped items list, which the inner holders read by position and cast, so the bean type at
 * each index must match its slot. Switch taps and long presses go to the listener, and the caller
 * writes changes back through updateMenuItem or moveItem.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.image.loadUrlWithPlaceholder
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.util.DebounceState
import app.ui.common.setOnSafeClick as throttleClick

import com.aldavik.base.mvvm.widget.MediumTextView
import com.aldavik.base.mvvm.widget.ShapeTextView
import com.aldavik.common.entity.ClinicInfoBean
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicCustomSettingBean
import com.aldavik.working.entity.ClinicPerfectRateBean
import com.aldavik.working.entity.MyClinicMenuBean

import java.util.Collections

import ui.dialog.StoreGuard

/**
 * The listener receives switch toggles and long presses from the menu rows.
 */
class MyClinicAdapter(val listener:OnClinicActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Holds a ClinicInfoBean at index 0, a ClinicPerfectRateBean at 1 and MyClinicMenuBean from 2
	 * on, matching the casts in each holder's bind method.
	 */
	val items: MutableList<Any> = ArrayList()

	init {
		// Seeds the three fixed rows with empty beans so that positions 0 to 2 exist before any
		// data arrives; the update methods then replace them by index.
		items.add(ClinicInfoBean())
		items.add(ClinicPerfectRateBean())
		items.add(MyClinicMenuBean(0, "设置", "...", ClinicCustomSettingBean()))
	}

	/**
	 * 交换列表数据并同步更新对应的条目
	 */
	fun moveItem(fromPosition: Int, toPosition: Int) {
		// Shifts the item one step at a time with adjacent swaps, so the rows in between keep
		// their order. For example, moving 3 to 5 swaps (3,4) then (4,5), which matches the single
		// move that notifyItemMoved reports.
		if (fromPosition < toPosition) {
			for (i in fromPosition until toPosition) {
				Collections.swap(items, i, i + 1)
			}
		} else {
			// Moving 5 to 3 swaps (5,4) then (4,3).
			for (i in fromPosition downTo toPosition + 1) {
				Collections.swap(items, i, i - 1)
			}
		}
		notifyItemMoved(fromPosition, toPosition)
	}

	fun updatePerfectRate(rateBean: ClinicPerfectRateBean?) {
		if (rateBean == null) {
			return
		}
		// Overwrites slot 1 by index, which relies on init having put the rate bean there; a null
		// argument returns early and leaves the row as it was.
		items[1] = rateBean
		notifyItemChanged(1)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType comes from getItemViewType: types 0, 1 and 2 are the fixed rows, and any other
		// value is a menu row.
		return when(viewType){
			0-> {
				val itemView = LayoutInflater.from(parent.context)
					.inflate(R.layout.wt_holder_my_clinic_top_view_new, parent, false)
				TopItemView(itemView)
			}
			1-> {
			val itemView = LayoutInflater.from(parent.context)
				.inflate(R.layout.wt_holder_my_clinic_data_view_new, parent, false)
				DataItemView(itemView)
			}
			2->{
				val itemView = LayoutInflater.from(parent.context)
					.inflate(R.layout.wt_holder_my_clinic_switch_item_top, parent, false)
				TopItemView1(itemView)
			}
			else->{
				val itemView = LayoutInflater.from(parent.context)
					.inflate(R.layout.wt_holder_my_clinic_switch_item, parent, false)
				TopItemView2(itemView)
			}
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(position: Int): Int {
		// The type depends on position alone, so moves and replacements must keep menu beans at
		// position 3 and above, or a holder's cast would meet the wrong bean.
		return when(position){
			0-> 0
			1-> 1
			2-> 2
			else -> 3
		}
	}

	/**
	 * TopItemView1 has nothing to bind, so it matches no branch.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is TopItemView) {
			holder.bindClinicInfo(position)
		} else if (holder is DataItemView) {
			holder.bindPerfectRate(position)
		} else if(holder is TopItemView2){
			holder.bindMenuItem(position)
		}
	}

	fun updateClinicInfo(data: ClinicInfoBean?) {
		if (data == null) {
			return
		}
		items[0] = data
		//只刷新第一个ITEM信息
		notifyItemChanged(0)
	}

	fun replaceMenuItems(list: List<MyClinicMenuBean>) {
		//先移除不需要的ITEM
		var i = items.size - 1
		// Removes from the end down to index 3 so that earlier indices don't shift while removing
		// and the three fixed rows stay; with 7 items it removes 6, 5, 4, then 3.
		while (i >= 3) {
			items.removeAt(i)
			i--
		}

		notifyDataSetChanged()

		//添加菜单ITEM
		items.addAll(list)

		notifyDataSetChanged()
	}

	fun updateMenuItem(position:Int,item:MyClinicMenuBean) {
		// The position must be 3 or above, because TopItemView2 casts the entry to
		// MyClinicMenuBean.
		items[position] = item
		notifyItemChanged(position)
	}

	/**
	 * 第一个ITEM：总体信息展示ITEM
	 * */
	inner class TopItemView(view: View) : RecyclerView.ViewHolder(view) {
		//封面
		private val coverImage:ImageView by lazy { view.findViewById(R.id.wt_holder_my_clinic_top_cover) }
		//诊所信息
		private val clinicName:MediumTextView by lazy { view.findViewById(R.id.wt_holder_my_clinic_top_clinic_name) }
		private val clinicAuth:ImageView by lazy { view.findViewById(R.id.wt_holder_my_clinic_top_clinic_auth) }
		//营业时间
		private val businessTime:ShapeTextView by lazy { view.findViewById(R.id.tv_business_time) }
		//地址
		private val address:ShapeTextView by lazy { view.findViewById(R.id.tv_clinic_address) }
		init {
			// Hidden on creation; binding shows the badge only when the current user's flag is
			// exactly true, so a null user counts as not verified.
			clinicAuth.visibility=View.GONE
		}

		@SuppressLint("SetTextI18n")
		fun bindClinicInfo(position: Int) {
			val item = items[position] as ClinicInfoBean
			val placeHolder = R.mipmap.wt_my_clinic_cover_bg
			coverImage.loadUrlWithPlaceholder(item.clinicCoverImage, placeHolder, true)
			clinicName.text = item.clinicName
			//诊所认证
			val userBean = AppPrefs.currentUser
			if (userBean?.isClinicAuth == true) {
				clinicAuth.visibility = View.VISIBLE
			} else {
				clinicAuth.visibility = View.GONE
			}

			// 营业时间
			if (item.businessOpeningTime.isNullOrBlank() || item.businessClosingTime.isNullOrBlank()) {
				businessTime.text = "暂无"
			} else {
				businessTime.text = item.businessOpeningTime + "~" + item.businessClosingTime
			}

			address.text = item.getClinicAddress()
		}
	}

	/**
	 * 第二个ITEM：准备度展示ITEM
	 * */
	inner class DataItemView(view: View) : RecyclerView.ViewHolder(view) {
		private val perfectButton:ShapeTextView by lazy { view.findViewById(R.id.wt_holder_clinic_data_perfect) }

		private val goodButton:ShapeTextView by lazy { view.findViewById(R.id.tv_complete_good) }

		private val doctorTeamButton:ShapeTextView by lazy { view.findViewById(R.id.tv_complete_doctor_team) }

		/**
		 * The lazy views are looked up here, on first access, so each holder resolves them when it
		 * is created.
		 */
		init {
			perfectButton.setOnClickListener {
				onPerfectClick(it)
			}

			// Each button is throttled to 1000 ms and also checks the shared DebounceState; when
			// StoreGuard.checkClinic returns true the click stops before navigation, and all three
			// buttons open the same page.
			goodButton.throttleClick(1000L) {
				if (DebounceState.isDebounced()) return@throttleClick

				// 检查认证
				if (StoreGuard.checkClinic((it.context as AppCompatActivity).supportFragmentManager)) return@throttleClick

				H5Router.openShopProfile()
			}

			doctorTeamButton.throttleClick(1000L) {
				if (DebounceState.isDebounced()) return@throttleClick

				// 检查认证
				if (StoreGuard.checkClinic((it.context as AppCompatActivity).supportFragmentManager)) return@throttleClick

				H5Router.openShopProfile()
			}
		}

		private fun onPerfectClick(view: View) {
			if (DebounceState.isDebounced()) return

			// 检查认证
			if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return

			H5Router.openShopProfile()
		}

		fun bindPerfectRate(position: Int) {
			val item = items[position] as ClinicPerfectRateBean
			// A flag equal to 2 hides the good and doctor-team buttons; the button text depends
			// only on isFinish.
			setPerfectVisible(item.baseInfoPerfect == 2)
			setGoodVisible(item.specialtyPerfect == 2)
			setDoctorTeamVisible(item.doctorPerfect == 2)
			perfectButton.text = if (item.isFinish) "去修改" else "去完善"
		}

		fun setPerfectVisible(visible: Boolean) {
			if(!visible){
				perfectButton.visibility=View.VISIBLE
			}else{
				perfectButton.visibility=View.VISIBLE
			}
		}

		fun setGoodVisible(visible: Boolean) {
			if(!visible){
				goodButton.visibility=View.VISIBLE
			}else{
				// INVISIBLE rather than GONE keeps the button's space in the layout.
				goodButton.visibility=View.INVISIBLE
			}
		}


		fun setDoctorTeamVisible(visible: Boolean) {
			if(!visible){
				doctorTeamButton.visibility=View.VISIBLE
			}else{
				doctorTeamButton.visibility=View.INVISIBLE
			}
		}
	}

	interface OnClinicActionListener{
	   fun onMenuSwitched(position:Int,menu: MyClinicMenuBean,isOpen:Boolean)
	   fun onHolderLongClick(holder: RecyclerView.ViewHolder)
	}

	/**
	 * 头部设置ITEM
	 */
	inner class TopItemView1(view: View) : RecyclerView.ViewHolder(view) {

	}

	/**
	 * 其他通用功能ITEM
	 */
	inner class TopItemView2(view: View) : RecyclerView.ViewHolder(view) {
		var boundPosition=0
		val rootView:View=view
		private val rootLayout:LinearLayout by lazy { rootView.findViewById(R.id.wt_holder_my_clinic_switch_item_root) }
		private val iconView:ImageView  by lazy { rootView.findViewById(R.id.wt_holder_my_clinic_switch_item_icon) }
		private val titleView:TextView by lazy { rootView.findViewById(R.id.wt_holder_my_clinic_switch_item_title) }
		private val desView:TextView  by lazy { rootView.findViewById(R.id.wt_holder_my_clinic_switch_item_des) }
		private val switchButton:ImageView by lazy{rootView.findViewById(R.id.wt_holder_my_clinic_switch_item_btn)}

		init {
			// Returning true consumes the long press; the listener receives the holder itself, for
			// example to start a drag.
			view.setOnLongClickListener {
				listener.onHolderLongClick(this)
				return@setOnLongClickListener true
			}

			switchButton.setOnClickListener {
				if (DebounceState.isDebounced()) return@setOnClickListener
				// Looks up the current adapter position at click time.
				val position = adapterPosition
				// adapterPosition is NO_POSITION while the holder is detached or waiting for
				// layout, and the tap is ignored then.
				if (position == RecyclerView.NO_POSITION) return@setOnClickListener
				val menuBean = items[position] as MyClinicMenuBean
				// Passes the negation of the stored state as the requested new state; the icon
				// changes only after the caller updates the item through updateMenuItem.
				listener.onMenuSwitched(position,items[position] as MyClinicMenuBean,!menuBean.setting.isOpen)
			}
		}

		fun bindMenuItem(position: Int){
			boundPosition=position
			val item=items[position] as MyClinicMenuBean
			iconView.setImageResource(item.icon)
			titleView.text=item.name
			desView.text=item.des
			setSwitchIcon(item.setting.isOpen)
			// Only the last row gets the bottom background, so adding or removing rows requires
			// the previous last row to be rebound too.
			if(position==items.size-1) {
				rootLayout.setBackgroundResource(R.drawable.wt_my_clinic_menu_bottom_bg)
			}else{
				rootLayout.setBackgroundResource(R.drawable.wt_my_clinic_menu_item_bg)
			}
		}

		fun setSwitchIcon(isOn:Boolean){
			if(isOn){
				switchButton.setImageResource(R.mipmap.wt_switch_11)
			}else{
				switchButton.setImageResource(R.mipmap.wt_switch_00)
			}
		}
	}
}
