package com.welbemex.beacon.dependencies

import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import api.sequencer.MessagingRegistration
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.carousel.NotificationHelper
import app.di.EntryPointDependencies
import app.di.ScopeProvider
import app.location.LastKnownLocationSource
import app.location.LastKnownLocationSourceImpl
import app.location.LocationSource
import app.location.LocationSourceSelector
import app.auth.Preferences
import events.AppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import welbemex.kurogo.application.KurogoApplication
import navigation.NavigationEvent
import notifications.NotificationBuilders
import renvitro.KurogoRouteParser
import com.welbemex.beacon.MessageLogger
import com.welbemex.beacon.ProximityPluginHost
import com.welbemex.beacon.ProximityPluginService
import com.welbemex.beacon.R
import com.welbemex.beacon.altbeacon.BeaconMonitorService
import com.welbemex.beacon.common.beacon.BeaconProximityFilter
import com.welbemex.beacon.common.campaign.CampaignManager
import com.welbemex.beacon.common.campaign.CampaignProcessor
import com.welbemex.beacon.common.campaign.CampaignManager2
import com.welbemex.beacon.common.database.Database
import com.welbemex.beacon.common.geofence.NearestLocationLimiter
import com.welbemex.beacon.common.http.ResponseProvider
import com.welbemex.beacon.common.http.MessageSender
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.CachingCampaignDataRepository
import com.welbemex.beacon.common.repository.CampaignRepository
import com.welbemex.beacon.common.repository.MessageRepository
import com.welbemex.beacon.common.repository.GeofenceScheduler
import com.welbemex.beacon.common.sqldelight.SqlDelightHolder
import com.welbemex.beacon.common.taskscheduling.TaskScheduling
import com.welbemex.beacon.common.taskscheduling.TaskQueue
import com.welbemex.beacon.common.taskscheduling.UpdateLocalMessagesScheduler
import com.welbemex.beacon.devicestatus.DeviceStatusComponents
import com.welbemex.beacon.devicestatus.DeviceStatusMonitor
import com.welbemex.beacon.devicestatus.LocationStatusMonitor
import com.welbemex.beacon.devicestatus.PlayServicesStatusPrompter
import com.welbemex.beacon.devicestatus.UnavailableDialogContinuation
import com.welbemex.beacon.http.MessagingRegistrationRequester
import com.welbemex.beacon.http.MessageViewReporter
import com.welbemex.beacon.messageui.MessageNotifier
import com.welbemex.beacon.permissions.PermissionRepository
import com.welbemex.beacon.playservicesgeofence.PlayServicesGeofenceManager
import com.welbemex.beacon.repository.GlideHolder
import com.welbemex.beacon.repository.TriggeredMessageStore
import com.welbemex.beacon.taskscheduling.ProximityAlarmScheduler
import com.welbemex.beacon.taskscheduling.WorkManagerScheduler
import com.welbemex.common.database.MessageTable
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import request.RequestCreator
import java.util.Locale
import java.util.TimeZone

class BeaconDependencies(@JvmField val application: KurogoApplication) : BeaconRepositoryAccess {

    @JvmField
    val context: Context = application.applicationContext

    /**
     * The bridge gets only non-null beacon config values, so null updates never reach it.
     */
    val bridge = BeaconBridge(
        (ScopeProvider.get(application) as EntryPointDependencies).appConfig().beaconConfig.filterNotNull()
    )

