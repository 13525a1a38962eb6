/*
 * Turns a list of bottom tab configurations into what the bottom navigation view model shows: one
 * Tab per entry, with icons looked up by name, and a LiveData of badges fed by each entry's badge
 * flow. invoke builds a fresh copy via create that shares the same initializer and menu items,
 * then runs it at once. The body never suspends and returns Unit. The tab list is stored in
 * config.contentTabs before the badges are stored in config.badges.
 */
package app.content;

import androidx.lifecycle.FlowLiveDataConversions;

import androidx.lifecycle.LiveData;
import app.bottomnav.BottomNavigationViewModel;
import app.bottomnav.BottomTabConfiguration;
import app.bottomnav.FlowAdapter;
import app.bottomnav.IconConfig;
import java.util.Map;
import app.bottomnav.NavIconConfigs;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

@DebugMetadata(
        c = "welbemex.kurogo.content.Modo4ContentInitializer$configureBottomNavigation$2",
        f = "Modo4ContentInitializer.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConfigureBottomNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    // Each element is cast to BottomTabConfiguration, so the list must hold only that type.
    public final ArrayList menuItems;
    public final ContentInitializer initializer;

    public ConfigureBottomNavigationCoroutine(ContentInitializer initializer, ArrayList menuItems, Continuation<? super ConfigureBottomNavigationCoroutine> continuation )
    {
        super( 2, (Continuation) continuation );
        this.initializer = initializer;
        this.menuItems = menuItems;
    }

    public final Continuation<Unit> create( Object obj, Continuation<?> continuation )
    {
        return (Continuation<Unit>) (Continuation) new ConfigureBottomNavigationCoroutine( this.initializer, this.menuItems, (Continuation<? super ConfigureBottomNavigationCoroutine>) continuation );
    }

    public final Object invokeSuspend( Object obj )
    {
        ResultKt.throwOnFailure( obj );

        BottomNavigationViewModel navigation = this.initializer.bottomNavigation;

        BottomNavigationViewModel.Config config = navigation.config;

        ArrayList items = this.menuItems;
        Collection source = items;

        // Presized to the item count; collectionSizeOrDefault falls back to 10 only for iterables
        // without a known size.
        ArrayList tabs = new ArrayList( CollectionsKt.collectionSizeOrDefault( items , 10) );

        Iterator iterator = source.iterator();
        int index = 0;
        while( iterator.hasNext() )
        {
            Object item = iterator.next();
            int nextIndex = index + 1;

            // index turns negative only after passing Integer.MAX_VALUE, which throwIndexOverflow
            // reports instead of handing out negative tab positions.
            if( index < 0 )
            {
                CollectionsKt.throwIndexOverflow();
            }

            BottomTabConfiguration tabConfiguration = (BottomTabConfiguration) item;
            ContentTabConfiguration content = tabConfiguration.contentTabConfiguration;

            String iconName = content.icon;
            // An icon name with no entry in the icon config map gives null, and the tab then gets
            // null for both its default and its active icon resource.
            IconConfig iconConfig = (IconConfig) ((Map) NavIconConfigs.IconConfigs).get( iconName );

            tabs.add(
                    new BottomNavigationViewModel.Tab(
                            index,
                            content.id,
                            content.title,
                            (iconConfig != null)
                                    ? Integer.valueOf( iconConfig.defaultIconRes )
                                    : null,
                            (iconConfig != null)
                                    ? Integer.valueOf(iconConfig.activeIconRes)
                                    : null,
                            tab -> {
                                // Clicking a tab forwards that tab to the navigation view model
                                // captured above.
                                navigation.onClickSelectedMenuItem( tab );
                                return Unit.INSTANCE;
                            }
                    )
            );

            index = nextIndex;
        }

        // Replaces the whole tab list; positions follow the order of menuItems, e.g. three items
        // give tabs with indices 0, 1 and 2.
        config.contentTabs.setValue( tabs );

        Iterable badgeSource = (Iterable)items;

        ArrayList badgeFlowList = new ArrayList(CollectionsKt.collectionSizeOrDefault(badgeSource, 10));
        for (Object badgeItem : badgeSource)
        {
            // Badge flows are gathered in the same order in which the tabs were built.
            badgeFlowList.add(( (BottomTabConfiguration) badgeItem ).badgeConfiguration);
        }

        // The badge list is copied before being converted to an array of flows.
        Collection badgeFlowCollection = (Collection) CollectionsKt.toList( badgeFlowList );
        // toArray with a zero-length array returns a new array of exactly the list's size.
        Flow[] flows = (Flow[]) badgeFlowCollection.toArray( new Flow[0] );

        // The resulting LiveData collects the adapted flow only while it has active observers.
        LiveData badges = FlowLiveDataConversions.asLiveData(
                new FlowAdapter(
                        flows,
                        0
                )
        );
        config.badges.setValue( badges );

        return Unit.INSTANCE;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        return ((ConfigureBottomNavigationCoroutine) (Object) create( (CoroutineScope) obj, (Continuation<?>) obj1) )
                .invokeSuspend( Unit.INSTANCE );
    }
}
