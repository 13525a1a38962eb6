/*
 * Runs one of four single-argument callbacks, picked by the kind number given at construction,
 * against a target whose type must match that kind. Kind 0 shows or hides a content view for a
 * boolean. Kind 1 turns a collection element into text. Kind 2 parses a route string and passes
 * the resulting content request to the login handler. Any other kind pushes a non-null intent
 * value into a LiveData. Kinds 0, 2 and the default return the same shared constant.
 */
package app.activity;

import androidx.lifecycle.V_2;

import app.content.ContentView;
import app.intent.IntentValue;
import app.kgo.login.CachedTokenLoginRenviTroContentRequestHandler;
import app.request.ContentRequest;
import app.request.LoginParamsHandler;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import welbemex.kurogo.activity.ModuleActivity;

public final class ActivityCallback implements z4.l_2 {
	public final int kind;
	public final Object target;

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		Object obj2 = this.target;
		// A target that does not match its kind fails with ClassCastException when the branch
		// casts it.
		switch (i) {
			case 0: {
				m4.j_2 layoutHelper = ((ModuleActivity) obj2).layoutHelper;
				Boolean show = (Boolean) obj;
				if (show) {
					((ContentView) layoutHelper.a()).show(3);
				} else {
					((ContentView) layoutHelper.a()).hide();
				}
				return m4.m_2.a;
			}
			case 1:
				n4.a_2 setVar = (n4.a_2) obj2;
				// An element that is the collection itself prints as "(this Collection)", so a
				// collection that contains itself does not recurse while it is being printed.
				return obj == setVar ? "(this Collection)" : String.valueOf(obj);
			case 2: {
				CachedTokenLoginRenviTroContentRequestHandler cachedTokenLoginRenviTroContentRequestHandler = (CachedTokenLoginRenviTroContentRequestHandler) obj2;
				String str = (String) obj;
				KurogoRoute parse = KurogoRouteParser.parse(str);
				// A string that does not parse as a route is dropped without error, and so is a
				// request the login handler cannot handle.
				if (parse != null) {
					ContentRequest handle = ContentRequest.create(ContentRequest.Source.of(K4.H_2.i(parse), null), str, (String) null, (String) null, 117);
					LoginParamsHandler loginParamsHandler = cachedTokenLoginRenviTroContentRequestHandler.loginParamsHandler;
					if (loginParamsHandler.canHandle(handle)) {
						loginParamsHandler.handle(handle);
					}
				}
				return m4.m_2.a;
			}
			default: {
				V_2 liveData = (V_2) obj2;
				String str2 = (String) ((IntentValue) obj).getValue();
				// A null intent value is skipped, so the LiveData keeps its last value instead of
				// being set to null.
				if (str2 != null) {
					liveData.k(str2);
				}
				return m4.m_2.a;
			}
		}
	}

	public ActivityCallback(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}
}
