package compat

typealias PermissionRequester = androidx.core.app.ActivityCompat
