/*
 * One-argument function whose behavior is fixed by the constructor's integer. 0 returns an
 * ApiResult.Success's siteConfigApiHash, 1 turns a name-to-JSON map entry into a Capability, and
 * any other value moves the given WebView forward and returns Unit.
 */
package api.sequencer;

import android.webkit.WebView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.function.RowMapper;
import kotlin.Unit;

public final class MappedFunction implements RowMapper {
    public final int field;

    public MappedFunction(int field) {
        this.field = field;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.field) {
            case 0:
                return ((ApiResult.Success) obj).siteConfigApiHash;
            case 1:
                Map.Entry it = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // booleanValue gives false for any node that is not a JSON boolean, so the string
                // "true" maps to false.
                return new Capability((String) it.getKey(), ((JsonNode) it.getValue()).booleanValue());
            default:
                WebView runOnUiThread = (WebView) obj;
                Intrinsics.checkNotNullParameter(runOnUiThread, "$this$runOnUiThread");
                runOnUiThread.goForward();
                return Unit.INSTANCE;
        }
    }
}
