/*
 * Carries one nullable content string, settable only inside the class.
 */
package com.aldavik.working.entity.res

class ExampleContentRes {
    var content: String? = null
        private set
}
