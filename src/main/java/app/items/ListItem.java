package app.items;

/**
 * A row of a mixed list: a theme or an ad.
 */
public interface ListItem {
}
