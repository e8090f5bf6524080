/*
 * Writes sixteen flags into the caller's map at construction and keeps a reference to that same
 * map.
 */
package ir.obredex.navigation.ui;

import java.util.HashMap;

class RouteFlagsInitializer {
  private final HashMap<Integer, Boolean> flags;

  RouteFlagsInitializer(HashMap<Integer, Boolean> flags) {
    this.flags = flags;
    initFlags(flags);
  }

  /**
   * Keys 0, 1, 2, 4, 7 and 11 map to false and the other ten keys from 0 to 15 map to true; put
   * overwrites earlier values.
   */
  private void initFlags(HashMap<Integer, Boolean> flags) {
    flags.put(7, false);
    flags.put(1, false);
    flags.put(4, false);
    flags.put(2, false);
    flags.put(11, false);
    flags.put(0, false);
    flags.put(5, true);
    flags.put(6, true);
    flags.put(8, true);
    flags.put(10, true);
    flags.put(9, true);
    flags.put(3, true);
    flags.put(14, true);
    flags.put(12, true);
    flags.put(15, true);
    flags.put(13, true);
  }
}
