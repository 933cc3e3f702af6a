// Stand-in for Kawa 1.x (gnu.expr.ModuleMethod): a procedure of a module, known to it by its
// selector. A call checks the number of arguments, asks the module's matchN to accept them, and
// runs the module's applyN.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

public class ModuleMethod extends Procedure {
  /** matchN answers this plus i to refuse argument i for its type. */
  static final int WRONG_TYPE = -786432;

  public final ModuleBody module;
  public final int selector;
  private final Object name;
  /** The number of arguments it takes, packed as max << 12 | min; a max of -1 means any. */
  private final int numArgs;
  private final Map<String, Object> properties = new HashMap<>();

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    int min = numArgs & 0xfff;
    int max = numArgs >> 12;
    if (args.length < min || (max >= 0 && args.length > max)) {
      throw new IllegalArgumentException("call to '" + name + "' with " + args.length
          + " arguments; it takes " + min + (max == min ? "" : max < 0 ? " or more" : " to " + max));
    }
    if (max < 0 || args.length == 3 || args.length > 4) {
      return module.applyN(this, args);
    }
    CallContext ctx = CallContext.getInstance();
    int match;
    switch (args.length) {
      case 0:
        match = module.match0(this, ctx);
        break;
      case 1:
        match = module.match1(this, args[0], ctx);
        break;
      case 2:
        match = module.match2(this, args[0], args[1], ctx);
        break;
      default:
        match = module.match4(this, args[0], args[1], args[2], args[3], ctx);
    }
    int argNo = match - WRONG_TYPE;
    if (match < 0 && argNo >= 1 && argNo <= args.length) {
      throw new WrongType(null, String.valueOf(name), argNo, args[argNo - 1]);
    } else if (match < 0) {
      throw new IllegalArgumentException("'" + name + "' takes no call with " + args.length + " arguments");
    }
    switch (ctx.pc) {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, ctx.value1);
      case 2:
        return module.apply2(this, ctx.value1, ctx.value2);
      default:
        return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    }
  }
}
