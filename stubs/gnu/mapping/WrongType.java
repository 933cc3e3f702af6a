// Stand-in for Kawa 1.x (gnu.mapping.WrongType): an argument of the wrong type, with the procedure
// and the position it was given at.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procName, int argNo, Object argValue) {
    super("Argument #" + argNo + " (" + argValue + ") to '" + procName + "' has the wrong type", cause);
  }
}
