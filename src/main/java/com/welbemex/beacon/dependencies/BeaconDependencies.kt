/*
 * Builds and holds the object graph of the beacon and geofence proximity feature for one
 * application instance, and exposes it through BeaconRepositoryAccess. Almost every collaborator
 * is a lazy property, so each object is built on first access and then shared by everything that
 * asks for it. Clock, location, foreground and Bluetooth checks are passed as function references
 * rather than values, so collaborators read them fresh on each call. Host-app services such as
 * config, activity tracking and navigation are reached on demand through
 * ScopeProvider.get(application) cast to EntryPointDependencies. The remaining methods start or
 * stop device-status receivers, open routes and close the database.
 */
package com.welbemex.beacon.dependencies

import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.welbemex.beacon.dependencies.HostDependencies as EntryPointDependencies
import com.welbemex.beacon.dependencies.HostDependencies.Companion as ScopeProvider
import app.location.LastKnownLocationSourceImpl
import app.location.LocationSource
import app.location.LocationSourceSelector
import app.location.ServiceHelper.registerReceiverCompat
import app.carousel.NotificationHelper
import app.auth.Preferences as AppInfo
import events.AppEvent
import request.RequestCreator as HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import welbemex.kurogo.application.KurogoApplication
import app.content.ContentRequest as NavigationEvent
import app.content.ContentKind
import app.page.PageRequest
import notifications.NotificationBuilders
import renvitro.KurogoRouteParser as RouteParser
import com.welbemex.beacon.messageui.MessageHandler
import com.welbemex.beacon.ProximityPluginHost
import com.welbemex.beacon.ProximityPluginService
import com.welbemex.beacon.R
import com.welbemex.beacon.altbeacon.BeaconMonitorService as AltBeaconScanner
import com.welbemex.beacon.common.beacon.BeaconProximityFilter
import com.welbemex.beacon.common.campaign.CampaignManager
import com.welbemex.beacon.common.campaign.CampaignProcessor
import com.welbemex.beacon.common.campaign.CampaignManager2 as RegionMonitor
import com.welbemex.beacon.common.database.Database
import com.welbemex.beacon.common.geofence.NearestLocationLimiter
import com.welbemex.beacon.common.http.ResponseProvider as CampaignApi
import com.welbemex.beacon.common.http.MessageSender
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.CachingCampaignDataRepository
import com.welbemex.beacon.common.repository.CampaignRepository
import com.welbemex.beacon.common.repository.MessageRepository
import com.welbemex.beacon.common.repository.GeofenceScheduler as TriggeredMessages
import com.welbemex.beacon.common.sqldelight.MessageTypeAdapter
import com.welbemex.beacon.common.sqldelight.SqlDelightHolder
import com.welbemex.beacon.common.sqldelight.TransitionAdapter
import com.welbemex.beacon.common.taskscheduling.TaskScheduling as TaskClock
import com.welbemex.beacon.common.taskscheduling.TaskQueue
import com.welbemex.beacon.common.taskscheduling.UpdateLocalMessagesScheduler as TaskScheduler
import com.welbemex.beacon.devicestatus.DeviceStatusMonitor as BluetoothStatusMonitor
import com.welbemex.beacon.devicestatus.DeviceStatusComponents as BluetoothStatusPrompter
import com.welbemex.beacon.devicestatus.LocationStatusMonitor
import com.welbemex.beacon.devicestatus.PlayServicesStatusPrompter
import com.welbemex.beacon.http.MessagingRegistrationRequester as CampaignApiClient
import com.welbemex.beacon.http.MessageViewReporter
import com.welbemex.beacon.messageui.MessageNotifier
import com.welbemex.beacon.permissions.PermissionRepository
import com.welbemex.beacon.playservicesgeofence.PlayServicesGeofenceManager as GeofenceClient
import com.welbemex.beacon.repository.GlideHolder
import com.welbemex.beacon.repository.TriggeredMessageStore
import com.welbemex.beacon.taskscheduling.ProximityAlarmScheduler
import com.welbemex.beacon.taskscheduling.WorkManagerScheduler
import com.welbemex.common.database.MessageTable
import com.welbemex.beacon.MessageLogger
import com.welbemex.beacon.devicestatus.UnavailableDialogContinuation
import com.welbemex.beacon.repository.downloadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Every getter returns the same lazily built instance, so all callers share one repository, one
 * campaign processor and one scheduler.
 */
