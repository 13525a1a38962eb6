package app.activity;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.collections.AbstractCollection;

import app.content.ContentView;
import app.intent.IntentValue;
import app.kgo.login.CachedTokenLoginRenviTroContentRequestHandler;
import app.request.ContentRequest;
import app.request.LoginParamsHandler;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import welbemex.kurogo.activity.ModuleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
/**
 * One callback class serves several uses; kind selects the branch and fixes what type target must
 * be.
 */
public final class ActivityCallback implements Function1 {
	public final int kind;
	public final Object target;

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		Object obj2 = this.target;
		switch (i) {
			// Kind 0 shows or hides the module content view; obj must be a non-null Boolean.
			case 0: {
				Lazy layoutHelper = ((ModuleActivity) obj2).getLayoutHelperLazy();
				Boolean show = (Boolean) obj;
				if (show) {
					((ContentView) layoutHelper.getValue()).show(3);
				} else {
					((ContentView) layoutHelper.getValue()).hide();
				}
				return Unit.INSTANCE;
			}
			case 1:
				// Kind 1 renders an element as text, printing a placeholder when the collection
				// contains itself.
				AbstractCollection setVar = (AbstractCollection) obj2;
				return obj == setVar ? "(this Collection)" : String.valueOf(obj);
			// Kind 2 handles a URL string; unparsable routes and requests the handler can't take
			// are dropped silently.
			case 2: {
				CachedTokenLoginRenviTroContentRequestHandler cachedTokenLoginRenviTroContentRequestHandler = (CachedTokenLoginRenviTroContentRequestHandler) obj2;
				String str = (String) obj;
				KurogoRoute parse = KurogoRouteParser.parse(str);
				if (parse != null) {
					ContentRequest handle = ContentRequest.create(ContentRequest.Source.of(K4.H_2.i(parse), null), str, (String) null, (String) null, 117);
					LoginParamsHandler loginParamsHandler = cachedTokenLoginRenviTroContentRequestHandler.loginParamsHandler;
					if (loginParamsHandler.canHandle(handle)) {
						loginParamsHandler.handle(handle);
					}
				}
				return Unit.INSTANCE;
			}
			// Any other kind pushes the intent's string into the live data, skipping null values.
			default: {
				MutableLiveData liveData = (MutableLiveData) obj2;
				String str2 = (String) ((IntentValue) obj).getValue();
				if (str2 != null) {
					liveData.setValue(str2);
				}
				return Unit.INSTANCE;
			}
		}
	}

	public ActivityCallback(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}
}
