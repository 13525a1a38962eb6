/*
 * Binds the message_center_view_model layout to a message RecyclerView and an opt-in button.
 * inflate creates the tree, and bind then resolves both children. A layout lacking either one
 * makes bind throw instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.resources.IdResources;
import app.resources.LayoutResources;

/**
 * View binding for layout message_center_view_model.
 */
public final class MessageCenterViewModelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView messageList;

  public final Button optInChannelsButton;

  public MessageCenterViewModelBinding(LinearLayout rootView, RecyclerView messageList,
      Button optInChannelsButton) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.optInChannelsButton = optInChannelsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageCenterViewModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageCenterViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.message_center_view_model, parent, false);
    // Inflation is detached first, so bind sees the layout root; addView then attaches it, which
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageCenterViewModelBinding bind(View rootView) {
    int id;
    missingId: {
      // message_list is read from R.id while the button id comes from IdResources; each must match
      // an id in the inflated layout, or its lookup returns null and bind throws.
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = IdResources.opt_in_channels_button;
      Button optInChannelsButton = ViewBindings.findChildViewById(rootView, id);
      if (optInChannelsButton == null) {
        break missingId;
      }

      return new MessageCenterViewModelBinding((LinearLayout) rootView, messageList,
          optInChannelsButton);
    }
    // If the list is missing, the button is never looked up, so the message names message_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
