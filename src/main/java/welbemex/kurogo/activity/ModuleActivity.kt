/*
 * Hosts the app's root screen. On creation it may ask for notification permission, starts the
 * mediator's pipeline, binds an inflated layout to the root state view model, and then routes the
 * launching intent to a URL opener. Later callbacks feed the same mediator: layout readiness,
 * activity results and back presses go to its event bus, flows or back handler, and toolbar state
 * sets the status bar icon contrast. Intents are handled only after the view model and view exist,
 * and each new intent takes the same path. On resume, an application meta-data flag decides
 * whether a cookie cleanup service is started.
 */
package welbemex.kurogo.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityResultData
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.ViewBinder
import databinding.ActivityModuleBinding
import events.ViewLoadedState
import renvitro.RenviTroCreator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import logging.Log
import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.cookies.AppExitCookieCleanupService
import module.ContentInsetsHelper
import module.ContentLayoutHelper
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import permissions.PermissionCallbacks
import permissions.SilentPermissionRequest
import state.RootStateViewModel

class ModuleActivity : AppCompatActivity() {
  /**
   * Built on first access, which is the pipeline call in onCreate. The application's
   * createMediator receives this activity.
   */
  private val viewModel by lazy {
    (application as KurogoApplication).createMediator.invoke(this)
  }

