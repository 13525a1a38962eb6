/*
 * Turns a raw sites response string into a SitesResponse. It parses the JSON, checks the command
 * against sites and maps the sitegroups array into a group list. Each name-to-node field of the
 * optional sites object then becomes a list entry built with that group list.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import json.JsonHelper;
import app.function.RowMapper;
import app.location.LocationCallbackDispatcher;
import app.sequence.DispatchFunction1;
import app.sequence.EmptySequence;
import app.sequence.Sequence;
import app.sequence.SequenceBuilders;
import app.sequence.SequenceListsKt;
import app.sequence.TransformSequence;

public final class SitesResponseParser implements RowMapper {
    public static final SitesResponseParser INSTANCE;

    static {
        SitesResponseParser apiResponseParser = new SitesResponseParser();
        INSTANCE = apiResponseParser;
    }

    @Override
    public final Object invoke(Object obj) {
        String result = (String) obj;
        Intrinsics.checkNotNullParameter(result, "it");

        JsonNode jsonParse = JsonHelper.parse(result);

        CommandException.CommandValidator.checkCommand(jsonParse, "sites");
        JsonNode responseNode = jsonParse.get("response");
        // A missing response field, or a missing sitegroups field just below, throws
        // NullPointerException here.
        Intrinsics.checkNotNullExpressionValue(responseNode, "get(...)");

        JsonNode sitegroupsJsonNode = responseNode.get("sitegroups");
        Intrinsics.checkNotNullExpressionValue(sitegroupsJsonNode, "get(...)");

        // The group list is built first because the site transform below receives it.
        List SiteGroupList = JsonHelper.mapArray(sitegroupsJsonNode, new LocationCallbackDispatcher(4));
        JsonNode sitesNode = responseNode.get("sites");
        Sequence sequence = null;
        Iterator<Map.Entry<String, JsonNode>> fieldsIterator;
        // With sites missing, the sequence stays null and becomes empty below; a non-object node
        // yields no fields, so both cases give an empty site list.
        if (sitesNode != null) {
            if (sitesNode != null && (fieldsIterator = sitesNode.fields()) != null) {
                sequence = SequenceBuilders.asSequence(fieldsIterator);
            }
        }

        if (sequence == null) {
            sequence = EmptySequence.EMPTY;
        }

        // toList forces the lazy transform, so every site entry is converted before the response
        // is returned.
        return new SitesResponse(
                SequenceListsKt.toList(new TransformSequence(sequence, new DispatchFunction1(SiteGroupList, 2))),
                SiteGroupList
        );
    }
}
