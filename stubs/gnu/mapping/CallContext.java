// Stand-in for Kawa 1.x (gnu.mapping.CallContext): the state of the calls made on one thread.
// A frame's matchN stores the procedure, the argument count (pc) and the arguments here, and
// ModuleMethod reads them back to run the call.
package gnu.mapping;

import gnu.lists.Consumer;
import gnu.lists.VoidConsumer;

public class CallContext {
  private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

  /** Where a module body writes its values. */
  public Consumer consumer = VoidConsumer.instance;
  public Procedure proc;
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;

  public static CallContext getInstance() {
    return current.get();
  }
}
