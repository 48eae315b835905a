package dagger.internal;

/** Minified name the project's generated factories use for Dagger's own provider type. */
public interface c<T> extends Provider<T> {
}
