// Stand-in for Kawa 1.x (gnu.expr.Language): the language that code is evaluated in.
package gnu.expr;

public abstract class Language {
  private static Language defaults;

  /** Makes the language the one used by default. */
  public static void setDefaults(Language language) {
    defaults = language;
  }
}
