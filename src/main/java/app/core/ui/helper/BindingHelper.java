package app.core.ui.helper;

/**
 * Minified holder that a screen keeps for its bound views' helpers: it carries the screen (owner)
 * and the kind that says which screen it is (29, the emergency SOS screen of SOS version 5).
 */
public final class BindingHelper {
    public final Object owner;
    public final int kind;

    public BindingHelper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
