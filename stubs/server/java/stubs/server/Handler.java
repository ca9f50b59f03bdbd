// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.util.Map;

/** The answer to one XML-RPC method: takes the call, gives the response struct. */
@FunctionalInterface
public interface Handler {
    Map<String, Object> handle(Call call);
}
