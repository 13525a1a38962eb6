package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import welbemex.kurogo.activity.ModuleActivity

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`, not part of the test run): starts the
 * server stand-in on the port the manifest's KurogoURL names, boots KurogoApplication, launches the
 * launcher activity from its MAIN intent and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test fun start() {
        // The fixed port 8765 must be free, because this does not retry as stubServer does, and a
        // BindException ends the run.
        val server = KurogoStubServer(8765, Paths.get("stubs/data")).start()
        try {
            val application = RuntimeEnvironment.getApplication()
            // the device is online (Robolectric's default network has no internet capability)
            stubserver.internet(application.getSystemService(android.net.ConnectivityManager::class.java), true)
            val main = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
            val activity = Robolectric.buildActivity(ModuleActivity::class.java, main).setup().get()
            // Draining the main looper lets work posted during setup run before the tree is
            // printed.
            ShadowLooper.idleMainLooper()
            println("Screen of ${activity.javaClass.name}:")
            print(activity.window.decorView, "")
        } finally {
            server.stop()
            stopKoin()
        }
    }

    private fun print(view: View, indent: String) {
        // Returning here skips an invisible or gone view together with its whole subtree, since
        // children are visited only further down.
        if (view.visibility != View.VISIBLE) return
        // Only an id with a nonzero top byte, the package part of a resource id, is looked up, so
        // generated ids print no name, and a lookup that throws also yields no name.
        val id = if (view.id != View.NO_ID && (view.id ushr 24) != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Only a TextView with nonempty text adds its quoted text, so a TextView with id title
        // showing Hi prints as TextView #title "Hi".
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
