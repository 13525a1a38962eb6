package app.content;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.network.ConnectivityState;
import app.resources.ResourceProvider;
import app.resources.StringResources;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Exposes offline status and the connectivity message. It starts as online (isOffline false) until
 * the network status says otherwise.
 */
public final class ConnectivityMessageViewModel extends ViewModel
{
    public final Flow<ConnectivityState> networkStatus;
    public final CoroutineScope scope;
    public final MutableLiveData<Boolean> isOffline;
    public final LiveData connectivityMessage;
    public final String offlineMessage;
    public final MutableSharedFlow retryEvents;


    public ConnectivityMessageViewModel( N4.c_2 networkStatus, ResourceProvider resourceProvider, CoroutineScope scope )
    {
        Intrinsics.checkNotNullParameter( networkStatus, "networkStatus" );
        Intrinsics.checkNotNullParameter( resourceProvider, "resourceProvider" );

        this.networkStatus = networkStatus;
        this.scope = scope;
        this.isOffline = new MutableLiveData<>(false);
        // The message LiveData is produced lazily by a coroutine builder, with no extra context.
        this.connectivityMessage = androidx.lifecycle.l_2.a(EmptyCoroutineContext.INSTANCE,
                new ConnectivityMessageProducer(this, null));
        // The offline text is resolved once here, so a later locale change will not update it.
        this.offlineMessage = resourceProvider.getString(StringResources.showing_offline_content);
        this.retryEvents = N4.f0_2.b(7);
    }
}
