/*
 * Holds only an empty listener interface, with no task or methods of its own.
 */
package it.isplus.isplus.warehouse.model;

public class MovMagUpdate {

    public interface AsyncTaskResults {

    }
}
