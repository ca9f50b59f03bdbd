package stubs.server;

/** One area of the backend: registers the methods it answers. */
public interface Methods {
    void register(Backend backend);
}