class BeaconDependencies(private val application: KurogoApplication) : BeaconRepositoryAccess {

    private val context: Context = application.applicationContext

    /**
     * Unlike the lazy properties, the bridge is built when this object is constructed, from the
     * host config's beacon settings with null values filtered out of the flow.
     */
    internal val bridge = BeaconBridge(
        (ScopeProvider.get(application) as EntryPointDependencies).appConfig().beaconConfig.filterNotNull()
    )

    /**
     * Wires the repository, its observeMessages and fetchErrors streams, both region monitors, the
     * schedulers and the location source together. Clock, foreground and BLE checks go in as
     * function references, and handleMessages is the callback for delivering messages. The first
     * access also forces every lazy dependency listed here to build.
     */
    private val campaignManager: CampaignManager by lazy {
        CampaignManager(
            getRepository(),
            triggeredMessageStore,
            bridge,
            getRepository().observeMessages,
            getRepository().fetchErrors,
            workManagerScheduler,
            getCampaign(),
            getTaskQueue(),
            altBeaconScanner,
            getGeofenceMonitor(),
            locationSource,
            ::isActivityInForeground,
            ::getCurrentTimestampSeconds,
            ::handleMessages,
            ::isBleAvailable
        )
    }

    private val foregroundNotification: Notification by lazy {
        val message = context.getString(R.string.beacon_foreground_notification_message_format, AppInfo.getAppName())
        val channelId = context.getString(R.string.proximity_foreground_notification_channel_id)
        val channelName = context.getString(R.string.proximity_foreground_notification_channel_name)
        // Builds an ongoing notification in the service category, with the app-name message in
        // both the short text and the expanded big-text style; the scanner is the only object
        // given it here.
        NotificationBuilders.createBuilder(context, channelId, channelName, 0, false)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .build()
    }

    /**
     * Typed as RegionMonitor, like geofenceClient, so both monitors share one interface in
     * CampaignManager and CampaignProcessor.
     */
    private val altBeaconScanner: RegionMonitor by lazy {
        AltBeaconScanner(context, beaconProximityFilter, ::isBleAvailable, foregroundNotification)
    }

    private val locationSource: LocationSource by lazy {
        LocationSourceSelector(context)
    }

    /**
     * Wraps locationSource and the clock; getCurrentLocation reads from it, and both proximity
     * filters call getCurrentLocation.
     */
    private val lastKnownLocationSource: LastKnownLocationSourceImpl by lazy {
        LastKnownLocationSourceImpl(locationSource, ::getCurrentTimestampSeconds)
    }

    private val beaconProximityFilter: BeaconProximityFilter by lazy {
        BeaconProximityFilter(::getCurrentLocation)
    }

    /**
     * Shares the RegionMonitor type with altBeaconScanner but is built with the nearest-location
     * limiter and the seconds clock.
     */
    private val geofenceClient: RegionMonitor by lazy {
        GeofenceClient(context, nearestLocationLimiter, ::getCurrentTimestampSeconds)
    }

    private val nearestLocationLimiter: NearestLocationLimiter by lazy {
        NearestLocationLimiter(::getCurrentLocation)
    }

    private val workManagerScheduler: TaskScheduler by lazy {
        WorkManagerScheduler(context)
    }

    private val campaignProcessor: CampaignProcessor by lazy {
        CampaignProcessor(getRepository(), altBeaconScanner, getGeofenceMonitor(), ::getCurrentTimestampSeconds)
    }

    /**
     * Exposed through getTaskQueue; it schedules against the repository using a TaskClock driven
     * by the same seconds clock as the rest of the graph.
     */
    private val alarmScheduler: TaskQueue by lazy {
        ProximityAlarmScheduler(context, getRepository(), TaskClock(::getCurrentTimestampSeconds))
    }

    private val imageStore: GlideHolder by lazy {
        GlideHolder(context)
    }

