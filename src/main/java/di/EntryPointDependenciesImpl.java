/*
 * Supplies the login return with app state. getRouter reads the app's replayed content requests
 * and returns the newest one's route, or null when none has been replayed. The repository is
 * created once with INSTANCE, so every caller shares it.
 */
package di;

import java.util.List;

import app.content.ContentRequest;
import renvitro.KurogoRoute;
import web.WebContentRepository;
import welbemex.kurogo.application.KurogoApplication;

/**
 * What the login return screen takes from the app: the route of the content shown last (where the
 * login started) and the repository that hands the return's content to the main screen.
 */
public final class EntryPointDependenciesImpl {
    public static final EntryPointDependenciesImpl INSTANCE = new EntryPointDependenciesImpl();

    private final WebContentRepository webContentRepository = new WebContentRepository();

    public KurogoRoute getRouter() {
        List<ContentRequest> shown = KurogoApplication.instance.contentRequests.getReplayCache();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1).renviTro;
    }

    public WebContentRepository getWebContentRepository() {
        return webContentRepository;
    }
}
