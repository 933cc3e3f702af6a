// Stand-in for Kawa 1.x (gnu.kawa.functions.GetNamedPart): object:name, the method of that name of
// an object, as a procedure.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
  /**
   * apply2(object, name) gives a procedure that calls the object's public method of that name which
   * takes as many arguments as it is given; a number passed for an int becomes an int.
   */
  public static final Procedure getNamedPart = new Procedure() {
    @Override
    public Object applyN(Object[] part) {
      final Object object = part[0];
      final String name = part[1].toString();
      return new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
          for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
              Class<?>[] types = method.getParameterTypes();
              for (int i = 0; i < args.length; i++) {
                if (types[i] == int.class && args[i] instanceof Number) {
                  args[i] = ((Number) args[i]).intValue();
                }
              }
              try {
                return method.invoke(object, args);
              } catch (InvocationTargetException e) {
                throw e.getCause();
              }
            }
          }
          throw new NoSuchMethodException(object.getClass().getName() + "." + name + " of " + args.length + " arguments");
        }
      };
    }
  };
}
