package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import callbacks.PermissionResultListener

/**
 * As a singleton, every caller shares one listener list.
 */
object ContactsPermissionManager : PermissionResultListener {
    private val listeners = mutableSetOf<PermissionResultListener>()

    fun hasReadContactsPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    fun removeListener(listener: PermissionResultListener): Boolean {
        return listeners.remove(listener)
    }

    fun requestReadContacts(activity: Activity, listener: PermissionResultListener) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), 5498)

        // The listener stays registered until removeListener is called, and each request adds it
        // again only if it was removed.
        listeners.add(listener)
    }

    // Result counts as handled once any registered listener handles it.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ): Boolean {
        return if (!listeners.isEmpty()) {
            // any stops at the first listener returning true, so the listeners after it never see
            // this result.
            listeners.any { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
        } else {
            false
        }
    }
}
