package app.toolbar;

import android.view.MenuItem;

import androidx.lifecycle.MutableLiveData;

import app.di.EntryPointDependenciesImpl;
import app.di.ModuleDefinitions;
import app.web.WebResponse;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;

import renvitro.ApiRequestRunner;

import welbemex.kurogo.application.KurogoApplication;

import kotlin.jvm.functions.Function1;
/**
 * One handler class covers several cases; kind selects the case and fixes the types of target and
 * argument.
 */
public final class ClickHandler implements Function1 {
  public ClickHandler(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (this.kind) {
      case 0:
        MenuItem it = (MenuItem) p0;
        Intrinsics.checkNotNullParameter(it, "it");
        MenuItemViewModel menuItemViewModel = (MenuItemViewModel) this.target;
        // Runs the item's command, and true reports the click as handled.
        menuItemViewModel.command.invoke();
        return true;
      case 1:
        IOException it2 = (IOException) p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        RealConnection connection = (RealConnection) this.target;
        TimeZone timeZone = Util.UTC;
        // Any IOException marks the connection so it takes no new exchanges.
        connection.setNoNewExchanges(true);
        return Unit.INSTANCE;
      case 2:
        WebResponse page = (WebResponse) p0;
        MutableLiveData<String> valueHolder = (MutableLiveData<String>) this.target;
        // A null page or null text becomes an empty string, so the holder never receives null.
        String str = "";
        if (page != null && page.text != null) {
          str = page.text;
        }
        valueHolder.setValue(str);
        return Unit.INSTANCE;
      case 3:
        ApiRequestRunner request = (ApiRequestRunner) p0;
        Intrinsics.checkNotNullParameter(request, "it");
        EntryPointDependenciesImpl entryPointDependencies = (EntryPointDependenciesImpl) this.target;
        entryPointDependencies.showMenu(request);
        return Unit.INSTANCE;
      default:
        // Startup case: the Android context is registered before the module list, so the modules
        // can resolve the context.
        KoinApplication koinApplication = (KoinApplication) p0;
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        KurogoApplication application = (KurogoApplication) this.target;
        Koin koin = koinApplication.getKoin();
        Logger logger = koin.getLogger();
        Level infoLevel = Level.INFO;
        // androidContext logs "[init] declare Android Context" and loads the context module.
        KoinExtKt.androidContext(koinApplication, application);

        List<Module> modules = ModuleDefinitions.allModules;
        Intrinsics.checkNotNullParameter(modules, "modules");

        // Load time is measured only when info logging is on. For example, 2500000 ns is 2.5 ms.
        if (logger.isAt(infoLevel)) {
            long nanoTime = System.nanoTime();
            koin.loadModules(modules, true, false);
            double elapsed = (System.nanoTime() - nanoTime) / 1000000.0d;
            String message = "Started " + koin.getInstanceRegistry().size() + " definitions in " + elapsed + " ms";
            Intrinsics.checkNotNullParameter(message, "msg");
            logger.display(infoLevel, message);
        } else {
            koin.loadModules(modules, true, false);
        }

        return Unit.INSTANCE;
    }
  }

  public final int kind;
  public final Object target;
}
