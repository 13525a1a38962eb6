package ui

import androidx.activity.ComponentActivity

/**
 * The activity that asks the user for a runtime permission (the app's current activity).
 */
typealias PermissionHost = ComponentActivity
