/*
 * The return type is plain Object, so the database's own type is not fixed here.
 */
package app.providers;

/**
 * A component that hands out the app's database object; ServiceProvider's kind 0 reads it and
 * checks that the component did not return null.
 */
public interface ComponentHolder {
    Object getDatabase();
}
