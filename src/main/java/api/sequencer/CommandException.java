/*
 * Checked exception for a response whose "command" field is not one of the expected values, plus a
 * static validator that raises it. The validator throws through a generic helper, so callers can
 * raise this checked exception without declaring it.
 */
package api.sequencer;

import json.JsonHelper;

import com.fasterxml.jackson.databind.JsonNode;

public final class CommandException extends Exception {
    // Always 0; read before the validator is called.
    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    public CommandException(String
                             message) {
        super(message);
    }

    public static final class CommandValidator {
        public static void checkCommand(JsonNode
                                                jsonNode, String...
                                                expectedCommand) {
            try {
                final String actualCommand = JsonHelper.getString("command",
                        jsonNode);
                // Matching uses equality against each expected entry, so a single call can accept
                // several commands.
                if (!kotlin.collections.ArraysKt.contains(expectedCommand,
                        actualCommand)) {
                    // For an actual command "bye" and expected "hello", the message reads
                    // "Unexpected command in response: bye, expected to be hello".
                    final String
                            errorMessage = "Unexpected command in response: " + actualCommand + ", expected to be " +
                            kotlin.collections.ArraysKt.joinToString(expectedCommand, ", ", "", "", -1, "...", null);
                    throw new CommandException(
                            errorMessage);
                }
            } catch (Throwable thrown) {
                // The CommandException thrown just above is caught here too and passes on
                // unchanged, as does any error raised while reading the field.
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
