/*
 * Wraps any payload in a BaseEvent tagged SHOW or HIDE.
 */
package bundle.android.network.internalobserver

class ShadowEvent(type: ShadowEvent.TYPE, data: Any) : BaseEvent<ShadowEvent.TYPE>(type, data) {
    enum class TYPE {
        SHOW, HIDE
    }
}
