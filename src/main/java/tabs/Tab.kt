package tabs

import app.messaging2.MessageEvent

/**
 * The main screen's tabs; the tag is the NavRibbon button id.
 */
enum class Tab(val tag: Int) {
    PROGRAM(0),
    COMPANY(2),
    LOG(3),
    SETTINGS(4)
}

/**
 * A new tab takes the place of the old one's fields, so an open keyboard is hidden.
 */
fun onTabSwitched() {
    MessageEvent.keyboardWillHide.dispatch(null)
}
