/*
 * Asks the callback, when one is given, to close the page, and replies null.
 */
package bridge.js.action

class EmptyAction : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        callBack?.closePage()
        return null
    }

    override fun clear() {

    }
}
