/*
 * One RowMapper that holds five separate callbacks, chosen by the kind given at construction.
 * target is the object the callback acts on, and the invoke argument is cast to the type that kind
 * expects. A wrong target or argument type throws ClassCastException. Kind 0 runs a menu item's
 * command, 2 pushes page text into a lifecycle holder, 3 asks the dependencies to show a menu for
 * a request, and any kind above 3 loads the application context and all module definitions.
 */
package app.toolbar;

import android.view.MenuItem;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.V_2;

import app.di.EntryPointDependenciesImpl;
import app.di.ModuleDefinitions;
import app.function.RowMapper;
import app.web.WebResponse;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

import renvitro.ApiRequestRunner;

import welbemex.kurogo.application.KurogoApplication;

public final class ClickHandler implements RowMapper {
  public ClickHandler(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (this.kind) {
      case 0:
        MenuItem it = (MenuItem) p0;
        A4.m_2.e(it, "it");
        MenuItemViewModel menuItemViewModel = (MenuItemViewModel) this.target;
        menuItemViewModel.command.supply();
        // The command's own result is discarded; this branch always returns true.
        return true;
      case 1:
        IOException it2 = (IOException) p0;
        A4.m_2.e(it2, "it");
        d6.e_2 connection = (d6.e_2) this.target;
        TimeZone timeZone = c6.h_2.a;
        connection.l = true;
        return m4.m_2.a;
      case 2:
        WebResponse page = (WebResponse) p0;
        Q_2 valueHolder = (V_2) this.target;
        // A null page or null text leaves the empty string, so this branch never passes null to
        // the holder.
        String str = "";
        if (page != null && page.text != null) {
          str = page.text;
        }
        valueHolder.k(str);
        return m4.m_2.a;
      case 3:
        ApiRequestRunner request = (ApiRequestRunner) p0;
        A4.m_2.e(request, "it");
        EntryPointDependenciesImpl entryPointDependencies = (EntryPointDependenciesImpl) this.target;
        entryPointDependencies.showMenu(request);
        return m4.m_2.a;
      default:
        G6.b_2 koinApplication = (G6.b_2) p0;
        A4.m_2.e(koinApplication, "$this$startKoin");
        KurogoApplication application = (KurogoApplication) this.target;
        G6.a_2 koin = koinApplication.a;
        M6.a_2 logger = koin.c;
        M6.b_2 infoLevel = M6.b_2.INFO;
        if (logger.b(infoLevel)) {
          logger.c(infoLevel, "[init] declare Android Context");
        }
        {
          // The context module is loaded on its own before ModuleDefinitions.allModules is loaded.
          E6.b_2 contextDeclaration = new E6.b_2(application);
          N6.a_2 contextModule = new N6.a_2(0);
          contextDeclaration.invoke(contextModule);
          koin.b(i2.a_2.h(contextModule), true);
        }

        List<N6.a_2> modules = ModuleDefinitions.allModules;
        boolean loadFlag = koinApplication.b;
        A4.m_2.e(modules, "modules");

        // Both branches load the same modules with the same flag; only the info-level branch
        // measures the time taken.
        if (logger.b(infoLevel)) {
            long nanoTime = System.nanoTime();
            koin.b(modules, loadFlag);
            m4.m_2 unit = m4.m_2.a;
            // Nanoseconds divided by 1,000,000 give milliseconds, e.g. 2,500,000 ns becomes 2.5
            // ms.
            double elapsed = (System.nanoTime() - nanoTime) / 1000000.0d;
            String message = "Started " + koin.b.b.size() + " definitions in " + elapsed + " ms";
            A4.m_2.e(message, "msg");
        } else {
            koin.b(modules, loadFlag);
        }

        return m4.m_2.a;
    }
  }

  public final int kind;
  public final Object target;
}
