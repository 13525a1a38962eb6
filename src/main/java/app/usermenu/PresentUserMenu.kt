/*
 * Shows the user menu in a focusable popup dropped below the host's anchor view. invoke gets the
 * host and anchor, sizes the window, picks a theme and builds an optional footer model. It then
 * switches to the main dispatcher to build the section model, inflate and bind the RecyclerView,
 * and show the popup. The binding runs in a scope tied to the popup, which is cancelled when the
 * window is dismissed. The footer callback and CloseMenuAction both close this same window.
 */
package app.usermenu

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.action.CloseMenuAction
import app.content.viewbinding.ViewBinder
import app.content.viewmodel.FooterTheme
import app.content.viewmodel.MenuFooterViewModel
import app.content.viewmodel.ThemedMenuFooter
import app.databinding.UserMenuViewModelBinding
import app.R
import app.theme.AppTheme
import api.sequencer.MenuFooter
import api.sequencer.UserMenuApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class PresentUserMenu(
    private val presenter: UserMenuComponent,
    private val state: MenuFooter?,
    private val menu: UserMenuApiResponse
) {

   suspend operator fun invoke() {
       val host = presenter.userSession()
       // With no anchor view in the host, invoke returns without showing anything.
       val anchor = host.findViewById<View>(R.id.anchor) ?: return

       val width = presenter.resourceProvider.getDimensionPixelSize(R.dimen.user_menu_width)

       val window = PopupWindow().apply {
           setWidth(width)
           height = ViewGroup.LayoutParams.WRAP_CONTENT
           // Being focusable lets the popup receive key events such as back.
           isFocusable = true
       }

       // When no current theme is set, one is built from resources.
       val theme = presenter.currentTheme() ?: AppTheme.fromResources(presenter.resourceProvider)
       // The footer model exists only when state is non-null. Its callback hands off to
       // dialogHandler and then dismisses the popup.
       val themedFooterViewModel = state?.let {
           MenuFooterViewModel(
               ThemedMenuFooter(it, FooterTheme(theme.primaryColor, theme.secondaryColor, theme.accentColor)),
               { presenter.dialogHandler.invoke(it); window.dismiss() }
           )
       }
       coroutineScope {
           withContext(Dispatchers.Main) {
               val scope = this

               // Check if talkback is enabled.
               val isTalkBackEnabled = try {
                   val am = host.getSystemService(AccessibilityManager::class.java)
                   // Only enabled services that give spoken feedback count. A missing manager or
                   // any thrown error leaves this false.
                   am?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)?.isNotEmpty() == true
               } catch (ignore: Throwable) {
                   false
               }

               val model = UserMenuSectionViewModel(
                   presenter.resourceProvider,
                   menu,
                   theme,
                   isTalkBackEnabled,
                   presenter.menuHandler,
                   CloseMenuAction { window.dismiss() },
                   themedFooterViewModel
               )
               val inflater = host.layoutInflater
               // The layout is inflated with no parent and without attaching, so the root comes
               // back as is. The cast fails if that root is not a RecyclerView.
               val view = (inflater.inflate(
                   R.layout.user_menu_view_model,
                   null as ViewGroup?,
                   false
               ) ?: throw NullPointerException("rootView")) as RecyclerView
               // A missing binder registration for UserMenuSectionViewModel throws here, before
               // the popup is shown.
               val binder = presenter.binderFactoryLazy.value.binders[UserMenuSectionViewModel::class.java]
                   ?: throw Exception("Unhandled ViewModel type: ${UserMenuSectionViewModel::class.java}, actual ViewModel: $model")
               (binder() as ViewBinder<UserMenuViewModelBinding, UserMenuSectionViewModel>).bind(scope, UserMenuViewModelBinding(view), model)
               window.contentView = view
               // The dismiss listener is set after the popup is shown and is this scope's only
               // cancel path.
               window.showAsDropDown(anchor)
               window.setOnDismissListener {
                   // Cancelling stops any coroutines that bind started in this scope. If bind
                   // launches some, withContext waits for them, so invoke stays suspended until
                   // the popup is dismissed.
                   scope.cancel()
               }
           }
       }
    }

}
