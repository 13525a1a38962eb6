/*
 * One Function1 whose behaviour depends on kind: 0 parses a sites JSON string into a
 * SitesResponse, 1 checks and parses a hello response, 2 turns a JSON map entry into a key and
 * parsed-value pair, 3 reads the pipelines of a pipeline state, and any other kind looks up the
 * value of a key type. The kind is fixed at construction and decides which input type invoke may
 * be given; any other input fails on the cast. Parsing errors are not caught here and reach the
 * caller.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import app.content.PipelineState;
import app.json.JsonHelper;
import app.location.LocationCallbackDispatcher;
import app.parsing.KeyType;
import app.parsing.ParsedValue;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EntryPointDependenciesImpl implements Function1
{
    public final int kind;

    public EntryPointDependenciesImpl(int kind){
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input)
    {
        switch(this.kind)
        {
            case 0: {
                String jsonString = (String) input;
                Intrinsics.checkNotNullParameter(jsonString, "it");
                JsonNode jsonNode = JsonHelper.parse(jsonString);
                // "sitegroups" has to be present; if the node is missing, the not-null check
                // throws before any site is read.
                JsonNode sitegroupsNode = jsonNode.get("sitegroups");
                Intrinsics.checkNotNullExpressionValue(sitegroupsNode, "get(...)");
                // Groups are parsed first because the same list goes both into the transform built
                // below and into the SitesResponse.
                List sitegroupsList = JsonHelper.mapElements(sitegroupsNode, new LocationCallbackDispatcher(4));

                JsonNode sitesNode = jsonNode.get("sites");
                G4.f_2 sites = null;
                if (sitesNode != null) {
                    Iterator<Map.Entry<String, JsonNode>> fields = sitesNode.fields();
                    if (fields != null) {
                        sites = G4.i_2.B(fields);
                    }
                }
                // With no "sites" node, or with a null field iterator, sites falls back to
                // G4.d_2.a instead of staying null, so the result can still be built.
                if (sites == null) {
                    sites = G4.d_2.a;
                }

                G4.h_2 transformFunction = new G4.h_2(sitegroupsList, 2);
                List list2 = G4.g_2.C(new G4.k_2<>(sites, transformFunction));
                return new SitesResponse(list2,sitegroupsList);
            }
            case 1: {
                String jsonString1 = (String) input;
                Intrinsics.checkNotNullParameter(jsonString1, "it");
                JsonNode jsonNode1 = JsonHelper.parse(jsonString1);
                int companion = CommandException.COMPANION;
                // Throws CommandException unless the command is "hello", before the "response"
                // field is read at all.
                CommandException.CommandValidator.checkCommand(jsonNode1, "hello");
                JsonNode responseNode = jsonNode1.get("response");
                Intrinsics.checkNotNullExpressionValue(responseNode, "get(...)");
                return HelloApiResponse.Parser.parse(responseNode);
            }
            case 2: {
                Map.Entry mapEntry = (Map.Entry) input;
                Intrinsics.checkNotNullParameter(mapEntry, "it");
                // The key is kept as it is; only the JSON value goes through ParsedValue.parse.
                return new Pair(mapEntry.getKey(), ParsedValue.parse((JsonNode) mapEntry.getValue()));
            }
            case 3: {
                PipelineState pipelineState = (PipelineState) input;
                return pipelineState.pipelines;
            }
            default: {
                String key = (String) input;
                KeyType keyType = KeyType.BY_KEY.get(key);
                // An unknown key gives null instead of throwing.
                return keyType != null ? keyType.value : null;
            }
        }
    }
}
