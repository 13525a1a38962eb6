/*
 * Shows a list of string choices from the fragment arguments and reports the picked position to a
 * JavaScript bridge. The bridge is looked up in BridgeRegistry.bridges by an id passed in the
 * arguments. A tap sends it a result holding the status callback id and the choice index.
 * Dismissing the dialog removes that bridge from the registry. The title and message also come
 * from the arguments, and the dialog has no buttons, so it closes on a tap or when cancelled.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import bridge.BridgeRegistry;
import bridge.BridgeResult;
import bridge.JavaScriptBridge;

import fragments.CloseMode;
import fragments.DialogCloser;

import androidx.appcompat.app.AppCompatDialogFragment;

import welbemex.kurogo.application.KurogoApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StyleResourceIds;

public class SimpleChoiceDialog extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept after onCreateDialog so that both the click and the dismiss reach the same registry
     * entry.
     */
    public String bridgeRegistryId;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        Bundle arguments = getArguments();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int fragment_simple_dialog = LayoutResources.fragment_simple_dialog;
        View view = inflater.inflate(fragment_simple_dialog, null, false);
        ListView list = (ListView) view.findViewById(IdResources.dlg_choices);
        Context activity = getActivity();
        // Falls back to the application's current activity when the fragment has no activity.
        final Context parent = (activity != null) ? activity : KurogoApplication.instance.currentActivity;
        if (arguments != null) {
            // Choices are read from key "f"; with no arguments the list gets no adapter and stays
            // empty.
            list.setAdapter(new ChoiceAdapter(getContext(), android.R.layout.simple_selectable_list_item, arguments.getStringArray("f")));
        }
        String title = arguments != null ? arguments.getString("title") : null;
        String message = arguments != null ? arguments.getString("message") : null;
        if (arguments != null) {
            this.bridgeRegistryId = arguments.getString("javaScriptWebBridgeRegistryId");
        }
        list.setOnItemClickListener(this);
        // Without a title the second builder skips setTitle, so the dialog shows only the message
        // and the list.
        if (title != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(parent);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setView(view);
            return builder.create();
        }
        AlertDialog.Builder builder2 = new AlertDialog.Builder(parent);
        builder2.setMessage(message);
        builder2.setCancelable(true);
        builder2.setView(view);
        return builder2.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        String registryId = this.bridgeRegistryId;
        if (registryId != null) {
            // Removal happens on every dismiss, including after a choice, so this registry no
            // longer holds the bridge once the dialog is gone.
            BridgeRegistry.bridges.remove(registryId);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        JSONObject jsonResult = new JSONObject();
        try {
            // E.g. tapping the third item sends {"button":2}, since position is zero-based.
            jsonResult.put("button", position);
            String bridge = this.bridgeRegistryId;
            JavaScriptBridge bridgeObj = null;
            if (bridge != null) {
                bridgeObj = (JavaScriptBridge) BridgeRegistry.bridges.get(bridge);
            }
            if (bridgeObj != null && getArguments() != null) {
                // statusCallback comes back as 0 if the key is absent.
                bridgeObj.send(new BridgeResult(getArguments().getInt("statusCallback"), jsonResult));
            }
            DialogCloser.close(this, CloseMode.UserAction.INSTANCE);
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NORMAL, StyleResourceIds.AppTheme);
    }

    public final class ChoiceAdapter extends ArrayAdapter<String> {
        public ChoiceAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }
    }
}