    /**
     * Builds a notifier that loads images through the Glide holder, wrapped in a logger that also
     * holds the view reporter; handleMessages calls handleMessage on it for each message.
     */
    private val messageHandler: MessageHandler by lazy {
        val notifier = MessageNotifier(context, imageStore::downloadImage)
        MessageLogger(messageViewReporter, notifier)
    }

    // Suspends until the server configuration is available.
    private val serverConfig = suspend {
        (ScopeProvider.get(application) as EntryPointDependencies).appConfig().serverConfig.filterNotNull().first()
    }

    /**
     * Receives the serverConfig lambda itself, so the reporter may suspend until the server config
     * is published; dates come from getCurrentUtcDate.
     */
    private val messageViewReporter: MessageSender by lazy {
        MessageViewReporter(httpClient, serverConfig, ::getCurrentUtcDate)
    }

    /**
     * The holder only stores a driver factory, so no SQLite driver is created until
     * messageRepository builds it.
     */
    private val sqlDelightHolder: SqlDelightHolder by lazy {
        SqlDelightHolder { AndroidSqliteDriver(Database.Schema, context, "beacon.db") }
    }

    /**
     * Shares the single httpClient with the view reporter.
     */
    private val campaignApiClient: CampaignApi by lazy {
        CampaignApiClient(httpClient, suspendRef(serverConfig))
    }

    private val httpClient: HttpClient by lazy {
        HttpClient()
    }

    /**
     * Layers a caching repository over the SQL-backed campaign repository and the campaign API
     * client, so reads can come from the local table or the network.
     */
    private val messageRepository: MessageRepository by lazy {
        val holder = sqlDelightHolder
        // Reuses a database the holder already owns; otherwise it creates a driver from the
        // factory and stores both driver and database, which is what closeDatabase later closes
        // and clears.
        var database = holder.database
        if (database == null) {
            val driver = holder.driverFactory()
            holder.driver = driver
            // The column adapters map the message-type and transition columns between stored and
            // Kotlin values.
            database = Database(driver, MessageTable.ColumnAdapters(MessageTypeAdapter(), TransitionAdapter()))
            holder.database = database
        }
        val queries = database.beaconQueries
        val campaignRepository = CampaignRepository(queries, ::getCurrentTimestampSeconds)
        CachingCampaignDataRepository(::getCurrentTimestampSeconds, campaignRepository, campaignApiClient)
    }

    /**
     * Stores the messages that handleMessages passes to scheduleBeacons, using the seconds clock.
     */
    private val triggeredMessageStore: TriggeredMessages by lazy {
        TriggeredMessageStore(::getCurrentTimestampSeconds)
    }

    private val bluetoothStatusMonitor: BluetoothStatusMonitor by lazy {
        BluetoothStatusMonitor(context, ::isBleAvailable, getBluetoothStatusPrompter())
    }

    /**
     * getDialogActivity and the dialog builder are both suspend functions here, because each waits
     * for the activity tracker to produce an activity.
     */
    private val playServicesStatusPrompter: PlayServicesStatusPrompter by lazy {
        PlayServicesStatusPrompter(context, ::isActivityInForeground, suspendRef(::getActivity), suspendRef(::createAlertDialogBuilder))
    }

    private val bluetoothPrompter: BluetoothStatusPrompter by lazy {
        BluetoothStatusPrompter(context, ::isActivityInForeground, suspendRef(::getActivity), suspendRef(::createAlertDialogBuilder))
    }

    private val locationStatusMonitor: LocationStatusMonitor by lazy {
        LocationStatusMonitor(context, getCampaign(), getDeviceStatus())
    }

    private val permissionRepository: PermissionRepository by lazy {
        PermissionRepository(context)
    }

    /**
     * First access has side effects: it launches a ProximityJobScheduler on GlobalScope and
     * subscribes the host to repository fetch errors. A call to getPluginHost or attachService can
     * therefore start scheduling.
     */
    private val proximityPluginHost: ProximityPluginHost by lazy {
        val host = ProximityPluginHost(context)
        GlobalScope.launch { ProximityJobScheduler(this@BeaconDependencies, host).schedule() }
        getRepository().fetchErrors.subscribe(host::onFetchMessagesError)
        host
    }

