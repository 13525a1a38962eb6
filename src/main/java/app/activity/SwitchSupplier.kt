package app.activity

import android.os.Build
import androidx.appcompat.widget.Toolbar
import app.audit.DataAccessAuditor
import app.biometric.BiometricChallengerImpl
import app.biometric.BiometricSupport
import app.content.viewmodel.NavigationMenuViewModel
import app.di.ScopeProvider
import okhttp3.internal.http2.Http2Connection
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

/**
 * Single lambda type serving several unrelated suppliers; switchId picks the branch, and target
 * must be the type that branch casts to or invoke throws ClassCastException.
 */
class SwitchSupplier(@JvmField val target: Any?, @JvmField val switchId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val moduleActivity = target as ModuleActivity
                ScopeProvider.INSTANCE.get(moduleActivity.application as KurogoApplication)
            }
            1 -> {
                val auditor = target as DataAccessAuditor
                // The op-noted callback exists only from API 30, so older devices get an exception
                // here rather than a callback.
                if (Build.VERSION.SDK_INT >= 30) {
                    auditor.OpNotedCallback()
                } else {
                    throw Exception("Attempting to create OnOpNotedCallback on version of Android that does not support this API.")
                }
            }
            2 -> {
                val biometricChallengerImpl = target as BiometricChallengerImpl
                BiometricSupport(biometricChallengerImpl.context)
            }
            3 -> {
                val connection = target as Http2Connection
                // An IOException while writing is not rethrown; writePing closes the connection
                // with PROTOCOL_ERROR for both codes instead.
                connection.writePing(false, Http2Connection.DEGRADED_PING, 0)
                Unit
            }
            4 -> {
                (target as Toolbar).setNavigationOnClickListener(null)
                Unit
            }
            else -> {
                (target as NavigationMenuViewModel).loadingLiveData.setValue(true)
                Unit
            }
        }
    }
}
