package app.ui.binding;

import H4.o_2;

import R1.t_2;

import android.net.Uri;

import androidx.appcompat.widget.SearchView;

import items.SearchInputItem;

import model.SearchInput;

import routing.Route;
import routing.RouteParser;

/**
 * Turns a submitted query into a route built from the search item's action URL and parameter name.
 */
public final class SearchSubmitListener implements SearchView.m_2 {

    public final t_2 holder;

    public SearchSubmitListener(t_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onQueryTextSubmit(String query) {
        SearchInputItem searchItem = (SearchInputItem) this.holder.b;
        if (query != null) {
            // Queries that o_2.A rejects are dropped, so no route is made from them.
            if (o_2.A(query)) {
                query = null;
            }
            if (query != null) {
                SearchInput searchInput = searchItem.searchInput;
                String actionUrl = searchInput.actionUrl;
                String paramName = searchInput.name;
                Uri.Builder uriBuilder = Uri.parse(actionUrl).buildUpon();
                // The query is appended, not replaced, so any parameter of the same name already
                // in the action URL stays.
                uriBuilder.appendQueryParameter(paramName, query);
                String uri = uriBuilder.toString();
                Route route = RouteParser.parse(uri);
                // An unparsable URI yields no route and the listener is not called.
                if (route != null) {
                    searchItem.searchListener.invoke(route);
                }
            }
        }
    }
}
