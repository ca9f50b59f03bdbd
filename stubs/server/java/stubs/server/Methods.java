// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

/** One area of the backend: registers the methods it answers. */
public interface Methods {
    void register(Backend backend);
}
