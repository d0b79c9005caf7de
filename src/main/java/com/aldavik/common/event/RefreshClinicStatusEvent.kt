package com.aldavik.common.event

/**
 * 刷新诊所状态
 */
class RefreshClinicStatusEvent
