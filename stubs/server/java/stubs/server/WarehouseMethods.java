package stubs.server;

/** Methods of one area of the backend stand-in (filled by its area). */
public class WarehouseMethods implements Methods {
    @Override
    public void register(Backend backend) {
    }
}
