package com.aldavik.working.entity

/**
 * A switchable menu of my clinic: icon, name, description and the setting it switches.
 */
class MyClinicMenuBean(
    val icon: Int,
    val name: String,
    val des: String,
    val setting: ClinicCustomSettingBean
)
