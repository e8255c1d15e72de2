/*
 * Empty class with no members; ListItem extends it without change.
 */
package app.util3;

public class BaseItem {}
