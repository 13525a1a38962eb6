/*
 * Supplies one value or runs one action on each call, chosen by switchId, after casting the stored
 * target to the type that case expects. Cases 0 to 4 each have their own target type, and every
 * other id falls through to the NavigationMenuViewModel branch. A target of the wrong type fails
 * with ClassCastException only when invoke runs. Cases 3, 4 and the final branch act for their
 * side effect and return Unit.
 */
package app.activity

import android.os.Build
import androidx.appcompat.widget.Toolbar
import app.audit.DataAccessAuditor
import app.biometric.BiometricChallengerImpl
import app.biometric.BiometricSupport
import app.content.viewmodel.NavigationMenuViewModel
import app.di.ScopeProvider
import java.io.IOException
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

class SwitchSupplier(@JvmField val target: Any?, @JvmField val switchId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val moduleActivity = target as ModuleActivity
                ScopeProvider.get(moduleActivity.application as KurogoApplication)
            }
            1 -> {
                val auditor = target as DataAccessAuditor
                // The callback is built only on API 30 and above. Below that the call throws
                // instead of returning null.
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
                val connection = target as i6.m_2
                try {
                    connection.x.A(2, 0, false)
                } catch (e: IOException) {
                    val errorCode = i6.b_2.PROTOCOL_ERROR
                    connection.c(errorCode, errorCode, e)
                }
                Unit
            }
            4 -> {
                (target as Toolbar).setNavigationOnClickListener(null)
                Unit
            }
            else -> {
                (target as NavigationMenuViewModel).loadingLiveData.k(true)
                Unit
            }
        }
    }
}
