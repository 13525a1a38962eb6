/*
 * Finds the age and body text views under a LinearLayout root and throws when either is missing.
 * Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdResources;
import app.resources.LayoutResources;

/**
 * View binding for layout communicate_message_view_model.
 */
public final class CommunicateMessageViewModelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ageText;

  public final TextView bodyText;

  public CommunicateMessageViewModelBinding(LinearLayout rootView, TextView ageText,
      TextView bodyText) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.bodyText = bodyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommunicateMessageViewModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommunicateMessageViewModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.communicate_message_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommunicateMessageViewModelBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the labelled block leaves the id of the
    // first missing view for the error below.
    missingId: {
      id = IdResources.age_text;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // nothing matches.
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = IdResources.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new CommunicateMessageViewModelBinding((LinearLayout) rootView, ageText, bodyText);
    }
    // getResourceName gives the full package:type/name form, so a missing body text is reported
    // with a name ending in id/body_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
