/*
 * Process-wide mutable settings read through static fields. The tests point serverUrl at a local
 * server and reset it afterwards.
 */
package t8;

public final class AppSettings {
    /** On, the dialogs take ThemeDialog2 instead of ThemeDialog. */
    public static boolean alternateTheme;
    /** The quiz server's address, put in place of https://quiz.example in every request. */
    public static String serverUrl = "https://quiz.example";
}
