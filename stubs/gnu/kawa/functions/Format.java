// Stand-in for Kawa 1.x (gnu.kawa.functions.Format): Scheme's format, for the ~A directive.
package gnu.kawa.functions;

public class Format {
  /**
   * Formats args[1..] into the format string args[0], each ~A taking the next one as displayed
   * text. The column the output starts at changes nothing that ~A writes.
   */
  public static String formatToString(int column, Object... args) {
    String format = args[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
        out.append(args[next++]);
        i++;
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
