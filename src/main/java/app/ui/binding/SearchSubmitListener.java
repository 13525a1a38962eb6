package app.ui.binding;

import kotlin.text.StringsKt;

import app.content.viewmodel.SearchViewModel;

import android.net.Uri;

import androidx.appcompat.widget.SearchView;

import api.sequencer.MenuSearchInput;

import renvitro.KurogoRoute;

import renvitro.KurogoRouteParser;

/**
 * Turns a submitted query into an in-app route. The query is appended as a parameter to the view
 * model's search action URL, that URL is parsed as a route, and the route goes to the view model's
 * search listener.
 */
public final class SearchSubmitListener implements SearchView.OnQueryTextListener {

    public final SearchViewModel holder;

    public SearchSubmitListener(SearchViewModel holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        SearchViewModel searchItem = this.holder;
        if (query != null) {
            // Null, empty or whitespace-only queries stop here and never reach the listener.
            if (StringsKt.isBlank(query)) {
                query = null;
            }
            if (query != null) {
                MenuSearchInput searchInput = searchItem.searchInput;
                String actionUrl = searchInput.actionUrl;
                String paramName = searchInput.name;
                Uri.Builder uriBuilder = Uri.parse(actionUrl).buildUpon();
                // For example, action URL /search with name q and query a b gives /search?q=a%20b.
                uriBuilder.appendQueryParameter(paramName, query);
                String uri = uriBuilder.toString();
                KurogoRoute route = KurogoRouteParser.parse(uri);
                // A URL that does not parse into a route is dropped without any notice to the
                // user.
                if (route != null) {
                    searchItem.searchListener.invoke(route);
                }
            }
        }
        // the search box then hides the keyboard as it does by default
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
