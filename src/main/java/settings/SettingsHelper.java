package settings;

/**
 * The settings helper that the analytics SDK's reference-counted handle is built with and keeps as
 * its resource; nothing in the tree calls into it.
 */
public final class SettingsHelper {
}
