package security.data.core.load.model;

/** Where a model is loaded from. */
public class ModelSource {
    public final String path;

    public ModelSource(String path) {
        this.path = path;
    }
}