    /**
     * Suspends until an activity is available, because an AlertDialog needs an activity context
     * rather than the application context.
     */
    private suspend fun createAlertDialogBuilder(): AlertDialog.Builder {
        val activity = (ScopeProvider.get(application) as EntryPointDependencies).activityTracker().awaitActivity()
        return AlertDialog.Builder(activity)
    }

    /**
     * Integer division truncates toward zero, so 12_345_999 ms gives 12_345 s; every timestamp in
     * this graph uses this seconds scale.
     */
    private fun getCurrentTimestampSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * Reads the current value of the tracker's foreground state without suspending, so the result
     * is a snapshot that can change right after the call.
     */
    private fun isActivityInForeground(): Boolean {
        return (ScopeProvider.get(application) as EntryPointDependencies).activityTracker().state.isInForeground.value
    }

    /**
     * Checks only that the device has Bluetooth LE hardware, not whether Bluetooth is turned on.
     */
    private fun isBleAvailable(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * May return null when no last known location exists; the proximity filters and the geofence
     * limiter receive that null.
     */
    private suspend fun getCurrentLocation(): Location? {
        return lastKnownLocationSource.getLastKnownLocation()
    }

    private fun handleMessages(messages: Collection<Message>) {
        // Only messages for which handleMessage returns true are copied into a new list and
        // scheduled. An empty input, or one where every message is rejected, still calls
        // scheduleBeacons with an empty list.
        triggeredMessageStore.scheduleBeacons(ArrayList(messages.filter { messageHandler.handleMessage(it) }))
    }

    private fun getCurrentUtcDate(): String {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps English day and month names whatever the device language, giving a form
        // such as "Mon, 01 Jan 2001 00:00:00 GMT".
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    override fun getRepository(): MessageRepository {
        return messageRepository
    }

    override fun getCampaign(): CampaignProcessor {
        return campaignProcessor
    }

    override fun getCampaignTracker(): CampaignManager {
        return campaignManager
    }

    /**
     * Unparseable URLs are ignored without any signal to the caller.
     */
    override fun openUrl(url: String) {
        val route = RouteParser.parse(url)
        if (route != null) {
            // A parsed route with a null url returns from openUrl through the elvis return, so no
            // navigation event is sent.
            val navigator = (ScopeProvider.get(application) as EntryPointDependencies).navigator()
            // its page loads in the main screen's active tab, as a menu link's does (UserMenuRouter.resolveMenuLink)
            val event = NavigationEvent(route, PageRequest(route.url ?: return), ContentKind.Root, null, NavigationEvent.Source.MENU)
            // Navigation runs in the navigator's own coroutine scope, so openUrl returns before
            // the page loads.
            navigator.scope.launch { navigator.navigate(event) }
        }
    }

    override fun getDeviceStatus(): PlayServicesStatusPrompter {
        return playServicesStatusPrompter
    }

    /**
     * Accessing proximityPluginHost here may build it and run its scheduling and subscription side
     * effects.
     */
    override fun attachService(service: ProximityPluginService) {
        proximityPluginHost.service = service
    }

    /**
     * true starts the Bluetooth and location status monitors and false stops them. Each monitor's
     * isMonitoring flag lets repeated true calls register receivers only once until a false call
     * clears it.
     */
    override fun setServiceRunning(running: Boolean) {
        if (running) {
            val bluetoothMonitor = bluetoothStatusMonitor
            val prompter = bluetoothMonitor.prompter
            val monitorContext = bluetoothMonitor.context
            // compareAndSet lets only one caller move the flag from false to true, so the receiver
            // is never registered twice in the same running period.
            if (bluetoothMonitor.isMonitoring.compareAndSet(false, true)) {
                if (bluetoothMonitor.isBleAvailable()) {
                    // On API 33 and above, registration goes through the registerReceiverCompat
                    // helper; older versions call Context.registerReceiver directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        registerReceiverCompat(monitorContext, bluetoothMonitor.bluetoothReceiver, bluetoothMonitor.intentFilter)
                    } else {
                        monitorContext.registerReceiver(bluetoothMonitor.bluetoothReceiver, bluetoothMonitor.intentFilter)
                    }
                    // The receiver reports only later state changes, so a radio that is already
                    // off is reported here right away.
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        BluetoothStatusMonitor.notifyIfBluetoothDisabled(prompter)
                    }
                } else if (prompter.isActivityInForeground()) {
                    GlobalScope.launch(Dispatchers.Main, block = UnavailableDialogContinuation(prompter))
                } else {
                    // The notification carries an empty Intent and a fixed resource id, so
                    // repeated posts reuse the same id.
                    val intent = Intent()
                    val notificationId = R.id.bluetooth_service_status_notification_id
                    val promptContext = prompter.appContext
                    val title = promptContext.getString(R.string.bluetooth_service_unavailable_notification_title)
                    val message = promptContext.getString(
                        R.string.bluetooth_service_unavailable_notification_message_format,
                        AppInfo.getAppName()
                    )
                    NotificationHelper.showNotification(promptContext, intent, 0, notificationId, title, message, title, null)
                }
            }
            val locationMonitor = locationStatusMonitor
            val locationContext = locationMonitor.context
            // Uses the same once-per-running-period guard as the Bluetooth monitor.
            if (locationMonitor.isMonitoring.compareAndSet(false, true)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiverCompat(locationContext, locationMonitor.locationReceiver, locationMonitor.intentFilter)
                } else {
                    locationContext.registerReceiver(locationMonitor.locationReceiver, locationMonitor.intentFilter)
                }
                // Checks the current location state immediately, rather than waiting for a
                // broadcast that may never arrive.
                locationMonitor.checkLocationStatus()
            }
        } else {
            val bluetoothMonitor = bluetoothStatusMonitor
            // The flag is cleared before unregistering, so a later true call will register again
            // even if unregistering fails.
            bluetoothMonitor.isMonitoring.value = false
            val bluetoothContext = bluetoothMonitor.context
            val bluetoothReceiver = bluetoothMonitor.bluetoothReceiver
            try {
                bluetoothContext.unregisterReceiver(bluetoothReceiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            val locationMonitor = locationStatusMonitor
            locationMonitor.isMonitoring.value = false
            val locationContext = locationMonitor.context
            val locationReceiver = locationMonitor.locationReceiver
            try {
                locationContext.unregisterReceiver(locationReceiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
        }
    }

    /**
     * Runs under the holder's lock; it closes the driver if one is open and clears both fields,
     * leaving the holder in the unopened state that messageRepository's initializer tests for.
     */
    override fun closeDatabase() {
        val holder = sqlDelightHolder
        synchronized(holder) {
            holder.driver?.close()
            holder.driver = null
            holder.database = null
        }
    }

    /**
     * Suspends until the host's activity tracker has an activity, so callers must be in a
     * coroutine.
     */
    override suspend fun getActivity(): Context {
        return (ScopeProvider.get(application) as EntryPointDependencies).activityTracker().awaitActivity()
    }

    /**
     * The first call here builds the host and launches its scheduling job.
     */
    override fun getPluginHost(): ProximityPluginHost {
        return proximityPluginHost
    }

    override fun getPermissions(): PermissionRepository {
        return permissionRepository
    }

    fun getBluetoothStatusPrompter(): BluetoothStatusPrompter {
        return bluetoothPrompter
    }

    /**
     * Returns the geofence-backed monitor, which shares its RegionMonitor type with the beacon
     * scanner.
     */
    fun getGeofenceMonitor(): RegionMonitor {
        return geofenceClient
    }

    /**
     * Returns the alarm-based TaskQueue built with the repository and the seconds clock.
     */
    override fun getTaskQueue(): TaskQueue {
        return alarmScheduler
    }

    /**
     * Reads the event from the static KurogoApplication.instance rather than the application
     * passed to this class.
     */
    override fun getPushNotificationActionsEvent(): AppEvent {
        return KurogoApplication.instance.pushNotificationActionsEvent
    }

    companion object
}
