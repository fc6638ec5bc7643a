/*
 * Builds an o0_2 from a model object and a t_2 value.
 */
package cache;

import ud.o0_2;
import ud.t_2;

public interface ResourceFactory {
    o0_2 create(Object model, t_2 options);
}
