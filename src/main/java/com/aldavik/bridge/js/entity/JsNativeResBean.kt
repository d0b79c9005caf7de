package com.aldavik.bridge.js.entity

/**
 * 原生返回给 JS 的数据：C 为 JS 请求参数类型，T 为返回数据 data 的类型
 */
class JsNativeResBean<T,C>  {
    /**
    方法名称和调用js时方法名一定要保证完全一致（遵循android webview与js交互的方法名约定）,
    如果方法名称不同，请在返回的方法名协议字段中加入相应方法名称
     */
     var methodName: String? = null
    var jsReqId // JS 请求 id
            : String? = null
    var nativeReqId //回调字段 原生 内部 作为索引调用
            : String? = null
    var async = false //是否异步 true 需要回调  false 不需要
    var data //业务数据
            : T? = null

     /**
      * Copies only the fields that tie this response to its request. data is not copied and must
      * be set separately.
      */
     fun copyRequest(reqBean: JsNativeBean<C>) {
        methodName = reqBean.methodName
        jsReqId = reqBean.jsReqId
        nativeReqId = reqBean.nativeReqId
        async = reqBean.async
    }

}