    /**
     * Created on first use; building it also creates the repository, scanners, geofence monitor,
     * scheduler and location source it depends on.
     */
    private val campaignManager: CampaignManager by lazy {
        CampaignManager(
            getRepository(),
            beaconRepository.value,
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
        val message = context.getString(R.string.beacon_foreground_notification_message_format, Preferences.getAppName())
        val channelId = context.getString(R.string.proximity_foreground_notification_channel_id)
        val channelName = context.getString(R.string.proximity_foreground_notification_channel_name)
        // Built once and reused, so every start of the scanner's foreground service shows the same
        // ongoing service notification.
        NotificationBuilders.createBuilder(context, channelId, channelName, 0, false)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .build()
    }

    private val altBeaconScanner: BeaconMonitorService by lazy {
        BeaconMonitorService(
            context,
            beaconProximityFilter,
            BluetoothLeCheckG(0, this, BeaconDependencies::class.java, "isBleAvailable", "isBleAvailable()Z", 0),
            foregroundNotification
        )
    }

    private val locationSource: LocationSource by lazy {
        LocationSourceSelector(context)
    }

    /**
     * The last known location, read by the location references (LocationRefD, LocationRefS).
     */
    @JvmField
    val timestampSource: Lazy<LastKnownLocationSource> = lazy {
        LastKnownLocationSourceImpl(
            locationSource,
            ProviderRefF(0, this, BeaconDependencies::class.java, "getCurrentTimestampSeconds", "getCurrentTimestampSeconds()J", 0)
        )
    }

    private val beaconProximityFilter: BeaconProximityFilter by lazy {
        BeaconProximityFilter(::getCurrentLocation)
    }

    private val geofenceClient: PlayServicesGeofenceManager by lazy {
        PlayServicesGeofenceManager(
            context,
            nearestLocationLimiter,
            ProviderRefT(0, this, BeaconDependencies::class.java, "getCurrentTimestampSeconds", "getCurrentTimestampSeconds()J", 0)
        )
    }

    private val nearestLocationLimiter: NearestLocationLimiter by lazy {
        NearestLocationLimiter(::getCurrentLocation)
    }

    private val workManagerScheduler: UpdateLocalMessagesScheduler by lazy {
        WorkManagerScheduler(context)
    }

    private val campaignProcessor: CampaignProcessor by lazy {
        CampaignProcessor(getRepository(), altBeaconScanner, getGeofenceMonitor(), ::getCurrentTimestampSeconds)
    }

    private val alarmScheduler: TaskQueue by lazy {
        ProximityAlarmScheduler(context, getRepository(), TaskScheduling(::getCurrentTimestampSeconds))
    }

    private val imageStore: GlideHolder by lazy {
        GlideHolder(context)
    }

    /**
     * Shows each accepted message and reports its view; read by FilterMessagesO.
     */
    @JvmField
    internal val messageUi: Lazy<MessageLogger> = lazy {
        val notifier = MessageNotifier(
            context,
            RepositoryMessageX(2, imageStore, GlideHolder::class.java, "downloadImage", "downloadImage(Lcom/welbemex/beacon/common/message/Message;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        )
        MessageLogger(messageViewReporter, notifier)
    }

    // Suspends until the device's messaging registration is available.
    private val messagingRegistration: suspend () -> MessagingRegistration? = {
        (ScopeProvider.get(application) as EntryPointDependencies).appConfig().messagingRegistration.filterNotNull().first()
    }

    private val requestCreator: RequestCreator by lazy {
        RequestCreator()
    }

    private val messageViewReporter: MessageSender by lazy {
        MessageViewReporter(
            requestCreator,
            messagingRegistration,
            DateStampW(0, this, BeaconDependencies::class.java, "getCurrentUtcDate", "getCurrentUtcDate()Ljava/lang/String;", 0)
        )
    }

    /**
     * Gives an HTTP-style date such as "Tue, 14 Nov 2023 22:13:20 GMT"; Locale.US keeps day and
     * month names in English whatever the device language. Read by DateStampW.
     */
    @JvmField
    val lazyClock: Lazy<DateFormat> = lazy {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        format
    }

    private val sqlDelightHolder: SqlDelightHolder by lazy {
        // The factory is only called when messageRepository is built, so no database file is
        // opened before then.
        SqlDelightHolder { AndroidSqliteDriver(Database.Schema, context, "beacon.db") }
    }

    private val campaignApiClient: ResponseProvider by lazy {
        MessagingRegistrationRequester(requestCreator) { continuation -> messagingRegistration.startCoroutineUninterceptedOrReturn(continuation) }
    }

    /**
     * The database is opened lazily from the holder's driver factory and stored back in the
     * holder, so closeDatabase can later drop both and release the file.
     */
    private val messageRepository: MessageRepository by lazy {
        val holder = sqlDelightHolder
        var database = holder.database
        if (database == null) {
            val driver = holder.driverFactory()
            holder.driver = driver
            database = Database(
                driver,
                MessageTable.Adapter(EnumColumnAdapter(Message.MessageType.values()), EnumColumnAdapter(Message.Trigger.Transition.values()))
            )
            holder.database = database
        }
        val queries = database.beaconQueries
        val campaignRepository = CampaignRepository(queries, ::getCurrentTimestampSeconds)
        CachingCampaignDataRepository(::getCurrentTimestampSeconds, campaignRepository, campaignApiClient)
    }

    /**
     * The last trigger time of each message; read by FilterMessagesO.
     */
    @JvmField
    val beaconRepository: Lazy<GeofenceScheduler> = lazy {
        TriggeredMessageStore(ProviderRefV(0, this, BeaconDependencies::class.java, "getCurrentTimestampSeconds", "getCurrentTimestampSeconds()J", 0))
    }

    private val bluetoothStatusMonitor: DeviceStatusMonitor by lazy {
        DeviceStatusMonitor(
            context,
            BluetoothLeCheckG(0, this, BeaconDependencies::class.java, "isBleAvailable", "isBleAvailable()Z", 0),
            getBluetoothStatusPrompter()
        )
    }

    private val playServicesStatusPrompter: PlayServicesStatusPrompter by lazy {
        PlayServicesStatusPrompter(
            context,
            StatusSource(this),
            ServiceRefZ(1, this, BeaconDependencies::class.java, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
            BeaconSyncReference(1, this, BeaconDependencies::class.java, "createAlertDialogBuilder", "createAlertDialogBuilder(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        )
    }

    private val bluetoothPrompter: DeviceStatusComponents by lazy {
        DeviceStatusComponents(
            context,
            StatusSource(this),
            ServiceRefI(1, this, BeaconDependencies::class.java, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
            BeaconSyncReference(1, this, BeaconDependencies::class.java, "createAlertDialogBuilder", "createAlertDialogBuilder(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        )
    }

    private val locationStatusMonitor: LocationStatusMonitor by lazy {
        LocationStatusMonitor(context, getCampaign(), getDeviceStatus())
    }

    private val permissionRepository: PermissionRepository by lazy {
        PermissionRepository(context)
    }

    /**
     * Building the host also starts its connection in the background and subscribes it to fetch
     * errors, so both happen the first time the host is used.
     */
    private val proximityPluginHost: ProximityPluginHost by lazy {
        val host = ProximityPluginHost(context)
        // GlobalScope keeps the job scheduler collecting outside any screen's lifecycle; the host
        // is returned before it starts.
        GlobalScope.launch { ProximityJobScheduler(this@BeaconDependencies, host).schedule() }
        // A client error from a fetch takes the service out of the foreground.
        val onFetchMessagesError = StopForegroundOnClientError(1, host, ProximityPluginHost::class.java, "onFetchMessagesError", "onFetchMessagesError(Lcom/welbemex/beacon/common/framework/exceptions/CodedException;)V", 0)
        getRepository().fetchErrors.subscribe { onFetchMessagesError.invoke(it) }
        host
    }

    /**
     * Waits until an activity is available, because a dialog needs an activity and not the
     * application context.
     */
    private suspend fun createAlertDialogBuilder(): AlertDialog.Builder {
        val activity = (ScopeProvider.get(application) as EntryPointDependencies).activityTracker().awaitActivity()
        return AlertDialog.Builder(activity)
    }

    /**
     * Whole Unix seconds, truncated; for example 1700000000999 ms becomes 1700000000.
     */
    private fun getCurrentTimestampSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    private fun isActivityInForeground(): Boolean {
        return (ScopeProvider.get(application) as EntryPointDependencies).activityTracker().state.isInForeground.value
    }

    /**
     * Reports only whether the hardware supports Bluetooth LE, not whether Bluetooth is switched
     * on.
     */
    private fun isBleAvailable(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * Keeps the messages the message handler accepts and records their trigger times.
     */
    private fun handleMessages(messages: Collection<Message>) {
        filterMessages.invoke(messages)
    }

    private val filterMessages: FilterMessagesO by lazy {
        FilterMessagesO(1, this, BeaconDependencies::class.java, "handleMessages", "handleMessages(Ljava/util/Collection;)V", 0)
    }

    /**
     * The cached last known location when there is one, otherwise the next location that arrives.
     */
    private suspend fun getCurrentLocation(): Location? {
        val source = timestampSource.value
        return source.getLastKnownLocation() ?: source.awaitLocation()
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
     * URLs the route parser can't handle are ignored; a valid route is handed to the navigator on
     * its own scope, so this returns right away.
     */
    override fun openUrl(url: String) {
        val route = KurogoRouteParser.parse(url)
        if (route != null) {
            val navigator = (ScopeProvider.get(application) as EntryPointDependencies).navigator()
            val event = NavigationEvent(route)
            navigator.scope.launch { navigator.navigate(event) }
        }
    }

    override fun getDeviceStatus(): PlayServicesStatusPrompter {
        return playServicesStatusPrompter
    }

    override fun attachService(service: ProximityPluginService) {
        proximityPluginHost.service = service
    }

    override fun setServiceRunning(running: Boolean) {
        if (running) {
            val bluetoothMonitor = bluetoothStatusMonitor
            val prompter = bluetoothMonitor.bluetoothServiceStatusPrompter
            val monitorContext = bluetoothMonitor.appContext
            val bluetoothReceiver = bluetoothMonitor.lazyLaunchIntent.value as BroadcastReceiver
            val bluetoothFilter = bluetoothMonitor.lazyNotificationIntent.value as IntentFilter
            // compareAndSet makes registration happen once per start: a second start while already
            // monitoring skips registering the receiver again and repeating the prompts.
            if (bluetoothMonitor.retryCounter.compareAndSet(false, true)) {
                if (bluetoothMonitor.dependencies?.invoke() == true) {
                    // From API 33 receivers must declare whether they are exported, which
                    // registerReceiverCompat handles; older releases use the plain call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ContextCompat.registerReceiver(monitorContext, bluetoothReceiver, bluetoothFilter, ContextCompat.RECEIVER_EXPORTED)
                    } else {
                        monitorContext.registerReceiver(bluetoothReceiver, bluetoothFilter)
                    }
                    // Reached only when the device reports Bluetooth LE, so a default adapter is
                    // expected here; a disabled radio gets a prompt rather than silently scanning
                    // nothing.
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        DeviceStatusMonitor.notifyIfBluetoothDisabled(prompter)
                    }
                } else if (prompter.statusSource.invoke() as Boolean) {
                    // Dialogs must be shown on the main thread, so the prompt is launched on
                    // Dispatchers.Main instead of the caller's thread.
                    GlobalScope.launch(Dispatchers.Main, block = UnavailableDialogContinuation(prompter))
                } else {
                    // An empty Intent is passed, so tapping the notification carries no extra
                    // data.
                    val intent = Intent()
                    val notificationId = R.id.bluetooth_service_status_notification_id
                    val promptContext = prompter.appContext
                    val title = promptContext.getString(R.string.bluetooth_service_unavailable_notification_title)
                    val message = promptContext.getString(
                        R.string.bluetooth_service_unavailable_notification_message_format,
                        Preferences.getAppName()
                    )
                    NotificationHelper.showNotification(prompter.appContext, intent, 0, notificationId, title, message, title, null)
                }
            }
            val locationMonitor = locationStatusMonitor
            val locationContext = locationMonitor.appContext
            val locationReceiver = locationMonitor.providersReceiver.value as BroadcastReceiver
            val locationFilter = locationMonitor.providersFilter.value as IntentFilter
            // Same once-only guard as for Bluetooth; the status is checked right after registering
            // so the current state is handled without waiting for a broadcast.
            if (locationMonitor.locationState.compareAndSet(false, true)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.registerReceiver(locationContext, locationReceiver, locationFilter, ContextCompat.RECEIVER_EXPORTED)
                } else {
                    locationContext.registerReceiver(locationReceiver, locationFilter)
                }
                locationMonitor.requestLocationUpdates()
            }
        } else {
            val bluetoothMonitor = bluetoothStatusMonitor
            // The flag is cleared before unregistering so a later start can register again even if
            // unregistering throws.
            bluetoothMonitor.retryCounter.set(false)
            val bluetoothContext = bluetoothMonitor.appContext
            val bluetoothReceiver = bluetoothMonitor.lazyLaunchIntent.value as BroadcastReceiver
            // Stopping can happen without a matching start, or twice; unregisterReceiver throws
            // IllegalArgumentException for an unknown receiver, which is ignored so stopping stays
            // idempotent.
            try {
                bluetoothContext.unregisterReceiver(bluetoothReceiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            val locationMonitor = locationStatusMonitor
            locationMonitor.locationState.set(false)
            val locationContext = locationMonitor.appContext
            val locationReceiver = locationMonitor.providersReceiver.value as BroadcastReceiver
            try {
                locationContext.unregisterReceiver(locationReceiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
        }
    }

    /**
     * Once closed, messageRepository is not rebuilt, because the lazy value keeps the queries
     * taken from the old database.
     */
    override fun closeDatabase() {
        val holder = sqlDelightHolder
        // Locks on the holder while the driver is closed and both references are nulled, so the
        // driver and database are never left half-cleared.
        synchronized(holder) {
            holder.driver?.close()
            holder.driver = null
            holder.database = null
        }
    }

    override suspend fun getActivity(): Context {
        return (ScopeProvider.get(application) as EntryPointDependencies).activityTracker().awaitActivity()
    }

    override fun getPluginHost(): ProximityPluginHost {
        return proximityPluginHost
    }

    override fun getPermissions(): PermissionRepository {
        return permissionRepository
    }

    fun getBluetoothStatusPrompter(): DeviceStatusComponents {
        return bluetoothPrompter
    }

    fun getGeofenceMonitor(): PlayServicesGeofenceManager {
        return geofenceClient
    }

    override fun getTaskQueue(): TaskQueue {
        return alarmScheduler
    }

    override fun getPushNotificationActionsEvent(): AppEvent {
        return KurogoApplication.instance.pushNotificationActionsEvent
    }

    /**
     * Reports whether an activity of the app is in the foreground, so a prompt can be a dialog
     * rather than a notification.
     */
    class StatusSource(private val dependencies: BeaconDependencies) : () -> Boolean {
        override fun invoke(): Boolean = dependencies.isActivityInForeground()
    }

    companion object {
        // Static entry points of the Java function references in this package.
        @JvmStatic
        fun getCurrentTimestampSeconds(dependencies: BeaconDependencies): Long = dependencies.getCurrentTimestampSeconds()

        @JvmStatic
        fun isBleAvailable(dependencies: BeaconDependencies): Boolean = dependencies.isBleAvailable()

        @JvmStatic
        suspend fun awaitMessageUiCreate(dependencies: BeaconDependencies): AlertDialog.Builder = dependencies.createAlertDialogBuilder()
    }
}
