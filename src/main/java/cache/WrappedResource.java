/*
 * An o0_2 subtype that adds a getValue method returning an Object.
 */
package cache;

import ud.o0_2;

public interface WrappedResource extends o0_2 {
    Object getValue();
}