  val stateLazy = inject<BinderFactory>()
  /**
   * Resolved from the global Koin context only when value is first read, not when the activity is
   * constructed.
   */
  val layoutHelperLazy = lazy { GlobalContext.get().get<ContentLayoutHelper>() }
  val contentInsetsLazy = lazy { GlobalContext.get().get<ContentInsetsHelper>() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Checks push notification permissions
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Runs only on API 33+ and only while the permission is missing. No callbacks are passed,
      // and the outcome returns through onRequestPermissionsResult below.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        SilentPermissionRequest.request(this, Manifest.permission.POST_NOTIFICATIONS, PermissionCallbacks(null, null))
      }
    }

    // init view model
    viewModel.pipeline.initializePipelineAndEffect()
    // Read after the pipeline is initialized. The same instance is used for binding, effect
    // collection and toolbar collection.
    val stateViewModel = viewModel.rootViewModel

    val viewBinder: ViewBinder<ActivityModuleBinding, RootStateViewModel> = stateLazy.value.create(stateViewModel)

    enableEdgeToEdgeWithDarkMode(stateViewModel)

    collectEffects(stateViewModel)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // On API 29+ the system stops drawing a contrast scrim behind the navigation bar, so
      // edge-to-edge content shows through it.
      window.isNavigationBarContrastEnforced = false
    }

    val binding = ActivityModuleBinding.inflate(layoutInflater)
    viewBinder.bind(lifecycleScope, binding, stateViewModel)

    setContentView(binding.root)

    // Each emission fires ViewLoadedState. The observer is tied to this activity's lifecycle.
    layoutHelperLazy.value.contentLayoutReady.observe(this@ModuleActivity, Observer {
      viewModel.eventBus.fireEvent(ViewLoadedState)
    })

    // Publishes the laid-out state of the root layout to the view model
    lifecycleScope.launch {
      val root = binding.root
      // Sends the current isLaidOut value at once, so the collector need not wait for a first
      // layout pass. It then sends again on every layout change, and awaitClose removes the
      // listener when lifecycleScope is cancelled.
      val layoutFlow = callbackFlow {
        val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
          trySend(view.isLaidOut)
        }
        root.addOnLayoutChangeListener(listener)
        trySend(root.isLaidOut)
        awaitClose { root.removeOnLayoutChangeListener(listener) }
      }.distinctUntilChanged().conflate()
      // Suspends for the activity's lifetime, forwarding each value into layoutReady.
      viewModel.layoutReady.emitAll(layoutFlow)
    }

    // handle intents after initialize view model and view
    handleIntent(intent)
  }

  private fun collectEffects(viewmodel: RootStateViewModel) {
    lifecycleScope.launch {
      // Each effect is received and discarded here. The coroutine runs until lifecycleScope is
      // cancelled.
      viewmodel.effectFlow.collect {}
    }
  }

  private fun enableEdgeToEdgeWithDarkMode(viewmodel: RootStateViewModel) {
    enableEdgeToEdge()

    lifecycleScope.launch {
      viewmodel.toolbar.collect { toolbarState ->
        WindowCompat.getInsetsController(
          window, window.decorView
        ).isAppearanceLightStatusBars = toolbarState.isLightStatusBar
      }
    }
  }


  private fun handleIntent(intent: Intent) {
    // RenviTroCreator must be initialized before urls can be created
    if (RenviTroCreator.ourInstance == null || RenviTroCreator.parser == null) {
      // This propagates out of onCreate or onNewIntent, so setup must happen before this activity
      // starts.
      throw Exception("RenviTroCreator.init() must be called before calling create()")
    }

    // Handles incoming intents, including deep links
    val intentAction = intent.action
    val intentData = intent.data

    val renviTro = (if (intentAction != null && intentData != null) {
      RenviTroCreator.create(intentData.toString())?.apply {
        if (!isExternalType) {
          // Default a parameter with url type "internal"
          if (!intentData.isHierarchical || intentData.getQueryParameter("_renvitro_type") == null) {
            setParameter("_renvitro_type", "internal")
          }

          // Default the navigationparent to "internal" if we don't have it, or if it is "current"
          val parentValue = navigationParent
          // An empty, null or "current" parent becomes "internal". Any other value is kept.
          if (parentValue.isNullOrEmpty() || parentValue == "current") {
            setParameter("_renvitro_navigationparent", "internal")
          }
        }
      }
    } else {
      null
    })
      // Need to check for a RenviTro object that was passed as a bundle argument
      ?: intent.extras?.getString("url")?.let(RenviTroCreator::create)

    renviTro?.let {
      GlobalContext.get().get<app.content.MessagingSourceResolver>().open(it)
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    handleIntent(intent)
  }

  override fun onResume() {
    super.onResume()

    // Checks whether aggressive session cookie clearance is enabled in the application meta-data
    val context = KurogoApplication.appContext
    var appInfo: ApplicationInfo? = null
    try {
      appInfo = KurogoApplication.appContext.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
    } catch (ignored: PackageManager.NameNotFoundException) {
    }

    val bundle = appInfo?.metaData
    // The flag may be stored as a string or a boolean. getString gives null for a boolean entry,
    // so the code falls back to getBoolean. A string such as " TRUE " trims to true, and any other
    // text gives false.
    val isEnabled = if (bundle != null && bundle.containsKey("IsEnabledAggressiveSessionCookieClearance")) {
        val metaData = bundle.getString("IsEnabledAggressiveSessionCookieClearance")
        metaData?.trim()?.toBoolean() ?: bundle.getBoolean("IsEnabledAggressiveSessionCookieClearance")
      } else null

    // A missing key, missing meta-data or NameNotFoundException leaves isEnabled null, so the
    // service is not started.
    if (isEnabled == true) {
      Log.v("Starting AppExitCookieCleanupService")
      // Get a list of running app processes
      val activityManager = getSystemService(ActivityManager::class.java)
      val runningApps = activityManager?.runningAppProcesses
      if (runningApps != null) {
        // The service is started only when the first running process is in the foreground
        // and the service has not been started yet
        val appInFront = runningApps.firstOrNull()

        // Lower importance values mean more visible processes. The running flag stops a second
        // start while the service is already running.
        if (appInFront != null && appInFront.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          && !AppExitCookieCleanupService.running) {

          val serviceIntent = Intent(this, AppExitCookieCleanupService::class.java)
          startService(serviceIntent)
        }
      }
    } else {
      Log.v("Not starting AppExitCookieCleanupService")
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int,
                                          permissions: Array<String>,
                                          grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // Lets SilentPermissionRequest match the requestCode from its earlier request.
    SilentPermissionRequest.handle(grantResults, requestCode)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Activity results reach listeners only through the event bus.
    viewModel.eventBus.fireEvent(ActivityResultData(requestCode, resultCode, data))
  }

  override fun onBackPressed() {
    // The default behaviour runs only when the handler reports that it did not consume the press.
    if (!viewModel.backPressHandler.handleBackPress()) {
      super.onBackPressed()
    }
  }
}
