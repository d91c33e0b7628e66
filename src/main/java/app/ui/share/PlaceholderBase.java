package app.ui.share;

/**
 * Has no members beyond the implicit constructor and Object's methods.
 */
public class PlaceholderBase {
}
