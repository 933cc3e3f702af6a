// Stand-in for Kawa 1.x (gnu.mapping.Values): the result of a procedure that returns no value.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  /** No values at all. */
  public static final Values empty = new Values();

  private Values() {
  }

  /** Writes a result to the consumer; empty writes nothing. */
  public static void writeValues(Object value, Consumer out) {
    if (!(value instanceof Values)) {
      out.writeObject(value);
    }
  }
}
