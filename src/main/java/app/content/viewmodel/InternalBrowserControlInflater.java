/*
 * Builds an InternalBrowserControlViewModelBinding by inflating the control layout, attaching it
 * to the parent only when asked, and then resolving four required buttons in a fixed order: back,
 * forward, open external, refresh. The first button that cannot be found ends the search, and its
 * resource name is put into a NullPointerException.
 */
package app.content.viewmodel;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import app.databinding.InternalBrowserControlViewModelBinding;
import app.resources.IdResources;
import app.resources.LayoutResources;

/** Function reference that inflates the internal browser control layout. */
public final class InternalBrowserControlInflater extends FunctionReferenceImpl implements Function3 {
  /**
   * Arity 3 matches invoke's three arguments: inflater, parent and attach flag. The owner, name
   * and signature describe the referenced inflate function.
   */
  public static final InternalBrowserControlInflater INSTANCE = new InternalBrowserControlInflater(3,
      InternalBrowserControlViewModelBinding.class, "inflate",
      "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/InternalBrowserControlViewModelBinding;",
      0);

  /** Inflates the control layout and optionally adds it to the parent. */
  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    LayoutInflater layoutInflater = (LayoutInflater) p1;
    ViewGroup parent = (ViewGroup) p2;
    boolean addViewToParent = (boolean) p3;
    // Inflating with attachToRoot false returns the new layout root rather than the parent, so the
    // lookups below search the new layout. Attaching is done separately just after.
    View root = layoutInflater.inflate(LayoutResources.internal_browser_control_view_model, parent, false);
    if (addViewToParent) {
      parent.addView(root);
    }

    // id is reassigned before each lookup, so on failure it holds the missing button's id. For
    // example, if forward is absent, open external and refresh are never looked up and the message
    // names forward.
    int id = IdResources.internal_browser_control_back_button;
    ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
    if (backButton != null) {
      id = IdResources.internal_browser_control_forward_button;
      ImageButton forwardButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (forwardButton != null) {
        id = IdResources.internal_browser_control_open_external_button;
        ImageButton openExternalButton = (ImageButton) ViewBindings.findChildViewById(root, id);
        if (openExternalButton != null) {
          id = IdResources.internal_browser_control_refresh_button;
          ImageButton refreshButton = (ImageButton) ViewBindings.findChildViewById(root, id);
          if (refreshButton != null) {
            // The layout root must be a LinearLayout for this cast to succeed.
            return new InternalBrowserControlViewModelBinding((LinearLayout)root, backButton,
                forwardButton, openExternalButton, refreshButton);
          }
        }
      }
    }

    // Reached only when one of the four buttons is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  public InternalBrowserControlInflater(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
