/*
 * View model state for the offline banner. It keeps the network status flow and a scope, an
 * isOffline flag that starts false, the text for showing offline content (read once at
 * construction) and a stream of retry events. connectivityMessage is produced by
 * ConnectivityMessageProducer inside a liveData builder.
 */
package app.content;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.CoroutineLiveDataKt;
import app.resources.ResourceProvider;
import app.resources.StringResources;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import welbemex.kurogo.network.NetworkStatus;

public final class ConnectivityMessageViewModel extends ViewModel
{
    public final Flow<NetworkStatus> networkStatus;
    public final CoroutineScope scope;
    public final MutableLiveData<Boolean> isOffline;
    public final LiveData connectivityMessage;
    public final String offlineMessage;
    public final MutableSharedFlow retryEvents;


    public ConnectivityMessageViewModel( Flow<NetworkStatus> networkStatus, ResourceProvider resourceProvider, CoroutineScope scope )
    {
        Intrinsics.checkNotNullParameter( networkStatus, "networkStatus" );
        Intrinsics.checkNotNullParameter( resourceProvider, "resourceProvider" );

        this.networkStatus = networkStatus;
        this.scope = scope;
        this.isOffline = new MutableLiveData<>(false);
        // The liveData block starts when the LiveData gains an active observer and is cancelled
        // 5000 ms after the last one leaves, so a brief gap in observers does not restart it.
        this.connectivityMessage = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L,
                new ConnectivityMessageProducer(this));
        this.offlineMessage = resourceProvider.getString(StringResources.showing_offline_content);
        // No replay and no extra buffer: emit waits until every current subscriber takes the
        // event, and an event emitted with no subscriber is dropped.
        this.retryEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
}
