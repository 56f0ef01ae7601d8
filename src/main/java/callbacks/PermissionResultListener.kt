/*
 * Callback for permission-request results; as a fun interface, a lambda can implement it.
 */
package callbacks

fun interface PermissionResultListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean
}
