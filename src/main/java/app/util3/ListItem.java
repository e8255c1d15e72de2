/*
 * Subclass of BaseItem that declares nothing of its own.
 */
package app.util3;

public class ListItem extends BaseItem {
}
