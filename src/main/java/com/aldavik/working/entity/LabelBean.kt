package com.aldavik.working.entity

/**
 * A patient label: its name, whether it is a system (default) label, and how many patients carry it.
 */
class LabelBean(var name: String = "") {
    var isSysLabel: Boolean = false
        private set
    var count: Int = 0
        private set
}
