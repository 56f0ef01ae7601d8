/*
 * Robolectric test of ContactsPermissionManager's contacts flow: the permission starts ungranted,
 * the request is recorded on the activity's shadow, and result dispatch succeeds only while the
 * listener stays registered.
 */
package app.permissions

import android.Manifest.permission.*
import android.app.Activity
import callbacks.PermissionResultListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsPermissionManagerTest {
    @Test
    fun readContacts() = with(ContactsPermissionManager) {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val listener = PermissionResultListener { _, _, _ -> true }
        // Wrapped in a lambda so each call dispatches the same result again; 0 is
        // PackageManager.PERMISSION_GRANTED.
        val result = { onRequestPermissionsResult(5498, arrayOf(READ_CONTACTS), intArrayOf(0)) }
        assertFalse(hasReadContactsPermission(activity))
        // The same listener is registered twice, yet one removeListener call below is expected to
        // stop dispatch.
        repeat(2) { requestReadContacts(activity, listener) }
        assertEquals(READ_CONTACTS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertTrue(result())
        assertTrue(removeListener(listener))
        assertFalse(result())
        // Granting through the shadow application lets the manager's check see the permission.
        shadowOf(activity.application).grantPermissions(READ_CONTACTS)
        assertTrue(hasReadContactsPermission(activity))
    }
}
