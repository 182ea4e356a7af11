package security.data.core.model.source;

/** Kinds of model source. */
public enum SourceType {
    DEFAULT
}
