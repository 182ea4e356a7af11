/*
 * Hands back the ModelSource it was built with, the same object on every source() call.
 */
package security.data.core.load.model.strategy;

import security.data.core.load.model.ModelSource;

/** Loads the model from its own source. */
public class DefaultStrategy implements Strategy {
    private final ModelSource source;

    public DefaultStrategy(ModelSource source) {
        this.source = source;
    }

    @Override
    public ModelSource source() {
        return source;
    }
}
