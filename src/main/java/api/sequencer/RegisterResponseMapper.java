/*
 * Parses the JSON text of a register command into a MessagingRegistration.
 */
package api.sequencer;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;

import app.function.RowMapper;
import kotlin.jvm.internal.Intrinsics;
import json.JsonHelper;

public final class RegisterResponseMapper
  implements RowMapper {

  public static final RegisterResponseMapper INSTANCE = new RegisterResponseMapper();

  @Override @NonNull public  Object invoke (Object value) {
    String text = ((String) value);
    Intrinsics.checkNotNullParameter(text, "it");
      JsonNode node = JsonHelper.parse(text);
    // checkCommand runs with "register" before any field is read.
    CommandException.CommandValidator.checkCommand( node, "register");
     // All seven values come from the nested response object. token_expires is read as a long and
     // the rest as strings.
     JsonNode nestedNode = node.get("response");
    return new MessagingRegistration( JsonHelper.getString("device_id", nestedNode),
       JsonHelper.getString("pass_key", nestedNode),
     JsonHelper.getString("messaging_url", nestedNode),
     JsonHelper.getString("app_id", nestedNode),
     JsonHelper.getString("target_type", nestedNode),
     JsonHelper.getString("token", nestedNode),
     JsonHelper.getLong("token_expires", nestedNode));
  }
}
