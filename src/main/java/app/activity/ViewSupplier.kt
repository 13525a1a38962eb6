/*
 * Builds views, or changes them, for a caller that picks the case by switchId. Case 0 inflates the
 * connectivity snackbar layout and checks that each required child exists. It then binds the
 * activity's state view model through the binder registered for that model's class, and wraps the
 * layout in a ConnectivitySnackbar parented to the activity's content container. The other cases
 * look up a custom view container, clear a WebView scroll listener, or return the application's
 * component.
 */
package app.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.connectivity.ConnectivitySnackbar
import app.content.viewbinding.ViewBinder
import app.databinding.ConnectivitySnackbarBinding
import app.resources.R
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

class ViewSupplier(@JvmField val target: Any?, @JvmField val switchId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val moduleActivity = target as ModuleActivity
                val stateLazy = moduleActivity.stateLazy
                val inflate = moduleActivity.layoutInflater.inflate(R.layout.connectivity_snackbar, null as ViewGroup?, false)
                val linearLayout = inflate as LinearLayout
                // id is set before each lookup, so a failed lookup leaves it naming the missing
                // view for the error below. For example, if busyBox is found but snackbar_action
                // is not, the message reports snackbar_action.
                var id = R.id.busyBox
                val imageView: ImageView? = A1.g_2.k(inflate, id)
                if (imageView != null) {
                    id = R.id.snackbar_action
                    val imageView2: ImageView? = A1.g_2.k(inflate, id)
                    if (imageView2 != null) {
                        id = R.id.snackbar_text
                        val textView: TextView? = A1.g_2.k(inflate, id)
                        if (textView != null) {
                            val binding = ConnectivitySnackbarBinding(linearLayout, imageView, textView)
                            val binderFactory = moduleActivity.binderFactoryLazy.value
                            val viewModel = stateLazy.value
                            val cls = viewModel.javaClass
                            // The binder is looked up by the view model's runtime class. If no
                            // binder is registered for it, this throws and names both that class
                            // and the model.
                            val supplier = binderFactory.binders[cls]
                                ?: throw Exception("Unhandled ViewModel type: $cls, actual ViewModel: $viewModel")
                            (supplier() as ViewBinder).bind(B5.a_2.d(moduleActivity), binding, stateLazy.value)
                            // The snackbar's parent is the activity's android.R.id.content
                            // container.
                            val findViewById: View = moduleActivity.findViewById(android.R.id.content)
                            val viewGroup = findViewById as ViewGroup
                            val bar = ConnectivitySnackbar(
                                viewGroup.context,
                                viewGroup,
                                linearLayout,
                                ConnectivitySnackbar.ContentCallback(linearLayout)
                            )
                            bar.i.setPadding(0, 0, 0, 0)
                            bar.k = -2
                            bar.h(R.id.bottom_navigation)
                            return bar
                        }
                    }
                }
                // Reached only when one of the three child lookups returned null.
                val resourceName = linearLayout.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // findViewById returns null if the layout has no view with this id.
            1 -> (target as ConstraintLayout).findViewById<ViewGroup>(R.id.screen_view_model_custom_view)
            2 -> {
                (target as WebView).setOnScrollChangeListener(null)
                Unit
            }
            else -> (target as KurogoApplication).component
        }
    }
}
