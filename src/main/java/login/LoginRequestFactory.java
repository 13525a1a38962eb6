/*
 * Rebuilds the route of the content currently on screen so it can be requested again, tagged with
 * where navigation came from. It reads the current ContentStack's state: the shown result gives
 * the route, and the stack's entries give the parent.
 */
package login;

import kotlin.collections.CollectionsKt;

import app.content.RequestResultBase;

import app.di.ConfigResetter;

import java.util.List;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import content.stack.ContentStack;
import content.stack.ContentStackState;

public final class LoginRequestFactory {

    public final ConfigResetter sessionProvider;

    public LoginRequestFactory(ConfigResetter sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public final KurogoRoute buildLoginRequest() {
        // No current stack means no route, and the method returns null.
        ContentStack contentStack = (ContentStack) this.sessionProvider.current();
        String parentUrl = null;
        if (contentStack != null) {
            String sourceUrl = null;
            ContentStackState contentStackState = (ContentStackState) contentStack.stackState.getValue();
            if (contentStackState != null) {
                RequestResultBase requestResultBase = contentStackState.result;
                if (requestResultBase != null) {
                    KurogoRoute source = requestResultBase.getSource();
                    if (source != null) {
                        sourceUrl = source.toUrl();
                    }
                } else {
                    sourceUrl = null;
                }
            }
            List list = contentStackState != null ? contentStackState.entries : CollectionsKt.emptyList();
            if (!list.isEmpty()) {
                // A single entry has no parent, marked by the literal "none"; an empty list leaves
                // parentUrl null and no parameter is added.
                if (list.size() == 1) {
                    parentUrl = "none";
                } else {
                    // The parent is the entry just below the top: for entries A, B, C, dropLast
                    // gives A, B and lastOrNull picks B.
                    RequestResultBase requestResultBase2 = (RequestResultBase) CollectionsKt.lastOrNull(CollectionsKt.dropLast(list, 1));
                    if (requestResultBase2 != null) {
                        KurogoRoute source2 = requestResultBase2.getSource();
                        if (source2 != null) {
                            parentUrl = source2.toUrl();
                        }
                    }
                }
            }
            // When no route results, the parent is discarded and null is returned.
            KurogoRoute kurogoRoute = KurogoRouteParser.parse(sourceUrl);
            if (kurogoRoute != null) {
                if (parentUrl != null) {
                    kurogoRoute.setParameter("_renvitro_navigationparent", parentUrl);
                }
                return kurogoRoute;
            }
        }
        return null;
    }
}
