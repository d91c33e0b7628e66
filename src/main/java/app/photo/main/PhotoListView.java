/*
 * Empty view type; the presenter casts it to concrete fragment classes.
 */
package app.photo.main;

public interface PhotoListView {
}
