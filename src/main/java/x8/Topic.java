/*
 * Immutable topic. TopicsFragment shows name with the drawable named by icon, and sends id as the
 * category, where id "1" also selects mode 1.
 */
package x8;

public final class Topic {
    /** Also the category that QuestionLoader's modes 0 and 1 send. */
    public final String id;
    public final String name;
    /** The drawable's name. */
    public final String icon;
    public final String image;
    public final String extra;

    public Topic(String id, String name, String icon, String image, String extra) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.image = image;
        this.extra = extra;
    }
}
